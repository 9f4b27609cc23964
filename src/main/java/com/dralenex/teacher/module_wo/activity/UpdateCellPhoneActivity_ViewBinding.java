/*
 * Connects UpdateCellPhoneActivity to its layout. It fills the two input fields and the send-code
 * label by id and routes taps on tv_send_code, btn_next and tv_nouse_phone to the single onclick
 * method. unbind releases everything exactly once.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class UpdateCellPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This field holds the activity until unbind. Null means the bindings have already been cleared.
   */
  private UpdateCellPhoneActivity target;

  /**
   * The three clicked views are kept only so unbind can detach their listeners.
   */
  private View view7f08053b;

  private View view7f080084;

  private View view7f0804fa;

  @UiThread
  public UpdateCellPhoneActivity_ViewBinding(UpdateCellPhoneActivity target) {
    // This form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCellPhoneActivity_ViewBinding(final UpdateCellPhoneActivity target, View source) {
    // The base binding handles the inherited views first.
    super(target, source);

    this.target = target;

    View view;
    target.et_update_phone = Utils.findRequiredViewAsType(source, R.id.et_update_phone, "field 'et_update_phone'", EditText.class);
    target.et_update_phone_code = Utils.findRequiredViewAsType(source, R.id.et_update_phone_code, "field 'et_update_phone_code'", EditText.class);
    // A required lookup fails with the quoted description if the id is missing. The found view is
    // both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onclick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view7f08053b = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not send two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_nouse_phone is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_nouse_phone, "method 'onclick'");
    view7f0804fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCellPhoneActivity target = this.target;
    // A second call to unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_update_phone = null;
    target.et_update_phone_code = null;
    target.tv_send_code = null;

    // Removing the listeners releases the anonymous classes' references to the activity.
    view7f08053b.setOnClickListener(null);
    view7f08053b = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;
    view7f0804fa.setOnClickListener(null);
    view7f0804fa = null;

    // The base class is unbound last.
    super.unbind();
  }
}
