/*
 * Binds the activity's annotated fields to views found under a root view and sends btn_next clicks
 * to onClick through a debouncing listener. The one-argument constructor uses the window's decor
 * view as that root. unbind() nulls each bound field, detaches the click listener and then defers
 * to the base binding. A second call throws IllegalStateException.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class RegisterGradeSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private RegisterGradeSubjectActivity target;

    /**
     * Holds the btn_next view so unbind can detach its listener after the field itself is cleared.
     */
    private View view2131230852;

    @UiThread
    public RegisterGradeSubjectActivity_ViewBinding(RegisterGradeSubjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterGradeSubjectActivity_ViewBinding(final RegisterGradeSubjectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The required lookups throw with the quoted field description when the id is absent or
        // the view has the wrong type, so the layout must contain every one of these ids.
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv_data'", RecyclerView.class);
        target.rv_choosed = Utils.findRequiredViewAsType(source, R.id.rv_choosed, "field 'rv_choosed'", RecyclerView.class);
        target.rg_radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_radioGroup, "field 'rg_radioGroup'", RadioGroup.class);
        target.rb_subject = Utils.findRequiredViewAsType(source, R.id.rb_subject, "field 'rb_subject'", RadioButton.class);
        target.rb_grade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rb_grade'", RadioButton.class);
        target.rb_version = Utils.findRequiredViewAsType(source, R.id.rb_version, "field 'rb_version'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
        view2131230852 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.iv_steps = Utils.findRequiredViewAsType(source, R.id.iv_steps, "field 'iv_steps'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterGradeSubjectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call hits the already-cleared check.
        this.target = null;

        target.rv_data = null;
        target.rv_choosed = null;
        target.rg_radioGroup = null;
        target.rb_subject = null;
        target.rb_grade = null;
        target.rb_version = null;
        target.btn_next = null;
        target.iv_steps = null;

        view2131230852.setOnClickListener(null);
        view2131230852 = null;

        // The base class unbinds last, after this subclass has released its own fields.
        super.unbind();
    }
}
