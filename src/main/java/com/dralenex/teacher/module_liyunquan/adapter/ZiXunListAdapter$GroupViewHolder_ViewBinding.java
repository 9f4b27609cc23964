/*
 * Fills a ZiXunListAdapter.GroupViewHolder from a group header view. The group name and "more"
 * fields must be TextViews, the top divider may be any View, and each id must be present or the
 * lookup fails. unbind nulls the three fields after clearing the stored target, so a second call
 * throws IllegalStateException.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ZiXunListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ZiXunListAdapter.GroupViewHolder target;

  @UiThread
  public ZiXunListAdapter$GroupViewHolder_ViewBinding(ZiXunListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.topDivider = Utils.findRequiredView(source, R.id.topDivider, "field 'topDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
    target.tv_more = null;
    target.topDivider = null;
  }
}
