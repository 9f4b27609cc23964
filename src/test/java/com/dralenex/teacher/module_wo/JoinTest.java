/*
 * Tests the list of activities the user joined: what it shows, the user id it sends, and a pull to
 * refresh that replaces the list with a newly queued answer.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_wo.activity.MyJoinActivitiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activities the user joined, by day. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {

    @Test
    public void teacherSeesTheJoinedActivities() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        Activity joined = Me.open(Me.tab(), R.id.tv_wocanjiadehuodong);
        assertEquals(MyJoinActivitiy.class, joined.getClass());
        AppHost.waitFor(() -> AppHost.shows(joined).contains("秋天的画展"));
        // The day heading "2026-10-20" is expected next to the activity.
        assertTrue(AppHost.shows(joined), AppHost.shows(joined).contains("2026-10-20"));
        assertEquals("1001", backend.last("ApiInterface/Version1_1/Activity/getMyInvolvementActivity").params.get("user_id"));
    }

    @Test
    public void teacherPullsToRefreshAndSeesTheNewJoinedActivities() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        MyJoinActivitiy joined = (MyJoinActivitiy) Me.open(Me.tab(), R.id.tv_wocanjiadehuodong);
        AppHost.waitFor(() -> AppHost.shows(joined).contains("秋天的画展"));
        // The result is an array of arrays, here one day group with one activity dated 20261201.
        backend.answer("ApiInterface/Version1_1/Activity/getMyInvolvementActivity", "{\"status\":200,\"result\":[[{\"id\":\"42\",\"title\":\"冬日诗会\",\"img_url\":\"\",\"publisher\":\"实验小学\",\"date\":\"20261201\",\"parent_id\":\"0\",\"class\":\"三年级二班\",\"works_show_status\":\"1\"}]]}");
        // onRefresh is called directly, as a pull to refresh would call it.
        joined.onRefresh();
        AppHost.waitFor(() -> AppHost.shows(joined).contains("冬日诗会"));
        // The old activity must be gone, so a refresh replaces the rows and does not append to
        // them.
        assertTrue(AppHost.shows(joined), AppHost.shows(joined).contains("冬日诗会") && !AppHost.shows(joined).contains("秋天的画展"));
    }
}
