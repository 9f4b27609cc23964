/*
 * Binds the student class screen's views to its activity's fields and later releases them. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each required view is looked up by id and checked for type. unbind
 * clears the fields and then hands off to the base binding.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class StudentClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StudentClassActivity target;

  @UiThread
  public StudentClassActivity_ViewBinding(StudentClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentClassActivity_ViewBinding(StudentClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_students, "field 'refreshLayout'", RefreshLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentClassActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lvClass = null;
    target.iv_empty_bg = null;
    target.imageView4 = null;

    super.unbind();
  }
}
