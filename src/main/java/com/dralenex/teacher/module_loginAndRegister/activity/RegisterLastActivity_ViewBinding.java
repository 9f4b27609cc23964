/*
 * Attaches the final registration screen's views to fields of RegisterLastActivity and sends
 * clicks on five of them to the activity's single onClick method, then undoes both in unbind. The
 * constructor looks up each id in the given root view, casts it to the declared widget type and
 * assigns it to the activity's field. Views that take clicks are also kept in this class's own
 * fields so their listeners can be removed later. unbind must follow the constructor exactly once:
 * it clears the activity's fields, detaches the listeners, drops the stored views and then lets
 * the base binding release its own; a second call throws.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;

public class RegisterLastActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind, so null here means the bindings are already
   * cleared.
   */
  private RegisterLastActivity target;

  /**
   * Click-bound views are stored here because tv_agreement and btn_finish have no field on the
   * activity, and unbind still needs a handle to remove their listeners.
   */
  private View rlGradeRowView;

  private View rlJobRowView;

  private View rlSchoolRowView;

  private View tvAgreementView;

  private View btnFinishView;

  @UiThread
  public RegisterLastActivity_ViewBinding(RegisterLastActivity target) {
    // The window's decor view is used as the root, so every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLastActivity_ViewBinding(final RegisterLastActivity target, View source) {
    // The base binding runs first so views it handles are bound before this screen's own.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener, or only a listener.
    View view;
    // Butter Knife's required lookup fails with an exception when the id is absent; the quoted
    // text names the field in that message.
    target.iv_steps = Utils.findRequiredViewAsType(source, R.id.iv_steps, "field 'iv_steps'", ImageView.class);
    target.tv_school = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tv_school'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    target.rg_sexes = Utils.findRequiredViewAsType(source, R.id.rg_sexes, "field 'rg_sexes'", RadioGroup.class);
    // Found and cast in two steps because the same view is both stored in a field and given a
    // listener; the description covers both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.rl_grade_row, "field 'rl_grade_row' and method 'onClick'");
    target.rl_grade_row = Utils.castView(view, R.id.rl_grade_row, "field 'rl_grade_row'", RelativeLayout.class);
    rlGradeRowView = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before forwarding one
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same activity method, which has to tell the rows and buttons
        // apart by the view passed in, i.e. by its id.
        target.onClick(p0);
      }
    });
    target.rl_name_row = Utils.findRequiredViewAsType(source, R.id.rl_name_row, "field 'rl_name_row'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_job_row, "field 'rl_job_row' and method 'onClick'");
    target.rl_job_row = Utils.castView(view, R.id.rl_job_row, "field 'rl_job_row'", RelativeLayout.class);
    rlJobRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school_row, "field 'rl_school_row' and method 'onClick'");
    target.rl_school_row = Utils.castView(view, R.id.rl_school_row, "field 'rl_school_row'", RelativeLayout.class);
    rlSchoolRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.cb_see_pwd = Utils.findRequiredViewAsType(source, R.id.cb_see_pwd, "field 'cb_see_pwd'", CheckBox.class);
    // tv_agreement only takes clicks; no activity field is assigned for it.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The finish button is also click-only and forwards to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterLastActivity target = this.target;
    // Guards against a second unbind; the local copy keeps the target usable below after the field
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding views after unbind.
    target.iv_steps = null;
    target.tv_school = null;
    target.tv_job = null;
    target.tv_grade = null;
    target.tv_school_name = null;
    target.tv_hint = null;
    target.et_name = null;
    target.cb_agreement = null;
    target.rg_sexes = null;
    target.rl_grade_row = null;
    target.rl_name_row = null;
    target.rl_job_row = null;
    target.rl_school_row = null;
    target.et_password = null;
    target.cb_see_pwd = null;

    // The anonymous listeners capture the activity, so they are detached before the stored views
    // are dropped.
    rlGradeRowView.setOnClickListener(null);
    rlGradeRowView = null;
    rlJobRowView.setOnClickListener(null);
    rlJobRowView = null;
    rlSchoolRowView.setOnClickListener(null);
    rlSchoolRowView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    // The base binding is released last, after this screen's own references.
    super.unbind();
  }
}
