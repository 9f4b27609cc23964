/*
 * Routes clicks on the success screen's login button to RegisterSuccessActivity.login, and removes
 * that listener in unbind. No activity fields are bound, so unbind only detaches the listener
 * before releasing the base binding.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSuccessActivity target;

  /**
   * Kept so unbind can detach the listener, since the button has no activity field.
   */
  private View btnRegisterLoginView;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup, so a missing button fails here rather than on click.
    view = Utils.findRequiredView(source, R.id.btn_register_login, "method 'login'");
    btnRegisterLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnRegisterLoginView.setOnClickListener(null);
    btnRegisterLoginView = null;

    super.unbind();
  }
}
