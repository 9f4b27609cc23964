/*
 * Binds the five views of TeachingViewHolder by id from a row, and clears them in unbind.
 * ButterKnife.bind in the holder's constructor reaches this class, so its fields must match the
 * holder's @BindView ones.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TeachingViewHolder_ViewBinding implements Unbinder {
  private TeachingViewHolder target;

  @UiThread
  public TeachingViewHolder_ViewBinding(TeachingViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view has another class, with the
    // quoted field name in the message.
    target.iv_src = Utils.findRequiredViewAsType(source, R.id.iv_src, "field 'iv_src'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    // Only presence is checked here, because v_bottom is declared as a plain View.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachingViewHolder target = this.target;
    // Calling unbind after the bindings are cleared throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_src = null;
    target.tv_title = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.v_bottom = null;
  }
}
