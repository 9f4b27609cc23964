/*
 * Connects a resource-row holder of FaBuZiYuanAdapter to the views of its inflated row. The
 * constructor looks up each id under the given root and stores the typed view in the matching
 * holder field. unbind later nulls those same fields. The binding keeps its own reference to the
 * holder, so unbind works only once, and a second call throws IllegalStateException.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class FaBuZiYuanAdapter$Type_ResViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; the constructor sets it and unbind clears it, and unbind uses null here
   * to detect a repeated call.
   */
  private FaBuZiYuanAdapter.Type_ResViewHolder target;

  @UiThread
  public FaBuZiYuanAdapter$Type_ResViewHolder_ViewBinding(FaBuZiYuanAdapter.Type_ResViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under source or
    // the view is not of the given class, so the row layout must contain every id listed here.
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvShareNameFcDetail = Utils.findRequiredViewAsType(source, R.id.tv_share_name_fc_detail, "field 'tvShareNameFcDetail'", TextView.class);
    target.tvGradeItem = Utils.findRequiredViewAsType(source, R.id.tv_grade_item, "field 'tvGradeItem'", TextView.class);
    target.tvTypeItem = Utils.findRequiredViewAsType(source, R.id.tv_type_item, "field 'tvTypeItem'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.ivShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'ivShoucang'", ImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
    target.ivTypeBgItem = Utils.findRequiredViewAsType(source, R.id.iv_type_bg_item, "field 'ivTypeBgItem'", ImageView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.llDianzan = Utils.findRequiredViewAsType(source, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // vLine is kept as a plain View, so no type check applies to it.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuZiYuanAdapter.Type_ResViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call stops at the check above
    // instead of touching an already released holder.
    this.target = null;

    target.txtDateTime = null;
    target.rlTitle = null;
    target.tvShareNameFcDetail = null;
    target.tvGradeItem = null;
    target.tvTypeItem = null;
    target.tvFollowCount = null;
    target.ivShoucang = null;
    target.tvShoucang = null;
    target.llShoucang = null;
    target.ivDianzan = null;
    target.ivTypeBgItem = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.rlContent = null;
    target.vLine = null;
  }
}
