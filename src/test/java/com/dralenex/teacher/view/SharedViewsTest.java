/*
 * Checks the shared custom views and the base screen in isolation. SideBar, ClearEditText,
 * CustomSlideToUnlockView and RefreshLayout are built on a plain Robolectric activity, given a
 * fixed size with place, and driven by synthetic MotionEvents from touch. FeedbackActivity is used
 * for the base screen's title, back button and network handling. The touch coordinates match the
 * sizes given to place, so place must run before touching and again after content changes.
 */
package com.dralenex.teacher.view;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.activity.FeedbackActivity;
import com.dralenex.teacher.view.sortlistview.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared views and base screen that the lists, searches and forms rely on. */
@RunWith(RobolectricTestRunner.class)
public class SharedViewsTest {

    /**
     * Down time and event time are both now; the event is recycled after dispatch, so it must not
     * be kept.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Measures exactly width by height and lays the view out at the origin, in place of a layout
     * pass the test never runs.
     */
    private static void place(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh activity.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sideBarReportsAndShowsTheTouchedLetter() {
        SideBar bar = new SideBar(screen);
        TextView big = new TextView(screen);
        List<String> letters = new ArrayList<>();
        bar.setTextView(big);
        bar.setOnTouchingLetterChangedListener(letters::add);
        // At 270 pixels high, a touch at y 25 reports C and a move to y 265 reports #; the
        // listener gets each change in order.
        place(bar, 40, 270);
        touch(bar, MotionEvent.ACTION_DOWN, 20, 25);
        touch(bar, MotionEvent.ACTION_MOVE, 20, 265);
        assertEquals("[C, #]", letters.toString());
        assertEquals("#", big.getText().toString());
        touch(bar, MotionEvent.ACTION_UP, 20, 265);
        // Lifting the finger hides the large letter view.
        assertEquals(View.INVISIBLE, big.getVisibility());
    }

    @Test
    public void clearEditTextShowsItsButtonWithTextAndEmptiesTheField() {
        ClearEditText field = new ClearEditText(screen);
        screen.setContentView(field);
        place(field, 400, 80);
        field.requestFocus();
        // Index 2 of the compound drawables is the right one; it is absent while the field is
        // empty and appears once text is set.
        assertNull(field.getCompoundDrawables()[2]);
        field.setText("张老师");
        assertNotNull(field.getCompoundDrawables()[2]);
        // Placed again after setText so that the right-hand button has its bounds before it is
        // touched.
        place(field, 400, 80);
        // x is 395 minus the right padding, inside the button at the right edge, 400 pixels wide;
        // a down and up there empties the field.
        touch(field, MotionEvent.ACTION_DOWN, 395 - field.getPaddingRight(), 40);
        touch(field, MotionEvent.ACTION_UP, 395 - field.getPaddingRight(), 40);
        assertEquals("", field.getText().toString());
    }

    @Test
    public void slidingToTheEndUnlocksOnceAndAShortSlideDoesNot() {
        CustomSlideToUnlockView slider = new CustomSlideToUnlockView(screen);
        int[] unlocked = {0};
        slider.setmCallBack(new CustomSlideToUnlockView.CallBack() {
            @Override
            public void onSlide(int distance) {
            }

            @Override
            public void onUnlocked() {
                unlocked[0]++;
            }
        });
        place(slider, 600, 100);
        touch(slider, MotionEvent.ACTION_DOWN, 50, 50);
        touch(slider, MotionEvent.ACTION_MOVE, 300, 50);
        touch(slider, MotionEvent.ACTION_UP, 300, 50);
        // Sliding from 50 to 300 of 600 pixels is too short, so nothing unlocks.
        assertEquals(0, unlocked[0]);
        touch(slider, MotionEvent.ACTION_DOWN, 50, 50);
        touch(slider, MotionEvent.ACTION_MOVE, 590, 50);
        touch(slider, MotionEvent.ACTION_UP, 590, 50);
        touch(slider, MotionEvent.ACTION_DOWN, 550, 50);
        // The slide to 590 unlocks once; the down at 550 and up that follow add nothing while the
        // view stays unlocked.
        touch(slider, MotionEvent.ACTION_UP, 590, 50);
        assertEquals(1, unlocked[0]);
        // resetView lets the view unlock again, so the third full slide brings the count to 2.
        slider.resetView();
        touch(slider, MotionEvent.ACTION_DOWN, 50, 50);
        touch(slider, MotionEvent.ACTION_MOVE, 590, 50);
        touch(slider, MotionEvent.ACTION_UP, 590, 50);
        assertEquals(2, unlocked[0]);
    }

    @Test
    public void refreshLayoutAsksForMoreOnceAtTheEndOfItsList() {
        RefreshLayout refresh = new RefreshLayout(screen);
        ListView list = new ListView(screen);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            rows.add("第" + i + "行");
        }
        list.setAdapter(new ArrayAdapter<>(screen, android.R.layout.simple_list_item_1, rows));
        refresh.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen.setContentView(refresh);
        int[] loads = {0};
        refresh.setOnLoadListener(() -> loads[0]++);
        place(refresh, 480, 800);
        // An up with the list at its top asks for nothing.
        touch(refresh, MotionEvent.ACTION_UP, 100, 100);
        AppHost.settle();
        assertEquals(0, loads[0]);
        list.setSelection(59);
        // After setSelection(59) the list is placed again so its last row is laid out; of the two
        // ups, only the first asks for more.
        place(refresh, 480, 800);
        touch(refresh, MotionEvent.ACTION_UP, 100, 100);
        touch(refresh, MotionEvent.ACTION_UP, 100, 100);
        AppHost.settle();
        assertEquals(1, loads[0]);
        // With loading cleared but hasData false, reaching the end asks for nothing more.
        refresh.setLoading(false);
        refresh.setHasData(false);
        touch(refresh, MotionEvent.ACTION_UP, 100, 100);
        AppHost.settle();
        assertEquals(1, loads[0]);
    }

    /** BaseActivity: the title bar's title and back button, and the network state it hears. */
    @Test
    public void baseScreenShowsItsTitleGoesBackAndHearsTheNetwork() {
        FeedbackActivity feedback = AppHost.start(FeedbackActivity.class);
        assertEquals("帐号问题反馈", ((TextView) feedback.findViewById(R.id.title_tv)).getText().toString());
        ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, the CONNECTIVITY_ACTION broadcast must set netStatus to -1.
        shadowOf(cm).setActiveNetworkInfo(null);
        feedback.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.settle();
        assertEquals(-1, feedback.netStatus);
        // The back button, left_tv, finishes the screen.
        feedback.findViewById(R.id.left_tv).performClick();
        assertTrue(feedback.isFinishing());
    }
}
