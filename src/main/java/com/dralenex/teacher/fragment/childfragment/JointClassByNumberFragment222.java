/*
 * Uses the same join-by-number layout as JointClassByNumberFragment, but fills in its texts in
 * code. The hint explains where to get a class number, that joining a teacher-created class waits
 * for that teacher's review, and where review progress is listed. The field prompt accepts a class
 * number, or a school number followed by a class number. Analytics page start and end are logged
 * under this class's own name.
 */
package com.dralenex.teacher.fragment.childfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.umeng.analytics.MobclickAgent;

public class JointClassByNumberFragment222 extends Fragment {

    Context mContext;
    public View contentView;

    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.et_class_number)
    public EditText et_class_number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_joint_class_by_number, null);
        mContext = getActivity();
        ButterKnife.bind(this, contentView);
        // These lines can only run after ButterKnife.bind, which sets both fields; the three hint
        // lines are joined with newlines, including a trailing one.
        tv_hint.setText("您可以向学校或已经加入班级的教师咨询班级编号加入班级\n" +
                "加入教师自建班级，需等待教师审核\n" +
                "您可在申请加入列表中查看审核进展\n");
        et_class_number.setHint("请输入班级编号/学校编号+班级编号");
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("JointClassByNumberFragment222");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JointClassByNumberFragment222");
    }
}
