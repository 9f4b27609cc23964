/*
 * Connects the views of one class-manager row to the fields of ClassManagerAdapter.ViewHolder and
 * releases them on unbind. The class info container is looked up as a RelativeLayout, so the
 * layout must declare that id with that type or the cast fails.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ClassManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassManagerAdapter.ViewHolder target;

  @UiThread
  public ClassManagerAdapter$ViewHolder_ViewBinding(ClassManagerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_student_count = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tv_student_count'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.ll_class_info = Utils.findRequiredViewAsType(source, R.id.ll_class_info, "field 'll_class_info'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassManagerAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call set target to null; the fields are
    // then nulled so the holder keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_student_count = null;
    target.tv_school_name = null;
    target.ll_class_info = null;
  }
}
