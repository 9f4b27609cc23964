/*
 * Binds MyJoinActivitiy's list, empty-state image and refresh layout to views in its layout, then
 * clears them again on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one searches any given root, and it lets the base binding attach its own views
 * first.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class MyJoinActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private MyJoinActivitiy target;

  @UiThread
  public MyJoinActivitiy_ViewBinding(MyJoinActivitiy target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJoinActivitiy_ViewBinding(MyJoinActivitiy target, View source) {
    super(target, source);

    this.target = target;

    target.lvHuodongList = Utils.findRequiredViewAsType(source, R.id.lv_huodong_list, "field 'lvHuodongList'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_hd, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyJoinActivitiy target = this.target;
    // A second unbind call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHuodongList = null;
    target.iv_empty_bg = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
