/*
 * Finds the nine views of a JointHuoDongListAdapter.ViewHolder by id in a row and stores them on
 * the holder. unbind clears the same nine fields. The holder constructor's ButterKnife.bind call
 * reaches this constructor, so the fields here must match the @BindView fields there.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class JointHuoDongListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private JointHuoDongListAdapter.ViewHolder target;

  @UiThread
  public JointHuoDongListAdapter$ViewHolder_ViewBinding(JointHuoDongListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws when the id is missing or the view is of another class, naming the
    // field in the message.
    target.ivIconHd = Utils.findRequiredViewAsType(source, R.id.iv_icon_hd, "field 'ivIconHd'", ImageView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.tvTitleHd = Utils.findRequiredViewAsType(source, R.id.tv_title_hd, "field 'tvTitleHd'", TextView.class);
    target.tvPublisherHd = Utils.findRequiredViewAsType(source, R.id.tv_publisher_hd, "field 'tvPublisherHd'", TextView.class);
    target.tvUpdateAtHd = Utils.findRequiredViewAsType(source, R.id.tv_update_at_hd, "field 'tvUpdateAtHd'", TextView.class);
    target.btn_view_works = Utils.findRequiredViewAsType(source, R.id.btn_view_works, "field 'btn_view_works'", Button.class);
    // vLine is kept as a plain View, so only its presence is checked, not its type. The adapter
    // later casts its layout params to RelativeLayout.LayoutParams.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointHuoDongListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconHd = null;
    target.ivIconNew = null;
    target.tvTitleHd = null;
    target.tvPublisherHd = null;
    target.tvUpdateAtHd = null;
    target.btn_view_works = null;
    target.vLine = null;
    target.txtDateTime = null;
    target.rlTitle = null;
  }
}
