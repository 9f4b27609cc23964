/*
 * Robolectric tests for BatchDownloadActivity, the screen that lists a resource's video episodes
 * for download. Each test sets the shared download database (PolyvDownloadSQLiteHelper) to a known
 * state with queueOnly, signs in, and opens the screen with resource id 88. Then it ticks rows
 * through freshly bound view holders. The first test ticks one episode, confirms the mobile-data
 * prompt and checks that only that vid was queued. The second pre-queues one episode and checks
 * that select-all ticks only the others. An @After step removes the three vids again.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_loginAndRegister.activity.BatchDownloadActivity;
import com.dralenex.teacher.module_wo.activity.MyCacheActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Batch download of a resource's videos: the episodes listed, the ticked ones queued in the download list. */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadTest {

    /**
     * The endpoint the screen calls to list a resource's episodes, with the parameters id, userId
     * and pageIndex.
     */
    private static final String INFO = "ApiInterface/Version1_1/KnowledgeResource/getResourceDownloadInfo";

    /** The download list is the app's, shared with the cache screen: leave none of these episodes in it. */
    @After
    public void clearQueue() {
        // Calling queueOnly with no vids deletes all three episodes, so whatever a test queued
        // does not leak into other tests.
        queueOnly();
    }

    /** The download list (kept by the app across screens) holds just these episodes of the resource. */
    private static void queueOnly(String... vids) {
        // For each of the three known vids, the record at level 1 is deleted first, then inserted
        // again only if the vid was passed in. For example, queueOnly("v501") leaves v501 queued
        // and v502 and v503 absent.
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        for (String vid : new String[]{"v501", "v502", "v503"}) {
            PolyvDownloadInfo info = new PolyvDownloadInfo();
            info.setVid(vid);
            info.setLevel(1);
            db.delete(info);
            if (java.util.Arrays.asList(vids).contains(vid)) {
                db.insert(info);
            }
        }
    }

    /** Row position as the list shows it (bound by the screen's adapter). */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position, int id) {
        // The adapter creates and binds a new holder for the position, instead of looking up a
        // laid-out child. A row can be reached even if it is not on screen, and clicks go to
        // listeners bound from the adapter's data.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    @Test
    public void tickedEpisodesAreQueuedAndTheCacheOpens() throws Exception {
        BackendServer backend = AppHost.backend();
        signIn();
        // An empty queue leaves all three episodes free to tick.
        queueOnly();
        // the web page's download call opens the screen with the resource id
        BatchDownloadActivity screen = AppHost.start(BatchDownloadActivity.class, new Intent().putExtra("id", "88"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("共3集")));
        assertEquals("88", backend.last(INFO).params.get("id"));
        assertEquals("1001", backend.last(INFO).params.get("userId"));
        assertEquals("1", backend.last(INFO).params.get("pageIndex"));
        assertTrue(AppHost.shows(screen).contains("第2集 解方程"));

        RecyclerView list = screen.findViewById(R.id.rl_choose_parts);
        // Position 1 is the second episode, v502, which is the one the checks below expect to be
        // queued.
        row(list, 1, R.id.cb_to_download).performClick();
        Button download = screen.findViewById(R.id.btn_download);
        // The download button is selected once at least one episode is ticked.
        assertTrue(download.isSelected());
        download.performClick();
        // not on Wi-Fi: the app asks first
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();

        assertEquals(MyCacheActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(screen);
        // isAdd gives 3 for the ticked episode and 0 for the two left unticked.
        assertEquals(3, db.isAdd("v502", 1));
        assertEquals(0, db.isAdd("v501", 1));
        assertEquals(0, db.isAdd("v503", 1));
        for (PolyvDownloadInfo queued : db.getAllDownloading()) {
            if ("v502".equals(queued.getVid())) {
                // The queued record keeps the resource's name from the info answer.
                assertEquals("一元一次方程", queued.getResoure_name());
            }
        }
    }

    @Test
    public void selectAllTicksOnlyTheEpisodesNotYetQueued() throws Exception {
        AppHost.backend();
        signIn();
        // v501 is already queued, so its row shows "下载中" (downloading) instead of a tickable
        // checkbox.
        queueOnly("v501");
        BatchDownloadActivity screen = AppHost.start(BatchDownloadActivity.class, new Intent().putExtra("id", "88"));
        assertTrue(AppHost.waitFor(() -> AppHost.shows(screen).contains("下载中")));
        screen.findViewById(R.id.cb_to_download_all).performClick();
        AppHost.settle();
        RecyclerView list = screen.findViewById(R.id.rl_choose_parts);
        // Select-all skips the queued first row, whose checkbox is not visible, and ticks rows 1
        // and 2.
        assertFalse(row(list, 0, R.id.cb_to_download).getVisibility() == View.VISIBLE);
        assertTrue(((android.widget.CheckBox) row(list, 1, R.id.cb_to_download)).isChecked());
        assertTrue(((android.widget.CheckBox) row(list, 2, R.id.cb_to_download)).isChecked());
        assertTrue(screen.findViewById(R.id.btn_download).isSelected());
    }
}
