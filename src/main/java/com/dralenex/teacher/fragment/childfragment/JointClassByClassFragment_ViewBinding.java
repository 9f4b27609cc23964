/*
 * Connects JointClassByClassFragment's rg_grades and rv_class fields to the views with those ids
 * under the given root, and unbind sets both fields back to null.
 */
package com.dralenex.teacher.fragment.childfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class JointClassByClassFragment_ViewBinding implements Unbinder {
  private JointClassByClassFragment target;

  @UiThread
  public JointClassByClassFragment_ViewBinding(JointClassByClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.rg_grades = Utils.findRequiredViewAsType(source, R.id.rg_grades, "field 'rg_grades'", RadioGroup.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rv_class'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointClassByClassFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_grades = null;
    target.rv_class = null;
  }
}
