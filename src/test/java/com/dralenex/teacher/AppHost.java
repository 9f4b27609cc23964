package com.dralenex.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenex.teacher.utils.AppEnvironment;
import com.dralenex.teacher.utils.NoFastClickUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric against the backend stand-in, as the app's host: starts screens, lets the
 * network answers reach the main thread, follows the screens that a screen opens and reads what a screen shows.
 */
public final class AppHost {

    /**
     * Static helpers only.
     */
    private AppHost() {
    }

    /** The backend stand-in on this machine, at the port of the app's base URL, reset for a new run. */
    public static BackendServer backend() {
        // The port is taken from the app's base URL so the app's requests reach this server. The
        // data folder comes from the property teacher.server.data, default stubs/server/data.
        // reset() clears what an earlier run left.
        BackendServer server = BackendServer.start(java.net.URI.create(AppEnvironment.baseUrl()).getPort(),
                new File(System.getProperty("teacher.server.data", "stubs/server/data")));
        server.reset();
        return server;
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // Reset before each screen so taps from an earlier test or screen can't block this one's.
        resetClickGuards();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Settles so the screen's first requests are answered before the screen is returned.
        settle();
        return controller.get();
    }

    /**
     * The click guards live in static fields that outlast a test: ButterKnife's, switched back on by a message on the
     * main looper (a test that ended before it ran would leave later clicks ignored), and the app's own guards
     * (NoFastClickUtils' second, Tools' half second), which a test's quick taps would trip.
     */
    public static void resetClickGuards() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(NoFastClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(Tools.class, "lastClickTime", 0L);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads); false on time-out. */
    public static boolean waitFor(BooleanSupplier condition) {
        // Ten seconds at most. Each pass runs the main looper's due tasks, checks, then sleeps 20
        // ms to let network threads progress.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt counts as a time-out.
                return false;
            }
        }
        return false;
    }

    /** Lets queued work and the answers of the requests under way (the app's OkHttp client) run, and what they start. */
    public static void settle() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Done once the app's client has no running or queued call and the main looper has nothing
        // due.
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // Then moves the clock 600 ms on, so short delayed posts made by the answers run too.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** The screen that the given one opened (waiting for it), started in its turn; null if it opens none. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // The lambda can't assign a local, hence the one-element array. getNextStartedActivity
        // hands each started intent out once.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (started[0] == null) {
            return null;
        }
        try {
            // The next screen is started with the very intent the screen sent, so its extras
            // arrive.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started[0].getComponent().getClassName());
            return start(screen, started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts that a screen shows, in layout order, one line. */
    public static String shows(Activity screen) {
        StringBuilder out = new StringBuilder();
        collect(screen.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // Hidden and gone views are skipped along with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                // Each text is trimmed and bracketed, e.g. " [OK]".
                out.append(" [").append(text.toString().trim()).append(']');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Taps a view as a user would, at phone size (1080x1920, robolectric.properties): it must be shown on its laid-out
     * screen with a size, and a text button with its text.
     */
    public static void tap(View view) {
        // Settles first so the view is laid out and earlier answers are applied.
        settle();
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("can't be seen or tapped: " + view.getResources().getResourceEntryName(view.getId())
                    + " " + view.getWidth() + "x" + view.getHeight());
        }
        // An empty EditText is still tappable, so only other text views need text.
        if (view instanceof TextView && !(view instanceof android.widget.EditText)
                && ((TextView) view).getText().toString().trim().isEmpty()) {
            throw new AssertionError("text button without text: " + view.getResources().getResourceEntryName(view.getId()));
        }
        view.performClick();
    }

    /** The message of the dialog now shown, or null. */
    public static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // The message view of the platform's alert dialog layout; null for a dialog without one.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
