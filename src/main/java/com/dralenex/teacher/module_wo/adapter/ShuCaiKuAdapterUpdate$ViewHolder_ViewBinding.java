/*
 * Binds the date label and the image-grid RecyclerView of one material-library row into
 * ShuCaiKuAdapterUpdate.ViewHolder. unbind clears both fields. A lookup throws if its id is
 * missing or has another view class. A second unbind throws because the first one sets target to
 * null.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ShuCaiKuAdapterUpdate$ViewHolder_ViewBinding implements Unbinder {
  private ShuCaiKuAdapterUpdate.ViewHolder target;

  @UiThread
  public ShuCaiKuAdapterUpdate$ViewHolder_ViewBinding(ShuCaiKuAdapterUpdate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPublicDate = Utils.findRequiredViewAsType(source, R.id.tv_public_date_update_update, "field 'tvPublicDate'", TextView.class);
    target.rv_images = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rv_images'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuCaiKuAdapterUpdate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail at the null check.
    this.target = null;

    target.tvPublicDate = null;
    target.rv_images = null;
  }
}
