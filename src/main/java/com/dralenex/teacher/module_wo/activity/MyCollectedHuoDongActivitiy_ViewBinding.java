/*
 * Binds the list, empty image and refresh layout fields to their views, and sends clicks on the
 * right_tv title view to the activity's onClick through a debouncing listener. unbind clears those
 * fields and removes the listener.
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

public class MyCollectedHuoDongActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private MyCollectedHuoDongActivitiy target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View rightTvView;

  @UiThread
  public MyCollectedHuoDongActivitiy_ViewBinding(MyCollectedHuoDongActivitiy target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectedHuoDongActivitiy_ViewBinding(final MyCollectedHuoDongActivitiy target,
      View source) {
    super(target, source);

    this.target = target;

    target.lvHuodongList = Utils.findRequiredViewAsType(source, R.id.lv_huodong_list, "field 'lvHuodongList'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_hd, "field 'refreshLayout'", RefreshLayout.class);
    // The description text names the onClick method, so a missing view is reported as a failed
    // method binding.
    rightTvView = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    // The debouncing listener filters out rapid repeat taps before calling the activity's onClick.
    rightTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectedHuoDongActivitiy target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHuodongList = null;
    target.iv_empty_bg = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the activity before the base bindings
    // are released.
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    super.unbind();
  }
}
