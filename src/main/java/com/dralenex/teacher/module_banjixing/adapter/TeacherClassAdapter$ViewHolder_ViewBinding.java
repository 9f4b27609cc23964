/*
 * Looks up each row widget of the class list item by resource id, casts it to its declared type
 * and stores it in the matching field of a TeacherClassAdapter.ViewHolder. unbind() reverses this
 * by nulling the same fields, so the holder no longer references the views. The constructor runs
 * once per inflated row, and unbind() can succeed only once per binding.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.view.DrawableTextView;

public class TeacherClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherClassAdapter.ViewHolder target;

  @UiThread
  public TeacherClassAdapter$ViewHolder_ViewBinding(TeacherClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view has the wrong
    // type. The quoted field name only appears in that error message.
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_classCode = Utils.findRequiredViewAsType(source, R.id.tv_classCode, "field 'tv_classCode'", TextView.class);
    target.tv_classStatus = Utils.findRequiredViewAsType(source, R.id.tv_classStatus, "field 'tv_classStatus'", TextView.class);
    target.tv_studentCount = Utils.findRequiredViewAsType(source, R.id.tv_studentCount, "field 'tv_studentCount'", TextView.class);
    target.tv_teacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacherCount, "field 'tv_teacherCount'", TextView.class);
    // These two fields are typed as the app's DrawableTextView, so the layout must declare that
    // class for these ids or the cast check fails.
    target.tv_teacherTimeTable = Utils.findRequiredViewAsType(source, R.id.tv_teacherTimeTable, "field 'tv_teacherTimeTable'", DrawableTextView.class);
    target.tv_infoSetting = Utils.findRequiredViewAsType(source, R.id.tv_infoSetting, "field 'tv_infoSetting'", DrawableTextView.class);
    target.iv_isAuth = Utils.findRequiredViewAsType(source, R.id.iv_isAuth, "field 'iv_isAuth'", ImageView.class);
    target.ll_my_class = Utils.findRequiredViewAsType(source, R.id.ll_my_class, "field 'll_my_class'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherClassAdapter.ViewHolder target = this.target;
    // A second unbind() call finds target already null and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding itself also stops holding
    // the ViewHolder.
    this.target = null;

    target.tv_className = null;
    target.tv_classCode = null;
    target.tv_classStatus = null;
    target.tv_studentCount = null;
    target.tv_teacherCount = null;
    target.tv_teacherTimeTable = null;
    target.tv_infoSetting = null;
    target.iv_isAuth = null;
    target.ll_my_class = null;
  }
}
