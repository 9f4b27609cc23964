/*
 * Runs the login screen. On start it asks the server whether to show the download image, shows any
 * pending forced-logout message, and refills the fields from the last saved account. A role
 * string, held in the superclass and set by the radio buttons or the saved account, decides which
 * fields are shown and is sent with the credentials. Login checks the inputs locally in a fixed
 * order, then posts them through LoginAction; a status of 200 saves the user info, marks the user
 * as logged in and replaces this screen with MainActivity. Visitor login makes no request and
 * writes fixed preference values instead.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.application.JBYApplication
import com.dralenex.teacher.base.BaseResponseData
import com.dralenex.teacher.module_wo.activity.ForgetPasswordActivity
import com.dralenex.teacher.protocol.LoginAction
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.LogUtil
import com.dralenex.teacher.utils.SPHelper
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.LoadingCloudPopupWindowView
import com.microquation.linkedme.android.LinkedME
import com.tencent.bugly.crashreport.inner.InnerAPI
import com.zhy.http.okhttp.callback.StringCallback

import kotlinx.android.synthetic.main.activity_login.*

import okhttp3.Call
import okhttp3.Request

import org.jetbrains.anko.alert
import org.json.JSONException
import org.json.JSONObject

/**
 * 首页登录界面
 */
class LoginActivity : LoginReceiverSuperActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initData() {
        // super.initData() must run first because it registers the receiver that can finish this
        // screen.
        super.initData()

        // This default is overwritten by showLastLoginAccount when a previous account is stored.
        role = "2"

        //显示下载二维码
        showDownloadIv()

        //显示用户被顶下线
        showLoginExpired()

        //显示用户上次登录的账号
        showLastLoginAccount()

        // Written each time this screen is initialised, so the first-open flag is cleared once the
        // login screen has been shown.
        SPUtil.put("isFirstOpen", false)
    }

    /**
     * Hides the image on a network error, on any status other than 200 and on a JSON parse error;
     * only data.isShow read back as the integer 1 makes it visible, so a string "1" still hides
     * it.
     */
    private fun showDownloadIv() {
        LoginAction.showDownloadIv(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                iv_download_book.visibility = View.GONE
            }

            override fun onResponse(response: String, id: Int) {
                LogUtil.e("response=" + response)
                val baseResponseData = Gson().fromJson(response, BaseResponseData::class.java)
                if (baseResponseData.status == 200) {
                    try {
                        val jsonObject = JSONObject(response)
                        val dataObj = jsonObject.get("data") as JSONObject
                        val isShow = dataObj.get("isShow") //1为显示
                        iv_download_book.visibility = if (isShow == 1) View.VISIBLE else View.GONE
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        iv_download_book.visibility = View.GONE
                    }

                } else {
                    iv_download_book.visibility = View.GONE
                }

            }
        })
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_forgot_pwd -> {
                //忘记密码
                val intent = Intent(this, ForgetPasswordActivity::class.java)
                // An empty role falls back to "2", the same default that initData sets.
                intent.putExtra("role", if (role == "") "2" else role)
                startActivity(intent)
            }
            R.id.btn_login -> {
                //登录
                login()
            }
            R.id.btn_register -> {
                //注册
                val intent = Intent(this, RegisterUserRoleActivity::class.java)
                this.startActivity(intent)
            }
            R.id.btn_visitor -> {
                //游客登录
                loginAsVisitor()
            }
            R.id.iv_download_book -> {
                //显示下载二维码
                val intent = Intent(this, ZXingActivity::class.java)
                intent.putExtra("url", Constants.download_pdf)
                this.startActivity(intent)
            }
            R.id.rb_teacher -> {
                // Each role button acts only when the role actually changes, clearing the account
                // and password so input typed for one role is not sent under another.
                if (role != teaRole) {
                    Tools.showSoftInputFromWindow(this, et_account)
                    role = teaRole
                    ll_only_stu.visibility = View.GONE
                    et_account.setText("")
                    et_account.hint = "手机号"
                    et_password.setText("")
                }
            }
            R.id.rb_parents -> {
                if (role != parRole) {
                    Tools.showSoftInputFromWindow(this, et_account)
                    role = parRole
                    ll_only_stu.visibility = View.GONE
                    et_account.setText("")
                    et_account.hint = "手机号"
                    et_password.setText("")
                }
            }
            R.id.rb_student -> {
                // Students also need a login name, so its row is shown, focus goes to it, and the
                // account field asks for the parent's phone instead.
                if (role != stuRole) {
                    Tools.showSoftInputFromWindow(this, et_login_name)
                    role = stuRole
                    ll_only_stu.visibility = View.VISIBLE
                    et_account.setText("")
                    et_account.hint = "家长手机号"
                    et_password.setText("")
                    et_login_name.setText("")
                }
            }
        }
    }

    /**
     * 登录
     */
    private fun login() {
        // Whitespace and control characters at both ends are trimmed before validation and
        // sending.
        val name = et_account.text.toString().trim { it <= ' ' } //用户手机
        val pwd = et_password.text.toString().trim { it <= ' ' }  //用户登录密码
        val loginName = et_login_name.text.toString().trim { it <= ' ' }//学生登录名

        //学生登录时必须输入学生姓名
        if (role == stuRole) {
            if (TextUtils.isEmpty(loginName)) {
                Toast.makeText(InnerAPI.context, "请输入学生姓名", Toast.LENGTH_SHORT).show()
                return
            } else if (!Tools.isName(loginName)) {
                Toast.makeText(InnerAPI.context, "姓名只能是汉字或者字母", Toast.LENGTH_SHORT).show()
                return
            }
        }

        //验证手机号
        if (TextUtils.isEmpty(name) || !Tools.isMobile(name)) {
            Toast.makeText(InnerAPI.context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show()
            return
        }

        //验证密码
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(InnerAPI.context, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }
        LoginAction.login(role, loginName, name, pwd, object : StringCallback() {
            override fun onBefore(request: Request?, id: Int) {
                super.onBefore(request, id)
                // The loading overlay is shown before the request starts and removed again in
                // onAfter.
                LoadingCloudPopupWindowView.getLoadingView().show(ll_content)
            }

            override fun onAfter(id: Int) {
                super.onAfter(id)
                LoadingCloudPopupWindowView.getLoadingView().dismiss(ll_content)
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                Toast.makeText(InnerAPI.context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(response: String, id: Int) {
                LogUtil.e("response=" + response)
                val baseResponseData = Gson().fromJson(response, BaseResponseData::class.java)
                if (baseResponseData.status == 200) {
                    // The response is saved with the password and role before MainActivity starts;
                    // finish() then removes this screen from the back stack.
                    Tools.saveUserInfo(response, pwd, role, false)
                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                    startActivity(intent)
                    val spHelper = SPHelper.getInstance(applicationContext)
                    spHelper.isUserLogin = true
                    LinkedME.getInstance().setImmediate(true)
                    finish()
                } else {
                    // Any other status shows the server's message text.
                    Toast.makeText(InnerAPI.context, baseResponseData.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * 以游客方式登陆

     */
    private fun loginAsVisitor() {
        // Visitor mode stores the fixed value "5" as role, new role and user id, next to the
        // visitor flag, then marks the user as logged in.
        SPUtil.put("isvisitor", true)
        SPUtil.put("userrole", "5")
        SPUtil.put("newrole", "5")
        SPUtil.put("userid", "5")
        val spHelper = SPHelper.getInstance(applicationContext)
        spHelper.isUserLogin = true
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * 判断被顶下线

     */
    private fun showLoginExpired() {
        // Acts only when the starting intent carries loginPast; if there is no loginPastContent
        // text, nothing is shown and the application flag is left unchanged.
        if (intent.getBooleanExtra("loginPast", false)) {

            val msg = intent.getStringExtra("loginPastContent")
            msg ?: return

            // The flag stays true while the alert is up and is cleared only when its positive
            // button is tapped.
            JBYApplication.showJPushLoginExpired = true
            alert(msg, "提示") {
                positiveButton(android.R.string.yes) {
                    JBYApplication.showJPushLoginExpired = false
                }
            }.show()
        }
    }

    private fun showLastLoginAccount() {
        // A missing or empty saved phone means there is no previous account, so the fields and the
        // default role stay as they are.
        val phone = SPUtil.getString("preUserPhone", "") ?: return
        if (TextUtils.isEmpty(phone)) return
        et_account.setText(phone)

        val password = SPUtil.getString("preUserPWD", "") ?: ""
        if (!TextUtils.isEmpty(password)) et_password.setText(password)

        val loginName = SPUtil.getString("preUserName", "") ?: ""
        if (!TextUtils.isEmpty(loginName)) et_login_name.setText(loginName)

        // The saved role is stored two lower than the role string, so the default saved "0" gives
        // role "2"; any result other than the student or parent role checks the teacher button.
        val role = SPUtil.getString("preUserRole", "0").toInt() + 2
        this.role = role.toString()
        when (this.role) {
            stuRole -> {
                rb_student.isChecked = true
                ll_only_stu.visibility = View.VISIBLE
            }
            parRole -> rb_parents.isChecked = true
            else -> rb_teacher.isChecked = true
        }
    }

    override fun onBackPressed() {
        // Back moves the whole task to the background instead of finishing, so the app leaves
        // without closing the login screen.
        moveTaskToBack(true)
    }
}
