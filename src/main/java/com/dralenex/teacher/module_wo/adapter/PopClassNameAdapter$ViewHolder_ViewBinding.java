/*
 * Attaches the class-name TextView of one PopClassNameAdapter row to its ViewHolder. unbind sets
 * that field back to null and throws if it is called a second time.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class PopClassNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopClassNameAdapter.ViewHolder target;

  @UiThread
  public PopClassNameAdapter$ViewHolder_ViewBinding(PopClassNameAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with the quoted field name if the row layout lacks tv_class_name or it is
    // not a TextView.
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopClassNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
  }
}
