/*
 * Looks up the activity's views under a root view, stores them in the activity's fields, and sends
 * clicks on four of them to the activity's single onClick method. The constructor keeps each
 * clickable view in a field of its own so that unbind can later remove that view's listener.
 * unbind reverses the binding: it nulls the activity's view fields, detaches the listeners, and
 * then lets the superclass unbind. The superclass binds first and unbinds last, so its views are
 * in place before this class's bindings and outlive them.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class ParentDuxueNewActivity333_ViewBinding extends BaseActivity_ViewBinding {
  private ParentDuxueNewActivity333 target;

  private View view2131231828;

  private View view2131231826;

  private View view2131230846;

  private View view2131231560;

  /**
   * The activity's content view must already be set, because the root here is the window's decor
   * view, which holds that content.
   */
  @UiThread
  public ParentDuxueNewActivity333_ViewBinding(ParentDuxueNewActivity333 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentDuxueNewActivity333_ViewBinding(final ParentDuxueNewActivity333 target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the root or the view has the wrong
    // type, and the quoted description names the failing binding in the error message.
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.tv_empty2 = Utils.findRequiredViewAsType(source, R.id.tv_empty2, "field 'tv_empty2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_homework, "field 'tv_all_homework' and method 'onClick'");
    target.tv_all_homework = Utils.castView(view, R.id.tv_all_homework, "field 'tv_all_homework'", TextView.class);
    view2131231828 = view;
    // The debouncing listener drops a rapid repeat tap. All four listeners call the same
    // target.onClick, so that method must tell views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_class, "field 'tv_all_class' and method 'onClick'");
    target.tv_all_class = Utils.castView(view, R.id.tv_all_class, "field 'tv_all_class'", TextView.class);
    view2131231826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_anchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'view_anchor'");
    view = Utils.findRequiredView(source, R.id.btn_more_student, "field 'btn_more_student' and method 'onClick'");
    target.btn_more_student = Utils.castView(view, R.id.btn_more_student, "field 'btn_more_student'", Button.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_parent_homework = Utils.findRequiredViewAsType(source, R.id.ll_parent_homework, "field 'll_parent_homework'", LinearLayout.class);
    target.ll_stu_class = Utils.findRequiredViewAsType(source, R.id.ll_stu_class, "field 'll_stu_class'", LinearLayout.class);
    target.rl_empty_bg = Utils.findRequiredViewAsType(source, R.id.rl_empty_bg, "field 'rl_empty_bg'", RelativeLayout.class);
    // right_tv has no field on the activity. Only this binding keeps its view, and only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    view2131231560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParentDuxueNewActivity333 target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bottom = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_school = null;
    target.tv_empty = null;
    target.tv_empty2 = null;
    target.tv_all_homework = null;
    target.tv_all_class = null;
    target.view_anchor = null;
    target.btn_more_student = null;
    target.ll_parent_homework = null;
    target.ll_stu_class = null;
    target.rl_empty_bg = null;

    // The listeners capture target, so removing them lets the activity be freed even if the views
    // outlive it.
    view2131231828.setOnClickListener(null);
    view2131231828 = null;
    view2131231826.setOnClickListener(null);
    view2131231826 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131231560.setOnClickListener(null);
    view2131231560 = null;

    // The superclass unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
