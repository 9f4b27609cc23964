/*
 * Connects the activity's fields and click handlers to the views in its layout through
 * ButterKnife, and releases them again. The constructor looks up each required view under source,
 * assigns it to the matching field on target, and attaches a listener to five clickable views.
 * Each listener forwards to target.onClick, which tells the views apart by id. unbind clears every
 * field and listener, and it can run only once per binding.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class UpdateTeacherInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateTeacherInfoActivity target;

    /**
     * These fields keep the five clickable views so unbind can detach their listeners. They are
     * named as they stand.
     */
    private View view2131231616;

    private View view2131231625;

    private View view2131231605;

    private View view2131231281;

    private View view2131230822;

    @UiThread
    public UpdateTeacherInfoActivity_ViewBinding(UpdateTeacherInfoActivity target) {
        // Uses the window's decor view as the root when searching for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateTeacherInfoActivity_ViewBinding(final UpdateTeacherInfoActivity target,
            View source) {
        // The base class binds its own views first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from the layout or the view is of
        // another type, naming the field in the message.
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        target.rg_sexes = Utils.findRequiredViewAsType(source, R.id.rg_sexes, "field 'rg_sexes'", RadioGroup.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        // A view that is both a field and a click target is found once, cast for the field, kept
        // for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_school_row, "field 'rl_school_row' and method 'onClick'");
        target.rl_school_row = Utils.castView(view, R.id.rl_school_row, "field 'rl_school_row'", RelativeLayout.class);
        view2131231616 = view;
        // DebouncingOnClickListener ignores further clicks for a short moment after handling one,
        // so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_par_grade, "field 'rl_par_grade' and method 'onClick'");
        target.rl_par_grade = Utils.castView(view, R.id.rl_par_grade, "field 'rl_par_grade'", RelativeLayout.class);
        view2131231605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_teach, "field 'rl_teach' and method 'onClick'");
        target.rl_teach = Utils.castView(view, R.id.rl_teach, "field 'rl_teach'", RelativeLayout.class);
        view2131231625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
        target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.ll_teach = Utils.findRequiredViewAsType(source, R.id.ll_teach, "field 'll_teach'", LinearLayout.class);
        target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
        // left_tv and submit have no field on the activity. They are only wired to onClick and
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onClick'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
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
        UpdateTeacherInfoActivity target = this.target;
        // A second call throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_real_name = null;
        target.rb_male = null;
        target.rb_female = null;
        target.rg_sexes = null;
        target.et_email = null;
        target.tv_phone = null;
        target.rl_school_row = null;
        target.rl_par_grade = null;
        target.rl_teach = null;
        target.tv_school = null;
        target.et_age = null;
        target.tv_job = null;
        target.ll_teach = null;
        target.et_details = null;

        // Removing the listeners stops the views from holding references back to the activity
        // after it is released.
        view2131231616.setOnClickListener(null);
        view2131231616 = null;
        view2131231605.setOnClickListener(null);
        view2131231605 = null;
        view2131231625.setOnClickListener(null);
        view2131231625 = null;
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;

        // The base class bindings are cleared last, after this class's own.
        super.unbind();
    }
}
