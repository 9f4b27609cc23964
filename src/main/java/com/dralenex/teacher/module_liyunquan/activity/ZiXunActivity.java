/*
 * Shows the news home as an expandable list. initData sets the title and the search button, keeps
 * every group open, attaches an adapter that starts empty and then posts one request. A good reply
 * replaces the adapter's data and opens each group; a tap on the right title text opens the
 * keyword search marked as coming from the news.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.module_liyunquan.adapter.ZiXunListAdapter;
import com.dralenex.teacher.module_liyunquan.bean.ZiXunResBean;
import com.dralenex.teacher.utils.Constants;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The news home (资讯), opened from the circle page, the H5 page and the holiday page: one group a
 * column, drawn by ZiXunListAdapter in the column's style, all groups open. The title bar's right
 * button searches the news.
 */
public class ZiXunActivity extends BaseActivity {

    private ExpandableListView elvZixun;
    private ZiXunListAdapter adapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zixun_home);
        elvZixun = (ExpandableListView) findViewById(R.id.elv_zixun);
    }

    @Override
    public void initData() {
        setTitleText("资讯");
        setRightText("搜索");
        mTv_right.setOnClickListener(this);
        // Hides the expand arrow, since groups can't be folded anyway.
        elvZixun.setGroupIndicator(null);
        // Groups stay open: a tap on a header doesn't fold it.
        elvZixun.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        // Starts with an empty list so the view has an adapter before the reply arrives; loadData
        // fills it through replaceData.
        adapter = new ZiXunListAdapter(this, new ArrayList<ZiXunResBean.DataBeanX>());
        elvZixun.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        OkHttpUtils.post().url(Constants.EXPORT_INFO_LIST)
                .addParams("userId", userId == null ? "0" : userId)
                .addParams("role", newRole == null ? "" : newRole)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ZiXunResBean bean = new Gson().fromJson(response, ZiXunResBean.class);
                // Status 200 with data is required; anything else shows a toast and keeps the
                // current groups.
                if (bean == null || bean.getStatus() != 200 || bean.getData() == null) {
                    Toast.makeText(context, bean == null ? "加载失败" : bean.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.replaceData(bean.getData());
                // Runs after replaceData so the indexes match the new columns; e.g. 4 columns open
                // groups 0 to 3.
                for (int i = 0; i < bean.getData().size(); i++) {
                    elvZixun.expandGroup(i);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for whatever BaseActivity handles; this method adds only the
        // right text.
        super.onClick(v);
        if (v.getId() == R.id.right_tv) {
            Intent intent = new Intent(this, KeyWordSearchActivity.class);
            intent.putExtra("from", "zixun");
            startActivity(intent);
        }
    }
}
