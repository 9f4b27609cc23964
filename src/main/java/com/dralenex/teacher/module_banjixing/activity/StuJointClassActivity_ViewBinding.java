/*
 * Connects StuJointClassActivity's annotated fields and its right-button click handler to views
 * found under a root view, and leaves the base views to the parent binding. The one-argument
 * constructor uses the window's decor view as that root. unbind releases every reference and
 * listener, and a second call throws.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class StuJointClassActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private StuJointClassActivity target;

  private View rightTvView;

  @UiThread
  public StuJointClassActivity_ViewBinding(StuJointClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuJointClassActivity_ViewBinding(final StuJointClassActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the field in that error.
    target.rg_joint_class = Utils.findRequiredViewAsType(source, R.id.rg_joint_class, "field 'rg_joint_class'", RadioGroup.class);
    target.et_class_number = Utils.findRequiredViewAsType(source, R.id.et_class_number, "field 'et_class_number'", EditText.class);
    target.rl_center = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rl_center'", RelativeLayout.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    // This listener drops clicks that arrive in quick succession, in addition to the activity's
    // own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StuJointClassActivity target = this.target;
    // Checking the target first makes a repeated unbind fail instead of clearing references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_joint_class = null;
    target.et_class_number = null;
    target.rl_center = null;
    target.imageView4 = null;

    // The listener is removed so the view no longer holds a reference back to the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    super.unbind();
  }
}
