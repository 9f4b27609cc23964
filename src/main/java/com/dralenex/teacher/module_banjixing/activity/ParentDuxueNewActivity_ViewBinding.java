/*
 * Binds ParentDuxueNewActivity's view fields to the views in a root view and routes the clicks of
 * tv_all_homework, tv_all_guiji, tv_all_class, btn_more_student and right_tv to the activity's
 * single onClick(View). The constructor lets the base binding run, then looks each view up and
 * throws if a required one is absent; the view_* fields keep the clickable views so unbind can
 * detach their listeners. unbind clears the activity's fields and those listeners, then hands over
 * to BaseActivity_ViewBinding, and may run only once per binding.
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

/**
 * ButterKnife's binder for ParentDuxueNewActivity: its views and the click handler of its buttons, as its @BindView
 * and @OnClick annotations list them.
 */
public class ParentDuxueNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private ParentDuxueNewActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view also goes into the activity's
   * tv_all_homework field.
   */
  private View view_tv_all_homework;

  private View view_tv_all_guiji;

  private View view_tv_all_class;

  private View view_btn_more_student;

  /**
   * right_tv has no field in the activity, so this is the binding's only reference to it.
   */
  private View view_right_tv;

  @UiThread
  public ParentDuxueNewActivity_ViewBinding(ParentDuxueNewActivity target) {
    // Binding from an Activity searches its whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentDuxueNewActivity_ViewBinding(final ParentDuxueNewActivity target, View source) {
    // The base binding runs first, before this class's views are looked up.
    super(target, source);

    this.target = target;

    View view;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the layout, so a layout change that drops a view fails here at bind time rather than as
    // a later null.
    target.ll_parent_homework = Utils.findRequiredViewAsType(source, R.id.ll_parent_homework, "field 'll_parent_homework'", LinearLayout.class);

    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);

    target.tv_score_label = Utils.findRequiredViewAsType(source, R.id.tv_score_label, "field 'tv_score_label'", TextView.class);

    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);

    target.tv_last_score = Utils.findRequiredViewAsType(source, R.id.tv_last_score, "field 'tv_last_score'", TextView.class);

    target.ll_stu_class = Utils.findRequiredViewAsType(source, R.id.ll_stu_class, "field 'll_stu_class'", LinearLayout.class);

    // view_anchor is typed as a plain View, so no cast check is needed.
    target.view_anchor = Utils.findRequiredView(source, R.id.view_anchor, "field 'view_anchor'");

    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);

    target.iv_empty2 = Utils.findRequiredViewAsType(source, R.id.iv_empty2, "field 'iv_empty2'", ImageView.class);

    target.iv_empty3 = Utils.findRequiredViewAsType(source, R.id.iv_empty3, "field 'iv_empty3'", ImageView.class);

    target.rl_empty_bg = Utils.findRequiredViewAsType(source, R.id.rl_empty_bg, "field 'rl_empty_bg'", RelativeLayout.class);

    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);

    // The description names both the field and the click method, so a lookup error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_all_homework, "field 'tv_all_homework' and method 'onClick'");

    // castView checks that the found view is a TextView before it is stored.
    target.tv_all_homework = Utils.castView(view, R.id.tv_all_homework, "field 'tv_all_homework'", TextView.class);

    view_tv_all_homework = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click binding calls the same onClick, so the activity has to tell the views apart
        // by id.
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_all_guiji, "field 'tv_all_guiji' and method 'onClick'");

    target.tv_all_guiji = Utils.castView(view, R.id.tv_all_guiji, "field 'tv_all_guiji'", TextView.class);

    view_tv_all_guiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_all_class, "field 'tv_all_class' and method 'onClick'");

    target.tv_all_class = Utils.castView(view, R.id.tv_all_class, "field 'tv_all_class'", TextView.class);

    view_tv_all_class = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_more_student, "field 'btn_more_student' and method 'onClick'");

    target.btn_more_student = Utils.castView(view, R.id.btn_more_student, "field 'btn_more_student'", Button.class);

    view_btn_more_student = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // Bound for its click only.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");

    view_right_tv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

  }

  @Override
  public void unbind() {
    ParentDuxueNewActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above catches any repeat.
    this.target = null;

    // Dropping the view references lets the views be released along with the activity.
    target.ll_parent_homework = null;

    target.iv_header = null;

    target.tv_name = null;

    target.tv_score_label = null;

    target.tv_school = null;

    target.tv_last_score = null;

    target.ll_stu_class = null;

    target.view_anchor = null;

    target.iv_empty = null;

    target.iv_empty2 = null;

    target.iv_empty3 = null;

    target.rl_empty_bg = null;

    target.iv_bottom = null;

    target.tv_all_homework = null;

    target.tv_all_guiji = null;

    target.tv_all_class = null;

    target.btn_more_student = null;


    // Listeners are removed so these views no longer call into the unbound target.
    view_tv_all_homework.setOnClickListener(null);
    view_tv_all_homework = null;

    view_tv_all_guiji.setOnClickListener(null);
    view_tv_all_guiji = null;

    view_tv_all_class.setOnClickListener(null);
    view_tv_all_class = null;

    view_btn_more_student.setOnClickListener(null);
    view_btn_more_student = null;

    view_right_tv.setOnClickListener(null);
    view_right_tv = null;

    // The base binding's fields are cleared last.
    super.unbind();
  }
}
