/*
 * Inflates the join-by-number layout, binds its hint text and class number field, and reports page
 * start and end to analytics on resume and pause. It sets no text itself, so both views show what
 * the layout defines.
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

public class JointClassByNumberFragment extends Fragment {

    Context mContext;
    /**
     * These members are public, so code outside the class can read the entered number or change
     * the hint once onCreateView has run.
     */
    public View contentView;

    @BindView(R.id.tv_hint)
    public TextView tv_hint;
    @BindView(R.id.et_class_number)
    public EditText et_class_number;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation, since it looks up tv_hint and et_class_number inside
        // contentView.
        contentView = inflater.inflate(R.layout.fragment_joint_class_by_number, null);
        mContext = getActivity();
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("JointClassByNumberFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JointClassByNumberFragment");
    }
}
