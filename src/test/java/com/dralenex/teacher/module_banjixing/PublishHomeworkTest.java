/*
 * Drives the homework publishing screens under Robolectric and checks both what they show and what
 * they send to the backend. openWithSubject opens the type screen and answers its
 * version-and-subject popup first, since every other step on that screen depends on it. The tests
 * then pick a section or knowledge point in each of the three tabs and check the exercise page url
 * it opens. Exercises are also fed through that page's JavaScript bridge into the publish screen.
 * The database singleton that holds the picked exercises is shared across tests, so
 * openWithSubject clears it before each run.
 */
package com.dralenex.teacher.module_banjixing;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.PublishHomeWorkTypeActivity;
import com.dralenex.teacher.module_banjixing.activity.PublishHomeWorkActivity;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.module_banjixing.bean.CheckedHomeWorkDataBean;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing homework: the version and subject, then a section and an exercise type of each tab opens its exercise page. */
@RunWith(RobolectricTestRunner.class)
public class PublishHomeworkTest {

    /**
     * Request paths checked through backend.last are this prefix plus a method name; the exercise
     * category request uses its own full path.
     */
    private static final String API = "ApiInterface/Version1_3/TeacherHomework/";

    /**
     * Only the popup shown last in the application comes back, so callers read it right after the
     * action that opens it; a later popup would replace it.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the first section of the first chapter in a chapter list. */
    private static void pickSection(ExpandableListView chapters) {
        // The chapter list fills after a request, so waiting for at least one group keeps
        // expandGroup(0) from acting on an empty adapter.
        assertTrue(AppHost.waitFor(() -> chapters.getExpandableListAdapter() != null
                && chapters.getExpandableListAdapter().getGroupCount() > 0));
        chapters.expandGroup(0);
        // Once group 0 is expanded, flat position 1 is its first child (position 0 is the group
        // header), so this clicks a section rather than the chapter.
        chapters.performItemClick(null, 1, 0);
        AppHost.settle();
    }

    static void clickItem(RecyclerView list, int position) {
        // A RecyclerView makes view holders only during layout, so without this fixed 1000 by 2000
        // pass findViewHolderForAdapterPosition gives null; a position lying past 2000 px would
        // still give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps publish; the button ignores a tap within 500 ms of the last guarded tap (Tools.isFastDoubleClick). */
    private static void tapPublish(Activity publish) {
        // The guards are reset first, so a guarded tap made earlier in the same run cannot make
        // this tap fall inside the 500 ms window.
        AppHost.resetClickGuards();
        publish.findViewById(R.id.tv_publish).performClick();
        AppHost.settle();
    }

    /** Opens the screen, which asks for a version and subject first, and picks 人教版-英语. */
    private static PublishHomeWorkTypeActivity openWithSubject() {
        Hw.teacher();
        // The singleton outlives a single test; clearing it keeps exercise counts from one test
        // out of the next.
        HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo();
        PublishHomeWorkTypeActivity screen = AppHost.start(PublishHomeWorkTypeActivity.class);
        // The screen shows the version-and-subject picker as soon as it starts, so the latest
        // popup is that picker.
        View picker = popup().getContentView();
        RadioGroup subjects = picker.findViewById(R.id.rg_subject);
        assertTrue(AppHost.waitFor(() -> subjects.getChildCount() == 2));
        subjects.getChildAt(0).performClick();
        AppHost.settle();
        return screen;
    }

    @Test
    public void teacherPicksAPreviewExercise() {
        BackendServer backend = AppHost.backend();
        PublishHomeWorkTypeActivity screen = openWithSubject();
        // Picking the first subject sends version id 7; course id 3 then shows up in the grade
        // request and in every url below.
        assertEquals("7", backend.last(API + "setVersionIdgetCourseList").params.get("version_id"));
        assertEquals("人教版-英语", ((TextView) screen.findViewById(R.id.btnRight)).getText().toString());

        screen.findViewById(R.id.rl_grade_row).performClick();
        assertTrue(AppHost.waitFor(() -> "3".equals(backend.last(API + "getVoiceGradeAndF").params.get("courseId"))));
        // The grade row opens a popup whose rlv_second list holds the chapters.
        pickSection(popup().getContentView().findViewById(R.id.rlv_second));
        assertEquals("Unit 1/Lesson 1", ((TextView) screen.findViewById(R.id.tv_unit_class)).getText().toString());
        RecyclerView types = screen.findViewById(R.id.rv_type);
        assertTrue(AppHost.waitFor(() -> types.getAdapter().getItemCount() == 2));
        // The section picked is 411 in chapter 41, and it is sent as infoId when the exercise
        // types are requested.
        assertEquals("411", backend.last("ApiInterface/Version1_2/HomeworkTeacher/getAvailableExerciseCategory").params.get("infoId"));

        clickItem(types, 0);
        String url = Hw.webUrl(screen);
        // Clicking the first of the two types gives category=1; the other ids are grade 3, term 1,
        // chapter 41 and section 411.
        assertTrue(url, url.endsWith("/voiceWork?category=1&infoId=411&courseId=3&grade_id=3&term_id=1&chapter_id=41&section_id=411"));
    }

    @Test
    public void syncAndEnhanceTabsOpenTheirExerciseLists() {
        AppHost.backend();
        PublishHomeWorkTypeActivity screen = openWithSubject();
        screen.findViewById(R.id.rb_sync_exercise).performClick();
        AppHost.settle();
        // On the sync tab, picking a section opens the exercise list directly, with no type list
        // in between.
        pickSection(screen.getMTab02().getView().findViewById(R.id.rlv_second));
        String url = Hw.webUrl(screen);
        assertTrue(url, url.endsWith("/exerciseList?versionId=7&courseId=3&gradeId=3&schoolTerm=1&chapterId=41&festivalId=411"));

        screen.findViewById(R.id.rb_enhance_exercise).performClick();
        AppHost.settle();
        // The enhance tab lists knowledge points instead of chapters and is expected to hold
        // exactly one.
        RecyclerView sections = screen.getMTab03().getView().findViewById(R.id.rv_subject);
        assertTrue(AppHost.waitFor(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 1));
        clickItem(sections, 0);
        url = Hw.webUrl(screen);
        // This url carries learning period, model and parent ids in place of grade and term:
        // parent and chapter are 61, knowledge point 611.
        assertTrue(url, url.endsWith("/exerciseList?versionId=7&courseId=3&learning_period_id=2&modelId=3&parentId=61&chapter_id=61&knowledge_id=611"));
    }

    @Test
    public void teacherPublishesTheExercisesPickedOnTheExercisePage() {
        BackendServer backend = AppHost.backend();
        PublishHomeWorkTypeActivity screen = openWithSubject();
        screen.findViewById(R.id.rb_sync_exercise).performClick();
        AppHost.settle();
        pickSection(screen.getMTab02().getView().findViewById(R.id.rlv_second));
        // The web page started from the type screen is the one whose bridge the messages go
        // through.
        ZXingActivity page = (ZXingActivity) AppHost.next(screen);
        JsInterface bridge = (JsInterface) shadowOf(page.mWebView).getJavascriptInterface("AppFunction");
        // An SQadd message adds one exercise to the picked list and a publishVC message opens the
        // publish screen; the points are text.
        bridge.postMessage("{\"page\":\"SQadd\",\"data\":{\"id\":9001,\"is_media\":\"0\",\"point\":\"5\"}}");
        // The expected total_score of 15 is 5 + 10, so the trailing 分 in this point must not upset
        // the sum.
        bridge.postMessage("{\"page\":\"SQadd\",\"data\":{\"id\":9002,\"is_media\":\"1\",\"point\":\"10分\"}}");
        bridge.postMessage("{\"page\":\"publishVC\"}");
        Activity publish = AppHost.next(page);
        assertEquals(PublishHomeWorkActivity.class, publish.getClass());
        AppHost.waitFor(() -> "Unit 1 Lesson 1作业".equals(((TextView) publish.findViewById(R.id.et_homework_name)).getText().toString()));
        // Spaces are stripped so that ids joined as either "9001,9002" or "9001, 9002" pass.
        assertEquals("9001,9002", backend.last(API + "getTaskKnowledgeName").params.get("id").replace(" ", ""));
        assertEquals("课后作业", ((TextView) publish.findViewById(R.id.tv_homework_type)).getText().toString());
        RecyclerView classes = publish.findViewById(R.id.rv_grades);
        assertTrue(AppHost.waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 1));

        // The only class is picked; its id "21" has to appear in grade_class_list.
        clickItem(classes, 0);
        tapPublish(publish);
        // The publish screen finishes once the request succeeds, which is why the sent parameters
        // are read only after this wait.
        assertTrue(AppHost.waitFor(() -> publish.isFinishing()));
        java.util.Map<String, String> sent = backend.last(API + "selectExerciseIdMakeHomeWork").params;
        assertEquals("Unit 1 Lesson 1作业", sent.get("name"));
        assertEquals("2", sent.get("exercises_num"));
        assertEquals("15", sent.get("total_score"));
        assertEquals("3", sent.get("course_id"));
        assertEquals("41", sent.get("chapter_id"));
        assertTrue(sent.get("grade_class_list"), sent.get("grade_class_list").contains("\"21\""));
        assertEquals("发布成功", AppHost.toast());
        // A successful publish empties the stored picks.
        assertEquals(0, HomeWorkSQLiteOpenHelper2.getInstance().getExercisesNum());
    }

    @Test
    public void publishingWithoutAClassSendsNothing() {
        BackendServer backend = AppHost.backend();
        Hw.teacher();
        PublishHomeWorkActivity publish = AppHost.start(PublishHomeWorkActivity.class);
        RecyclerView classes = publish.findViewById(R.id.rv_grades);
        TextView name = publish.findViewById(R.id.et_homework_name);
        // the class list and the name arrive by separate requests: without the name the class check is never reached
        assertTrue(AppHost.waitFor(() -> classes.getAdapter() != null && name.getText().length() > 0));
        tapPublish(publish);
        assertEquals("请选择布置作业的班级", AppHost.toast());
        // A refused publish records no request, so last gives null for that path.
        assertEquals(null, backend.last(API + "selectExerciseIdMakeHomeWork"));
    }

    @Test
    public void leavingWithPickedExercisesAsksAndClearsThem() {
        AppHost.backend();
        PublishHomeWorkTypeActivity screen = openWithSubject();
        // One exercise is stored directly, so the back press finds unpublished picks and asks
        // before leaving.
        HomeWorkSQLiteOpenHelper2.getInstance().insert(new CheckedHomeWorkDataBean(9001, "0", "5", "7", "3", "1"));
        screen.onBackPressed();
        assertEquals("您有未布置的习题，退出将清空已选习题，确定退出吗？", AppHost.dialogMessage());
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertTrue(screen.isFinishing());
        // Confirming both finishes the screen and clears the stored exercise.
        assertEquals(0, HomeWorkSQLiteOpenHelper2.getInstance().getExercisesNum());
    }

    @Test
    public void teacherSetsADeadlineInJanuaryOfNextYear() {
        AppHost.backend();
        Hw.teacher();
        PublishHomeWorkActivity publish = AppHost.start(PublishHomeWorkActivity.class);
        AppHost.tap(publish.findViewById(R.id.tv_end_date));
        AppHost.settle();
        android.app.AlertDialog picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's custom view wraps a row of wheels: year at index 0, month at index 1.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        NumberPicker year = (NumberPicker) wheels.getChildAt(0), month = (NumberPicker) wheels.getChildAt(1);
        // a slow drag longer than the wheel turns the year wheel up to its last year, the month wheel down to January
        float x = year.getWidth() / 2f, mid = year.getHeight() / 2f, far = year.getHeight() * 10f;
        for (NumberPicker wheel : new NumberPicker[]{year, month}) {
            float to = wheel == year ? mid - far : mid + far;
            // All four events share down time t, and their event times at 100, 2000 and 4000 ms
            // spread the motion out so the final speed stays low.
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, mid, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, (mid + to) / 2, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, to, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, x, to, 0));
        }
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // For a current year Y the deadline text must start with Y+1 followed by "-01-"; only the
        // year and month are checked, since the day stays as picked.
        String next = (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + "-01-";
        String deadline = ((TextView) publish.findViewById(R.id.tv_end_date)).getText().toString();
        assertTrue(deadline, deadline.startsWith(next));
    }
}
