/*
 * Wires a CacheFinishAdapter.ViewHolder to its row layout. The constructor looks up each view by
 * id in the source view and stores it in the matching holder field. Calling unbind later clears
 * those fields, and it can be called only once.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class CacheFinishAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CacheFinishAdapter.ViewHolder target;

  @UiThread
  public CacheFinishAdapter$ViewHolder_ViewBinding(CacheFinishAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view has another type,
    // and the quoted field name appears only in that error. Note that iv_del is read from
    // R.id.iv_status and tv_res_size from R.id.tv_speed.
    target.rl_res_content = Utils.findRequiredViewAsType(source, R.id.rl_res_content, "field 'rl_res_content'", RelativeLayout.class);
    target.iv_order_src = Utils.findRequiredViewAsType(source, R.id.iv_order_src, "field 'iv_order_src'", ImageView.class);
    target.iv_del = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_del'", ImageView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_res_size = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_res_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheFinishAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_res_content = null;
    target.iv_order_src = null;
    target.iv_del = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_res_size = null;
  }
}
