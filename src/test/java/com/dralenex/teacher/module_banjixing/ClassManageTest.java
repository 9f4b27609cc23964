/*
 * Tests a signed-in teacher's class management: the class list from the tab, creating a class, and
 * the settings screen's rename and delete. The @Before method takes the backend and signs in a
 * teacher, so every test starts as user 1001 with role 2. Screens are opened from the list or
 * started directly with the extras the settings screen reads. Checks pair the dialog or toast
 * shown with the parameters recorded for each ClassManagement request, or with the absence of one
 * when the input is refused or not yet confirmed. Two tests replace the backend's answer for a
 * single endpoint.
 */
package com.dralenex.teacher.module_banjixing;

import android.app.Activity;
import android.widget.EditText;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.ClassInfoSettingActivity;
import com.dralenex.teacher.module_banjixing.activity.CreateClassActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.UpdateClassNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A teacher's classes: the list from the class tab, creating a class, the class settings (rename, delete). */
@RunWith(RobolectricTestRunner.class)
public class ClassManageTest {

    /**
     * The class list endpoint, also the one anErrorAnswerForTheListIsShown answers with an error.
     */
    private static final String LIST = "ApiInterface/Version1_1/ClassManagement/getMyClassList";
    private BackendServer backend;

    @Before
    public void teacher() {
        backend = AppHost.backend();
        Bj.signIn(2, "13,14,15,16");
    }

    @Test
    public void classTabOpensTheTeachersClassList() {
        Activity list = Bj.fromTab(R.id.tv_banjiguanli_teacher);
        assertEquals(TeacherClassManagerActivity.class, list.getClass());
        // Asking for row 1 waits until the list holds at least two classes.
        Bj.row(list, R.id.lv_class, 1);
        assertEquals("1001", backend.last(LIST).params.get("userId"));
        assertEquals("2", backend.last(LIST).params.get("role"));
        assertEquals("1", backend.last(LIST).params.get("pageIndex"));
        String shows = AppHost.shows(list);
        // Each row shows the class code after the "班级编码:" label.
        assertTrue(shows, shows.contains("三年级1班") && shows.contains("班级编码:C30102"));
    }

    @Test
    public void createClassFromTheMenuSendsTheNameAndTheChosenGrade() {
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        // right_tv on the list opens a popup menu, not a screen; the create button lives in that
        // popup.
        list.findViewById(R.id.right_tv).performClick();
        Bj.popup().getContentView()
                .findViewById(R.id.btn_create_class).performClick();
        Activity create = AppHost.next(list);
        assertEquals(CreateClassActivity.class, create.getClass());
        // Grade choices are loaded from the backend, and "全年级" must not be among them.
        AppHost.waitFor(() -> AppHost.shows(create).contains("一年级"));
        assertFalse(AppHost.shows(create).contains("全年级"));
        ((EditText) create.findViewById(R.id.et_className)).setText("一年级5班");
        // Reset again before the create tap, the second right_tv tap in this test.
        AppHost.resetClickGuards();
        create.findViewById(R.id.right_tv).performClick();
        assertEquals("创建成功!", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_1/ClassManagement/createClass");
        assertEquals("一年级5班", sent.params.get("className"));
        // No grade is tapped, so "1" is what the screen sends for the grade it starts with.
        assertEquals("1", sent.params.get("grade"));
        assertEquals("1001", sent.params.get("userId"));
        // Confirming the success dialog closes the create screen.
        Bj.confirm();
        assertTrue(create.isFinishing());
    }

    @Test
    public void createClassWithoutANameSendsNothing() {
        Activity create = AppHost.start(CreateClassActivity.class);
        AppHost.resetClickGuards();
        create.findViewById(R.id.right_tv).performClick();
        // An empty name stops at a toast; assertNull below shows no createClass request was made.
        assertEquals("请输入班级名称!", AppHost.toast());
        assertNull(backend.last("ApiInterface/Version1_1/ClassManagement/createClass"));
    }

    @Test
    public void classSettingsShowTheClassAndRenameIt() {
        Activity list = AppHost.start(TeacherClassManagerActivity.class);
        // tv_infoSetting in row 0 opens the settings of class 301.
        Bj.row(list, R.id.lv_class, 0).findViewById(R.id.tv_infoSetting).performClick();
        Activity settings = AppHost.next(list);
        assertEquals(ClassInfoSettingActivity.class, settings.getClass());
        AppHost.waitFor(() -> AppHost.shows(settings).contains("三年级1班"));
        assertTrue(AppHost.shows(settings), AppHost.shows(settings).contains("三年级"));
        assertEquals("301", backend.last("ApiInterface/Version1_1/ClassManagement/getClassInfo").params.get("classId"));
        // rl_click opens the rename screen with the current class name already in the field.
        settings.findViewById(R.id.rl_click).performClick();
        Activity rename = AppHost.next(settings);
        assertEquals(UpdateClassNameActivity.class, rename.getClass());
        EditText name = rename.findViewById(R.id.et_class);
        assertEquals("三年级1班", name.getText().toString());
        name.setText("三年级一班");
        AppHost.resetClickGuards();
        rename.findViewById(R.id.btn_save).performClick();
        assertEquals("更新成功!", Bj.dialogMessage());
        BackendServer.Recorded sent = backend.last("ApiInterface/Version1_1/ClassManagement/modifyClassName");
        assertEquals("301", sent.params.get("classId"));
        assertEquals("三年级一班", sent.params.get("className"));
    }

    @Test
    public void deletingAnOwnClassAsksFirstThenSendsIt() {
        // The settings screen reads the class id, isAuth and classStatus from these extras when it
        // is started directly.
        android.content.Intent intent = new android.content.Intent()
                .putExtra("classId", "301").putExtra("isAuth", "0").putExtra("classStatus", "正常");
        Activity settings = AppHost.start(ClassInfoSettingActivity.class, intent);
        // The first dialog only asks; deleteClass is sent after Bj.confirm, and a second dialog
        // reports success.
        settings.findViewById(R.id.btn_del_class).performClick();
        assertEquals("您是否要删除班级?", Bj.dialogMessage());
        assertNull(backend.last("ApiInterface/Version1_1/ClassManagement/deleteClass"));
        Bj.confirm();
        assertEquals("成功删除班级!", Bj.dialogMessage());
        assertEquals("301", backend.last("ApiInterface/Version1_1/ClassManagement/deleteClass").params.get("classId"));
    }

    @Test
    public void anErrorAnswerForTheListIsShown() {
        backend.answer(LIST, "{\"status\":500,\"message\":\"班级服务暂不可用\"}");
        AppHost.start(TeacherClassManagerActivity.class);
        // The error message from the 500 answer is shown as a toast.
        AppHost.waitFor(() -> "班级服务暂不可用".equals(AppHost.toast()));
        assertEquals("班级服务暂不可用", AppHost.toast());
    }

    @Test
    public void renamingAClassWhoseNameHoldsAnEmojiShowsTheNameWithoutIt() {
        // The class name ends in a surrogate pair. The settings screen shows it in full, but the
        // rename field drops it.
        backend.answer("ApiInterface/Version1_1/ClassManagement/getClassInfo", "{\"status\":200,\"message\":\"success\","
                + "\"data\":[{\"grade\":\"三年级\",\"class\":\"三年级1班\uD83C\uDF1F\",\"courses\":\"语文\",\"courseid\":\"1\"}]}");
        android.content.Intent intent = new android.content.Intent()
                .putExtra("classId", "301").putExtra("isAuth", "0").putExtra("classStatus", "正常");
        Activity settings = AppHost.start(ClassInfoSettingActivity.class, intent);
        assertTrue(AppHost.shows(settings), AppHost.shows(settings).contains("三年级1班\uD83C\uDF1F"));
        settings.findViewById(R.id.rl_click).performClick();
        Activity rename = AppHost.next(settings);
        assertEquals(UpdateClassNameActivity.class, rename.getClass());
        assertEquals("三年级1班", ((EditText) rename.findViewById(R.id.et_class)).getText().toString());
    }
}
