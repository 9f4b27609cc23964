/*
 * Pages through the student's join-class requests, 15 at a time, from
 * JiaoShiXingProtocol.getApplyClass, driven by the RefreshLayout's refresh and load callbacks.
 * onRefresh resets pageIndex to 1 and replaces the adapter's list, while onLoad raises pageIndex
 * first and appends to it. The shared pageIndex is read when each request starts.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.activity.StuJointClassActivity;
import com.dralenex.teacher.module_banjixing.adapter.ApplyClassAdapter;
import com.dralenex.teacher.module_banjixing.bean.ApplyClass;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的申请: a student's requests to join classes, page by page (pull down reloads page 1, pull up appends the next);
 * each open request can be withdrawn or sent again, and right_tv applies to a new class.
 */
public class ApplyClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    RefreshLayout refreshLayout;
    ListView lvClass;

    private ApplyClassAdapter adapter;
    /**
     * 1-based number of the page being requested; it is changed before loadData so the request
     * reads the new value.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_apply_class);
    }

    @Override
    public void initData() {
        setTitleText("我的申请");
        setRightText("申请加入");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        adapter = new ApplyClassAdapter(this, new ArrayList<ApplyClass.DataBean>(), userId);
        lvClass.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from applying, the new request shows.
        onRefresh();
    }

    private void loadData(final ACTION action) {
        JiaoShiXingProtocol.getApplyClass(pageIndex, userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Undoes onLoad's increment so the next pull-up asks for the same page again; a
                // refresh already sits at page 1, and the index never drops below 1.
                if (action == ACTION.LOADMORE && pageIndex > 1) {
                    pageIndex--;
                }
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The first parse reads only the status and message; on any status other than 200
                // the list stays as it was and the message is shown.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status != 200) {
                    Toast.makeText(context, responseData.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The second parse of the same text reads the page's items, and a missing array
                // becomes an empty list so the size check and adapter calls never meet null.
                List<ApplyClass.DataBean> data = new Gson().fromJson(response, ApplyClass.class).getData();
                if (data == null) {
                    data = new ArrayList<>();
                }
                // Pages hold 15 requests; a shorter one is the last.
                refreshLayout.setHasData(data.size() >= 15);
                // A refresh replaces the rows so stale ones go, and a load appends: for example,
                // pages of 15 then 9 rows give 24 in all and stop further loads.
                if (action == ACTION.REFRESH) {
                    adapter.replaceData(data);
                } else {
                    adapter.addData(data);
                }
                // Checks the adapter's total rather than this page, so an empty appended page
                // after a full list shows no toast.
                if (adapter.getCount() == 0) {
                    Toast.makeText(context, "暂无申请记录", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData(ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        pageIndex++;
        loadData(ACTION.LOADMORE);
    }

    @Override
    public void onClick(View v) {
        // Only the title's right text is handled here; it opens the join-class screen, and
        // returning from it triggers onResume's reload.
        if (v.getId() == R.id.right_tv) {
            startActivity(new Intent(this, StuJointClassActivity.class));
        }
    }
}
