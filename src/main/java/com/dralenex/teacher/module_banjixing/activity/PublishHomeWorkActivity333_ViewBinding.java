/*
 * Connects PublishHomeWorkActivity333's layout to its view fields and sends clicks on five views
 * to its single onClick method, then undoes all of it in unbind. The constructor looks up each
 * required view under the given root, casts it when a field needs a typed view, and keeps every
 * clickable view in a private field so unbind can later detach its listener. The base binding is
 * set up first and torn down last. A binding can be unbound only once; a second call throws.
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

public class PublishHomeWorkActivity333_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private PublishHomeWorkActivity333 target;

    /**
     * Each of these holds a view that was given a click listener, including views the activity has
     * no field for, so unbind can remove exactly those listeners.
     */
    private View view2131232013;
    private View view2131231920;
    private View view2131231956;
    private View view2131232124;
    private View view2131232016;

    @UiThread
    public PublishHomeWorkActivity333_ViewBinding(PublishHomeWorkActivity333 target) {
        // Searches from the window's decor view, so any view inflated into the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishHomeWorkActivity333_ViewBinding(final PublishHomeWorkActivity333 target, View source) {
        // The base class binds its own views before this class binds the ones below.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the
        // quoted text names the field in that error.
        target.et_homework_name = Utils.findRequiredViewAsType(source, R.id.et_homework_name, "field 'et_homework_name'", EditText.class);
        target.et_required = Utils.findRequiredViewAsType(source, R.id.et_required, "field 'et_required'", EditText.class);
        // One lookup serves both the typed field and the listener, so the same view instance is
        // cast for the field and kept uncast for unbind.
        view = Utils.findRequiredView(source, R.id.tv_public_date, "field 'tv_public_date' and method 'onClick'");
        target.tv_public_date = Utils.castView(view, R.id.tv_public_date, "field 'tv_public_date'", TextView.class);
        view2131232013 = view;
        // Every listener forwards to the same onClick, so the activity has only the clicked view
        // p0 to tell the five sources apart.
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
        // tv_timu has no field on the activity; only its listener is bound.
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
        PublishHomeWorkActivity333 target = this.target;

        // A second unbind has no target left and fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.et_homework_name = null;
        target.et_required = null;
        target.tv_public_date = null;
        target.tv_end_date = null;
        target.tv_homework_type = null;
        target.rv_grades = null;

        // Detaching each listener drops the anonymous listener's reference to the activity that
        // the view would otherwise keep.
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

        super.unbind();
    }
}
