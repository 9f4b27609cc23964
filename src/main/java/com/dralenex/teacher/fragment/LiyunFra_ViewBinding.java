/*
 * Connects LiyunFra's fields and its goNext handler to views in an inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view by id and assigns the five view
 * fields on the target. It also puts a debouncing click listener on the four buttons, each
 * forwarding the clicked view to goNext. The four button views are kept in fields so unbind can
 * strip their listeners, and unbind may run only once.
 */
package com.dralenex.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.view.MyGallery;

public class LiyunFra_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference first, which is how a repeated call is detected.
   */
  private LiyunFra target;

  /**
   * This and the next three fields hold the huodong, gailan, zixun and fengcai buttons, in that
   * order, so unbind can remove their listeners.
   */
  private View view2131231087;

  private View view2131231063;

  private View view2131232260;

  private View view2131231037;

  @UiThread
  public LiyunFra_ViewBinding(final LiyunFra target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type, so the layout must contain all these ids.
    target.gallery = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'gallery'", MyGallery.class);
    target.ll_top_dian = Utils.findRequiredViewAsType(source, R.id.ll_top_dian, "field 'll_top_dian'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'topTitle'", TextView.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", RelativeLayout.class);
    target.ll_above = Utils.findRequiredViewAsType(source, R.id.ll_above, "field 'll_above'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.huodong, "method 'goNext'");
    view2131231087 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start
    // goNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gailan, "method 'goNext'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun, "method 'goNext'");
    view2131232260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fengcai, "method 'goNext'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goNext(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiyunFra target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery = null;
    target.ll_top_dian = null;
    target.topTitle = null;
    target.test = null;
    target.ll_above = null;

    // Clearing the listeners drops the anonymous classes' references to target, so the buttons no
    // longer keep the fragment reachable.
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131232260.setOnClickListener(null);
    view2131232260 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
