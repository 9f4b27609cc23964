/*
 * Connects MyCollectedWorksActivitiy's list, empty-state image and refresh layout to their views
 * and forwards taps on right_tv to its onClick. unbind clears those fields and the listener again.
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

public class MyCollectedWorksActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private MyCollectedWorksActivitiy target;

  /**
   * Holds the right_tv view so that unbind can remove its click listener.
   */
  private View view2131231560;

  @UiThread
  public MyCollectedWorksActivitiy_ViewBinding(MyCollectedWorksActivitiy target) {
    // With no root view given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectedWorksActivitiy_ViewBinding(final MyCollectedWorksActivitiy target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lvHuodongList = Utils.findRequiredViewAsType(source, R.id.lv_huodong_list, "field 'lvHuodongList'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_hd, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks before passing a tap on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectedWorksActivitiy target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHuodongList = null;
    target.iv_empty_bg = null;
    target.refreshLayout = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    super.unbind();
  }
}
