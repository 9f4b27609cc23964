/*
 * Binds EBookDetailActivity's views from a root view, using the window's decor view when none is
 * given. Four buttons (speed, directory, last, next) are assigned to fields and routed to
 * target.onClick. Two more views, iv_huiben_last and iv_huiben_next, get the same click routing
 * without being assigned to any field. Two RelativeLayouts, a LinearLayout and a score TextView
 * are bound with no listener. unbind nulls every field, detaches all six listeners and then
 * unbinds the base class, and can run only once.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class EBookDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EBookDetailActivity target;

  /**
   * Six clickable views are held so that unbind can detach their listeners; two of them have no
   * field in the activity.
   */
  private View view2131230803;

  private View view2131230800;

  private View view2131230801;

  private View view2131230802;

  private View view2131231191;

  private View view2131231192;

  @UiThread
  public EBookDetailActivity_ViewBinding(EBookDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EBookDetailActivity_ViewBinding(final EBookDetailActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_ebook_speed, "field 'tbSpeed' and method 'onClick'");
    target.tbSpeed = Utils.castView(view, R.id.bt_ebook_speed, "field 'tbSpeed'", Button.class);
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ebook_directory, "field 'btDir' and method 'onClick'");
    target.btDir = Utils.castView(view, R.id.bt_ebook_directory, "field 'btDir'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ebook_last, "field 'btLast' and method 'onClick'");
    target.btLast = Utils.castView(view, R.id.bt_ebook_last, "field 'btLast'", Button.class);
    view2131230801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ebook_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_ebook_next, "field 'btNext'", Button.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These container and text views get fields but no click handling.
    target.rlHolder = Utils.findRequiredViewAsType(source, R.id.rl_holder, "field 'rlHolder'", RelativeLayout.class);
    target.rl_ebook_bottom = Utils.findRequiredViewAsType(source, R.id.rl_ebook_bottom, "field 'rl_ebook_bottom'", RelativeLayout.class);
    target.ll_huiben_bottom = Utils.findRequiredViewAsType(source, R.id.ll_huiben_bottom, "field 'll_huiben_bottom'", LinearLayout.class);
    target.tv_xing_score = Utils.findRequiredViewAsType(source, R.id.tv_xing_score, "field 'tv_xing_score'", TextView.class);
    // Only the listener is attached here. The activity has no field for this view, so the binding
    // keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.iv_huiben_last, "method 'onClick'");
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_huiben_next, "method 'onClick'");
    view2131231192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EBookDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbSpeed = null;
    target.btDir = null;
    target.btLast = null;
    target.btNext = null;
    target.rlHolder = null;
    target.rl_ebook_bottom = null;
    target.ll_huiben_bottom = null;
    target.tv_xing_score = null;

    // All six listeners are detached, including the two on views that have no activity field.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230801.setOnClickListener(null);
    view2131230801 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231192.setOnClickListener(null);
    view2131231192 = null;

    // The base bindings are released after this class has cleared its own.
    super.unbind();
  }
}
