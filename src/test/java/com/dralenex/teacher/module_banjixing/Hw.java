package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import static org.robolectric.Shadows.shadowOf;

/** The homework tests' teacher (Bj.signIn) and small screen helpers. */
final class Hw {

    private Hw() {
    }

    static void teacher() {
        // Unlike the class tests, this list stops at 15.
        Bj.signIn(2, "13,14,15");
    }

    /** The url extra of the web page a screen opened, or null when it opened none. */
    static String webUrl(Activity from) {
        // Robolectric removes the intent it returns, so a second call gets the next started
        // activity or null.
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }
}
