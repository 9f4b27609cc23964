/*
 * Tests the two local database helpers through their singletons while the logged-in user is
 * switched in SPUtil. Each test first removes the rows earlier tests left, then checks that rows
 * added under one user id are not seen under another and come back when that user returns. The
 * homework test also shows that inserting the same item twice keeps one row; the download test
 * follows one video from the downloading list to the finished list and out.
 */
package com.dralenex.teacher.database;

import android.content.Context;

import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The picked homework (follow-reading) and the video downloads, kept per user and role as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class LocalListsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Puts the user id and role values into SPUtil; later switches between users change only these
     * values.
     */
    private void loggedIn(String userId) {
        SPUtil.put("userid", userId);
        SPUtil.put("userrole", "0");
        SPUtil.put("newrole", "2");
    }

    @Test
    public void pickedHomeworkIsCountedGroupedAndKeptPerUser() {
        loggedIn("1001");
        HomeWorkSQLiteOpenHelper db = HomeWorkSQLiteOpenHelper.getInstance(context);
        // the helpers are singletons whose databases outlast a test: start without the rows of earlier tests
        db.deleteAllInfo();
        SubjectDetails.DataBean word = new SubjectDetails.DataBean(11, "apple", "苹果", "", "10", "k1", "1", false);
        SubjectDetails.DataBean text = new SubjectDetails.DataBean(12, "Lesson 1", "第一课", "", "5", "k2", "2", false);
        db.insert(word);
        // The same word again: getTotal below expects 2 for three inserts, so a duplicate is kept
        // once.
        db.insert(word);
        db.insert(text);
        assertEquals(2, db.getTotal());
        // 15 is the total over the two kept rows.
        assertEquals(15, db.getTotalScore());
        assertEquals("跟读-词汇", db.getAllSelectedHomeWorkGroup().get(0).getName());
        assertEquals("apple", db.getAllSelectedHomeWorkGroup().get(0).getData().get(0).getName());

        loggedIn("1002");
        // The helper is fetched again after each switch of user, so the instance used follows the
        // current login.
        db = HomeWorkSQLiteOpenHelper.getInstance(context);
        assertEquals(0, db.getTotal());
        assertFalse(db.isAdd(word));

        loggedIn("1001");
        db = HomeWorkSQLiteOpenHelper.getInstance(context);
        db.delete(word);
        assertFalse(db.isAdd(word));
        assertEquals(1, db.getAllSelectedHomeWork().size());
        db.deleteAllInfo();
        assertEquals(0, db.getTotal());
    }

    @Test
    public void aDownloadGoesFromDownloadingToFinishedAndIsDeleted() {
        loggedIn("1001");
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(context);
        // Cleanup: finished rows are read and deleted again until a read returns none.
        db.getAllDownloading().forEach(db::delete);
        for (java.util.List<PolyvDownloadInfo> done; !(done = db.getAllFinished()).isEmpty(); ) {
            done.forEach(db::delete);
        }
        PolyvDownloadInfo info = new PolyvDownloadInfo("vid-1", "10:00", "", 2048, 1, "第1集", "简介", 0, "3",
                "9", "", "语文微课", "简介", "1001", "2", 0, 0);
        db.insert(info);
        assertTrue(db.isAdd(info));
        assertEquals(3, db.isAdd("vid-1", 1));
        assertEquals("语文微课", db.getAllDownloading().get(0).getResoure_name());
        assertTrue(db.getAllFinished().isEmpty());

        // Status "1" moves the download out of the downloading list and into the finished one.
        db.updateStatus(info, "1");
        assertTrue(db.getAllDownloading().isEmpty());
        assertEquals("vid-1", db.getAllFinished().get(0).getVid());
        // Looked up by the "9" given to the constructor, which must find this one download.
        assertEquals(1, db.getChildRes("9").size());

        // Only the user id changes here, and the finished list is already empty for that user.
        SPUtil.put("userid", "1002");
        assertTrue(PolyvDownloadSQLiteHelper.getInstance(context).getAllFinished().isEmpty());
        SPUtil.put("userid", "1001");
        db = PolyvDownloadSQLiteHelper.getInstance(context);
        db.delete(info);
        assertFalse(db.isAdd(info));
        assertTrue(db.getChildRes("9").isEmpty());
    }
}
