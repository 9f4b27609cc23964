/*
 * Wires PublishHomeWorkActivity's layout into its fields and routes clicks on five views to its
 * onClick, mirroring the same ids and handler for a different activity class. The constructor
 * finds each required view under a root, casts those that back a typed field, and stores every
 * clicked view so unbind can clear its listener. Super is called first in the constructor and last
 * in unbind. Unbind is single-use: after it runs, target is null and any later call throws.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class PublishHomeWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Null once unbind has run; that null state is the only guard against unbinding twice.
     */
    private PublishHomeWorkActivity target;

    /**
     * Views that received listeners, stored even when the activity keeps no field for them, so
     * unbind can clear them.
     */
    private View view2131232013;
    private View view2131231920;
    private View view2131231956;
    private View view2131232124;
    private View view2131232016;

    @UiThread
    public PublishHomeWorkActivity_ViewBinding(PublishHomeWorkActivity target) {
        // The root is the window's decor view, so lookups cover the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishHomeWorkActivity_ViewBinding(final PublishHomeWorkActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws at bind time if the layout lacks the id or holds a view of another type, rather
        // than leaving the field null.
        target.et_homework_name = Utils.findRequiredViewAsType(source, R.id.et_homework_name, "field 'et_homework_name'", EditText.class);
        target.et_required = Utils.findRequiredViewAsType(source, R.id.et_required, "field 'et_required'", EditText.class);
        // The message names both the field and the method because this one view feeds both.
        view = Utils.findRequiredView(source, R.id.tv_public_date, "field 'tv_public_date' and method 'onClick'");
        target.tv_public_date = Utils.castView(view, R.id.tv_public_date, "field 'tv_public_date'", TextView.class);
        view2131232013 = view;
        // DebouncingOnClickListener calls doClick instead of onClick and suppresses rapid repeated
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClick'");
        target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        view2131231920 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_homework_type, "field 'tv_homework_type' and method 'onClick'");
        target.tv_homework_type = Utils.castView(view, R.id.tv_homework_type, "field 'tv_homework_type'", TextView.class);
        view2131231956 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_grades = Utils.findRequiredViewAsType(source, R.id.rv_grades, "field 'rv_grades'", RecyclerView.class);
        // Only a listener is attached for tv_timu; the activity has no field for it.
        view2131232124 = Utils.findRequiredView(source, R.id.tv_timu, "method 'onClick'");
        view2131232124.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
        view2131232016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PublishHomeWorkActivity target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target before the fields marks the binding spent even if a later step throws.
        this.target = null;

        target.et_homework_name = null;
        target.et_required = null;
        target.tv_public_date = null;
        target.tv_end_date = null;
        target.tv_homework_type = null;
        target.rv_grades = null;

        // Each stored view loses its listener, so the views no longer hold the anonymous classes
        // that reference the activity.
        view2131232013.setOnClickListener(null);
        view2131232013 = null;
        view2131231920.setOnClickListener(null);
        view2131231920 = null;
        view2131231956.setOnClickListener(null);
        view2131231956 = null;
        view2131232124.setOnClickListener(null);
        view2131232124 = null;
        view2131232016.setOnClickListener(null);
        view2131232016 = null;

        // The base binding is cleared after this class's own fields.
        super.unbind();
    }
}
