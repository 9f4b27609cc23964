/*
 * Binds MyNewsActivitiy's refresh layout, list and empty image, and routes taps on the right title
 * text to its onClick. rightTv keeps the tapped view so unbind can remove its listener. unbind
 * then nulls the fields and hands over to the base binding, and a second call throws.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class MyNewsActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private MyNewsActivitiy target;

  private View rightTv;

  @UiThread
  public MyNewsActivitiy_ViewBinding(MyNewsActivitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNewsActivitiy_ViewBinding(final MyNewsActivitiy target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rfl_refresh = Utils.findRequiredViewAsType(source, R.id.rfl_refresh, "field 'rfl_refresh'", RefreshLayout.class);
    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    // findRequiredView fails while binding if the layout lacks this view, instead of failing later
    // on a tap.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTv = view;
    // DebouncingOnClickListener drops repeated taps that come before the first has been handled,
    // so a quick double tap toggles the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyNewsActivitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rfl_refresh = null;
    target.lv_news = null;
    target.iv_empty_bg = null;

    // Detaching the listener stops the view from calling back into the activity after the binding
    // is cleared.
    rightTv.setOnClickListener(null);
    rightTv = null;

    super.unbind();
  }
}
