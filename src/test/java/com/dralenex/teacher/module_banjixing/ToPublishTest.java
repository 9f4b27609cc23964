/*
 * Walks the follow-reading homework flow: pick a grade and a unit in dialog pickers, open a type,
 * pick a word, then view the selection. The backend double answers the level endpoint for units
 * and for words, and each answer is set in turn. Before setting one, the test waits until the
 * previous picker's list has arrived, so the earlier request cannot consume it.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper;
import com.dralenex.teacher.module_banjixing.activity.FollowWordActivity;
import com.dralenex.teacher.module_banjixing.activity.SelectedHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.ToPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The follow-reading way to homework: grade and unit, a type, the words picked, the selection listed. */
@RunWith(RobolectricTestRunner.class)
public class ToPublishTest {

    /**
     * One endpoint serves grades, units and words; the requests differ by their infoId and
     * category parameters.
     */
    private static final String LEVELS = "ApiInterface/Version1_2/HomeworkTeacher/getExerciseLevelInfo";

    /**
     * Presses the positive button of the most recent dialog and lets its work run; it assumes the
     * picker shows as an AlertDialog.
     */
    private static void confirmPicker() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
    }

    @Test
    public void teacherPicksWordsAndSeesTheSelection() {
        BackendServer backend = AppHost.backend();
        Hw.teacher();
        // the picked words stay in a singleton's database that outlasts a test
        HomeWorkSQLiteOpenHelper.getInstance(RuntimeEnvironment.getApplication()).deleteAllInfo();
        ToPublishActivity screen = AppHost.start(ToPublishActivity.class);
        screen.findViewById(R.id.tv_choose_unit).performClick();
        // Choosing a unit before a grade is refused with a toast and opens no picker.
        assertEquals("请先选择年级/分册", AppHost.toast());

        // a picker is built when its list has arrived (nothing shows): the test's next answer must not meet that request
        assertTrue(AppHost.waitFor(() -> ReflectionHelpers.getField(screen, "gradePicker") != null));
        // The answer to the unit request that confirming a grade sends: one unit "41" holding one
        // lesson "411".
        backend.answer(LEVELS, "{\"status\":200,\"data\":[{\"id\":\"41\",\"name\":\"Unit 1\",\"data\":[{\"id\":\"411\",\"name\":\"Lesson 1\"}]}]}");
        screen.findViewById(R.id.tv_choose_grade).performClick();
        confirmPicker();
        // The confirmed first grade goes as infoId "31" and is shown as "三年级/上册".
        assertTrue(AppHost.waitFor(() -> "31".equals(backend.last(LEVELS).params.get("infoId"))));
        assertEquals("三年级/上册", ((TextView) screen.findViewById(R.id.tv_grade_schoolterm)).getText().toString());
        // The same wait as above, so the word answer set next is not used for the unit request.
        assertTrue(AppHost.waitFor(() -> ReflectionHelpers.getField(screen, "unitPicker") != null));
        // Two words of category "1"; only the word screen's request should meet this answer.
        backend.answer(LEVELS, "{\"status\":200,\"data\":[{\"id\":9001,\"name\":\"apple\",\"translation\":\"苹果\",\"url\":\"\",\"point\":\"5\",\"category\":\"1\"},"
                + "{\"id\":9002,\"name\":\"pear\",\"translation\":\"梨\",\"url\":\"\",\"point\":\"5\",\"category\":\"1\"}]}");
        screen.findViewById(R.id.tv_choose_unit).performClick();
        confirmPicker();
        RecyclerView types = screen.findViewById(R.id.rv_type);
        assertTrue(AppHost.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 2));
        // Confirming the unit sends the lesson's id "411", not the unit's "41".
        assertEquals("411", backend.last("ApiInterface/Version1_2/HomeworkTeacher/getAvailableExerciseCategory").params.get("infoId"));

        // The first type opens the word screen, whose subtitle joins the grade text and the lesson
        // name.
        PublishHomeworkTest.clickItem(types, 0);
        Activity words = AppHost.next(screen);
        assertEquals(FollowWordActivity.class, words.getClass());
        assertEquals("三年级/上册 Lesson 1", ((TextView) words.findViewById(R.id.tv_sub_name)).getText().toString());
        GridView grid = words.findViewById(R.id.gv_words);
        assertTrue(AppHost.waitFor(() -> grid.getAdapter().getCount() == 2));
        // The word request carries the first type's category "1".
        assertEquals("1", backend.last(LEVELS).params.get("category"));
        words.findViewById(R.id.right_tv).performClick();
        // getView(1, null, grid) builds a new row for position 1 ("pear") and clicks its word.
        // That row is not the one shown in the grid, so the click acts through the adapter's
        // listener.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_word).performClick();
        AppHost.settle();
        // "已选1题" shows that exactly one word was counted.
        assertTrue(AppHost.shows(words), AppHost.shows(words).contains("已选1题"));

        words.findViewById(R.id.tv_selected).performClick();
        Activity selected = AppHost.next(words);
        assertEquals(SelectedHomeWorkActivity.class, selected.getClass());
        String shows = AppHost.shows(selected);
        // The selection screen lists the one picked word.
        assertTrue(shows, shows.contains("本次已选1道题") && shows.contains("pear"));
    }
}
