/*
 * Connects the ad page's WebView and skip label to HolidayActivity. The constructor looks up both
 * views by id and sends taps on the skip label to click. unbind clears both fields, detaches the
 * listener, and can run only once.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class HolidayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This field becomes null in unbind, so a second unbind call throws instead of running again.
   */
  private HolidayActivity target;

  private View tvJumpView;

  @UiThread
  public HolidayActivity_ViewBinding(HolidayActivity target) {
    // The decor view is used as the search root for the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HolidayActivity_ViewBinding(final HolidayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing wv_holiday id or a view that is not a WebView fails at bind time with the quoted
    // field description.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_holiday, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'click'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    tvJumpView = view;
    // Taps are debounced before reaching click, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HolidayActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tv_jump = null;

    // The listener is removed so the skip label no longer calls into the activity after unbinding.
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;

    super.unbind();
  }
}
