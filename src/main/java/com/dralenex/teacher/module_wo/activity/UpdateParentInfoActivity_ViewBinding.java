/*
 * Connects UpdateParentInfoActivity to its layout. Each view is looked up by id under the given
 * root, cast and stored in the activity's fields, and the grade row and save button are wired to
 * onClick through debouncing listeners. The one-argument constructor uses the window's decor view
 * as that root. unbind clears the fields and detaches both listeners; calling it a second time
 * throws.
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

public class UpdateParentInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateParentInfoActivity target;

    /**
     * Keep the two clickable views so unbind can detach their listeners.
     */
    private View view2131231605;
    private View view2131230822;

    @UiThread
    public UpdateParentInfoActivity_ViewBinding(UpdateParentInfoActivity target) {
        this(target, target
                .getWindow()
                .getDecorView());
    }

    @UiThread
    public UpdateParentInfoActivity_ViewBinding(final UpdateParentInfoActivity target, View source) {
        // The base binding handles the views shared with BaseActivity before this class binds its
        // own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        target.rg_sexes = Utils.findRequiredViewAsType(source, R.id.rg_sexes, "field 'rg_sexes'", RadioGroup.class);
        // The grade row is both a field and a click target, so it is found once and then cast.
        view = Utils.findRequiredView(source, R.id.rl_par_grade, "field 'rl_par_grade' and method 'onClick'");
        target.rl_par_grade = Utils.castView(view, R.id.rl_par_grade, "field 'rl_par_grade'", RelativeLayout.class);
        view2131231605 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_par_grade, "field 'tv_grade'", TextView.class);
        // The save button is only a click target and has no field.
        view = Utils.findRequiredView(source, R.id.btn_save_info, "method 'onClick'");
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
        UpdateParentInfoActivity target = this.target;
        // A cleared target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et_real_name = null;
        target.et_email = null;
        target.tv_phone = null;
        target.rb_male = null;
        target.rb_female = null;
        target.rg_sexes = null;
        target.rl_par_grade = null;
        target.tv_grade = null;

        view2131231605.setOnClickListener(null);
        view2131231605 = null;
        view2131230822.setOnClickListener(null);
        view2131230822 = null;

        // The base bindings are cleared last, after this class's own.
        super.unbind();
    }
}
