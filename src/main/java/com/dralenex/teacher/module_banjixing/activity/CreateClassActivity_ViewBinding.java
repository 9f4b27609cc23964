/*
 * Binds CreateClassActivity's grade group, name field and header image by id under a root view. It
 * also sends right_tv clicks to the activity's onClick through a debouncing listener. unbind
 * clears those fields, removes the listener, then lets the base binding finish.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CustomRadioGroup;

public class CreateClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreateClassActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View rightTv;

  @UiThread
  public CreateClassActivity_ViewBinding(CreateClassActivity target) {
    // The decor view is the lookup root, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateClassActivity_ViewBinding(final CreateClassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg_grades = Utils.findRequiredViewAsType(source, R.id.rg_grades, "field 'rg_grades'", CustomRadioGroup.class);
    target.et_className = Utils.findRequiredViewAsType(source, R.id.et_className, "field 'et_className'", EditText.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateClassActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_grades = null;
    target.et_className = null;
    target.imageView6 = null;

    rightTv.setOnClickListener(null);
    rightTv = null;

    super.unbind();
  }
}
