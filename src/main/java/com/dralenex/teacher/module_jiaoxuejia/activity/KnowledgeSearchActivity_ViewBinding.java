/*
 * Connects KnowledgeSearchActivity to its layout. The constructor assigns thirteen required views
 * to activity fields and routes clicks on tv_confirm, right_tv and v_trans_content to
 * target.onClick through debouncing listeners. It keeps those three views so unbind can detach
 * their listeners. unbind then nulls the fields and throws if the bindings were already cleared.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class KnowledgeSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind, which treats null as already unbound.
   */
  private KnowledgeSearchActivity target;

  private View tvConfirmView;
  private View rightTvView;
  private View vTransContentView;

  @UiThread
  public KnowledgeSearchActivity_ViewBinding(KnowledgeSearchActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeSearchActivity_ViewBinding(final KnowledgeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has a different view type.
    target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
    target.et_grade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'et_grade'", EditText.class);
    // The field et_shool_term is bound to the id shool_term, not et_shool_term. Renaming either
    // side must keep this pair matched.
    target.et_shool_term = Utils.findRequiredViewAsType(source, R.id.shool_term, "field 'et_shool_term'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.et_class = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'et_class'", EditText.class);
    target.et_kn1 = Utils.findRequiredViewAsType(source, R.id.et_kn1, "field 'et_kn1'", EditText.class);
    target.et_kn2 = Utils.findRequiredViewAsType(source, R.id.et_kn2, "field 'et_kn2'", EditText.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_bottom_guide = Utils.findRequiredViewAsType(source, R.id.ll_bottom_guide, "field 'll_bottom_guide'", LinearLayout.class);
    target.tv_hole_1 = Utils.findRequiredViewAsType(source, R.id.tv_hole_1, "field 'tv_hole_1'", TextView.class);
    target.tv_hole_2 = Utils.findRequiredViewAsType(source, R.id.tv_hole_2, "field 'tv_hole_2'", TextView.class);
    target.tv_hole_3 = Utils.findRequiredViewAsType(source, R.id.tv_hole_3, "field 'tv_hole_3'", TextView.class);
    // tv_confirm is both a field and a click target, so it is found once and cast.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // right_tv and v_trans_content only forward clicks; no field holds them.
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onClick'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_trans_content, "method 'onClick'");
    vTransContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    KnowledgeSearchActivity target = this.target;
    // Guards against clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_subject = null;
    target.et_grade = null;
    target.et_shool_term = null;
    target.et_unit = null;
    target.et_class = null;
    target.et_kn1 = null;
    target.et_kn2 = null;
    target.rl_content = null;
    target.ll_bottom_guide = null;
    target.tv_hole_1 = null;
    target.tv_hole_2 = null;
    target.tv_hole_3 = null;
    target.tv_confirm = null;

    // Detaching the listeners drops the views' references to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    vTransContentView.setOnClickListener(null);
    vTransContentView = null;

    // The base binding is released last.
    super.unbind();
  }
}
