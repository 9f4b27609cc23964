/*
 * Shows a full-screen popup for picking a version and then a subject, saving both ids and names
 * through SPUtil and passing "version-subject" text to the listener. The constructor reads the
 * saved ids, inflates the layout and requests the version list. Checking a version button requests
 * that version's subjects, and clicking a subject commits the choice through changeSubject. The
 * local*ButtonId fields hold the committed buttons so that the dismiss listener and the cancel
 * branch can restore them. While either saved id is "-1", show turns off focus and outside
 * touches, and the close button finishes the Activity.
 */
package com.dralenex.teacher.module_banjixing.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup

import com.dralenex.teacher.R
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2
import com.dralenex.teacher.module_loginAndRegister.bean.IdNameItemBean
import com.dralenex.teacher.net.BaseRequest
import com.dralenex.teacher.net.ResponseHandler
import com.dralenex.teacher.utils.Constants
import com.dralenex.teacher.utils.LogUtils
import com.dralenex.teacher.utils.SPUtil
import com.dralenex.teacher.utils.Tools
import com.dralenex.teacher.view.SupportPopupWindow

class VersionAndSubjectPopupWindowView: SupportPopupWindow {
    val context: Context
    val listener:(String)->Unit
    /**
     * "-1" marks no saved choice; real values are ids compared against button tags.
     */
    var localVersionId = "-1"
    var localSubjectId = "-1"
    /**
     * View ids of the buttons matching the committed choice; they stay -1 until such a button is
     * created or changeSubject runs.
     */
    var localVersionButtonId = -1
    var localSubjectButtonId = -1

    private val anchor: View

    constructor(context: Context, anchor: View, listener:(String)->Unit): super() {
        this.context = context
        this.listener = listener
        this.anchor = anchor
        localVersionId = "-1"
        localSubjectId = "-1"
        localVersionButtonId = -1
        localSubjectButtonId = -1
        // Saved ids override the defaults; "-1" comes back when nothing has been stored yet.
        localVersionId = SPUtil.getString("localVersionId","-1")
        localSubjectId = SPUtil.getString("localSubjectId","-1")

        contentView = LayoutInflater.from(context).inflate(R.layout.version_subject_pop_view, null, false)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView.findViewById<ImageButton>(R.id.iv_dis).setOnClickListener {
            // With no complete saved choice the Activity is finished, so the context passed in
            // must be an Activity.
            if (localVersionId == "-1" || localSubjectId == "-1"){
                (context as Activity).finish()
            }else{
                dismiss()
            }
        }
        // Assigned before the dismiss listener and initData, which both read these lateinit
        // fields.
        rgVersion = contentView.findViewById(R.id.rg_version) as RadioGroup
        rgSubject = contentView.findViewById(R.id.rg_subject) as RadioGroup

        setBackgroundDrawable(ColorDrawable(0x00000000))
        animationStyle = R.style.AnimBottom
        isTouchable = true
        setOnDismissListener {
            // Reverts an uncommitted version pick: if saved version "3" is checked and the user
            // taps "5" and closes, tag "5" differs from "3", so the group is checked back to the
            // "3" button.
            if (rgVersion.checkedRadioButtonId != -1 && localVersionId!= getCurrentVersionRB().tag){
                LogUtils.e("没有选择学科，所以清除本次选中的版本")
                rgVersion.check(localVersionButtonId)
            }
        }
        initData()
    }

    private fun initData() {
        /**初始化版本信息**/
        val getVersionList_H = Constants.getVersionList_H
        val responseHandler = object: ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                if (result!=null){
                    // Both groups are cleared so subjects of an earlier version do not linger.
                    rgVersion.removeAllViews()
                    rgSubject.removeAllViews()
                    for (idNameItemBean in result) {
                        var radioButton = RadioButton(context)
                        radioButton.setLayoutParams(RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(50f, context.resources)))
                        radioButton.setPadding(Tools.dpToPx(20f,context.resources),0,0,0)
                        radioButton.setBackgroundResource(R.drawable.radiobutton_bg4)
                        radioButton.setTextColor(context.resources.getColorStateList(R.color.black_yellow_selector))
                        radioButton.setButtonDrawable(R.color.Transparent)
                        radioButton.textSize = 14f
                        radioButton.tag = idNameItemBean.id
                        radioButton.setText(idNameItemBean.name)
                        // Set before the check below, so checking the saved version also loads its
                        // subjects.
                        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                            if (isChecked){
                            updateCourseList(idNameItemBean.id)
                            }
                        }
                        rgVersion.addView(radioButton)
                        if (idNameItemBean.id == localVersionId){
                            // Read after addView, because RadioGroup gives an id to a child that
                            // has none when it is added.
                            localVersionButtonId = radioButton.id
                            rgVersion.check(radioButton.id)
                        }
                    }
                    // If no saved version matched, the first one is checked, which in turn loads
                    // its subjects.
                    if (rgVersion.checkedRadioButtonId == -1 && rgVersion.childCount >= 1){
                        rgVersion.check(rgVersion.getChildAt(0).id)
                    }
                }
            }
        }
        object :BaseRequest<Array<IdNameItemBean>>(null, getVersionList_H,responseHandler){}.execute()
    }

    /**更新学科列表**/
    internal fun updateCourseList(versionId: String) {
        // Cleared before the request, so the old subjects disappear while the new list loads.
        rgSubject.removeAllViews()
     val getCourseList_H = Constants.getCourseList_H
        val stringStringHashMap = HashMap<String,String>()
        stringStringHashMap.put("version_id",versionId)
        val responseHandler = object: ResponseHandler<Array<IdNameItemBean>>(){
            override fun onSuccess(result: Array<IdNameItemBean>?) {
                if (result!=null){
                    for (idNameItemBean in result) {
                        var radioButton = RadioButton(context)
                        radioButton.setLayoutParams(RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, Tools.dpToPx(50f, context.resources)))
                        radioButton.setPadding(Tools.dpToPx(20f,context.resources),0,0,0)
                        radioButton.setBackgroundResource(R.drawable.homework_selector_subject_bg)
                        radioButton.setTextColor(context.resources.getColorStateList(R.color.black_yellow_selector))
                        radioButton.setButtonDrawable(R.color.Transparent)
                        radioButton.tag = idNameItemBean.id
                        radioButton.textSize = 14f
                        radioButton.setText(idNameItemBean.name)
                        rgSubject.addView(radioButton)
                        // The saved subject is pre-checked only when the checked version is the
                        // saved one; otherwise a subject of another version could be marked.
                        if (localVersionId == getCurrentVersionRB().tag  && idNameItemBean.id == localSubjectId){
                            localSubjectButtonId = radioButton.id
                            rgSubject.check(radioButton.id)
                        }
                        // A click listener rather than a check listener, so the programmatic
                        // checks above never commit a choice.
                        radioButton.setOnClickListener {
                            val homeWorkSQLiteOpenHelper = HomeWorkSQLiteOpenHelper2.getInstance()
                            val exercisesNum = homeWorkSQLiteOpenHelper.exercisesNum
                            // A positive count means exercises are pending, so switching asks
                            // first.
                            if (exercisesNum > 0){
                                AlertDialog.Builder(context).setTitle("提示").setMessage("您有未布置的习题，切换学科将清空已选习题，确定切换吗？").setNegativeButton("取消"){
                                    dialog, which ->
                                    rgSubject.check(localSubjectButtonId)
                                    dismiss()
                                }.setPositiveButton("切换"){
                                    dialog, which ->
                                    HomeWorkSQLiteOpenHelper2.getInstance().deleteAllInfo()
                                    changeSubject(it)
                                    dismiss()
                                }.show()
                            }else{
                                changeSubject(radioButton)
                            }
                        }
                    }
                }
            }


        }

        object :BaseRequest<Array<IdNameItemBean>>(stringStringHashMap,getCourseList_H,responseHandler){}.execute()
    }

    internal fun getCurrentVersionRB(): RadioButton {
        // Looks up the checked version button by the id RadioGroup reports.
        return contentView.findViewById<RadioButton>(rgVersion.checkedRadioButtonId)
    }

    internal fun changeSubject(it: View) {
        val currentVersionRB = getCurrentVersionRB()
        val currentSubjectRB = it as RadioButton
        // Tags hold the ids from IdNameItemBean, so the casts expect Strings.
        localVersionId = currentVersionRB.tag as String
        localVersionButtonId = currentVersionRB.id
        localSubjectId =  currentSubjectRB.tag as String
        localSubjectButtonId = currentSubjectRB.id
        LogUtils.e("关闭弹窗，选中了版本="+ currentVersionRB.text+currentVersionRB.tag+"选中了学科="+currentSubjectRB.text+currentSubjectRB.tag)
        // Persisted so that the next construction can restore the choice.
        SPUtil.put("localVersionId",localVersionId)
        SPUtil.put("localSubjectId",localSubjectId)
        SPUtil.put("localVersionName",currentVersionRB.text)
        SPUtil.put("localSubjectName",currentSubjectRB.text)
        // For example, version text "A" and subject text "Math" give "A-Math".
        listener.invoke(currentVersionRB.text.toString()+"-"+ currentSubjectRB.text.toString())
        dismiss()
    }

    fun show() {
        // Focus and outside touches are enabled only once both ids are saved, so a first-time user
        // must pick a subject or use the close button.
        isFocusable = localVersionId != "-1" && localSubjectId !="-1"
        isOutsideTouchable = localVersionId != "-1" && localSubjectId !="-1"
        // The y offset of -anchor.height places the popup's top at the anchor's top edge instead
        // of below it.
        showAsDropDown(anchor,0,-anchor.height)
    }

    /**
     * Set in the constructor before any other member reads them.
     */
    internal lateinit var rgVersion:RadioGroup
    internal lateinit var rgSubject:RadioGroup
}
