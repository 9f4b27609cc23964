/*
 * Binds ClassInfoSettingActivity's annotated views and routes clicks on ib_class, btn_move,
 * btn_del_class and rl_click to its onClick through DebouncingOnClickListener. The constructor
 * looks up each required view in source and assigns it to the target's field. It also keeps the
 * four clickable views in its own fields so that unbind can detach their listeners. unbind clears
 * the target's view fields and the listeners, then delegates to the base binding.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class ClassInfoSettingActivity_ViewBinding extends BaseActivity_ViewBinding  {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ClassInfoSettingActivity target;

  /**
   * The view2131… fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131230847;

  private View view2131231089;

  private View view2131231582;

  private View view2131230827;

  @UiThread
  public ClassInfoSettingActivity_ViewBinding(ClassInfoSettingActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassInfoSettingActivity_ViewBinding(final ClassInfoSettingActivity target,
      View source) {
    // The base binding handles the inherited views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tv_grade_detail = Utils.findRequiredViewAsType(source, R.id.tv_grade_detail, "field 'tv_grade_detail'", TextView.class);
    target.tv_class_detail = Utils.findRequiredViewAsType(source, R.id.tv_class_detail, "field 'tv_class_detail'", TextView.class);
    target.tv_subject_detail = Utils.findRequiredViewAsType(source, R.id.tv_subject_detail, "field 'tv_subject_detail'", TextView.class);
    // findRequiredView fails with the given description if the id is absent from source. The same
    // View is cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.ib_class, "field 'ib_class' and method 'onClick'");
    target.ib_class = Utils.castView(view, R.id.ib_class, "field 'ib_class'", ImageButton.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_move, "field 'btn_move' and method 'onClick'");
    target.btn_move = Utils.castView(view, R.id.btn_move, "field 'btn_move'", Button.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_class, "field 'btn_del_class' and method 'onClick'");
    target.btn_del_class = Utils.castView(view, R.id.btn_del_class, "field 'btn_del_class'", Button.class);
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_subject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'rl_subject'", RelativeLayout.class);
    // rl_click is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_click, "method 'onClick'");
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassInfoSettingActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_grade_detail = null;
    target.tv_class_detail = null;
    target.tv_subject_detail = null;
    target.ib_class = null;
    target.iv_bottom = null;
    target.btn_move = null;
    target.btn_del_class = null;
    target.rl_subject = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listeners.
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;

    super.unbind();
  }
}
