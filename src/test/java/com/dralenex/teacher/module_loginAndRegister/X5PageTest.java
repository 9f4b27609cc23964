package com.dralenex.teacher.module_loginAndRegister;

import android.content.Intent;
import android.widget.LinearLayout;

import com.dralenex.teacher.AppHost;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.X5TestActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dralenex.teacher.module_loginAndRegister.JsInterfaceTest.PAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The X5 page screen (the blackboard notices open it): Tencent's web view, which without its X5 core (never present
 * here) runs on the system WebView, loads the page under the given title.
 */
@RunWith(RobolectricTestRunner.class)
public class X5PageTest {

    @Test
    public void showsThePageOnTheSystemWebView() {
        AppHost.backend();
        X5TestActivity screen = AppHost.start(X5TestActivity.class, new Intent().putExtra("url", PAGE).putExtra("comefrom", "黑板报"));
        LinearLayout content = screen.findViewById(R.id.content_layout);
        // The web view is added to content_layout after inflation, so it is taken as the last
        // child.
        WebView web = (WebView) content.getChildAt(content.getChildCount() - 1);
        assertFalse(web.getIsX5Core());
        // Without the X5 core, getView gives the system WebView, whose shadow records the loaded
        // URL.
        assertEquals(PAGE, shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        // The comefrom extra becomes the title.
        assertEquals("黑板报", screen.mTv_title.getText().toString());
    }
}
