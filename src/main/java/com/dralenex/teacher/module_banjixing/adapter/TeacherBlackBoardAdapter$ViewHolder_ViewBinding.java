/*
 * Binds the seven views of a blackboard list row to the matching fields of
 * TeacherBlackBoardAdapter.ViewHolder by resource ID, and clears them again on unbind. The
 * constructor must run once per row view; unbind may then be called once.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class TeacherBlackBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherBlackBoardAdapter.ViewHolder target;

  @UiThread
  public TeacherBlackBoardAdapter$ViewHolder_ViewBinding(TeacherBlackBoardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the row layout lacks the ID or holds a view of another
    // type, so a wrong layout fails at once rather than when the row is first filled.
    target.iv_isRead = Utils.findRequiredViewAsType(source, R.id.iv_isRead, "field 'iv_isRead'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherBlackBoardAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_isRead = null;
    target.tv_title = null;
    target.tv_dec = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.rl_content = null;
  }
}
