/*
 * Connects the title text and arrow image of a chapter group row to
 * ResScopeAdapter.GroupViewHolder, and releases both on unbind.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ResScopeAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ResScopeAdapter.GroupViewHolder target;

  @UiThread
  public ResScopeAdapter$GroupViewHolder_ViewBinding(ResScopeAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Both views are required: a group layout lacking either id makes this constructor throw.
    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResScopeAdapter.GroupViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
    target.iv_arrow = null;
  }
}
