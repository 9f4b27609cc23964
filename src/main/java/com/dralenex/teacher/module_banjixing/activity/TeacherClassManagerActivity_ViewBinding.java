/*
 * Binds TeacherClassManagerActivity's views for ButterKnife. The constructor looks up
 * refreshLayout, lvClass and the right_tv view inside the given root, and routes right_tv clicks
 * to target.onClick through a debouncing listener. unbind reverses all of this and may run only
 * once per binding.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.RefreshLayout;

public class TeacherClassManagerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherClassManagerActivity target;

  private View rightTvView;

  @UiThread
  public TeacherClassManagerActivity_ViewBinding(TeacherClassManagerActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherClassManagerActivity_ViewBinding(final TeacherClassManagerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_class_resources, "field 'refreshLayout'", RefreshLayout.class);
    target.lvClass = Utils.findRequiredViewAsType(source, R.id.lv_class, "field 'lvClass'", ListView.class);
    rightTvView = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TeacherClassManagerActivity target = this.target;
    // target serves as the bound flag, so a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.lvClass = null;

    // The listener is detached before the view reference is dropped, so later clicks no longer
    // reach the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    super.unbind();
  }
}
