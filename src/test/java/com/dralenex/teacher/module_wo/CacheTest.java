/*
 * Tests the offline cache screens against download rows written straight into the app's download
 * database, with the video SDK's listener calls made by reflection instead of a real download.
 * download() writes one row, noDownloads() empties the shared database first, and openCache()
 * signs in and opens the cache screen from the me tab. The first test carries a row from under way
 * to finished through progress and success calls, then follows it into the finished videos and the
 * player. The second test pauses a row under way and then deletes it. On the pager, page 0 shows
 * finished resources and page 1 shows downloads under way.
 */
package com.dralenex.teacher.module_wo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.VideoView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_wo.activity.AllCacheFinishedActivity;
import com.dralenex.teacher.module_wo.activity.MyCacheActivity;
import com.dralenex.teacher.module_wo.activity.PolyvPlayerActivity;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.download.PolyvDownloaderListenerEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline cache: finished video downloads by resource, their videos, and the downloads under way. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /** A download row as the batch download stores it; finished ones as the downloader marks them at the end. */
    private static PolyvDownloadInfo download(String vid, String title, String resource, boolean finished) {
        // getInstance hands back the shared helper, so rows written here stay in place for later
        // tests unless noDownloads() removes them.
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        PolyvDownloadInfo info = new PolyvDownloadInfo();
        info.setVid(vid);
        info.setTitle(title);
        info.setLevel(1);
        info.setFilesize(2048000);
        info.setResoure_id(resource);
        info.setResoure_name("三年级数学微课");
        // Deleting before inserting means a repeated call with the same vid and level leaves one
        // row, not two.
        db.delete(info);
        db.insert(info);
        // Only rows given status "1" count as finished. With one such row for resource 88, the
        // screen shows "已缓存1集".
        if (finished) {
            db.updateStatus(info, "1");
        }
        return info;
    }

    /**
     * Removes the signed-in user's downloads: the helper is a singleton whose database outlasts a test, so rows of
     * earlier tests (batch downloads, the web page's) would show among this test's.
     */
    private static void noDownloads() {
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        // Deletes every row still under way.
        db.getAllDownloading().forEach(db::delete);
        // The finished rows are read again after each deletion pass, and the loop ends only when a
        // read comes back empty.
        for (List<PolyvDownloadInfo> done; !(done = db.getAllFinished()).isEmpty(); ) {
            done.forEach(db::delete);
        }
    }

    /** Calls the downloader's listeners as the video SDK does while it downloads (PolyvDownloaderListenerEvent's calls). */
    private static void sdkCalls(PolyvDownloader downloader, String call, Object... args) throws Exception {
        // Every declared method with the given name is invoked with the same arguments. invoke
        // throws if they don't fit its parameters, so the progress call needs two long values.
        for (Method method : PolyvDownloaderListenerEvent.class.getDeclaredMethods()) {
            if (method.getName().equals(call)) {
                // setAccessible lets invoke reach the method whatever its access modifier is.
                method.setAccessible(true);
                method.invoke(downloader, args);
            }
        }
    }

    private Activity openCache() {
        // Signs in as a teacher again; tests that signed in already store the same values.
        Me.signIn(2);
        Activity cache = Me.open(Me.tab(), R.id.tv_lixianhuancun);
        assertEquals(MyCacheActivity.class, cache.getClass());
        return cache;
    }

    @Test
    public void teacherOpensACachedResourceAndPlaysAVideo() throws Exception {
        AppHost.backend();
        Me.signIn(2);
        noDownloads();
        // Resource 88 gets one episode under way and one finished. Both carry the same resource
        // name, so one resource row is expected.
        download("v88a", "第1课 认识分数", "88", false);
        download("v88b", "第2课 分数的大小", "88", true);
        Activity cache = openCache();
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("三年级数学微课"));
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("已缓存1集"));

        // The video SDK downloads the episode under way: its progress, then its file and the end.
        ViewPager pager = cache.findViewById(R.id.mViewPager);
        // Page 1 lists the downloads under way.
        pager.setCurrentItem(1);
        AppHost.settle();
        // The downloader is looked up by vid "v88a" and level 1, matching the row's setLevel(1).
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader("v88a", 1);
        // 1024000 of 2048000 bytes is half, which the screen should show as "正在缓存 50%".
        sdkCalls(downloader, "callProgressListenerDownload", 1024000L, 2048000L);
        AppHost.settle();
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("正在缓存 50%"));
        // The file is named vid_level.mp4 inside the SDK's download directory. It is written
        // before the success call, and the player test later expects exactly this path.
        File video = new File(PolyvSDKClient.getInstance().getDownloadDir(), "v88a_1.mp4");
        Files.write(video.toPath(), new byte[2048]);
        // Success should take the episode off the list under way and raise the finished count from
        // 1 to 2.
        sdkCalls(downloader, "callProgressListenerSuccess");
        AppHost.settle();
        assertFalse(AppHost.shows(cache), AppHost.shows(cache).contains("第1课 认识分数"));
        pager.setCurrentItem(0);
        AppHost.settle();
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("已缓存2集"));

        ListView resources = cache.findViewById(R.id.lv_orders);
        // Tapping the content area of the first resource row opens the list of that resource's
        // finished videos.
        AppHost.tap(resources.getChildAt(0).findViewById(R.id.rl_res_content));
        Activity videos = AppHost.next(cache);
        assertEquals(AllCacheFinishedActivity.class, videos.getClass());
        assertTrue(AppHost.shows(videos), AppHost.shows(videos).contains("第2课 分数的大小"));

        ListView list = videos.findViewById(R.id.lv_cache);
        // Row 0 is expected to start the player with vid "v88a" in the "value" extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v88a", play.getStringExtra("value"));
        // The player is started with the captured intent. The player not finishing and its video
        // path being the written file show that it found the downloaded video.
        Activity player = AppHost.start(PolyvPlayerActivity.class, play);
        assertFalse(player.isFinishing());
        assertEquals(video.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.polyv_video_view)).getVideoPath());
    }

    @Test
    public void aDownloadUnderWayPausesAndIsDeleted() {
        AppHost.backend();
        Me.signIn(2);
        noDownloads();
        // The row is kept so that its vid can be looked up in the database after the deletion.
        PolyvDownloadInfo info = download("v90a", "第3课 分数的加法", "90", false);
        Activity cache = openCache();
        ((ViewPager) cache.findViewById(R.id.mViewPager)).setCurrentItem(1);
        AppHost.settle();
        // No progress call has been made, so the row under way shows 0%.
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("正在缓存 0%"));

        // The list under way is found through the pager's second child.
        ListView caching = (ListView) ((ViewPager) cache.findViewById(R.id.mViewPager)).getChildAt(1).findViewById(R.id.lv_orders);
        // Clicking a row under way pauses it, shown as "已暂停".
        caching.getChildAt(0).performClick();
        AppHost.settle();
        assertTrue(AppHost.shows(cache), AppHost.shows(cache).contains("已暂停"));

        // The status icon asks for confirmation, and the dialog's positive button carries out the
        // deletion.
        caching.getChildAt(0).findViewById(R.id.iv_status).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertFalse(AppHost.shows(cache), AppHost.shows(cache).contains("第3课 分数的加法"));
        // Once the row is deleted, isAdd gives 0 for this vid at level 1.
        assertEquals(0, PolyvDownloadSQLiteHelper.getInstance(cache).isAdd(info.getVid(), 1));
    }
}
