/*
 * Looks up the required RecyclerViewPager for a ZiXunListAdapter.WorkViewHolder and stores it in
 * the holder's viewpager field. unbind clears that field, and because the target is nulled first,
 * any second unbind throws IllegalStateException.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class ZiXunListAdapter$WorkViewHolder_ViewBinding implements Unbinder {
  private ZiXunListAdapter.WorkViewHolder target;

  @UiThread
  public ZiXunListAdapter$WorkViewHolder_ViewBinding(ZiXunListAdapter.WorkViewHolder target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", RecyclerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunListAdapter.WorkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
