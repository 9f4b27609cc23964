/*
 * Connects the single text view of a section row to ResScopeAdapter.ItemViewHolder and releases it
 * on unbind.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ResScopeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ResScopeAdapter.ItemViewHolder target;

  @UiThread
  public ResScopeAdapter$ItemViewHolder_ViewBinding(ResScopeAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The lookup uses the tv_group_name id, so the child layout must contain a TextView with that
    // id.
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResScopeAdapter.ItemViewHolder target = this.target;
    // Throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_name = null;
  }
}
