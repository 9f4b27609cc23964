/*
 * Looks up elv_all_selected and tv_title for HomeWorkDetailInterActivity under a root view and
 * clears them on unbind; no click listeners are attached.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class HomeWorkDetailInterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeWorkDetailInterActivity target;

  @UiThread
  public HomeWorkDetailInterActivity_ViewBinding(HomeWorkDetailInterActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkDetailInterActivity_ViewBinding(HomeWorkDetailInterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing or has another type, naming the field in the message.
    target.elv_all_selected = Utils.findRequiredViewAsType(source, R.id.elv_all_selected, "field 'elv_all_selected'", ExpandableListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeWorkDetailInterActivity target = this.target;
    // A second unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elv_all_selected = null;
    target.tv_title = null;

    super.unbind();
  }
}
