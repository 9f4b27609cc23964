/*
 * Binds WorkListAdapter.ViewHolder's fields to the views in a ranked-work row and releases them
 * again. The constructor finds each view by id in source and requires the four text fields to be
 * TextViews, while v_color may be any View. unbind nulls all five fields and throws if it is
 * called a second time.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class WorkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkListAdapter.ViewHolder target;

  @UiThread
  public WorkListAdapter$ViewHolder_ViewBinding(WorkListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_book_level = Utils.findRequiredViewAsType(source, R.id.tv_book_level, "field 'tv_book_level'", TextView.class);
    target.tvPublisherHd = Utils.findRequiredViewAsType(source, R.id.tv_publisher_hd, "field 'tvPublisherHd'", TextView.class);
    target.tv_view_works = Utils.findRequiredViewAsType(source, R.id.tv_view_works, "field 'tv_view_works'", TextView.class);
    // v_color is looked up without a type check because the holder declares it as a plain View.
    target.v_color = Utils.findRequiredView(source, R.id.v_color, "field 'v_color'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank = null;
    target.tv_book_level = null;
    target.tvPublisherHd = null;
    target.tv_view_works = null;
    target.v_color = null;
  }
}
