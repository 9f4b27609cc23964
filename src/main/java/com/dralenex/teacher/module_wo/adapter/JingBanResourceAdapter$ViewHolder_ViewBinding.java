/*
 * Fills the ten view fields of the resource-row holder by looking each one up by id in the row
 * view passed in, and clears them again on unbind. Every lookup goes through ButterKnife's
 * required-view helper, so a row layout that lacks one of these ids, or holds a view of another
 * type, fails at construction.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class JingBanResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how a second unbind is detected.
   */
  private JingBanResourceAdapter.ViewHolder target;

  @UiThread
  public JingBanResourceAdapter$ViewHolder_ViewBinding(JingBanResourceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field names appear only in the error text raised when a lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_jingban_title, "field 'title'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_book_level, "field 'level'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.pbTime = Utils.findRequiredViewAsType(source, R.id.tv_pb_time, "field 'pbTime'", TextView.class);
    target.ivIconJingbaiRes = Utils.findRequiredViewAsType(source, R.id.iv_icon_jingbai_res, "field 'ivIconJingbaiRes'", ImageView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tv_publisher_exp = Utils.findRequiredViewAsType(source, R.id.tv_publisher_exp, "field 'tv_publisher_exp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingBanResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws instead of nulling
    // the fields again.
    this.target = null;

    target.title = null;
    target.level = null;
    target.type = null;
    target.pbTime = null;
    target.ivIconJingbaiRes = null;
    target.ivIconNew = null;
    target.tvLiulan = null;
    target.tvDianzan = null;
    target.tvShoucang = null;
    target.tv_publisher_exp = null;
  }
}
