/*
 * Binds TeacherResourceActivity's indicator and pager fields and sends clicks on three views to
 * its onClick, after the parent binding has handled the base views. unbind nulls both fields,
 * detaches the three listeners and lets the parent finish.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeacherResourceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherResourceActivity target;

  private View view2131231798;

  private View view2131232239;

  private View view2131232099;

  @UiThread
  public TeacherResourceActivity_ViewBinding(TeacherResourceActivity target) {
    // Searches from the window's decor view, so any view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherResourceActivity_ViewBinding(final TeacherResourceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.orders_viewpager, "field 'mViewPager'", ViewPager.class);
    // Found once and used only for clicks; each click is debounced and then passed to onClick,
    // which branches on the view id.
    view2131231798 = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231798.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131232239 = Utils.findRequiredView(source, R.id.title_tv, "method 'onClick'");
    view2131232239.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2131232099 = Utils.findRequiredView(source, R.id.v_trans_content, "method 'onClick'");
    view2131232099.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherResourceActivity target = this.target;
    // Throws on a second unbind; this.target is cleared right after so that the guard keeps
    // working.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.mViewPager = null;

    // Removing the listeners frees the anonymous classes that hold the activity; super.unbind runs
    // last.
    view2131231798.setOnClickListener(null);
    view2131231798 = null;
    view2131232239.setOnClickListener(null);
    view2131232239 = null;
    view2131232099.setOnClickListener(null);
    view2131232099 = null;

    super.unbind();
  }
}
