/*
 * Lets the user pick one class from the classes the server reports for them: a column of grade
 * radio buttons sits above a two-column grid of class buttons. onCreateView reads the stored user
 * id and role, maps the role to a server code and requests the class list. A successful reply adds
 * one radio button per grade, and checking a grade rebuilds the grid from that grade's
 * dot-separated class names and ids. The picked class id is kept in choosedClassId, where "0"
 * means no class is selected.
 */
package com.dralenex.teacher.fragment.childfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.SchoolClass;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class JointClassByClassFragment extends Fragment {

    Context mContext;
    View contentView;

    @BindView(R.id.rg_grades)
    RadioGroup rg_grades;
    @BindView(R.id.rv_class)
    RecyclerView rv_class;

    private String userId, role;
    private String backRole;

    LayoutInflater inflater;

    /**
     * Holds the selected class id, or "0" for none. It is not reset when the grade changes, so a
     * grid rebuilt for another grade still highlights the id if it appears there.
     */
    public String choosedClassId = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        contentView = inflater.inflate(R.layout.fragment_joint_class_by_class, null);
        mContext = getActivity();
        ButterKnife.bind(this, contentView);
        // Both values come from the "user_data" preferences and are used as read, including when
        // absent.
        userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        // Map the stored user role to the role code expected by the server
        if (role != null) {
            // For example, stored role "1" is sent as "3", and role "5" is sent as "5" with user
            // id "0". Any other role leaves backRole unset.
            switch (role) {
                case "0":
                    backRole = "2";
                    break;
                case "1":
                    backRole = "3";
                    break;
                case "2":
                    backRole = "4";
                    break;
                case "5":
                    backRole = "5";
                    userId = "0";
                    break;
            }
        }
        // The request is sent only after binding, since the reply adds views to rg_grades and
        // inflates with the stored inflater.
        getAvailableSchoolClasses();
        return contentView;
    }

    /**
     * 匹配该老师可以管理的班级
     */
    private void getAvailableSchoolClasses() {
        JiaoShiXingProtocol.getAvailableSchoolClasses(userId, backRole, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("JointClassByClassFragment response: " + s);
                // The reply is parsed twice: once as ResponseData for status and message, and once
                // as SchoolClass for the class list.
                ResponseData responseData = new Gson().fromJson(s, ResponseData.class);
                if (responseData.status == 200) {
                    Gson gson = new Gson();
                    SchoolClass schoolClass = gson.fromJson(s, SchoolClass.class);
                    List<SchoolClass.DataBean> data = schoolClass.getData();
                    boolean validate_data = data != null;
                    // 非空验证包括 null 和 ""
                    boolean validate_data_data_size = validate_data && data.size() != 0;
                    // Grade buttons are built only for a non-null, non-empty list; otherwise the
                    // view stays empty.
                    if (validate_data & validate_data_data_size) {
                        setClassData(data);
                    }
                } else {
                    // On any status other than 200, the server's message is shown as a short
                    // toast.
                    Toast.makeText(mContext, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @param data ：此教师管理的班级数据集合
     */
    private void setClassData(final List<SchoolClass.DataBean> data) {
        // Each entry becomes one radio button labelled with its grade, added to rg_grades in list
        // order.
        for (int i = 0; i < data.size(); i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.radiobutton_grade2, null);
            button.setText(data.get(i).getGrade());
            rg_grades.addView(button, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            final int finalI = i;
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setClassData(data.get(finalI));
                    }
                }
            });
            // The listener is already attached, so checking the first button fires it, and the
            // direct call that follows sets the grid for the same entry; grade 0 is shown on open.
            if (i == 0) {
                button.setChecked(true);
                setClassData(data.get(0));
            }
        }
    }

    private void setClassData(final SchoolClass.DataBean dataBean) {
        String name = dataBean.getName();
        if (name != null) {
            // The name is split on a literal dot, so "A.B" gives ["A","B"]. The class ids are
            // split the same way in convert, and name i pairs with id i.
            final List<String> strings = Arrays.asList(name.split("\\."));
            if (strings.size() > 0) {
                // Each call makes a new manager and adapter, which replace the previous grade's
                // grid.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                CommonAdapter<String> commonAdapter = new CommonAdapter<String>(mContext, R.layout.button_class, strings) {

                    @Override
                    protected void convert(ViewHolder viewHolder, String item, final int position) {
                        viewHolder.setText(R.id.btn_class, item);
                        // Each class button is tagged with its id, so a later click can find the
                        // old selection with findViewWithTag.
                        final String[] split = dataBean.getClassid().split("\\.");
                        viewHolder.setTag(R.id.btn_class, split[position]);
                        // The selected class is drawn yellow; every other button gets the black
                        // shape background.
                        if (split[position].equals(choosedClassId)) {
                            viewHolder.setBackgroundColor(R.id.btn_class, Color.parseColor("#f1c232"));
                        } else {
                            viewHolder.setBackgroundRes(R.id.btn_class, R.drawable.bg_black_shape);
                        }
                        viewHolder.setOnClickListener(R.id.btn_class, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking an unselected class highlights it, resets the
                                // previously selected view if it is still attached, and stores the
                                // new id.
                                if (!split[position].equals(choosedClassId)) {
                                    v.setBackgroundColor(getResources().getColor(R.color.teacher_yellow));
                                    View findViewWithTag = rv_class.findViewWithTag(choosedClassId);
                                    if (findViewWithTag != null) {
                                        findViewWithTag.setBackground(getResources().getDrawable(R.drawable.bg_black_shape));
                                    }
                                    choosedClassId = split[position];
                                } else {
                                    // Clicking the selected class again clears the choice back to
                                    // "0" and drops its highlight.
                                    choosedClassId = "0";
                                    v.setBackground(getResources().getDrawable(R.drawable.bg_black_shape));
                                }
                                LogUtils.e(choosedClassId);
                            }
                        });
                    }
                };
                rv_class.setLayoutManager(gridLayoutManager);
                rv_class.setAdapter(commonAdapter);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics counts the time this page is visible.
        MobclickAgent.onPageStart("JointClassByClassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JointClassByClassFragment");
    }
}
