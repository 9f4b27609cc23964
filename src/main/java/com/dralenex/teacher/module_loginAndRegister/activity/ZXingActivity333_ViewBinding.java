/*
 * Binds the same five views and three click handlers as its parent binding, but onto a
 * ZXingActivity333, and undoes them in unbind. The parent constructor runs first and already binds
 * these ids and listeners. This constructor then sets the fields again and replaces each view's
 * single click listener with one that calls the same onClick. unbind clears this class's
 * references first, then calls the parent's unbind, which clears them again and finishes with the
 * base bindings.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.VideoEnabledWebView;

public class ZXingActivity333_ViewBinding extends ZXingActivity_ViewBinding {
  /**
   * Non-null only until unbind, which uses null to mean the bindings are cleared.
   */
  private ZXingActivity333 target;

  private View tvErrorView;
  private View rightTvView;
  private View leftTvView;

  @UiThread
  public ZXingActivity333_ViewBinding(ZXingActivity333 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZXingActivity333_ViewBinding(final ZXingActivity333 target, View source) {
    // The parent binds the shared ids here too, so the listeners set below are the ones left
    // active.
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content_detail, "field 'mWebView'", VideoEnabledWebView.class);
    target.nonVideoLayout = Utils.findRequiredView(source, R.id.nonVideoLayout, "field 'nonVideoLayout'");
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.textView_msg_progress, "field 'progress'", ImageView.class);
    View view;
    // Fetched once as a plain View so the same object serves both the tv_error field and its
    // listener; the quoted text only goes into the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'onClick'");
    target.tv_error = Utils.castView(view, R.id.tv_error, "field 'tv_error'", TextView.class);
    tvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZXingActivity333 target = this.target;
    // A second unbind throws here. The parent's own target field is still set, so its unbind
    // passes its own check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
    target.progress = null;
    target.tv_error = null;

    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;

    super.unbind();
  }
}
