/*
 * Ties SelectedHomeWorkActivity's list and title views to its fields and sends clicks on both the
 * back and publish views to its finish(View) method, which switches on the view id. Unbind clears
 * the fields and listeners and may be called only once.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class SelectedHomeWorkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectedHomeWorkActivity target;

    /**
     * Holds the two clicked views so unbind can remove their listeners; the activity has no fields
     * for them.
     */
    private View view2131231281;
    private View view2131232017;

    @UiThread
    public SelectedHomeWorkActivity_ViewBinding(SelectedHomeWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedHomeWorkActivity_ViewBinding(final SelectedHomeWorkActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.elv_all_selected = Utils.findRequiredViewAsType(source, R.id.elv_all_selected, "field 'elv_all_selected'", ExpandableListView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Both listeners call finish(View), not the no-argument finish(), so the click reaches the
        // id switch.
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'finish'");
        view2131231281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish_homework, "method 'finish'");
        view2131232017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectedHomeWorkActivity target = this.target;

        // target is null only after a previous unbind, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.elv_all_selected = null;
        target.tv_title = null;

        // Removing the listeners stops these views from keeping a reference to the activity.
        view2131231281.setOnClickListener(null);
        view2131231281 = null;
        view2131232017.setOnClickListener(null);
        view2131232017 = null;

        super.unbind();
    }
}
