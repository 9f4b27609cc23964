/*
 * Connects JointClassByNumberFragment's tv_hint and et_class_number fields to the views with those
 * ids under the given root, and unbind sets both fields back to null.
 */
package com.dralenex.teacher.fragment.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class JointClassByNumberFragment_ViewBinding implements Unbinder {
  private JointClassByNumberFragment target;

  @UiThread
  public JointClassByNumberFragment_ViewBinding(JointClassByNumberFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.et_class_number = Utils.findRequiredViewAsType(source, R.id.et_class_number, "field 'et_class_number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointClassByNumberFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint = null;
    target.et_class_number = null;
  }
}
