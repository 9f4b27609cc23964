/*
 * Loads the words once in initData and shows them through WordAdapter, which reads the shared
 * words list. The edit toggle only flips canEdit and redraws, leaving the picking itself to
 * FollowButton. The count line is re-read from HomeWorkSQLiteOpenHelper at start and on every
 * "updateTitle" broadcast. The receiver is registered in initData and released in onDestroy.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper;
import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.view.FollowButton;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The follow-reading exercises of one type (titleId) in one section (classId), chosen on
 * ToPublishActivity. Each word is a FollowButton: tapping it plays it, and in edit mode picks it
 * for the homework (kept in HomeWorkSQLiteOpenHelper); the count of picked ones is shown at the
 * bottom and opens SelectedHomeWorkActivity.
 */
public class FollowWordActivity extends BaseActivity {

    /**
     * The exercise level under the section levels of ToPublishActivity (grade "1", unit "2").
     */
    private final String exerciseLevel = "3";

    private GridView gvWords;
    private TextView tvSelected;
    private TextView tvSubName;
    /**
     * Changed in place on each reply, never replaced, because the adapter reads this same list
     * object.
     */
    private final List<SubjectDetails.DataBean> words = new ArrayList<>();
    private boolean canEdit = false;
    private WordAdapter adapter;

    /**
     * Any broadcast with action "updateTitle" makes the screen re-read the picked count; nothing
     * in the intent is used.
     */
    private final BroadcastReceiver updateTitleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateSelectedCount();
        }
    };

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_follow_word);
        gvWords = (GridView) findViewById(R.id.gv_words);
        tvSelected = (TextView) findViewById(R.id.tv_selected);
        tvSubName = (TextView) findViewById(R.id.tv_sub_name);
    }

    @Override
    public void initData() {
        String name = getIntent().getStringExtra("name");
        // A missing "name" extra gives an empty title rather than null.
        setTitleText(name == null ? "" : name);
        tvSubName.setText(getIntent().getStringExtra("subName"));
        setRightText("编辑");
        mTv_right.setOnClickListener(this);
        tvSelected.setOnClickListener(this);
        adapter = new WordAdapter();
        gvWords.setAdapter(adapter);
        // Has to stay paired with the unregister in onDestroy; removing one side leaves the
        // receiver registered or makes the unregister fail.
        registerReceiver(updateTitleReceiver, new IntentFilter("updateTitle"));
        // Shows the count before the words arrive, so picks made on earlier visits appear at once.
        updateSelectedCount();
        loadWords();
    }

    private void loadWords() {
        String classId = getIntent().getStringExtra("classId");
        String titleId = getIntent().getStringExtra("titleId");
        ZuoyeProtocol.getExerciseLevelInfo(newRole, userId, titleId, exerciseLevel, classId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list keeps what it had, which is empty on first load.
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that parses to null, or one with null data, leaves the grid empty instead
                // of failing.
                SubjectDetails details = new Gson().fromJson(response, SubjectDetails.class);
                // Cleared before adding so that a reply replaces the list rather than adding to
                // it.
                words.clear();
                if (details != null && details.getData() != null) {
                    words.addAll(details.getData());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void updateSelectedCount() {
        // A total of 5 reads "已选5题". getTotal takes no filter, so the count covers everything the
        // helper holds, not only this screen's words.
        tvSelected.setText("已选" + HomeWorkSQLiteOpenHelper.getInstance(this).getTotal() + "题");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_tv) {
            // Redrawing gives every visible button the new canEdit; buttons drawn later pick it up
            // in getView.
            canEdit = !canEdit;
            setRightText(canEdit ? "完成" : "编辑");
            adapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.tv_selected) {
            startActivity(new Intent(this, SelectedHomeWorkActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateTitleReceiver);
        super.onDestroy();
    }

    private class WordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return words.size();
        }

        @Override
        public Object getItem(int position) {
            return words.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, since the words carry no stable id here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled FollowButton when one is offered and builds a new one otherwise;
            // either way it gets the current canEdit and this position's word.
            FollowButton button = convertView instanceof FollowButton ? (FollowButton) convertView : new FollowButton(context);
            button.setCanEdit(canEdit);
            button.setInfo(words.get(position));
            return button;
        }
    }
}
