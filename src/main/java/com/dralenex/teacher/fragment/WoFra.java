/*
 * Builds the "me" page. initView fills the card from values the login stored in shared
 * preferences. Each time the page is resumed or shown again, it asks the backend for the user's
 * info, overwrites the card, and writes school, points and avatar back to preferences. role, the
 * stored USERROLE, decides which entries show and which profile screen opens, while newRole is
 * what the request and the reset-password screen receive. Clicks go through onClick, which lets
 * visitors reach only about and settings; the settings dialog leads to the account screens or to
 * signing out.
 */
package com.dralenex.teacher.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.StuStudyPathActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.LoginActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.MainActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.callback.PersonalInfoCallback;
import com.dralenex.teacher.module_wo.activity.FeedbackActivity;
import com.dralenex.teacher.module_wo.activity.ForgetPasswordActivity;
import com.dralenex.teacher.module_wo.activity.MyCacheActivity;
import com.dralenex.teacher.module_wo.activity.MyCollectedHuoDongActivitiy;
import com.dralenex.teacher.module_wo.activity.MyCollectedWorksActivitiy;
import com.dralenex.teacher.module_wo.activity.MyColledtedResourceActivity;
import com.dralenex.teacher.module_wo.activity.MyJoinActivitiy;
import com.dralenex.teacher.module_wo.activity.MyNewsActivitiy;
import com.dralenex.teacher.module_wo.activity.MyOrdersActivity;
import com.dralenex.teacher.module_wo.activity.UpdateCellPhoneActivity;
import com.dralenex.teacher.module_wo.activity.UpdateParentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateStudentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateTeacherInfoActivity;
import com.dralenex.teacher.module_wo.activity.WoDeShuCaiKuActivitiy;
import com.dralenex.teacher.module_wo.activity.WoFaBuDeZiYuanActivitiy;
import com.dralenex.teacher.module_wo.bean.PersonalInfo;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ShowDialog;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 我的: the user's card (avatar, name, school, points, VIP mark, app version) from the backend's personal info, and
 * the entries into the "me" screens (profile, messages, materials, published and collected resources, collected and
 * joined activities, orders, offline cache, settings, about).
 */
public class WoFra extends Fragment {

    ImageView iv_bg;
    TextView tvScore;
    ImageView ivIcon;
    TextView tvName;
    ImageView iv_VIP;
    TextView tvVersionName;
    LinearLayout ll_middle_content;
    TextView updatePersonInfo;
    TextView tv_news;
    TextView tv_xueshengzuji;
    TextView tv_wodesucaiku;
    TextView tv_wofabudeziyuan;

    View root;
    Context mContext;
    private Unbinder unbinder;
    //        0、5-教师，2-家长，1-学生，3-游客
    private String role;
    private String userId;
    /**
     * The stored NEW_ROLE value, kept apart from role. It is sent to the backend as "role" and
     * passed to the reset-password screen.
     */
    private String newRole;
    /**
     * The last result from the backend, null until the first accepted reply; updateInfoIntent
     * reads it to pass the school on.
     */
    private PersonalInfo.ResultBean info;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.frag_wo, null);
        mContext = getActivity();
        // Keeps the binding handle so onDestroyView can release it.
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    private void initView() {
        // All three values are read once per view creation; a change to them in preferences while
        // this view exists is picked up only when the view is rebuilt.
        role = Tools.getValueInSharedPreference(mContext, Constants.SP_NAME, Constants.USERROLE);
        userId = Tools.getValueInSharedPreference(mContext, Constants.SP_NAME, Constants.USERID);
        newRole = Tools.getValueInSharedPreference(mContext, Constants.SP_NAME, Constants.NEW_ROLE);
        tvVersionName.setText("V" + Tools.getAppVersion(mContext, 0));
        // Materials and published resources are a teacher's; the study path is a student's.
        boolean teacher = "0".equals(role) || "5".equals(role);
        tv_wodesucaiku.setVisibility(teacher ? View.VISIBLE : View.GONE);
        tv_wofabudeziyuan.setVisibility(teacher ? View.VISIBLE : View.GONE);
        tv_xueshengzuji.setVisibility("1".equals(role) ? View.VISIBLE : View.GONE);
        // Until the backend answers, the card shows what the login stored.
        tvName.setText(Tools.getValueInSharedPreference(mContext, Constants.SP_NAME, Constants.USERNAME));
        ivIcon.setImageResource(R.drawable.icon_head);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the profile screens shows the edited info.
        showVip();
        getPersonalInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showVip();
            getPersonalInfo();
        }
    }

    private void showVip() {
        // A host other than MainActivity, or a detached fragment (null activity), counts as not
        // VIP and hides the mark.
        boolean vip = getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getIsVip();
        iv_VIP.setVisibility(vip ? View.VISIBLE : View.GONE);
    }

    private boolean isVisitor() {
        // The same rule for visitors: outside MainActivity the user is treated as signed in.
        return getActivity() instanceof MainActivity && ((MainActivity) getActivity()).getIsVisitor();
    }

    /** 获取个人信息 */
    private void getPersonalInfo() {
        // No request is made for a visitor or a missing user id. The name becomes "游客", while
        // school, points and avatar keep whatever they showed.
        if (isVisitor() || TextUtils.isEmpty(userId)) {
            tvName.setText("游客");
            return;
        }
        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("role", newRole)
                .url(Constants.GET_ME_INFO2)
                .build()
                .execute(new PersonalInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the card keeps its current text.
                        LogUtils.e("个人信息获取失败: " + e.getMessage());
                    }

                    @Override
                    public void onResponse(PersonalInfo response, int id) {
                        // A reply that is null, not status 200 or without a result is ignored, as
                        // is any reply once tvName is null. In those cases info also keeps its
                        // previous value.
                        if (response == null || response.getStatus() != 200 || response.getResult() == null
                                || tvName == null) {
                            return;
                        }
                        info = response.getResult();
                        fillData(info);
                    }
                });
    }

    private void fillData(PersonalInfo.ResultBean info) {
        // Students show student_name when it is non-empty, and everyone else shows name. For
        // example, role "1" with student_name "" falls back to name.
        String name = "1".equals(role) && !TextUtils.isEmpty(info.getStudent_name()) ? info.getStudent_name() : info.getName();
        // An empty name leaves the login name from initView in place instead of blanking it.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        // School and points are joined by two spaces. School "A" with points "120" gives "A
        // 积分：120", points alone give "积分：120", and neither gives an empty line.
        StringBuilder card = new StringBuilder();
        if (!TextUtils.isEmpty(info.getSchool_name())) {
            card.append(info.getSchool_name());
        }
        if (!TextUtils.isEmpty(info.getPoints())) {
            if (card.length() > 0) {
                card.append("  ");
            }
            card.append("积分：").append(info.getPoints());
            // Points and, below, the school are also written to preferences, so the latest values
            // outlive this view.
            Tools.setValueInSharedPreference(mContext, Constants.SP_NAME, Constants.POINTS, info.getPoints());
        }
        tvScore.setText(card.toString());
        if (!TextUtils.isEmpty(info.getSchool_name())) {
            Tools.setValueInSharedPreference(mContext, Constants.SP_NAME, Constants.SCHOOL, info.getSchool_name());
        }
        String avatar = info.getAvatar();
        // An empty avatar, or the value "0", leaves the default head icon that initView set.
        if (!TextUtils.isEmpty(avatar) && !"0".equals(avatar)) {
            // The backend gives either a whole address or a file under the avatars folder.
            if (!avatar.startsWith("http")) {
                // For example, "x.jpg" becomes GET_TEACHER_PIC + "x.jpg"; the full address is what
                // gets stored and shown.
                avatar = Constants.GET_TEACHER_PIC + avatar;
            }
            Tools.setValueInSharedPreference(mContext, Constants.SP_NAME, Constants.AVATAR, avatar);
            Tools.showCirclePic(avatar, ivIcon);
        }
    }

    public void onClick(View view) {
        // About works for everyone; the rest need an account.
        if (view.getId() == R.id.tv_about) {
            Intent about = new Intent(mContext, ZXingActivity.class);
            about.putExtra("url", Constants.GET_ABOUT);
            startActivity(about);
            return;
        }
        // A visitor tapping anything other than settings gets the visitor dialog and goes no
        // further.
        if (isVisitor() && view.getId() != R.id.tv_setting) {
            ShowDialog.showVisitorDialog(mContext);
            return;
        }
        // Stays null for settings, which opens a dialog instead, and for any id the switch does
        // not list, so those taps start nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_icon:
            case R.id.tv_update_info:
                intent = updateInfoIntent();
                break;
            case R.id.tv_news:
                intent = new Intent(mContext, MyNewsActivitiy.class);
                intent.putExtra("unread", "我的消息");
                break;
            case R.id.tv_xueshengzuji:
                intent = new Intent(mContext, StuStudyPathActivity.class);
                intent.putExtra("studentId", userId);
                break;
            case R.id.tv_wodesucaiku:
                intent = new Intent(mContext, WoDeShuCaiKuActivitiy.class);
                break;
            case R.id.tv_wofabudeziyuan:
                intent = new Intent(mContext, WoFaBuDeZiYuanActivitiy.class);
                // Passes the name as currently shown, which is still the stored login name if the
                // backend has not answered yet.
                intent.putExtra("teacher_name", tvName.getText().toString());
                break;
            case R.id.tv_woshoucangdeziyuan:
                intent = new Intent(mContext, MyColledtedResourceActivity.class);
                intent.putExtra("comefrom", "WoFra");
                break;
            case R.id.tv_wodeshoucangdehuodong:
                intent = new Intent(mContext, MyCollectedHuoDongActivitiy.class);
                break;
            case R.id.tv_wodeshoucangdehuodongzuoping:
                intent = new Intent(mContext, MyCollectedWorksActivitiy.class);
                break;
            case R.id.tv_wocanjiadehuodong:
                intent = new Intent(mContext, MyJoinActivitiy.class);
                break;
            case R.id.tv_wodedingdan:
                intent = new Intent(mContext, MyOrdersActivity.class);
                break;
            case R.id.tv_lixianhuancun:
                intent = new Intent(mContext, MyCacheActivity.class);
                break;
            case R.id.tv_setting:
                showSettingDialog();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /** The profile screen of the user's role. */
    private Intent updateInfoIntent() {
        Intent intent;
        // role "1" opens the student profile and "2" the parent profile; any other value,
        // including "0", "5" and "3", opens the teacher profile.
        switch (role) {
            case "1":
                intent = new Intent(mContext, UpdateStudentInfoActivity.class);
                break;
            case "2":
                intent = new Intent(mContext, UpdateParentInfoActivity.class);
                break;
            default:
                intent = new Intent(mContext, UpdateTeacherInfoActivity.class);
                break;
        }
        // The school extras are added only after an accepted reply; before that, the profile
        // screen gets none.
        if (info != null) {
            intent.putExtra("school", info.getSchool_name());
            intent.putExtra("school_id", info.getSchool_id());
        }
        return intent;
    }

    /** 设置: the account settings, and signing out. */
    private void showSettingDialog() {
        final boolean visitor = isVisitor();
        // Visitors see only sign out. The tapped entry is matched by its label text, so a label
        // has to change in both this array and the case below, or the tap does nothing.
        final String[] items = visitor ? new String[]{"退出登录"}
                : new String[]{"修改手机号", "重置密码", "意见反馈", "退出登录"};
        new AlertDialog.Builder(mContext)
                .setTitle("设置")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (items[which]) {
                            case "修改手机号":
                                startActivity(new Intent(mContext, UpdateCellPhoneActivity.class));
                                break;
                            case "重置密码":
                                Intent reset = new Intent(mContext, ForgetPasswordActivity.class);
                                reset.putExtra("comefrom", "setting");
                                reset.putExtra("role", newRole);
                                startActivity(reset);
                                break;
                            case "意见反馈":
                                startActivity(new Intent(mContext, FeedbackActivity.class));
                                break;
                            case "退出登录":
                                logout(visitor);
                                break;
                        }
                    }
                })
                .show();
    }

    private void logout(final boolean visitor) {
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Visitors pass false here, signed-in users true.
                        Tools.loginOut(!visitor);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        // Clearing the task means back from the login screen cannot return to a
                        // signed-in page.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Finishes the host as well, unless the fragment is already detached and
                        // getActivity is null.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the handle makes a second call skip unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
