/*
 * ButterKnife binding for FengCaiActivity: after the base class binds its own views, it assigns
 * the ListView and RefreshLayout fields by ID, failing if either view is missing or of the wrong
 * type, and clears them again on unbind.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class FengCaiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FengCaiActivity target;

  @UiThread
  public FengCaiActivity_ViewBinding(FengCaiActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FengCaiActivity_ViewBinding(FengCaiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvFengcaiList = Utils.findRequiredViewAsType(source, R.id.lv_fengcai_list, "field 'lvFengcaiList'", ListView.class);
    target.freshLayoutFc = Utils.findRequiredViewAsType(source, R.id.freshLayout_fc, "field 'freshLayoutFc'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    FengCaiActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFengcaiList = null;
    target.freshLayoutFc = null;

    super.unbind();
  }
}
