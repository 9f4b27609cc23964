/*
 * Binds OpenResActivity's progress text, back button and video container from a root view. It also
 * routes back-button clicks to the activity's finish(View). Binding runs on the UI thread. unbind
 * clears the fields and the listener and throws on a second call.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class OpenResActivity_ViewBinding implements Unbinder {
    private OpenResActivity target;

    /**
     * Kept so unbind can detach the click listener after the target reference is dropped.
     */
    private View tvBackView;

    @UiThread
    public OpenResActivity_ViewBinding(OpenResActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenResActivity_ViewBinding(final OpenResActivity target, View source) {
        this.target = target;

        View view;
        target.tvMsgProgress = Utils.findRequiredViewAsType(source, R.id.tv_msg_progress, "field 'tvMsgProgress'", TextView.class);
        // One lookup serves both the field and the click listener. The description string appears
        // in the error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'finish'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
        target.video_container = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'video_container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenResActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsgProgress = null;
        target.tvBack = null;
        target.video_container = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
