/*
 * Attaches the first registration screen's role buttons, inputs, step image and slide control to
 * fields of RegisterNewActivity, and routes the next button's clicks to its updateSubject method.
 * The constructor looks up each id under the given root and casts it to the declared type. unbind
 * clears those fields, detaches the button's listener and then releases the base binding; it may
 * run only once.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CustomSlideToUnlockView;

public class RegisterNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterNewActivity target;

  /**
   * Kept only so unbind can remove the listener; btn_next has no activity field.
   */
  private View btnNextView;

  @UiThread
  public RegisterNewActivity_ViewBinding(RegisterNewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNewActivity_ViewBinding(final RegisterNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rg_roles = Utils.findRequiredViewAsType(source, R.id.rg_roles, "field 'rg_roles'", RadioGroup.class);
    target.rb_teacher = Utils.findRequiredViewAsType(source, R.id.rb_teacher, "field 'rb_teacher'", RadioButton.class);
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.rb_parents = Utils.findRequiredViewAsType(source, R.id.rb_parents, "field 'rb_parents'", RadioButton.class);
    target.rl_name_row = Utils.findRequiredViewAsType(source, R.id.rl_name_row, "field 'rl_name_row'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_pwd_code = Utils.findRequiredViewAsType(source, R.id.et_pwd_code, "field 'et_pwd_code'", EditText.class);
    target.iv_steps = Utils.findRequiredViewAsType(source, R.id.iv_steps, "field 'iv_steps'", ImageView.class);
    target.slide_to_unlock = Utils.findRequiredViewAsType(source, R.id.slide_to_unlock, "field 'slide_to_unlock'", CustomSlideToUnlockView.class);
    // Click-only binding; the description names the method for the failure message if btn_next is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'updateSubject'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // updateSubject also checks the id and applies its own 1500 ms fast-click test on top of
        // this debouncing.
        target.updateSubject(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterNewActivity target = this.target;
    // A second call throws instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_roles = null;
    target.rb_teacher = null;
    target.rb_student = null;
    target.rb_parents = null;
    target.rl_name_row = null;
    target.et_phone = null;
    target.et_name = null;
    target.et_pwd_code = null;
    target.iv_steps = null;
    target.slide_to_unlock = null;

    // The listener captures the activity, so it is detached before the stored view is dropped.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    super.unbind();
  }
}
