/*
 * Connects HomeWorkDetailActivity's annotated fields to the views found under a root view and
 * routes clicks on tv_go_detail to its onClick; unbind clears the fields and detaches the
 * listener.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeWorkDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeWorkDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view2131231936;

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(HomeWorkDetailActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailActivity_ViewBinding(final HomeWorkDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, with the field named in the
    // message.
    target.tv_homework_name = Utils.findRequiredViewAsType(source, R.id.tv_homework_name, "field 'tv_homework_name'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_go_detail, "method 'onClick'");
    view2131231936 = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap opens
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeWorkDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_homework_name = null;
    target.tv_publish_time = null;
    target.tv_end_time = null;
    target.magicIndicator = null;
    target.mViewPager = null;

    view2131231936.setOnClickListener(null);
    view2131231936 = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
