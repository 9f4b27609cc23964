/*
 * Binds TeacherDetailActivity's fields for ButterKnife. The constructor finds each view by id
 * inside the given root and assigns it to the matching package-visible field. unbind nulls those
 * same fields and forgets the target. No listeners are attached here. The base binding is
 * constructed first and unbound last, so its own bindings bracket this class's, and a second
 * unbind call throws.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity_ViewBinding;
import com.dralenex.teacher.view.CircleImageView;

public class TeacherDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TeacherDetailActivity target;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // With no root given, the activity window's decor view is searched, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target, View source) {
    // The base binding runs first, binding the views shared through BaseActivity before the fields
    // below.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rlWodefubudeziyuan = Utils.findRequiredViewAsType(source, R.id.rl_wodefubudeziyuan, "field 'rlWodefubudeziyuan'", LinearLayout.class);
    target.tvSelectBithday = Utils.findRequiredViewAsType(source, R.id.tv_select_bithday, "field 'tvSelectBithday'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etParentPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_parent_phone_num, "field 'etParentPhoneNum'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSelectSex = Utils.findRequiredViewAsType(source, R.id.tv_select_sex, "field 'tvSelectSex'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherDetailActivity target = this.target;
    // target is null only after unbind has run, so any repeat call fails at once instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the activity keeps no view references after
    // unbinding.
    target.ivHead = null;
    target.rlPersonInfo = null;
    target.etName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSex = null;
    target.rlWodefubudeziyuan = null;
    target.tvSelectBithday = null;
    target.etEmail = null;
    target.etParentPhoneNum = null;
    target.etLoginPwd = null;
    target.tvConfirm = null;
    target.tvSelectSchool = null;
    target.llContent = null;
    target.tvSelectSex = null;

    // The base class unbinds last, after this subclass's fields have been cleared.
    super.unbind();
  }
}
