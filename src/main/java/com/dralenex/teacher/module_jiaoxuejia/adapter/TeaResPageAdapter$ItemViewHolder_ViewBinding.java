/*
 * Attaches the nine views of one resource row to an ItemViewHolder. The constructor resolves each
 * id under the source view and writes it into the holder's fields. unbind drops the holder
 * reference and nulls every field, so the row views can no longer be reached through the holder.
 * Calls must come in this order: the constructor first, then at most one unbind.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TeaResPageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private TeaResPageAdapter.ItemViewHolder target;

  @UiThread
  public TeaResPageAdapter$ItemViewHolder_ViewBinding(TeaResPageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a view of another class, so the
    // layout must define all nine ids.
    target.iv_res_bg = Utils.findRequiredViewAsType(source, R.id.iv_res_bg, "field 'iv_res_bg'", ImageView.class);
    target.iv_res_type = Utils.findRequiredViewAsType(source, R.id.iv_res_type, "field 'iv_res_type'", ImageView.class);
    target.tv_res_type = Utils.findRequiredViewAsType(source, R.id.tv_res_type, "field 'tv_res_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_text_book = Utils.findRequiredViewAsType(source, R.id.tv_text_book, "field 'tv_text_book'", TextView.class);
    target.tv_tea_name = Utils.findRequiredViewAsType(source, R.id.tv_tea_name, "field 'tv_tea_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // v_bottom is fetched as a plain View with no class check, because the adapter only reads and
    // changes its layout params.
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaResPageAdapter.ItemViewHolder target = this.target;
    // target is nulled just below, so a repeat call to unbind lands on this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_res_bg = null;
    target.iv_res_type = null;
    target.tv_res_type = null;
    target.tv_title = null;
    target.tv_school = null;
    target.tv_text_book = null;
    target.tv_tea_name = null;
    target.tv_date = null;
    target.v_bottom = null;
  }
}
