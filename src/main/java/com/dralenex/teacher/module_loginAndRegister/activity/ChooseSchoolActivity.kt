/*
 * Lets the user pick a school in a district, then opens registration or a profile-update screen
 * with the chosen school. initData sends the district id from the intent, plus a type of "2" for
 * instructors or "1" for everyone else. onSuccess parses the JSON reply into SortItemBean items
 * for SchoolAdapter. The adapter's click callback picks the next screen from the stored "school"
 * mode and the role. Touching a letter on the side bar scrolls the list to that letter's position
 * in the adapter.
 */
package com.dralenex.teacher.module_loginAndRegister.activity

import android.support.v7.widget.LinearLayoutManager

import com.google.gson.Gson
import com.dralenex.teacher.R
import com.dralenex.teacher.module_loginAndRegister.adapter.SchoolAdapter
import com.dralenex.teacher.module_loginAndRegister.bean.SortItemBean
import com.dralenex.teacher.module_wo.activity.UpdateStudentInfoActivity
import com.dralenex.teacher.module_wo.activity.UpdateTeacherInfoActivity
import com.dralenex.teacher.net2.SimpleBaseView
import com.dralenex.teacher.net2.SimplePresenter
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.view.sortlistview.SideBar

import kotlinx.android.synthetic.main.activity_choose_school.*

import org.jetbrains.anko.error
import org.jetbrains.anko.startActivity

class ChooseSchoolActivity : LoginReceiverSuperActivity(), SimpleBaseView {

    override fun initListener() {
        sidrbar.setOnTouchingLetterChangedListener(SideBar.OnTouchingLetterChangedListener { s ->
            val adapter = rv_school.adapter as SchoolAdapter
            val position = adapter.getSelectedCharacterPosition(s)
            error (position)
            // A letter with no matching school gives null, and the list then stays where it is.
            if (position != null) {
                val n = position.toInt()
                moveToPosition(rv_school.layoutManager as LinearLayoutManager, n);
            }


        })
    }

    private fun moveToPosition(manager: LinearLayoutManager, n: Int) {
        // Offset 0 puts the chosen row at the top edge of the list.
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    override fun initData() {
        val id: String? = intent.getStringExtra("id")
        val role = SPUtil["newrole", ""]
        val isInstructor = SPUtil.getBoolean("isinstructor", false)
        // A missing id is sent as an empty district_id, not left out; either matching the
        // instructor role or the stored "isinstructor" flag selects type "2".
        SimplePresenter().loadData(this, Constants.GET_SCHOOL, "district_id" to (id ?: ""),
                "type" to if (role == instructorRole || isInstructor) "2" else "1")
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_school

    override fun onSuccess(response: String?) {
        response?.apply {
            val list = Gson().fromJson(this, Array<SortItemBean>::class.java)
                    .toMutableList()
            rv_school.layoutManager = LinearLayoutManager(this@ChooseSchoolActivity)
            rv_school.adapter = SchoolAdapter(this@ChooseSchoolActivity, list, { id, school ->
                val type = SPUtil["school", ""]
                // If "school" is neither "register" nor "update", or if role matches neither
                // teaRole nor stuRole, a click opens nothing.
                if ("register" == type) {
                    startActivity<RegisterStepTwoActivity>("school_id" to id, "school" to school)
                } else if ("update" == type) {
                    if (teaRole == role) {
                        startActivity<UpdateTeacherInfoActivity>("school_id" to id, "school" to school)
                    } else if (stuRole == role) {
                        startActivity<UpdateStudentInfoActivity>("school_id" to id, "school" to school)
                    }
                }
            })
            rv_school.adapter.notifyDataSetChanged()
        }
    }
}
