/*
 * Robolectric tests for JsInterface, the object the web screen (ZXingActivity) registers on its
 * WebView under the name "AppFunction". Each test signs in from the saved login answer and opens
 * PAGE in the web screen. It calls bridge methods directly, as the page's script would, and
 * settles the main looper. It then reads the effects: started intents (taken one at a time through
 * opened), toasts, dialogs, popups, the clipboard, DownloadManager requests, the download database
 * and the javascript: URLs loaded back into the WebView. Other test classes reuse PAGE, signIn,
 * openPage and bridge.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_banjixing.activity.AddTeaRemarksActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity;
import com.dralenex.teacher.module_banjixing.activity.PainterActivity;
import com.dralenex.teacher.module_banjixing.activity.PublishHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.StuStudyPathActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.XiaoJianClassMemberActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.ChargeStatementActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.ConfirmOrderActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.JsInterface;
import com.dralenex.teacher.module_loginAndRegister.activity.BatchDownloadActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;
import com.dralenex.teacher.module_wo.activity.PolyvPlayerActivity;
import com.dralenex.teacher.module_wo.activity.UpdateTeacherInfoActivity;
import com.dralenex.teacher.module_loginAndRegister.service.PDFDownLoadService;
import com.dralenex.teacher.utils.AppEnvironment;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.SPHelper;
import com.dralenex.teacher.utils.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page's bridge (AppFunction) on the app's web screen: what each call opens, shows or stores. */
@RunWith(RobolectricTestRunner.class)
public class JsInterfaceTest {

    /**
     * A page address on the backend, shared with other test classes through static imports.
     */
    static final String PAGE = AppEnvironment.baseUrl() + "/files/h5page.html";

    /** A logged-in teacher, as login stores it (from the stand-in's login answer). */
    static void signIn() throws Exception {
        // The login answer is read as a file from the working directory and decoded as UTF-8. Its
        // content is then saved as a login would save it, with role "2", and the user is marked as
        // logged in.
        String login = new String(Files.readAllBytes(Paths.get("stubs/server/data/ApiInterface/Version1_2/Teacher/login.json")), "UTF-8");
        Tools.saveUserInfo(login, "secret", "2", false);
        SPHelper.getInstance(RuntimeEnvironment.getApplication()).setUserLogin(true);
    }

    /** The web screen as the app opens it, and the page's bridge object. */
    static ZXingActivity openPage() {
        return AppHost.start(ZXingActivity.class, new Intent().putExtra("url", PAGE));
    }

    static JsInterface bridge(ZXingActivity page) {
        // The bridge is the object the screen registered on its WebView under the name
        // "AppFunction".
        return (JsInterface) shadowOf(page.mWebView).getJavascriptInterface("AppFunction");
    }

    /**
     * The bridge call runs and the looper settles, because some calls open their screen through
     * posted work. The method then returns the next started intent, or null when the call opened
     * nothing.
     */
    private static Intent opened(ZXingActivity page, Consumer<JsInterface> call) {
        call.accept(bridge(page));
        AppHost.settle();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void pageCallsOpenTheNativeScreens() throws Exception {
        AppHost.backend();
        signIn();
        // Storage is marked as mounted because the download call below refuses to open its screen
        // without it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ZXingActivity page = openPage();
        // Each row pairs a bridge call with the activity class it should start, covering goNext
        // routes, purchases, columns, downloads, playback and postMessage pages.
        Object[][] cases = {
                {(Consumer<JsInterface>) js -> js.goNext("{\"url\":\"app://go?vcname=hot_news\"}"), ZiXunActivity.class},
                {(Consumer<JsInterface>) js -> js.goNext("{\"url\":\"app://go?vcname=activity\"}"), HuoDongActivity.class},
                {(Consumer<JsInterface>) js -> js.goNext("{\"url\":\"app://go?vcname=hot_news_detail\",\"webUrl\":\"" + PAGE + "\"}"), ZXingActivity.class},
                {(Consumer<JsInterface>) js -> js.goNext("{\"url\":\"app://go?vcname=teacher_class_manerage\"}"), TeacherClassManagerActivity.class},
                {(Consumer<JsInterface>) js -> js.goNext("{\"url\":\"app://go?vcname=teacher_class_member&classid=7&isauth=1\"}"), XiaoJianClassMemberActivity.class},
                {(Consumer<JsInterface>) js -> js.androidHuiben("{\"name\":\"绘本\",\"url\":\"" + PAGE + "\",\"id\":\"31\"}"), EBookDetailActivity.class},
                {(Consumer<JsInterface>) js -> js.bugZhuanLan("12"), ConfirmOrderActivity.class},
                {(Consumer<JsInterface>) js -> js.buy("{\"id\":\"12\",\"orderType\":\"1\"}"), ConfirmOrderActivity.class},
                {(Consumer<JsInterface>) js -> js.pay("{\"orderSN\":\"SN100\",\"orderType\":\"1\"}"), ConfirmPayActivity.class},
                {(Consumer<JsInterface>) JsInterface::gotoUpdateUserInfo, UpdateTeacherInfoActivity.class},
                {(Consumer<JsInterface>) js -> js.showColumn("{\"style\":1,\"name\":\"专栏\",\"id\":3}"), ZiXunSearchResultActivity.class},
                {(Consumer<JsInterface>) js -> js.download("{\"id\":\"88\"}"), BatchDownloadActivity.class},
                {(Consumer<JsInterface>) js -> js.playVideo("{\"vid\":\"v1\",\"title\":\"第一集\"}"), PolyvPlayerActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"ReminderVC\",\"id\":\"12\"}"), ChargeStatementActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"studentAnalyze\"}"), StuStudyPathActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"publishTestVC\",\"paperId\":\"5\"}"), PublishHomeWorkActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"StatisticsVC\",\"index\":\"1\",\"homeworkId\":\"9\",\"classId\":\"7\"}"), HomeworkStatisticsActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"teacherSendMessage\",\"submitId\":\"4\",\"homeWorkId\":\"9\"}"), AddTeaRemarksActivity.class},
                {(Consumer<JsInterface>) js -> js.postMessage("{\"page\":\"drawingBoard\"}"), PainterActivity.class},
        };
        for (Object[] c : cases) {
            // Each intent is taken off the queue as it is checked, so each case sees only the
            // intent its own call started.
            @SuppressWarnings("unchecked") Intent intent = opened(page, (Consumer<JsInterface>) c[0]);
            // A call that opens nothing yields null, so the assertion names the expected class
            // against null instead of throwing.
            assertEquals(((Class<?>) c[1]).getName(), intent == null ? null : intent.getComponent().getClassName());
        }
    }

    @Test
    public void downloadNeedsStorage() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        // Storage is removed only after the page has opened, so only the download call meets the
        // missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(opened(page, js -> js.download("{\"id\":\"88\"}")));
        assertEquals("未检测到可用的存储设备,无法使用视频缓存功能", AppHost.toast());
    }

    @Test
    public void shareShowsTheSheetAndCopiesTheLink() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        bridge(page).shareClick("{\"url\":\"" + PAGE + "\",\"title\":\"资源详情\",\"content\":\"一份资源\"}");
        AppHost.settle();
        // The share sheet is a PopupWindow, found as the latest popup shown in the application.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        clickText(sheet.getContentView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying the link also dismisses the sheet.
        assertFalse(sheet.isShowing());
    }

    /**
     * A depth-first search clicks the first TextView whose text matches exactly and returns that
     * click's result. A true result from a child stops the search, and false means no match was
     * found.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void pdfDownloadGoesToTheDownloadManager() throws Exception {
        AppHost.backend();
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Writing to external storage needs this permission, so it is granted before the download.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the system starts the service the screen starts and binds to it
        Intent service = new Intent(app, PDFDownLoadService.class);
        // The service is built and started first, then its binder is registered for the intent. A
        // bindService call from the screen then receives this running instance.
        PDFDownLoadService running = Robolectric.buildService(PDFDownLoadService.class, service).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new ComponentName(app, PDFDownLoadService.class), running.onBind(service));
        // the login screen opens the PDF list page so
        ShadowDownloadManager.reset();
        ZXingActivity page = AppHost.start(ZXingActivity.class, new Intent().putExtra("url", Constants.download_pdf));
        // Opening Constants.download_pdf, the web screen appends "&canDownload=1" to the address
        // it loads.
        assertTrue(shadowOf(page.mWebView).getLastLoadedUrl().endsWith("&canDownload=1"));
        String pdf = AppEnvironment.baseUrl() + "/files/unit1.pdf";
        bridge(page).downloadPdf("{\"downloadUrl\":\"" + pdf + "\",\"name\":\"unit1.pdf\"}");
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        assertEquals(1, shadowDm.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowDm.getRequest(0));
        assertEquals(pdf, request.getUri().toString());
        // The file goes to the public Downloads directory under the name from the call, ending in
        // "/Download/unit1.pdf".
        assertTrue(request.getDestination().getPath(), request.getDestination().getPath().endsWith("/" + Environment.DIRECTORY_DOWNLOADS + "/unit1.pdf"));
        assertEquals("unit1.pdf将在后台下载", AppHost.toast());
        // An empty downloadUrl is refused with a toast and queues nothing, so the count stays at
        // 1.
        bridge(page).downloadPdf("{\"downloadUrl\":\"\",\"name\":\"x.pdf\"}");
        assertEquals("下载路径不正确！", AppHost.toast());
        assertEquals(1, shadowDm.getRequestCount());
    }

    @Test
    public void homeworkPickingKeepsTheExercisesAndAnswersThePage() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        JsInterface js = bridge(page);
        // SQadd keeps an exercise by id, SQgetAllID answers by loading javascript:ids([...]) with
        // the kept ids as strings, and SQdelete removes one.
        js.postMessage("{\"page\":\"SQadd\",\"data\":{\"id\":11,\"is_media\":\"0\",\"point\":\"5\"}}");
        js.postMessage("{\"page\":\"SQgetAllID\",\"func\":\"ids\"}");
        AppHost.settle();
        String ids = shadowOf(page.mWebView).getLastLoadedUrl();
        assertTrue(ids, ids.startsWith("javascript:ids([") && ids.contains("\"11\""));
        js.postMessage("{\"page\":\"SQdelete\",\"id\":11}");
        // After the delete, SQntcheck for id "11" answers the named function with false.
        js.postMessage("{\"page\":\"SQntcheck\",\"id\":\"11\",\"func\":\"picked\"}");
        AppHost.settle();
        assertEquals("javascript:picked(false)", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void deadlinePickerHandsThePickedTimeToThePage() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        // The deadline is set seven days ahead and formatted to the minute. The page sends it with
        // ":00" appended as seconds.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_MONTH, 7);
        String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(next.getTime());
        bridge(page).postMessage("{\"page\":\"selectTime\",\"time\":\"" + time + ":00\",\"func\":\"setDeadline\",\"id\":\"9\"}");
        AppHost.settle();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Confirming the picker hands back the id and the time without seconds, so "<day>
        // 09:30:00" returns as '9','<day> 09:30'.
        assertEquals("javascript:setDeadline('9','" + time + "')", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void pageControlsTheScreen() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        JsInterface js = bridge(page);
        // A flag of "1" hides the native title bar, and "0" shows it again.
        js.postMessage("{\"page\":\"hideNativeNavBar\",\"flag\":\"1\"}");
        assertEquals(View.GONE, page.findViewById(R.id.title_layout).getVisibility());
        js.postMessage("{\"page\":\"hideNativeNavBar\",\"flag\":\"0\"}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.title_layout).getVisibility());
        js.showMessage("{\"message\":\"请先完成朗读\"}");
        AppHost.settle();
        assertEquals("请先完成朗读", AppHost.toast());
        page.tv_error.setVisibility(View.VISIBLE);
        js.reload();
        // reload hides the error view and asks the WebView to reload exactly once.
        assertEquals(View.GONE, page.tv_error.getVisibility());
        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
        js.postMessage("{\"page\":\"backpop\"}");
        AppHost.settle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void downloadedEpisodesAreMarkedOnThePage() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(page);
        List<PolyvDownloadInfo> done = new ArrayList<>();
        // Two episodes of resource 77 are stored with status "1". Each is deleted first so that a
        // record left from an earlier run does not double up.
        for (String vid : new String[]{"v771", "v772"}) {
            PolyvDownloadInfo info = new PolyvDownloadInfo();
            info.setVid(vid);
            info.setTitle(vid);
            info.setLevel(1);
            info.setResoure_id("77");
            db.delete(info);
            db.insert(info);
            db.updateStatus(info, "1");
            done.add(info);
        }
        bridge(page).getDownloadVids("{\"id\":\"77\"}");
        // The answer reaches the page once the page has finished, so the callback is driven by
        // hand before the loaded URL is read.
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, PAGE);
        String marked = shadowOf(page.mWebView).getLastLoadedUrl();
        for (PolyvDownloadInfo info : done) {
            db.delete(info); // the list is the app's, shared with the cache screen
        }
        // The vids are joined with "-" in the order they were stored, and the deletion runs before
        // this assertion so a failure cannot leave them in the shared list.
        assertEquals("javascript:changeRightSign('v771-v772')", marked);
    }

    @Test
    public void moduleNotOpenedShowsTheNoticeInsteadOfTheScreen() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        // With the "books" module not open for this account, goNext starts nothing and a dialog
        // with the notice is shown instead.
        Intent intent = opened(page, js -> js.goNext("{\"url\":\"app://go?vcname=books\"}"));
        assertNull(intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账号暂未开通此功能，请联系管理员开通", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
