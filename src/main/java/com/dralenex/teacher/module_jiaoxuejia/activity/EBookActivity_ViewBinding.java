/*
 * Binds EBookActivity's six view fields from a root view and sends clicks on the subject, grade,
 * volume and close views to its onClick through ButterKnife's DebouncingOnClickListener. The
 * one-argument constructor uses the window's decor view as the root. A required view that is
 * missing makes binding fail at once rather than leaving a null field. Each clickable view is also
 * kept in a private field so that unbind can detach its listener, and unbind can run only once.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class EBookActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EBookActivity target;

  /**
   * The four clickable views are held only so unbind can remove their listeners.
   */
  private View view2131232103;

  private View view2131231937;

  private View view2131232046;

  private View view2131230812;

  @UiThread
  public EBookActivity_ViewBinding(EBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EBookActivity_ViewBinding(final EBookActivity target, View source) {
    // The base class binds its own views before this class binds the activity's.
    super(target, source);

    this.target = target;

    View view;
    target.rlvEBooks = Utils.findRequiredViewAsType(source, R.id.rcl_ebook_res_grades, "field 'rlvEBooks'", UltimateRecyclerView.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rv_search_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tv_subject' and method 'onClick'");
    target.tv_subject = Utils.castView(view, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    view2131232103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tv_grade' and method 'onClick'");
    target.tv_grade = Utils.castView(view, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view2131231937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schoolterm, "field 'tv_schoolterm' and method 'onClick'");
    target.tv_schoolterm = Utils.castView(view, R.id.tv_schoolterm, "field 'tv_schoolterm'", TextView.class);
    view2131232046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btn_bottom' and method 'onClick'");
    target.btn_bottom = Utils.castView(view, R.id.btn_bottom, "field 'btn_bottom'", Button.class);
    view2131230812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EBookActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvEBooks = null;
    target.rv_search_list = null;
    target.tv_subject = null;
    target.tv_grade = null;
    target.tv_schoolterm = null;
    target.btn_bottom = null;

    // Removing the listeners drops the views' references to the activity.
    view2131232103.setOnClickListener(null);
    view2131232103 = null;
    view2131231937.setOnClickListener(null);
    view2131231937 = null;
    view2131232046.setOnClickListener(null);
    view2131232046 = null;
    view2131230812.setOnClickListener(null);
    view2131230812 = null;

    // The base bindings are released only after this class has cleared its own.
    super.unbind();
  }
}
