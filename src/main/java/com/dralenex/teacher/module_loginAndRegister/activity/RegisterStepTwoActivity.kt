/*
 * Runs the second registration step: it collects a name and password, plus either a school or area
 * or a followed grade depending on the role saved under "newrole", and submits them through the
 * presenter. initData reads the phone number from the launching intent, adapts the rows to the
 * role, and requests the grade list for every role. The presenter answers through
 * onGetParFocusGradeSuccess, which builds the grade picker. A school chosen in
 * ChooseDistrictActivity comes back through onNewIntent. schoolId and gradeId use "-1" to mean
 * nothing chosen yet, and userRegister checks that value before calling presenter.register, whose
 * success opens RegisterSuccessActivity.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.content.Intent
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Toast

import cn.qqtheme.framework.picker.SinglePicker

import com.dralenex.teacher.R
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.module_loginAndRegister.presenter.impl.RegisterTwoPresenterImpl
import com.dralenex.teacher.module_loginAndRegister.presenter.interf.RegisterTwoPresenter
import com.dralenex.teacher.module_loginAndRegister.view.RegisterTwoView
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.EditTextFilters.EmojiFilter
import com.dralenex.teacher.utils.NoFastClickUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools

import kotlinx.android.synthetic.main.activity_register_two.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.startActivity

class RegisterStepTwoActivity : LoginReceiverSuperActivity(), RegisterTwoView {

    private val presenter: RegisterTwoPresenter by lazy {
        RegisterTwoPresenterImpl(this)
    }
    private lateinit var phone: String
    /**
     * Read once when the activity is created, and falls back to the teacher role when nothing is
     * stored; RegisterUserRoleActivity writes this key.
     */
    private var currentRole = SPUtil.getString("newrole", getTeaRole())

    private var schoolId = "-1"
    private var gradeId = "-1"
    /**
     * Stays null until the grade list arrives, so tapping the grade row before then does nothing.
     */
    private var gradeDialog: SinglePicker<IdNameItemBean>? = null


    override fun onGetParFocusGradeSuccess(result: Array<IdNameItemBean>?) {
        // When result is null, no picker is built and gradeDialog stays null.
        result?.apply {
            gradeDialog = SinglePicker(this@RegisterStepTwoActivity, this)
            // Index 0 is only highlighted here; gradeId stays "-1" until a wheel or pick event
            // reaches gradePickFun.
            gradeDialog!!.setSelectedIndex(0)
            gradeDialog!!.setOnItemPickListener(SinglePicker.OnItemPickListener<IdNameItemBean> { index, item ->
                gradePickFun(item)
            })
            // Scrolling alone updates the selection, so the label follows the wheel even if the
            // picker is never confirmed.
            gradeDialog!!.setOnWheelListener(object : SinglePicker.OnWheelListener<IdNameItemBean> {
                override fun onWheeled(index: Int, item: IdNameItemBean) {
                    gradePickFun(item)
                }
            })
        }
    }

    private fun gradePickFun(item: IdNameItemBean) {
        if (item.id != gradeId) {
            gradeId = item.id
            tv_grade.text = item.name
        }
    }


    override fun onRegisterSuccess() {
        // The name and password getters read the fields again at this moment, so the values passed
        // on are whatever the fields hold now.
        startActivity<RegisterSuccessActivity>("telephone" to phone, "pwd" to password, "name" to name)
    }

    override fun initData() {
        super.initData()
        phone = intent.getStringExtra("phone")
        // Parents get the grade row instead of the school row. The instructor role keeps the
        // school row but relabels it as an area prompt.
        if (currentRole == getParRole()) {
            rl_school_row.visibility = View.GONE
            rl_grade_row.visibility = View.VISIBLE
        } else if (currentRole == instructorRole) {
            tv_school.text = "请选择负责区域:"
        }
        presenter.getStudentParentGradeList()
    }

    override fun initListener() {
        // The 16-character cap matches the upper bound that userRegister checks.
        et_password.filters = arrayOf(EmojiFilter(),
                InputFilter.LengthFilter(16))
        cb_see_pwd.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // A checked box masks the password and an unchecked box shows it.
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            //输入框光标在字符串末尾处
            et_password.setSelection(et_password.length())
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_register_two


    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_finish -> {
                // The click is dropped when isFastClick(2500) reports true.
                if (NoFastClickUtils.isFastClick(2500)) {
                    return
                }
                userRegister()
            }

            R.id.rl_grade_row -> {
                if (gradeDialog != null) gradeDialog!!.show()
            }

            R.id.rl_school_row -> {
                // The flag is stored before ChooseDistrictActivity opens; the choice returns
                // through onNewIntent.
                SPUtil.put("school", "register")
                AnkoInternals.internalStartActivity(this, ChooseDistrictActivity::class.java, arrayOf())
            }
            R.id.tv_agreement ->
                startActivity<ZXingActivity>("url" to Constants.USERAGREEMENT)
        }
    }

    /**
     * Both getters trim on every read, so validation and the request see the trimmed text.
     */
    private val name: String
        get() = et_name.text.toString().trim()
    private val password: String
        get() = et_password.text.toString().trim()

    /**
     * The checks run in this order: name, then school (except for parents), then password, then
     * grade (parents only), then the agreement. The first failure shows its message and stops. For
     * example, a parent who enters a 5-character password and no grade sees only the password
     * message.
     */
    private fun userRegister() {
        if (Tools.isNull(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show()
            return
        }
        if (currentRole != getParRole()) {
            if ("-1" == schoolId) {
                if (currentRole == instructorRole)
                    Toast.makeText(this, "请选择负责区域", Toast.LENGTH_SHORT).show()
                else
                    Toast.makeText(this, "请选择所在学校", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The length is measured after trimming, so " abcde " counts as 5 characters and is
        // rejected.
        if (Tools.isNull(password) || password.length < 6 || password.length > 16) {
            Toast.makeText(this, "请输入6-16位密码", Toast.LENGTH_SHORT).show()
            return
        }
        if ("-1" == gradeId && currentRole == getParRole()) {
            Toast.makeText(this, "请选择关注年级", Toast.LENGTH_SHORT).show()
            return
        }
        if (!cb_agreement.isChecked) {
            alert("请先阅读并同意《示例平台服务协议》", "提示") {
                positiveButton(android.R.string.yes) { }
            }.show()
            return
        }
        if (currentRole == getStuRole()) {
            presenter.register(Constants.STUDENT_REGISTER, hashMapOf(
                    "parent_tel" to phone,
                    "student_name" to name,
                    "password" to password,
                    "school_id" to schoolId))
        } else if (currentRole == getParRole()) {
            // The parent request still sends school_id, which stays "-1" unless a school arrived
            // through onNewIntent.
            presenter.register(Constants.PARENT_REGISTER, hashMapOf(
                    "telephone" to phone,
                    "parent_name" to name,
                    "password" to password,
                    "school_id" to schoolId,
                    "gradeId" to gradeId))
        } else if (currentRole == instructorRole) {
            presenter.register(Constants.SURVEYOR_REGISTER, hashMapOf(
                    "telephone" to phone,
                    "name" to name,
                    "password" to password,
                    "school_id" to schoolId))
        } else {
            // Any other role, including the default teacher role, registers through
            // TEACHER_REGISTER.
            presenter.register(Constants.TEACHER_REGISTER, hashMapOf(
                    "telephone" to phone,
                    "name" to name,
                    "password" to password,
                    "school_id" to schoolId))
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Both extras overwrite the current school state together each time an intent is
        // delivered.
        intent?.apply {
            val id = getStringExtra("school_id")
            val name = getStringExtra("school")
            schoolId = id
            tv_school.text = name
        }
    }

}
