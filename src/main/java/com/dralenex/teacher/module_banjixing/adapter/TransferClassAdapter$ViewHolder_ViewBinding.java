/*
 * Fills the nine view fields of a TransferClassAdapter.ViewHolder from a row view, and later
 * clears them. The constructor looks up each view by resource id in the source view and stores it
 * in the matching holder field. unbind nulls those fields and drops the holder, so it works once
 * per binding.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TransferClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; its null state is what marks the bindings as already cleared.
   */
  private TransferClassAdapter.ViewHolder target;

  @UiThread
  public TransferClassAdapter$ViewHolder_ViewBinding(TransferClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type; the quoted field name goes into that error message.
    target.iv_isAuth = Utils.findRequiredViewAsType(source, R.id.iv_isAuth, "field 'iv_isAuth'", ImageView.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_classCode = Utils.findRequiredViewAsType(source, R.id.tv_classCode, "field 'tv_classCode'", TextView.class);
    target.tv_transfer_class = Utils.findRequiredViewAsType(source, R.id.tv_transfer_class, "field 'tv_transfer_class'", TextView.class);
    target.tv_received_tea = Utils.findRequiredViewAsType(source, R.id.tv_received_tea, "field 'tv_received_tea'", TextView.class);
    target.tv_teacher_tel = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tel, "field 'tv_teacher_tel'", TextView.class);
    target.btn_receive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btn_receive'", android.widget.Button.class);
    target.btn_refuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btn_refuse'", android.widget.Button.class);
    target.btn_cancel_receive = Utils.findRequiredViewAsType(source, R.id.btn_cancel_receive, "field 'btn_cancel_receive'", android.widget.Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the binding no longer keeps the holder reachable.
    this.target = null;

    target.iv_isAuth = null;
    target.tv_className = null;
    target.tv_classCode = null;
    target.tv_transfer_class = null;
    target.tv_received_tea = null;
    target.tv_teacher_tel = null;
    target.btn_receive = null;
    target.btn_refuse = null;
    target.btn_cancel_receive = null;
  }
}
