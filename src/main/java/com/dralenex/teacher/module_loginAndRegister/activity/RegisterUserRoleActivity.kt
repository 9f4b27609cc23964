/*
 * Lets the user pick a registration role: a tapped image saves its role under "newrole", which
 * RegisterStepTwoActivity reads later, then opens RegisterStepOneActivity.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.view.View

import com.dralenex.teacher.R
import com.dralenex.teacher.utils.SPUtil

import org.jetbrains.anko.startActivity

class RegisterUserRoleActivity : LoginReceiverSuperActivity() {

    fun onClick(view: View) {
        // An unmatched view id keeps the teacher role.
        var currentRole = getTeaRole()
        when (view.id) {
            R.id.iv_tea -> currentRole = getTeaRole()
            R.id.iv_stu -> currentRole = getStuRole()
            R.id.iv_par -> currentRole = getParRole()
            R.id.iv_yan -> currentRole = instructorRole
        }
        SPUtil.put("newrole", currentRole)
        startActivity<RegisterStepOneActivity>()
    }

    override fun getLayoutId(): Int = R.layout.activity_register_user_role
}
