/*
 * Binds the group header's single TextView into a SelectedHomeWorkAdapter.GroupViewHolder and
 * clears it again on unbind. The constructor runs when the holder calls ButterKnife.bind, looking
 * the view up by id in the inflated homework_group row. unbind may run only once, since a second
 * call finds target already null and throws.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class SelectedHomeWorkAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private SelectedHomeWorkAdapter.GroupViewHolder target;

  @UiThread
  public SelectedHomeWorkAdapter$GroupViewHolder_ViewBinding(
      SelectedHomeWorkAdapter.GroupViewHolder target, View source) {
    this.target = target;

    target.tv_group_name = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedHomeWorkAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_group_name = null;
  }
}
