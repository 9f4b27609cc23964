/*
 * Binds MyCacheActivity's magicIndicator and mViewPager fields to their views by id and clears
 * them again on unbind.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCacheActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCacheActivity target;

  @UiThread
  public MyCacheActivity_ViewBinding(MyCacheActivity target) {
    // The one-argument form searches the activity's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCacheActivity_ViewBinding(MyCacheActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in the given text, if the id is missing or
    // the view has another type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCacheActivity target = this.target;
    // unbind works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    // Base-class bindings are released after this class clears its own fields.
    super.unbind();
  }
}
