/*
 * Robolectric tests of ZXingActivity's web view. They call the WebViewClient and WebChromeClient
 * the activity registered, reached through ShadowWebView, instead of loading real pages. Each test
 * sets up the backend, then signs in and opens the page with helpers from JsInterfaceTest. It then
 * checks loaded URLs, the title, orientation, the error view, started intents or the reminder
 * popup. MediaStoreScan is registered under the media store authority only for the file-chooser
 * test.
 */
package com.dralenex.teacher.module_loginAndRegister;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.NobookWebviewActivity;
import com.dralenex.teacher.utils.AppEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.PAGE;
import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.openPage;
import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's web screen: the page it loads for the user, its title, load errors, and the links it hands on. */
@RunWith(RobolectricTestRunner.class)
public class H5PageTest {

    @Test
    public void loadsThePageForTheUserAndShowsItsTitle() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        ShadowWebView web = shadowOf(page.mWebView);
        // The page URL carries the user id under two parameter names plus role 2, after "?&". The
        // user agent gains an app marker with os=Android.
        assertEquals(PAGE + "?&userId=1001&user_id=1001&role=2", web.getLastLoadedUrl());
        assertTrue(page.mWebView.getSettings().getUserAgentString().contains("App=JingBanYun&os=Android"));
        // Calling onPageFinished by hand makes the page load a javascript: URL that calls
        // changeRightSign with an empty argument, and that URL becomes the last one loaded.
        web.getWebViewClient().onPageFinished(page.mWebView, web.getLastLoadedUrl());
        assertEquals("javascript:changeRightSign('')", web.getLastLoadedUrl());
        // The title the page reports replaces the text of the title view.
        web.getWebChromeClient().onReceivedTitle(page.mWebView, "资源详情");
        assertEquals("资源详情", page.mTv_title.getText().toString());
    }

    @Test
    public void aVideoGoingFullScreenInLandscapeStaysLandscapeUntilItLeaves() throws Exception {
        AppHost.backend();
        signIn();
        // The +land qualifier puts the device in landscape before the page opens.
        RuntimeEnvironment.setQualifiers("+land");
        ZXingActivity page = openPage();
        WebChromeClient chrome = shadowOf(page.mWebView).getWebChromeClient();
        // A bare View and an empty callback are enough to enter full screen. Entering leaves the
        // orientation unspecified, and leaving locks it to portrait.
        chrome.onShowCustomView(new View(page), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, page.getRequestedOrientation());
        chrome.onHideCustomView();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
    }

    @Test
    public void loadErrorShowsRetryWhichReloads() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        // -2 is WebViewClient.ERROR_HOST_LOOKUP. The error text becomes visible, and tapping it
        // hides the text again and reloads exactly once.
        client.onReceivedError(page.mWebView, -2, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        assertEquals(View.VISIBLE, page.tv_error.getVisibility());
        AppHost.tap(page.findViewById(R.id.tv_error));
        assertEquals(View.GONE, page.tv_error.getVisibility());
        assertEquals(1, shadowOf(page.mWebView).getReloadInvocations());
    }

    @Test
    public void phoneLinksGoToTheDialerAndNobookLinksOpenSigned() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        WebViewClient client = shadowOf(page.mWebView).getWebViewClient();
        // Returning true means the app handled the link itself. A tel: link starts ACTION_VIEW
        // with the same URI, while the page's own URL returns false and stays in the web view.
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, "tel:01012345678"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
        assertFalse(client.shouldOverrideUrlLoading(page.mWebView, PAGE));

        // A link to the server's lab redirect with lab=3 is also taken over.
        String nobook = AppEnvironment.baseUrl() + "/index.php?m=Home&c=Nobook&a=redirectNobook&lab=3";
        assertTrue(client.shouldOverrideUrlLoading(page.mWebView, nobook));
        // The main looper is advanced by 600 ms before the test looks for the started activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent lab = shadowOf(page).getNextStartedActivity();
        assertEquals(NobookWebviewActivity.class.getName(), lab.getComponent().getClassName());
        // The lab screen receives the link in its url extra, with lab kept and a 32-character
        // token added, and the web page finishes.
        Uri signed = Uri.parse(lab.getStringExtra("url"));
        assertEquals("3", signed.getQueryParameter("lab"));
        assertEquals(32, signed.getQueryParameter("token").length());
        assertTrue(page.isFinishing());
    }

    @Test
    public void reminderPopupShowsOnceUntilDeclined() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        // Starting to load this page shows the reminder popup, and its not-again button dismisses
        // it. On a freshly opened page the popup field then stays null, so the choice outlives the
        // activity.
        String wb = AppEnvironment.baseUrl() + "/Public/wb/index.html";
        shadowOf(page.mWebView).getWebViewClient().onPageStarted(page.mWebView, wb, null);
        assertTrue(page.notPerfectPopupWindow.isShowing());
        page.notPerfectPopupWindow.getContentView().findViewById(R.id.btn_not_show_again).performClick();
        assertFalse(page.notPerfectPopupWindow.isShowing());

        ZXingActivity again = openPage();
        shadowOf(again.mWebView).getWebViewClient().onPageStarted(again.mWebView, wb, null);
        assertNull(again.notPerfectPopupWindow);
    }

    @Test
    public void fileChooserHandsThePickedFileToThePage() throws Exception {
        AppHost.backend();
        signIn();
        ZXingActivity page = openPage();
        // the device's media store, which gives the camera's output file its content address
        Robolectric.buildContentProvider(MediaStoreScan.class).create(MediaStore.AUTHORITY);
        // A one-element array lets the lambda store the Uri array that the page's callback
        // receives.
        Uri[][] given = new Uri[1][];
        // onShowFileChooser must return true to take over the choice, and it starts an
        // ACTION_CHOOSER intent for a result. The fileChooserParams argument is null here.
        assertTrue(shadowOf(page.mWebView).getWebChromeClient().onShowFileChooser(page.mWebView, uris -> given[0] = uris, null));
        Intent chooser = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Returning RESULT_OK with a picked content URI must reach the page callback as its first
        // element.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, given[0][0]);
    }

    /** The media store's file scan, as the device answers it: a content address for the file. */
    public static class MediaStoreScan extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * The remaining members do nothing: onCreate reports success, queries and getType return
         * null, and writes change zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
