/*
 * Wires the parent-facing student detail activity's annotated fields to its layout's views and
 * later clears them. The base binding is built first with the same activity and root. Each view is
 * then found by id, checked for existence and type, and assigned directly into the activity's
 * package-visible field. unbind drops its own reference, nulls all twenty fields and hands off to
 * the base binding last.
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

public class StudentDetailForParentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; the null check in unbind relies on this.
   */
  private StudentDetailForParentActivity target;

  @UiThread
  public StudentDetailForParentActivity_ViewBinding(StudentDetailForParentActivity target) {
    // Searching the decor view lets any view in the activity's window match an id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailForParentActivity_ViewBinding(StudentDetailForParentActivity target,
      View source) {
    // The parent class's views are bound before this class's own, so those fields are already set
    // when the lookups below run.
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes the lookup throw, with the quoted field name in
    // the message, so every id listed here must exist in the layout with the matching type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.rlPersonInfo = Utils.findRequiredViewAsType(source, R.id.rl_person_info, "field 'rlPersonInfo'", RelativeLayout.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    // The parent name and parent phone boxes are the views this screen fills with placeholders
    // when the server sends nothing.
    target.etParentName = Utils.findRequiredViewAsType(source, R.id.et_parent_name, "field 'etParentName'", EditText.class);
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
    target.etParentPhone = Utils.findRequiredViewAsType(source, R.id.et_parent_phone, "field 'etParentPhone'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvSelectSchool = Utils.findRequiredViewAsType(source, R.id.tv_select_school, "field 'tvSelectSchool'", TextView.class);
    target.tvSelectSex = Utils.findRequiredViewAsType(source, R.id.tv_select_sex, "field 'tvSelectSex'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailForParentActivity target = this.target;
    // Throws on a repeated unbind; clearing the reference before the fields makes the guard
    // reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.rlPersonInfo = null;
    target.tvStudentName = null;
    target.etParentName = null;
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
    target.etParentPhone = null;
    target.llContent = null;
    target.tvSelectSchool = null;
    target.tvSelectSex = null;

    // The base binding releases its views only after all of this class's fields are nulled.
    super.unbind();
  }
}
