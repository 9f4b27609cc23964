/*
 * Runs the first registration step: the user picks a role, enters a phone number, slides to
 * request a verification code, then submits the code. The chosen role is held in currentRole and
 * saved under "newrole" through SPUtil, so the radio group is restored next time. Both network
 * calls go through RegisterPresenter, which answers via the RegisterView callbacks: a sent code
 * shows a toast, either failure resets the slider, and a passed check opens
 * RegisterStepTwoActivity with the phone number.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.view.View
import android.widget.Toast

import com.dralenex.teacher.R
import com.dralenex.teacher.module_loginAndRegister.presenter.impl.RegisterPresenterImpl
import com.dralenex.teacher.module_loginAndRegister.presenter.interf.RegisterPresenter
import com.dralenex.teacher.module_loginAndRegister.view.RegisterView
import com.dralenex.teacher.utils.EditTextFilters.EmojiFilter
import com.dralenex.teacher.utils.EditTextFilters.EmptyAndInvalidCharFilter
import com.dralenex.teacher.utils.NoFastClickUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.CustomSlideToUnlockView

import kotlinx.android.synthetic.main.activity_register_step_one.*
import org.jetbrains.anko.startActivity

/**注册第一步
 */

class RegisterStepOneActivity : LoginReceiverSuperActivity(), RegisterView {
    /**
     * Falls back to teaRole when nothing is saved; initData shows this value in the radio group.
     */
    private var currentRole: String = SPUtil.getString("newrole", teaRole)
    private val presenter: RegisterPresenter by lazy { RegisterPresenterImpl(this) }
    override fun initData() {
        super.initData()
        when (currentRole) {
            teaRole -> rg_roles.check(R.id.rb_teacher)
            stuRole -> rg_roles.check(R.id.rb_student)
            parRole -> rg_roles.check(R.id.rb_parent)
            instructorRole -> rg_roles.check(R.id.rb_instructor)
        }
    }

    override fun initListener() {
        et_name.filters = arrayOf(EmptyAndInvalidCharFilter(), EmojiFilter()) //监听输入表情，空格
        // Each branch returns early when the checked button already matches currentRole, so the
        // preference is written only on a real change; an id outside these four still reaches the
        // write with the role unchanged.
        rg_roles.setOnCheckedChangeListener({ _, id ->
            when (id) {
                R.id.rb_teacher -> {
                    if (currentRole == teaRole) {
                        return@setOnCheckedChangeListener
                    } else {
                        currentRole = teaRole
                    }
                }
                R.id.rb_student -> {
                    if (currentRole == stuRole) {
                        return@setOnCheckedChangeListener
                    } else {
                        currentRole = stuRole
                    }

                }
                R.id.rb_parent -> {
                    if (currentRole == parRole) {
                        return@setOnCheckedChangeListener
                    } else {
                        currentRole = parRole
                    }
                }
                R.id.rb_instructor -> {
                    if (currentRole == instructorRole) {
                        return@setOnCheckedChangeListener
                    } else {
                        currentRole = instructorRole
                    }
                }

            }
            SPUtil.put("newrole", currentRole)
        })

        slide_to_unlock.setmCallBack(object : CustomSlideToUnlockView.CallBack {
            override fun onSlide(distance: Int) {

            }

            override fun onUnlocked() {
                // An invalid number resets the slider so it can be dragged again, and no request
                // is sent.
                if (!Tools.isMobile(phone)) {
                    Toast.makeText(this@RegisterStepOneActivity, "请输入正确的电话号码", Toast.LENGTH_SHORT).show()
                    slide_to_unlock.resetView()
                    return
                }
                presenter.sendVerifyCode(hashMapOf("telephone" to phone, "method" to "register"))
            }
        })
    }

    private val phone: String
        get() {
            // Drops every leading and trailing character up to and including space, which covers
            // whitespace and control characters.
            return et_phone.text.toString().trim { it <= ' ' }
        }

    override fun onSendVerifyCodeSuccess() {
        Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show()
    }

    override fun onSendOrCheckVerifyCodeError() {
        // Used for both send and check failures; resetting the slider lets the user request a new
        // code.
        slide_to_unlock.resetView()
    }

    override fun onCheckVerifyCodeSuccess() {
        // phone is read from the field again here, so it carries whatever the field holds when the
        // check succeeds.
        startActivity<RegisterStepTwoActivity>("phone" to phone)
    }

    fun nextStep(view: View) {
        // Calls that NoFastClickUtils treats as too fast, given 1500, are ignored, so quick
        // repeated taps do not send duplicate checks.
        if (NoFastClickUtils.isFastClick(1500)) return
        if (!Tools.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show()
            return
        }
        val code = et_pwd_code.text.toString()
        if (Tools.isNull(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }
        presenter.checkVerifyCode(hashMapOf("telephone" to phone, "verifyCode" to code))
    }

    override fun getLayoutId(): Int = R.layout.activity_register_step_one
}
