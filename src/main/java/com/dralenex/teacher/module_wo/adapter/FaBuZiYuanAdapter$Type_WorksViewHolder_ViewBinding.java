/*
 * Connects a works-row holder of FaBuZiYuanAdapter to the views of its row layout: the constructor
 * finds each id under source and writes the typed view into the holder's field, and unbind clears
 * them again, throwing IllegalStateException if called a second time.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class FaBuZiYuanAdapter$Type_WorksViewHolder_ViewBinding implements Unbinder {
  private FaBuZiYuanAdapter.Type_WorksViewHolder target;

  @UiThread
  public FaBuZiYuanAdapter$Type_WorksViewHolder_ViewBinding(FaBuZiYuanAdapter.Type_WorksViewHolder target,
      View source) {
    this.target = target;

    // Field level is filled from id tv_book_level; the names differ, so renaming either one means
    // keeping this line and the holder's annotation in step.
    target.level = Utils.findRequiredViewAsType(source, R.id.tv_book_level, "field 'level'", TextView.class);
    target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang, "field 'tvShoucang'", TextView.class);
    target.tv_view_works = Utils.findRequiredViewAsType(source, R.id.tv_view_works, "field 'tv_view_works'", TextView.class);
    // Required like the others, so a row without v_line fails here; getView also casts this view's
    // parameters to RelativeLayout.LayoutParams.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.txtDateTime = Utils.findRequiredViewAsType(source, R.id.txt_date_time, "field 'txtDateTime'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaBuZiYuanAdapter.Type_WorksViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the null check above stops a repeated unbind.
    this.target = null;

    target.level = null;
    target.ivIconNew = null;
    target.tvLiulan = null;
    target.tvDianzan = null;
    target.tvShoucang = null;
    target.tv_view_works = null;
    target.vLine = null;
    target.txtDateTime = null;
    target.rlTitle = null;
  }
}
