/*
 * Connects the six views of a class list row to StudentClassAdapter.ViewHolder when the holder
 * calls ButterKnife.bind, and releases them on unbind. Every id must exist in item_student_class
 * with the listed type, since each lookup is required. unbind nulls the target reference before
 * the fields, so it can run only once.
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

public class StudentClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentClassAdapter.ViewHolder target;

  @UiThread
  public StudentClassAdapter$ViewHolder_ViewBinding(StudentClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field, e.g.
    // 'iv_isAuth'.
    target.iv_isAuth = Utils.findRequiredViewAsType(source, R.id.iv_isAuth, "field 'iv_isAuth'", ImageView.class);
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_stu_num = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tv_stu_num'", TextView.class);
    target.tv_stu_name = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tv_stu_name'", TextView.class);
    target.tv_tea_num = Utils.findRequiredViewAsType(source, R.id.tv_tea_num, "field 'tv_tea_num'", TextView.class);
    target.btn_kebiao = Utils.findRequiredViewAsType(source, R.id.btn_kebiao, "field 'btn_kebiao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, the check above turns any second unbind into an IllegalStateException.
    this.target = null;

    target.iv_isAuth = null;
    target.tv_className = null;
    target.tv_stu_num = null;
    target.tv_stu_name = null;
    target.tv_tea_num = null;
    target.btn_kebiao = null;
  }
}
