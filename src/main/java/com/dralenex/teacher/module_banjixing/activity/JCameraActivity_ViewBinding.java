/*
 * Binds the camera activity's single camera view by id under a root view and clears it again in
 * unbind. When no root is given, the window's decor view is searched. unbind may run only once; a
 * second call throws because target is already null.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class JCameraActivity_ViewBinding extends BaseActivity_ViewBinding {
   private JCameraActivity target;

   @UiThread
   public JCameraActivity_ViewBinding(JCameraActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public JCameraActivity_ViewBinding(JCameraActivity target, View source) {
      super(target, source);
      this.target = target;
      target.mJCameraView = Utils.findRequiredViewAsType(source, R.id.cameraview, "field 'mJCameraView'", JCameraView.class);
   }

   @Override
   public void unbind() {
      JCameraActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // The subclass field is released before super.unbind releases the base bindings.
      target.mJCameraView = null;

      super.unbind();
   }
}
