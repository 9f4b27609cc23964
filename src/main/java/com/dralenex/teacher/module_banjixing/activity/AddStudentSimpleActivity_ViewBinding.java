/*
 * Assigns the four AddStudentSimpleActivity view fields and wires the btn_add click handler from
 * views found under a source view, then undoes both in unbind. It must be created after the layout
 * is in place, because every lookup is required and fails if its id is missing.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class AddStudentSimpleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddStudentSimpleActivity target;

  private View btnAddView;

  @UiThread
  public AddStudentSimpleActivity_ViewBinding(AddStudentSimpleActivity target) {
    // Uses the activity's decor view as the root, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStudentSimpleActivity_ViewBinding(final AddStudentSimpleActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.et_stu_name = Utils.findRequiredViewAsType(source, R.id.et_stu_name, "field 'et_stu_name'", EditText.class);
    target.et_stu_tel = Utils.findRequiredViewAsType(source, R.id.et_stu_tel, "field 'et_stu_tel'", EditText.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.parent_tel = Utils.findRequiredViewAsType(source, R.id.parent_tel, "field 'parent_tel'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    btnAddView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a repeat click arriving
    // before the previous one is handled, and then on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentSimpleActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_stu_name = null;
    target.et_stu_tel = null;
    target.imageView4 = null;
    target.parent_tel = null;

    // Detaches the listener so the button no longer calls into the activity; the base bindings are
    // released last.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    super.unbind();
  }
}
