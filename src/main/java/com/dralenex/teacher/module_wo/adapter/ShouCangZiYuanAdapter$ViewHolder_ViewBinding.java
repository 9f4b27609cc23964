/*
 * Binds the views of one row of the collected-resources list into the fields of
 * ShouCangZiYuanAdapter.ViewHolder, and later clears them. The constructor looks up each of the
 * twelve views by resource id under the row root and casts it to its field's type. unbind sets the
 * same fields to null and forgets the holder, so the binding can be undone only once.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;

public class ShouCangZiYuanAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the views. It is null once unbind has run, and unbind checks this to
   * detect a second call.
   */
  private ShouCangZiYuanAdapter.ViewHolder target;

  /**
   * Runs on the UI thread because it reads the view tree under source, the row's root view. Butter
   * Knife's findRequiredViewAsType throws if an id is absent or its view has another class, and
   * the quoted text names the field in that error.
   */
  @UiThread
  public ShouCangZiYuanAdapter$ViewHolder_ViewBinding(ShouCangZiYuanAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each line is one lookup, in the same order as the fields are declared in the holder. A new
    // @BindView field needs a matching line here and a matching null in unbind.
    target.ivAvatarShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.iv_avatar_shoucangziyuan, "field 'ivAvatarShoucangziyuan'", ImageView.class);
    target.tvNameShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_name_shoucangziyuan, "field 'tvNameShoucangziyuan'", TextView.class);
    target.tvDescriptionShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_description_shoucangziyuan, "field 'tvDescriptionShoucangziyuan'", TextView.class);
    target.rlContentShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.rl_content_shoucangziyuan, "field 'rlContentShoucangziyuan'", RelativeLayout.class);
    target.tvTeacherNameShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name_shoucangziyuan, "field 'tvTeacherNameShoucangziyuan'", TextView.class);
    target.tvCreateAtShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_create_at_shoucangziyuan, "field 'tvCreateAtShoucangziyuan'", TextView.class);
    target.tvFollowCountShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_follow_count_shoucangziyuan, "field 'tvFollowCountShoucangziyuan'", TextView.class);
    target.ivShoucangShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.iv_shoucang_shoucangziyuan, "field 'ivShoucangShoucangziyuan'", ImageView.class);
    target.llShoucangShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.ll_shoucang_shoucangziyuan, "field 'llShoucangShoucangziyuan'", LinearLayout.class);
    target.ivDianzanShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan_shoucangziyuan, "field 'ivDianzanShoucangziyuan'", ImageView.class);
    target.tvDianzanShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan_shoucangziyuan, "field 'tvDianzanShoucangziyuan'", TextView.class);
    target.llDianzanShoucangziyuan = Utils.findRequiredViewAsType(source, R.id.ll_dianzan_shoucangziyuan, "field 'llDianzanShoucangziyuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the holder into a local first, so its fields can still be cleared after this.target
    // is set to null.
    ShouCangZiYuanAdapter.ViewHolder target = this.target;
    // A second unbind fails at this check instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference here lets the row's views be released. A holder that is used
    // after unbind would hit null fields.
    target.ivAvatarShoucangziyuan = null;
    target.tvNameShoucangziyuan = null;
    target.tvDescriptionShoucangziyuan = null;
    target.rlContentShoucangziyuan = null;
    target.tvTeacherNameShoucangziyuan = null;
    target.tvCreateAtShoucangziyuan = null;
    target.tvFollowCountShoucangziyuan = null;
    target.ivShoucangShoucangziyuan = null;
    target.llShoucangShoucangziyuan = null;
    target.ivDianzanShoucangziyuan = null;
    target.tvDianzanShoucangziyuan = null;
    target.llDianzanShoucangziyuan = null;
  }
}
