/*
 * Binds the timetable screen's WebView and loading image by id under a root view, and nulls both
 * fields in unbind. When no root is given, the window's decor view is searched. unbind may run
 * only once; a second call throws because target is already null.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class KeChengBiaoActivity_ViewBinding extends BaseActivity_ViewBinding {
   private KeChengBiaoActivity target;

   @UiThread
   public KeChengBiaoActivity_ViewBinding(KeChengBiaoActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public KeChengBiaoActivity_ViewBinding(KeChengBiaoActivity target, View source) {
      super(target, source);
      this.target = target;
      target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_tea_res, "field 'mWebView'", WebView.class);
      target.progress = Utils.findRequiredViewAsType(source, R.id.loading, "field 'progress'", ImageView.class);
   }

   @Override
   public void unbind() {
      KeChengBiaoActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.mWebView = null;
      // Both fields are cleared before super.unbind releases the base bindings.
      target.progress = null;

      super.unbind();
   }
}
