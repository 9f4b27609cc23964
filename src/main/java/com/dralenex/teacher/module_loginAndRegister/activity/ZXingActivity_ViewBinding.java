/*
 * Binds a ZXingActivity's web view, video layouts, progress image and error text by layout id, and
 * sends clicks on the error text and the left and right text views to the activity's onClick. The
 * base binding runs first, then these lookups. Any id missing from the source view makes the
 * constructor fail. unbind clears the activity's fields, then the listeners, then the base
 * binding, and may run only once.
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
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.module_loginAndRegister.H5WebviewTools.VideoEnabledWebView;

public class ZXingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind treats null as already cleared.
   */
  private ZXingActivity target;

  private View tvErrorView;
  private View rightTvView;
  private View leftTvView;

  @UiThread
  public ZXingActivity_ViewBinding(ZXingActivity target) {
    // Searches from the window's decor view so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZXingActivity_ViewBinding(final ZXingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType also checks the view's class, so a different widget type under this
    // id fails here, not at first use.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content_detail, "field 'mWebView'", VideoEnabledWebView.class);
    target.nonVideoLayout = Utils.findRequiredView(source, R.id.nonVideoLayout, "field 'nonVideoLayout'");
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.textView_msg_progress, "field 'progress'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_error, "field 'tv_error' and method 'onClick'");
    target.tv_error = Utils.castView(view, R.id.tv_error, "field 'tv_error'", TextView.class);
    tvErrorView = view;
    // Debounced listener: repeat clicks that arrive before it re-enables itself are dropped before
    // onClick.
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
    ZXingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.nonVideoLayout = null;
    target.videoLayout = null;
    target.progress = null;
    target.tv_error = null;

    // Detaches the listeners, which capture the activity, before dropping the view references.
    tvErrorView.setOnClickListener(null);
    tvErrorView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;

    super.unbind();
  }
}
