/*
 * Binds SetPwdActivity's two text fields and its image to their layout views and forwards
 * add-button clicks to SetPwdActivity.onClick. unbind reverses this and can only run once.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class SetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SetPwdActivity target;

  private View btnAddView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches the activity's decor view for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required view is found by id and cast to its field's type. A missing view throws an
    // error that names the quoted field.
    target.et_stu_name = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'et_stu_name'", EditText.class);
    target.et_stu_tel = Utils.findRequiredViewAsType(source, R.id.et_stu_tel, "field 'et_stu_tel'", EditText.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // The add button has no field, so only its listener is set, and the view is kept for unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // Nulling the target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_stu_name = null;
    target.et_stu_tel = null;
    target.imageView4 = null;

    // Detaching the listener drops the reference back to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
