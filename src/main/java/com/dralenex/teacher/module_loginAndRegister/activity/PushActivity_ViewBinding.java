/*
 * Extends the base activity binding for PushActivity by finding its WebView and progress text in
 * the given root view. unbind nulls these fields and then lets the base release its own. A second
 * call throws.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.tencent.smtt.sdk.WebView;

/**
 * PushActivity 的视图绑定
 */
public class PushActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PushActivity target;

    @UiThread
    public PushActivity_ViewBinding(PushActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushActivity_ViewBinding(PushActivity target, View source) {
        // The base binding runs first, before this class assigns its own fields.
        super(target, source);

        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content_detail, "field 'mWebView'", WebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.textView_msg_progress, "field 'progress'", TextView.class);
    }

    @Override
    public void unbind() {
        PushActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.progress = null;

        // Called last, so this class's fields are cleared before the base clears its own.
        super.unbind();
    }
}
