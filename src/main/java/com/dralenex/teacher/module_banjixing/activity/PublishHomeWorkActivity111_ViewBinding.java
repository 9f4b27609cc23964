/*
 * Connects the activity's annotated fields to views under the given root, checking each view's
 * type, and wires four click targets to the activity's onClick through debounced listeners. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind then clears the
 * activity's view fields and throws if it is called a second time.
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

/**
 * Butter Knife view binding for {@link PublishHomeWorkActivity111}.
 */
public class PublishHomeWorkActivity111_ViewBinding extends BaseActivity_ViewBinding {
  private PublishHomeWorkActivity111 target;

  private View publicDateView;
  private View endDateView;
  private View timuView;
  private View publishView;

  @UiThread
  public PublishHomeWorkActivity111_ViewBinding(PublishHomeWorkActivity111 target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishHomeWorkActivity111_ViewBinding(final PublishHomeWorkActivity111 target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with the quoted field or method description if the id is missing or the
    // view has the wrong type.
    target.et_homework_name = Utils.findRequiredViewAsType(source, R.id.et_homework_name, "field 'et_homework_name'", EditText.class);
    target.et_required = Utils.findRequiredViewAsType(source, R.id.et_required, "field 'et_required'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_public_date, "field 'tv_public_date' and method 'onClick'");
    target.tv_public_date = Utils.castView(view, R.id.tv_public_date, "field 'tv_public_date'", TextView.class);
    publicDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'onClick'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    endDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_grades = Utils.findRequiredViewAsType(source, R.id.rv_grades, "field 'rv_grades'", RecyclerView.class);
    // The question and publish views have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_timu, "method 'onClick'");
    timuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishHomeWorkActivity111 target = this.target;
    // target also serves as the bound flag: it is nulled first, so a repeated unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_homework_name = null;
    target.et_required = null;
    target.tv_public_date = null;
    target.tv_end_date = null;
    target.rv_grades = null;

    publicDateView.setOnClickListener(null);
    publicDateView = null;
    endDateView.setOnClickListener(null);
    endDateView = null;
    timuView.setOnClickListener(null);
    timuView = null;
    publishView.setOnClickListener(null);
    publishView = null;

    // The parent class's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
