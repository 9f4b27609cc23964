/*
 * Butter Knife binding for ToPublishActivity. It fills five view fields and, for the two views
 * with ids 2131231593 and 2131231629, installs click listeners that forward to the activity's
 * onClick. unbind nulls the fields and detaches those listeners.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class ToPublishActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToPublishActivity target;

  /**
   * Kept so unbind can remove the listener from this exact view.
   */
  private View view2131231593;

  private View view2131231629;

  @UiThread
  public ToPublishActivity_ViewBinding(ToPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPublishActivity_ViewBinding(final ToPublishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_grade_schoolterm = Utils.findRequiredViewAsType(source, R.id.tv_grade_schoolterm, "field 'tv_grade_schoolterm'", TextView.class);
    target.tv_unit_class = Utils.findRequiredViewAsType(source, R.id.tv_unit_class, "field 'tv_unit_class'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // v_line is typed as a plain View, so no type check or cast is needed.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131231593, "method 'onClick'");
    view2131231593 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is done.
    // Rapid taps therefore call onClick once rather than opening a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131231629, "method 'onClick'");
    view2131231629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ToPublishActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_grade_schoolterm = null;
    target.tv_unit_class = null;
    target.tv_header = null;
    target.v_line = null;
    target.rv_type = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener objects after unbind.
    view2131231593.setOnClickListener(null);
    view2131231593 = null;
    view2131231629.setOnClickListener(null);
    view2131231629 = null;

    super.unbind();
  }
}
