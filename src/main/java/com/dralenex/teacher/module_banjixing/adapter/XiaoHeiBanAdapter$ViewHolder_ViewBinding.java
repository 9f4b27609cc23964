/*
 * Binds the three view fields of XiaoHeiBanAdapter.ViewHolder to views found by id inside a row's
 * root view, and sets them back to null on unbind. The constructor must run before the holder's
 * fields are read. unbind works once: a second call finds the stored target already null and
 * throws IllegalStateException.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class XiaoHeiBanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XiaoHeiBanAdapter.ViewHolder target;

  @UiThread
  public XiaoHeiBanAdapter$ViewHolder_ViewBinding(XiaoHeiBanAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.recorder_length = Utils.findRequiredViewAsType(source, R.id.recorder_length, "field 'recorder_length'", FrameLayout.class);
    target.id_recorder_anim = Utils.findRequiredView(source, R.id.id_recorder_anim, "field 'id_recorder_anim'");
    target.recorder_time = Utils.findRequiredViewAsType(source, R.id.recorder_time, "field 'recorder_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoHeiBanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recorder_length = null;
    target.id_recorder_anim = null;
    target.recorder_time = null;
  }
}
