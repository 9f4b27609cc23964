/*
 * ButterKnife binding that looks up the list view and the refresh layout in the source view and
 * stores them in the activity's fields. It also attaches a debouncing click listener on right_tv
 * that forwards taps to the activity's onClick. unbind clears those fields and the listener, then
 * runs the base class unbind; calling it a second time throws.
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

public class WorkListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkListActivity target;
  private View rightTv;

  @UiThread public WorkListActivity_ViewBinding(WorkListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
      super(target, source);
    this.target = target;

    target.lvHuodongList = Utils.findRequiredViewAsType(source, R.id.lv_huodong_list, "field 'lvHuodongList'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_hd, "field 'refreshLayout'", RefreshLayout.class);

    // The view is kept in a field so that unbind can remove its click listener.
    View view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    WorkListActivity target = this.target;
    // The target is cleared on the first call, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvHuodongList = null;
    target.refreshLayout = null;

    rightTv.setOnClickListener(null);
    rightTv = null;
      super.unbind();
  }
}
