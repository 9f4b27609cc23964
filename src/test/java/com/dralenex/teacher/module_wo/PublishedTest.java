/*
 * Opens the published-resources screen for a signed-in teacher, waits for the list from
 * getMyPublished to show, and checks its two rows, the user_id that was sent, and that tapping the
 * first row starts ZXingActivity with that resource's page URL.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.WoFaBuDeZiYuanActivitiy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's published resources and works; a resource opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PublishedTest {

    @Test
    public void teacherSeesAndOpensThePublishedResources() {
        BackendServer backend = AppHost.backend();
        Me.signIn(2);
        Activity published = Me.open(Me.tab(), R.id.tv_wofabudeziyuan);
        assertEquals(WoFaBuDeZiYuanActivitiy.class, published.getClass());
        // The list fills only after the reply arrives, so the count is taken after this title
        // appears.
        AppHost.waitFor(() -> AppHost.shows(published).contains("分数的初步认识（课件）"));
        assertTrue(AppHost.shows(published), AppHost.shows(published).contains("张老师"));
        ListView rows = published.findViewById(R.id.lv_wofabudeziyuan);
        assertEquals(2, rows.getAdapter().getCount());
        // The second row, an activity work, in its own layout (below the screen's fold here).
        android.widget.TextView works = rows.getAdapter().getView(1, null, rows).findViewById(R.id.tv_view_works);
        assertEquals("我的秋天", works.getText().toString());
        assertEquals("1001", backend.last("ApiInterface/Version1_1/Resource/getMyPublished").params.get("user_id"));

        // getChildAt(0) is the first row, which is laid out on screen.
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(published).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the URL is checked, so the assertion holds whatever the base address is.
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/files/resource/301.html"));
    }
}
