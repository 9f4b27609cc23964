/*
 * Binds ApplyClassActivity's views once the base binding has run. It finds the refresh layout and
 * the list by id, stores them in the activity's fields, and sends taps on right_tv to the
 * activity's onClick. unbind undoes this and may run only once.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class ApplyClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyClassActivity target;

  private View rightTv;

  @UiThread
  public ApplyClassActivity_ViewBinding(ApplyClassActivity target) {
    // The window's decor view is the lookup root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyClassActivity_ViewBinding(final ApplyClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_class, "field 'refreshLayout'", RefreshLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTv = view;
    // The debouncing listener drops taps that arrive before its debounce resets, so rapid repeats
    // reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyClassActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lvClass = null;

    rightTv.setOnClickListener(null);
    rightTv = null;

    super.unbind();
  }
}
