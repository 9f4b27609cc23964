/*
 * Connects UpdateCellPhone2Activity to its layout. It fills the three EditText and TextView fields
 * by id and routes taps on tv_send_code and btn_next to the activity's onclick. unbind undoes all
 * of this exactly once.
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

public class UpdateCellPhone2Activity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a second call.
   */
  private UpdateCellPhone2Activity target;

  /**
   * The clicked views are kept so unbind can remove their listeners later.
   */
  private View view7f08053b;

  private View view7f080084;

  @UiThread
  public UpdateCellPhone2Activity_ViewBinding(UpdateCellPhone2Activity target) {
    // This form uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCellPhone2Activity_ViewBinding(final UpdateCellPhone2Activity target, View source) {
    // The base binding handles the inherited views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.et_update_phone = Utils.findRequiredViewAsType(source, R.id.et_update_phone, "field 'et_update_phone'", EditText.class);
    target.et_update_phone_code = Utils.findRequiredViewAsType(source, R.id.et_update_phone_code, "field 'et_update_phone_code'", EditText.class);
    // A required lookup fails with the quoted description if the layout lacks the id. One lookup
    // serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onclick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view7f08053b = view;
    // The debouncing listener ignores a tap that follows another too quickly, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // btn_next has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onclick'");
    view7f080084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCellPhone2Activity target = this.target;
    // A second call to unbind throws instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_update_phone = null;
    target.et_update_phone_code = null;
    target.tv_send_code = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view7f08053b.setOnClickListener(null);
    view7f08053b = null;
    view7f080084.setOnClickListener(null);
    view7f080084 = null;

    // The base class is unbound last, after this class's own bindings are released.
    super.unbind();
  }
}
