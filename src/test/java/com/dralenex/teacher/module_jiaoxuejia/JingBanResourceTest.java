/*
 * Checks the resources home, reached through the web page's bridge and started directly. Its list
 * and category items fill from the backend double's first page, and a tap on a row or a category
 * item starts the app's web screen with that item's URL. The title and the right button start the
 * two search screens. Started activities are read back from Robolectric's record of started
 * intents rather than opened.
 */
package com.dralenex.teacher.module_jiaoxuejia;

import android.app.Activity;
import android.content.Intent;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.activity.JingBanResourceActivity2;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.KnowledgeSearchActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The resources home (京版资源) that the web page opens: categories above the list, a resource's page, the searches. */
@RunWith(RobolectricTestRunner.class)
public class JingBanResourceTest {

    @Test
    public void webPageOpensTheResourcesAndARowOpensItsPage() {
        BackendServer backend = AppHost.backend();
        Jxj.teacher("8");
        // The query value "resourse" is what selects this screen.
        Activity screen = Jxj.goNext("vcname=resourse");
        assertEquals(JingBanResourceActivity2.class, screen.getClass());
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("七年级数学上册同步课件")));
        assertTrue(AppHost.shows(screen), AppHost.shows(screen).contains("精品微课"));
        assertTrue(AppHost.shows(screen).contains("一元一次方程微课"));
        // The list starts from page 1.
        assertEquals("1", backend.last("ApiInterface/Version1_1/KnowledgeResource/getAllResourceList").params.get("pageIndex"));

        Jxj.click(screen, "七年级数学上册同步课件");
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(ZXingActivity.class.getName(), page.getComponent().getClassName());
        // A row's URL gets its id and orderType appended after "?".
        assertEquals(AppEnvironment.baseUrl() + "/files/res301.html?id=301&orderType=resourceBundle", page.getStringExtra("url"));

        // a category's item above the list opens its page too
        Jxj.click(screen, "一元一次方程微课");
        assertEquals(AppEnvironment.baseUrl() + "/files/res401.html&orderType=resourceBundle",
                shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void titleOpensTheKeywordSearchAndTheRightButtonTheKnowledgeSearch() {
        AppHost.backend();
        Jxj.teacher("8");
        // Started directly with the comefrom extra instead of through the bridge.
        Activity screen = AppHost.start(JingBanResourceActivity2.class, new Intent().putExtra("comefrom", "JiaoxueFra_BJ"));
        screen.findViewById(R.id.title_tv).performClick();
        Intent keyword = shadowOf(screen).getNextStartedActivity();
        assertEquals(KeyWordSearchActivity.class.getName(), keyword.getComponent().getClassName());
        // "ResHomePage" tells the search screen where it was opened from.
        assertEquals("ResHomePage", keyword.getStringExtra("from"));
        // getNextStartedActivity takes the intent off the record, so the next check sees only the
        // right button's start.
        AppHost.settle();
        screen.findViewById(R.id.right_tv).performClick();
        assertEquals(KnowledgeSearchActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
