/*
 * Connects WoDeShuCaiKuActivitiy to its layout in the Butter Knife style. The constructor stores
 * the list view and the empty-state image in the activity's fields. It also routes debounced
 * clicks on the right_tv view to the activity's onClick. unbind clears those fields and the
 * listener, and it throws if it is called a second time.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CustomListView;

public class WoDeShuCaiKuActivitiy_ViewBinding extends BaseActivity_ViewBinding {
  private WoDeShuCaiKuActivitiy target;

  private View view2131231560;

  @UiThread
  public WoDeShuCaiKuActivitiy_ViewBinding(WoDeShuCaiKuActivitiy target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WoDeShuCaiKuActivitiy_ViewBinding(final WoDeShuCaiKuActivitiy target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lvShucaiku = Utils.findRequiredViewAsType(source, R.id.lv_shucaiku, "field 'lvShucaiku'", CustomListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    // right_tv has no field on the activity, so this view reference exists only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WoDeShuCaiKuActivitiy target = this.target;
    // Nulling target first makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvShucaiku = null;
    target.iv_empty_bg = null;

    // Removing the listener drops its reference to the activity.
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    super.unbind();
  }
}
