/*
 * Connects the student detail activity's annotated fields to views in its layout and later
 * detaches them. Construction first passes the activity and a root view to the base binding. It
 * then looks up each view by id, checks that the view exists and has the declared type, and stores
 * it in the activity's package-visible field. unbind reverses this: it drops its own reference,
 * nulls every field, and lets the base binding release what it holds.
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

public class StudentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set during construction and cleared by unbind; null afterwards marks the binding as spent.
   */
  private StudentDetailActivity target;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can satisfy
    // a lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target, View source) {
    // The base binding runs first, so views bound for the parent activity class are in place
    // before this class fills in its own.
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has another type, and
    // the quoted field name goes into that error. A layout change that drops one of these ids
    // therefore breaks binding for the whole screen.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rlWodeshucaiku = Utils.findRequiredViewAsType(source, R.id.rl_wodeshucaiku, "field 'rlWodeshucaiku'", LinearLayout.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rlWodefubudeziyuan = Utils.findRequiredViewAsType(source, R.id.rl_wodefubudeziyuan, "field 'rlWodefubudeziyuan'", LinearLayout.class);
    target.tvSelectBithday = Utils.findRequiredViewAsType(source, R.id.tv_select_bithday, "field 'tvSelectBithday'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etStudentId = Utils.findRequiredViewAsType(source, R.id.et_student_id, "field 'etStudentId'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    target.etParentPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_parent_phone_num, "field 'etParentPhoneNum'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSelectSex = Utils.findRequiredViewAsType(source, R.id.tv_select_sex, "field 'tvSelectSex'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailActivity target = this.target;
    // Guards against a second call; the reference is cleared before the fields, so any repeat
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rlPersonInfo = null;
    target.tvStudentName = null;
    target.etName = null;
    target.rlWodeshucaiku = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgSex = null;
    target.rlWodefubudeziyuan = null;
    target.tvSelectBithday = null;
    target.etEmail = null;
    target.etStudentId = null;
    target.etCardId = null;
    target.etParentPhoneNum = null;
    target.etLoginPwd = null;
    target.tvConfirm = null;
    target.tvSelectSchool = null;
    target.llContent = null;
    target.tvSelectSex = null;

    // Base fields are released after this class's own, the reverse of the order used in
    // construction.
    super.unbind();
  }
}
