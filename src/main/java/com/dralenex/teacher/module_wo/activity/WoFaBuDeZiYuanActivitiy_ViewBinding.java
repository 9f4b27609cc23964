/*
 * Connects WoFaBuDeZiYuanActivitiy to its layout in the Butter Knife style. The constructor finds
 * six views and stores them in the activity's fields; none of them gets a click listener here.
 * unbind nulls those fields, then lets the base class release its own bindings, and it throws if
 * called twice.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class WoFaBuDeZiYuanActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private WoFaBuDeZiYuanActivitiy target;

  @UiThread
  public WoFaBuDeZiYuanActivitiy_ViewBinding(WoFaBuDeZiYuanActivitiy target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoFaBuDeZiYuanActivitiy_ViewBinding(WoFaBuDeZiYuanActivitiy target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if its id is missing or the view is not of the expected type. The error
    // names the field it was meant for.
    target.ivTeacherImageWofabudeziyuan = Utils.findRequiredViewAsType(source, R.id.iv_teacher_image_wofabudeziyuan, "field 'ivTeacherImageWofabudeziyuan'", ImageView.class);
    target.tvTeacherNameWofabudeziyuan = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_wofabudeziyuan, "field 'tvTeacherNameWofabudeziyuan'", TextView.class);
    target.lvWofabudeziyuan = Utils.findRequiredViewAsType(source, R.id.lv_wofabudeziyuan, "field 'lvWofabudeziyuan'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    // The field named refreshLayout is bound to the view with id refreshLayout_hd.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_hd, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_fabuziyuan_background = Utils.findRequiredViewAsType(source, R.id.ll_fabuziyuan_background, "field 'll_fabuziyuan_background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WoFaBuDeZiYuanActivitiy target = this.target;
    // target is cleared first, so a second unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherImageWofabudeziyuan = null;
    target.tvTeacherNameWofabudeziyuan = null;
    target.lvWofabudeziyuan = null;
    target.iv_empty_bg = null;
    target.refreshLayout = null;
    target.ll_fabuziyuan_background = null;

    // Runs after this class's fields are cleared, so base bindings are released last.
    super.unbind();
  }
}
