/*
 * Connects the views of one join-request list row to the fields of ApplyClassAdapter.ViewHolder
 * and later releases them. The constructor fills all five fields from the row view, and unbind
 * clears them; unbind may run only once per binding.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ApplyClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ApplyClassAdapter.ViewHolder target;

  @UiThread
  public ApplyClassAdapter$ViewHolder_ViewBinding(ApplyClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view for the id and casts the view to the given class; Butter
    // Knife throws if the id is absent, and the quoted field name goes into that error.
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_classCode = Utils.findRequiredViewAsType(source, R.id.tv_classCode, "field 'tv_classCode'", TextView.class);
    target.tv_classStatus = Utils.findRequiredViewAsType(source, R.id.tv_classStatus, "field 'tv_classStatus'", TextView.class);
    target.btn_receive = Utils.findRequiredViewAsType(source, R.id.btn_receive, "field 'btn_receive'", Button.class);
    target.btn_refuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btn_refuse'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyClassAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_className = null;
    target.tv_classCode = null;
    target.tv_classStatus = null;
    target.btn_receive = null;
    target.btn_refuse = null;
  }
}
