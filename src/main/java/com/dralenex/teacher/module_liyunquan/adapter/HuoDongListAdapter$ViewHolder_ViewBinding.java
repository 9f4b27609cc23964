/*
 * Looks up the seven views of a HuoDongListAdapter.ViewHolder by id inside an inflated row and
 * stores them on the holder. unbind later clears those same fields. ButterKnife.bind in the
 * holder's constructor reaches this constructor, so the fields set here must stay in step with the
 * holder's @BindView fields.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class HuoDongListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private HuoDongListAdapter.ViewHolder target;

  @UiThread
  public HuoDongListAdapter$ViewHolder_ViewBinding(HuoDongListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted field name goes into that message.
    target.ivIconHd = Utils.findRequiredViewAsType(source, R.id.iv_icon_hd, "field 'ivIconHd'", ImageView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.ivClass = Utils.findRequiredViewAsType(source, R.id.iv_class, "field 'ivClass'", ImageView.class);
    target.tvTitleHd = Utils.findRequiredViewAsType(source, R.id.tv_title_hd, "field 'tvTitleHd'", TextView.class);
    target.tvPublisherHd = Utils.findRequiredViewAsType(source, R.id.tv_publisher_hd, "field 'tvPublisherHd'", TextView.class);
    target.tvUpdateAtHd = Utils.findRequiredViewAsType(source, R.id.tv_update_at_hd, "field 'tvUpdateAtHd'", TextView.class);
    target.btn_view_works = Utils.findRequiredViewAsType(source, R.id.btn_view_works, "field 'btn_view_works'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuoDongListAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the holder outlive the row without keeping its views.
    target.ivIconHd = null;
    target.ivIconNew = null;
    target.ivClass = null;
    target.tvTitleHd = null;
    target.tvPublisherHd = null;
    target.tvUpdateAtHd = null;
    target.btn_view_works = null;
  }
}
