/*
 * Binds the join-class screen's mode radio group, subject radio group and banner image by id under
 * a root view, and sends clicks on the title's right-hand view to the activity's onClick(View).
 * When no root is given, the window's decor view is searched. The clicked view is kept in view1 so
 * that unbind can remove its listener. unbind nulls the activity fields, may run only once, and
 * hands the rest to the base binding.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CustomRadioGroup;

public class JointClassActivity_ViewBinding extends BaseActivity_ViewBinding {
   private JointClassActivity target;
   private View view1;

   @UiThread
   public JointClassActivity_ViewBinding(JointClassActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public JointClassActivity_ViewBinding(JointClassActivity target, View source) {
      super(target, source);
      this.target = target;
      target.rg_joint_class = Utils.findRequiredViewAsType(source, R.id.rg_joint_class, "field 'rg_joint_class'", RadioGroup.class);
      target.rv_mult_courses = Utils.findRequiredViewAsType(source, R.id.rv_mult_courses, "field 'rv_mult_courses'", CustomRadioGroup.class);
      target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
      View view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      view1 = view;
      // Rapid repeat clicks are filtered here and also by the activity's own double-click check.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      JointClassActivity target = this.target;
      // A second unbind throws because target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.rg_joint_class = null;
      target.rv_mult_courses = null;
      target.imageView4 = null;

      // The listener is detached so the view no longer holds a reference back to the activity
      // through this binding.
      view1.setOnClickListener(null);
      view1 = null;

      super.unbind();
   }
}
