/*
 * Connects UpdateUnavailablePhoneActivity to its layout in the Butter Knife style. The constructor
 * looks up five views and stores them in the activity's fields. It also attaches debouncing click
 * listeners to the send-code, submit and feedback views, and each listener forwards the tapped
 * view to the activity's onclick. unbind reverses all of this and can run only once.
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

public class UpdateUnavailablePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateUnavailablePhoneActivity target;

  /**
   * Each of these fields keeps a clicked view so unbind can detach its listener later.
   */
  private View view2131232059;

  private View view2131230822;

  private View view2131231933;

  @UiThread
  public UpdateUnavailablePhoneActivity_ViewBinding(UpdateUnavailablePhoneActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUnavailablePhoneActivity_ViewBinding(final UpdateUnavailablePhoneActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_reset_pwd_phone = Utils.findRequiredViewAsType(source, R.id.et_reset_pwd_phone, "field 'et_reset_pwd_phone'", EditText.class);
    // tv_send_code is both a bound field and a click source. The view is fetched once, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onclick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131232059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // tv_reset_send and tv_forgot_pwd are not stored on the activity. Their only reference is kept
    // here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tv_reset_send, "method 'onclick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_pwd, "method 'onclick'");
    view2131231933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUnavailablePhoneActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.tv_phone = null;
    target.et_code = null;
    target.et_reset_pwd_phone = null;
    target.tv_send_code = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity.
    view2131232059.setOnClickListener(null);
    view2131232059 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131231933.setOnClickListener(null);
    view2131231933 = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
