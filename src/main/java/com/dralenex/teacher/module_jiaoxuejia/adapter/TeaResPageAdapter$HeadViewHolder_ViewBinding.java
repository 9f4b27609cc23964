/*
 * Attaches a HeadViewHolder to the views inside one list header row. The constructor looks up the
 * more button and the type-name label and stores them on the holder, and unbind later clears them;
 * unbind may run only once per binding.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TeaResPageAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private TeaResPageAdapter.HeadViewHolder target;

  @UiThread
  public TeaResPageAdapter$HeadViewHolder_ViewBinding(TeaResPageAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // header layout must define both ids.
    target.btn_more = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btn_more'", Button.class);
    target.tv_type_name = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaResPageAdapter.HeadViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_more = null;
    target.tv_type_name = null;
  }
}
