/*
 * Fills a TopicViewHolder's three view fields from a row view and clears them again on unbind.
 * Each id must be present, or the lookup fails, and both text fields must be TextViews. unbind
 * nulls the stored target before it clears the fields, so only one call succeeds and any second
 * call throws IllegalStateException.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TopicViewHolder_ViewBinding implements Unbinder {
  private TopicViewHolder target;

  @UiThread
  public TopicViewHolder_ViewBinding(TopicViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content2 = null;
    target.v_bottom = null;
  }
}
