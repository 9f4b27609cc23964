/*
 * Binds MyOrdersActivity's tab indicator and ViewPager, and forwards taps on the all-orders row to
 * its onClick. The row view is kept so unbind can detach its listener before clearing the fields
 * and calling the base unbind. Calling unbind a second time throws.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrdersActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrdersActivity target;

  private View rlAllOrders;

  @UiThread
  public MyOrdersActivity_ViewBinding(MyOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersActivity_ViewBinding(final MyOrdersActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView fails while binding if the layout lacks the row, instead of failing later
    // on a tap.
    view = Utils.findRequiredView(source, R.id.rl_all_orders, "method 'onClick'");
    rlAllOrders = view;
    // Repeated taps that come before the first is handled are dropped, so a double tap opens one
    // AllOrdersActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrdersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    // Removing the listener stops the row from calling back into the activity after the binding is
    // cleared.
    rlAllOrders.setOnClickListener(null);
    rlAllOrders = null;

    super.unbind();
  }
}
