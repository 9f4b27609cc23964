/*
 * Binds a WorkAdapter.ViewHolder's view fields to the child views of an inflated list row, and
 * later releases them. The constructor looks up each field's view by resource id in the given root
 * view and assigns it. unbind nulls the same fields so the holder no longer references the row's
 * views, and it can succeed only once per binding.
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

public class WorkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception if the id isn't found under source or the view isn't of the
   * requested class. The quoted field name identifies the field in that error message.
   */
  @UiThread
  public WorkAdapter$ViewHolder_ViewBinding(WorkAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_jingban_title, "field 'title'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_book_level, "field 'level'", TextView.class);
    target.pbTime = Utils.findRequiredViewAsType(source, R.id.tv_pb_time, "field 'pbTime'", TextView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tv_publisher_exp = Utils.findRequiredViewAsType(source, R.id.tv_publisher_exp, "field 'tv_publisher_exp'", TextView.class);
    target.tv_view_works = Utils.findRequiredViewAsType(source, R.id.tv_view_works, "field 'tv_view_works'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAdapter.ViewHolder target = this.target;
    // The stored target is cleared before the fields are nulled, so a second unbind call hits this
    // check and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.level = null;
    target.pbTime = null;
    target.ivIconNew = null;
    target.tvLiulan = null;
    target.tvDianzan = null;
    target.tvShoucang = null;
    target.tv_publisher_exp = null;
    target.tv_view_works = null;
  }
}
