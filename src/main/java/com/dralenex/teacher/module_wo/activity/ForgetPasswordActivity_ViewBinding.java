/*
 * Binds ForgetPasswordActivity's layout. The constructor looks up the phone label, the five inputs
 * and the student-name row and stores them in the activity's fields. It resolves the send-code and
 * reset views both as fields and as click sources that forward to resetPassword through debouncing
 * listeners. unbind reverses each of these steps. If a view id is missing from the layout, the
 * lookup throws with a message that names the field or method that needed it.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class ForgetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgetPasswordActivity target;

  /**
   * Holds the send-code view so that unbind can detach its listener.
   */
  private View view2131232059;

  /**
   * Holds the reset button so that unbind can detach its listener.
   */
  private View view2131230865;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binds against the window's decor view, so the layout must already be in the window for the
    // required lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_phone, "field 'et_phone'", EditText.class);
    target.et_vcode = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_code, "field 'et_vcode'", EditText.class);
    target.et_newPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_newPassword'", EditText.class);
    target.et_newPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'et_newPassword2'", EditText.class);
    target.et_stu_real_name = Utils.findRequiredViewAsType(source, R.id.et_stu_real_name, "field 'et_stu_real_name'", EditText.class);
    // This view is both a field and a click source, so it is found once and then cast to its field
    // type. castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'resetPassword'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131232059 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has been
    // released, so a fast double tap calls resetPassword only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd, "field 'btn_reset_pwd' and method 'resetPassword'");
    target.btn_reset_pwd = Utils.castView(view, R.id.btn_reset_pwd, "field 'btn_reset_pwd'", Button.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword(p0);
      }
    });
    target.ll_stu_name = Utils.findRequiredViewAsType(source, R.id.ll_stu_name, "field 'll_stu_name'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners means the views and the activity stop holding
    // references to each other after unbind.
    target.tv_phone = null;
    target.et_phone = null;
    target.et_vcode = null;
    target.et_newPassword = null;
    target.et_newPassword2 = null;
    target.et_stu_real_name = null;
    target.tv_send_code = null;
    target.btn_reset_pwd = null;
    target.ll_stu_name = null;

    view2131232059.setOnClickListener(null);
    view2131232059 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;

    super.unbind();
  }
}
