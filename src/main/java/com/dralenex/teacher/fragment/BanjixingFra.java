/*
 * Shows a banner gallery at half the screen width above one button group chosen by the role stored
 * in shared preferences. initView caches that role, and onClick reads it: role "3" gets a prompt
 * dialog for any button. For every other role, each button is checked against the module numbers
 * in MainActivity's available-module list before an analytics event is logged and the target
 * screen opens. A missing module shows either the visitor dialog or the VIP dialog, depending on
 * MainActivity's visitor flag.
 */
package com.dralenex.teacher.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardActivity;
import com.dralenex.teacher.module_banjixing.activity.CheckHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.GuiJiClassListctivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkSystemTeaActivity;
import com.dralenex.teacher.module_banjixing.activity.ParentDuxueNewActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.ShowDialog;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyGallery;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BanjixingFra extends Fragment implements View.OnClickListener {
    View root;
    @BindView(R.id.ll_teacher)LinearLayout llTeacher;
    @BindView(R.id.ll_top_dian)LinearLayout ll_top_dian;//点的布局
    @BindView(R.id.tv_top_title)TextView topTitle;//标题

    Context mContext;
    //家长
    @BindView(R.id.ll_parent)LinearLayout llParent;
    //学生
    @BindView(R.id.ll_student)LinearLayout llStudent;
    @BindView(R.id.gallery)MyGallery gallery;
    @BindView(R.id.test)RelativeLayout test;
    /**
     * Set by initView from the "userrole" preference and read again by onClick, so onCreateView
     * must run before any click.
     */
    private String role;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not taken from the
        // container.
        root = inflater.inflate(R.layout.frag_banjixing, null);
        mContext = getActivity();
        ButterKnife.bind(this, root);
        //设置图片1：2的比例
        ViewGroup.LayoutParams gallery_par = test.getLayoutParams();
        // Height is half of Tools.getWidth. For example, a width of 1080 makes the banner area 540
        // tall, which gives the 1:2 ratio.
        gallery_par.height = Tools.getWidth(mContext) / 2;
        test.setLayoutParams(gallery_par);
        // The BannerInfo object is not kept; it is constructed with the gallery, the dot row, the
        // title view and the banner constant.
        new BannerInfo(getContext(), gallery, ll_top_dian, topTitle, Constants.GET_BANNER_INFO_3);
        initView();
        return root;
    }

    private void initView() {
        role = Tools.getValueInSharedPreference(mContext, "user_data",
                "userrole");
//        0、5-教师，2-家长，1-学生，3-游客
        switch (role){
            case "0"://教师
            case "5":
            case "3":
                llTeacher.setVisibility(View.VISIBLE);
                llParent.setVisibility(View.GONE);
                llStudent.setVisibility(View.GONE);
                break;
            case "1"://学生
                llTeacher.setVisibility(View.GONE);
                llParent.setVisibility(View.GONE);
                llStudent.setVisibility(View.VISIBLE);
                break;
            case "2"://家长
                llTeacher.setVisibility(View.GONE);
                llParent.setVisibility(View.VISIBLE);
                llStudent.setVisibility(View.GONE);
                break;
        }
    }
    @OnClick({R.id.tv_check_homework_teacher, R.id.tv_publish_homework_teacher, R.id.tv_guiji_teacher, R.id.tv_xiaoheiban_teacher
    , R.id.tv_homework_student, R.id.tv_xiaoheibani_student, R.id.tv_jiazhangduxue_parent, R.id.tv_xiaoheibani_parent
            ,R.id.tv_myclass_student})
    @Override
    public void onClick(View view) {
        ((MainActivity) getActivity()).getIsVip();
        // The casts require the hosting activity to be a MainActivity, and the visitor flag and
        // module list are read again on every click.
        boolean isVisitor=((MainActivity) getActivity()).getIsVisitor();
        List<Integer> avinfo = ((MainActivity) getActivity()).getAvailableModule();
        if(avinfo == null){
            // A null module list becomes empty, so every gated button then falls through to a
            // dialog instead of opening a screen.
            avinfo = new ArrayList<>();
        }
        // This check runs before the switch, so role "3" never reaches the module checks or any
        // navigation, even though it sees the teacher buttons.
        if("3".equals(role)){//游客
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("请前往登录页面完善个人资料，享受更多功能");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else {
            switch (view.getId()) {
                //老师
                //布置作业
                case R.id.tv_publish_homework_teacher:
                    // Gate used by every case: if the module number is absent, a visitor gets the
                    // visitor dialog and anyone else gets the VIP dialog, and return skips the
                    // event and the navigation.
                    if(!avinfo.contains(15)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    //友盟
                    MobclickAgent.onEvent(mContext,"publish_homework");
                    startActivity(new Intent(getActivity(), HomeworkSystemTeaActivity.class));
                    break;
                //作业提交
                case R.id.tv_check_homework_teacher:
                    // Checks the same module number 15 as publishing homework, so both buttons are
                    // enabled or blocked together.
                    if(!avinfo.contains(15)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"check_homework");
                    startActivity(new Intent(getActivity(), CheckHomeWorkActivity.class));
                    break;
                //轨迹
                case R.id.tv_guiji_teacher:
                    if(!avinfo.contains(14)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"guiji_teather");
                    GuiJiClassListctivity.jumpToGuiJiClassListctivity(getActivity());
                    break;
                //小黑板--（电子)
                case R.id.tv_xiaoheiban_teacher:
                    if(!avinfo.contains(13)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"heiban_teather");
                    startActivity(new Intent(getActivity(), BlackBoardActivity.class));
                    break;



                //学生
                //我的作业
                case R.id.tv_homework_student:
                    if(!avinfo.contains(15)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"student_homework");

                    // Student homework opens ZXingActivity with the address passed through the
                    // "url" extra.
                    Intent intent= new Intent(getActivity(), ZXingActivity.class);
                    //获取学生我的作业地址
                    intent.putExtra("url", Constants.studentHomework);
                    startActivity(intent);
                    break;
                //小黑板
                case R.id.tv_xiaoheibani_student:
                    if(!avinfo.contains(13)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"heiban_student");
                    startActivity(new Intent(getActivity(), BlackBoardActivity.class));
                    break;
                //小班课堂
                case R.id.tv_myclass_student:
                    if(!avinfo.contains(19)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"banji_student");
                    TeacherClassManagerActivity.jumpToTeacherClassManagerActivity(getActivity());
                    break;
                //家长
                //家长督学
                case R.id.tv_jiazhangduxue_parent:
                    if(!avinfo.contains(22)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    MobclickAgent.onEvent(mContext,"duxue_parents");
                    startActivity(new Intent(getActivity(), ParentDuxueNewActivity.class));
                    break;
                //小黑板
                case R.id.tv_xiaoheibani_parent://小黑板
                    if(!avinfo.contains(13)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    //友盟
                    MobclickAgent.onEvent(mContext,"heiban_parents");
                    startActivity(new Intent(getActivity(), BlackBoardActivity.class));
                    break;
                //班级管理
                case R.id.tv_banjiguanli_teacher:
                    // This case checks module number 16 and then opens the same screen as the
                    // student class button.
                    if(!avinfo.contains(16)){
                        if(isVisitor){
                            ShowDialog.showVisitorDialog(mContext);
                        }else {
                            ShowDialog.showVipDialog(mContext);
                        }
                        return;
                    }
                    //友盟
                    MobclickAgent.onEvent(mContext,"banji_teather");
                    TeacherClassManagerActivity.jumpToTeacherClassManagerActivity(getActivity());
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // reported as one page view.
        MobclickAgent.onPageStart("BanjixingFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BanjixingFragment");
    }

}
