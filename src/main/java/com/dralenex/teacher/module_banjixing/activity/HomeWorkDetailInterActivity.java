/*
 * Lists the questions of one homework for a class. initData takes the title, homeworkId and
 * classId from the Intent, stops group clicks from collapsing the list and calls loadData. On a
 * successful response it shows the total question count, wraps the question list in a new
 * SelectedHomeWorkAdapter and expands every group so all questions are visible.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.SelectedHomeWorkAdapter;
import com.dralenex.teacher.module_banjixing.bean.HomeworkDetailList;
import com.dralenex.teacher.module_banjixing.bean.SelectedHomeWork;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Describe: 作业详情-->查看题目
 */
public class HomeWorkDetailInterActivity extends BaseActivity {

    @BindView(R.id.elv_all_selected)
    ExpandableListView elv_all_selected;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private SelectedHomeWorkAdapter adapter;
    private int homeworkId;
    private int classId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_home_work_detail_inter);

    }

    @Override
    public void initData() {
        // The "title" extra is the homework name forwarded by HomeWorkDetailActivity; it may be
        // null if that screen had not loaded it yet.
        setTitleText(getIntent().getStringExtra("title"));
        homeworkId = getIntent().getIntExtra("homeworkId", 0);
        classId = getIntent().getIntExtra("classId", 0);
        elv_all_selected.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Consuming the group click stops the list from toggling, so groups stay as
                // loadData expanded them.
                return true;  //true表示禁用收缩
            }
        });
        loadData();
    }

    private void loadData() {
        ZuoyeProtocol.getHomeworkDetail(this, String.valueOf(homeworkId), String.valueOf(classId), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // The body is parsed once for status and message, and as HomeworkDetailList only
                // when status is 200.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    HomeworkDetailList homeworkDetailList = new Gson().fromJson(response, HomeworkDetailList.class);
                    tv_title.setText("本次作业共" + homeworkDetailList.getData().getTotal() + "道试题");
                    ArrayList<SelectedHomeWork> homeworkList = homeworkDetailList.getData().getData();

                    // A new adapter is created on each successful response, replacing any earlier
                    // one.
                    adapter = new SelectedHomeWorkAdapter(HomeWorkDetailInterActivity.this, homeworkList, false, false);
                    elv_all_selected.setAdapter(adapter);

                    int groupCount = adapter.getGroupCount();
                    // Every group is collapsed and expanded again; with 5 groups, indices 0 to 4
                    // all end up open, and because group clicks are consumed this is the only
                    // place groups open.
                    for (int i = 0; i < groupCount; i++) {
                        elv_all_selected.collapseGroup(i);
                        elv_all_selected.expandGroup(i);
                    }

                } else {
                    // On any other status only the server message is shown and the list is left as
                    // it was.
                    Toast.makeText(HomeWorkDetailInterActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
