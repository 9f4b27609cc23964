/*
 * Stand-in for support-v13's android.support.v13.app.ActivityCompat, which no registry serves.
 * Written from this app's calls: the app uses only the static helpers that support-v4's
 * ActivityCompat holds (requestPermissions, shouldShowRequestPermissionRationale,
 * startActivityForResult), so this class is that class under the v13 name.
 */
package android.support.v13.app;

public class ActivityCompat extends android.support.v4.app.ActivityCompat {

    protected ActivityCompat() {
    }
}
