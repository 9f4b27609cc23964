/*
 * Looks up ClassMoveActivity's views by id under a root view and assigns them to the activity's
 * fields. It also routes clicks on right_tv to the activity's onClick through a debouncing
 * listener. unbind undoes this: it nulls the fields, detaches the click listener, then lets the
 * base binding clear its own part.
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
import com.dralenex.teacher.view.CustomRadioGroup;

public class ClassMoveActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassMoveActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View rightTv;

  @UiThread
  public ClassMoveActivity_ViewBinding(ClassMoveActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassMoveActivity_ViewBinding(final ClassMoveActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rg_subjects = Utils.findRequiredViewAsType(source, R.id.rg_subjects, "field 'rg_subjects'", CustomRadioGroup.class);
    target.ll_subject_hint = Utils.findRequiredViewAsType(source, R.id.ll_subject_hint, "field 'll_subject_hint'", LinearLayout.class);
    target.et_tell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'et_tell'", EditText.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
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
    ClassMoveActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_subjects = null;
    target.ll_subject_hint = null;
    target.et_tell = null;
    target.imageView4 = null;

    rightTv.setOnClickListener(null);
    rightTv = null;

    super.unbind();
  }
}
