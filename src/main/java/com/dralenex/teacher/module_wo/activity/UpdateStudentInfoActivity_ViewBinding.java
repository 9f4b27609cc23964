/*
 * Connects UpdateStudentInfoActivity to its layout. The constructor looks up each annotated view
 * in a root view and stores it in the matching activity field. It sets click listeners on the
 * birthday, school and grade rows, the left title button and the submit button, and each one
 * forwards to the activity's onClick. The five clickable views are kept in fields so that unbind
 * can detach their listeners after clearing the activity's view fields. Unbind works only once.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class UpdateStudentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateStudentInfoActivity target;

  /**
   * These five fields keep the views that received click listeners, so unbind can detach exactly
   * those listeners.
   */
  private View view2131231565;

  private View view2131231616;

  private View view2131231605;

  private View view2131231281;

  private View view2131230822;

  @UiThread
  public UpdateStudentInfoActivity_ViewBinding(UpdateStudentInfoActivity target) {
    // With no root given, the whole window's decor view is searched, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateStudentInfoActivity_ViewBinding(UpdateStudentInfoActivity target, View source) {
    // The base class binds its own views first, before the fields of this activity are set.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws an exception when the id is missing or the view has the wrong type,
    // so layout changes fail here at bind time.
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
    target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
    target.rg_sexes = Utils.findRequiredViewAsType(source, R.id.rg_sexes, "field 'rg_sexes'", RadioGroup.class);
    // For a row that is both a field and a click target, the view is found once, then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_birthdayRow, "field 'rl_birthdayRow' and method 'onClick'");
    target.rl_birthdayRow = Utils.castView(view, R.id.rl_birthdayRow, "field 'rl_birthdayRow'", RelativeLayout.class);
    view2131231565 = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // does not open two pickers or send two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_school_row, "field 'rl_school_row' and method 'onClick'");
    target.rl_school_row = Utils.castView(view, R.id.rl_school_row, "field 'rl_school_row'", RelativeLayout.class);
    view2131231616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.et_stu_num = Utils.findRequiredViewAsType(source, R.id.et_stu_num, "field 'et_stu_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_par_grade, "field 'rl_par_grade' and method 'onClick'");
    target.rl_par_grade = Utils.castView(view, R.id.rl_par_grade, "field 'rl_par_grade'", RelativeLayout.class);
    view2131231605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.tv_par_phone = Utils.findRequiredViewAsType(source, R.id.tv_par_phone, "field 'tv_par_phone'", TextView.class);
    // The left title button and the submit button get only a click listener; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateStudentInfoActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_real_name = null;
    target.rb_male = null;
    target.rb_female = null;
    target.rg_sexes = null;
    target.rl_birthdayRow = null;
    target.tv_birthday = null;
    target.rl_school_row = null;
    target.tv_school = null;
    target.et_stu_num = null;
    target.rl_par_grade = null;
    target.tv_grade = null;
    target.et_email = null;
    target.tv_par_phone = null;

    // Detaching the listeners drops the views' references back to the activity through the
    // forwarding listeners.
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231616.setOnClickListener(null);
    view2131231616 = null;
    view2131231605.setOnClickListener(null);
    view2131231605 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;

    // The base class's bindings are cleared last, after this class has cleared its own.
    super.unbind();
  }
}
