/*
 * Finds ClassTransferActivity's radio group, two refresh layouts and list views, two empty images
 * and two containers by id under a root view. It assigns each of them to the activity field of the
 * same role. unbind nulls those fields and then defers to the base binding.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class ClassTransferActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassTransferActivity target;

  @UiThread
  public ClassTransferActivity_ViewBinding(ClassTransferActivity target) {
    // The decor view is the search root, so the content layout has to be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTransferActivity_ViewBinding(ClassTransferActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails if its id is missing or its view has another type; the quoted
    // field name goes into that error.
    target.rg_transfer_class = Utils.findRequiredViewAsType(source, R.id.rg_transfer_class, "field 'rg_transfer_class'", RadioGroup.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_class, "field 'refreshLayout'", RefreshLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    target.refreshLayout2 = Utils.findRequiredViewAsType(source, R.id.srl_class2, "field 'refreshLayout2'", RefreshLayout.class);
    target.lvClass2 = Utils.findRequiredViewAsType(source, R.id.lv_class2, "field 'lvClass2'", ListView.class);
    target.iv_empty_bg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'iv_empty_bg'", ImageView.class);
    target.iv_empty_bg2 = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg2, "field 'iv_empty_bg2'", ImageView.class);
    target.rl_class = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'rl_class'", RelativeLayout.class);
    target.rl_class2 = Utils.findRequiredViewAsType(source, R.id.rl_class2, "field 'rl_class2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassTransferActivity target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_transfer_class = null;
    target.refreshLayout = null;
    target.lvClass = null;
    target.refreshLayout2 = null;
    target.lvClass2 = null;
    target.iv_empty_bg = null;
    target.iv_empty_bg2 = null;
    target.rl_class = null;
    target.rl_class2 = null;

    // The base binding is released last, after this class's fields.
    super.unbind();
  }
}
