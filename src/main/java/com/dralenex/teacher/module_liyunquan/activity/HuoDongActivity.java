/*
 * Builds the activity home from one POST. initData wires a vertical RecyclerView to a sectioned
 * adapter and loads. showSections turns a good reply into ActivitySection objects: an optional
 * header for the banner columns, then one titled section per non-empty column. The sections list
 * mirrors the adapter so their handlers can be stopped on each rebuild and in onDestroy.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.adapter.rv_group.ActivitySection;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongListNew;
import com.dralenex.teacher.utils.Constants;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import okhttp3.Call;

/**
 * The activities home (精研活动), opened from the circle page, the H5 page and the holiday page:
 * a banner of the special columns, then one section a column (a grid for style 2 columns, a list
 * otherwise), each showing its first items until expanded.
 */
public class HuoDongActivity extends BaseActivity {

    private RecyclerView rvHuodong;
    /**
     * Kept in step with sectionAdapter: every section added to the adapter is added here too, so
     * clearHandlers can reach them all.
     */
    private final SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
    private final List<ActivitySection> sections = new ArrayList<>();

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_huodong_home);
        rvHuodong = (RecyclerView) findViewById(R.id.rv_huodong);
    }

    @Override
    public void initData() {
        setTitleText("精研活动");
        rvHuodong.setLayoutManager(new LinearLayoutManager(this));
        rvHuodong.setAdapter(sectionAdapter);
        loadData();
    }

    private void loadData() {
        // A missing user id is sent as "0" and a missing role as an empty string, so the request
        // carries both params.
        OkHttpUtils.post().url(Constants.POST_JINGBANHUODONG)
                .addParams("userId", userId == null ? "0" : userId)
                .addParams("role", newRole == null ? "" : newRole)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                HuoDongListNew list = new Gson().fromJson(response, HuoDongListNew.class);
                // Only status 200 with a data object is drawn; otherwise the previous sections
                // stay and a toast shows the reply's message.
                if (list == null || list.getStatus() != 200 || list.getData() == null) {
                    Toast.makeText(context, list == null ? "加载失败" : list.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                showSections(list.getData());
            }
        });
    }

    private void showSections(HuoDongListNew.DataBeanXX data) {
        // Old sections' handlers are stopped before the sections are dropped, so a countdown from
        // the last load can't keep running behind the new list.
        clearHandlers();
        sectionAdapter.removeAllSections();
        if (data.getSpecialColumn() != null && !data.getSpecialColumn().isEmpty()) {
            // The header takes no column and is added without a title, ahead of the titled
            // columns.
            ActivitySection header = new ActivitySection(newRole, userId, this, null, sectionAdapter, R.layout.activity_headview);
            header.setHeaderItemData(data.getSpecialColumn());
            sections.add(header);
            sectionAdapter.addSection(header);
        }
        if (data.getColumn() != null) {
            for (HuoDongListNew.DataBeanXX.ColumnBean column : data.getColumn()) {
                // A column with no activities gets no section, so no empty title appears.
                if (column.getData() == null || column.getData().isEmpty()) continue;
                // Example: style 2 gives the grid row layout; 1, 0 or any other value gives the
                // list row.
                int layout = column.getStyle() == 2 ? R.layout.item_hongdong_grid : R.layout.item_hongdong_item;
                ActivitySection section = new ActivitySection(newRole, userId, this, column, sectionAdapter, layout);
                sections.add(section);
                sectionAdapter.addSection(column.getName(), section);
            }
        }
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * The sections count live times down with their handlers; those stop with the screen.
     */
    private void clearHandlers() {
        for (ActivitySection section : sections) {
            if (section.getHandler() != null) {
                section.getHandler().removeCallbacksAndMessages(null);
            }
        }
        sections.clear();
    }

    @Override
    protected void onDestroy() {
        clearHandlers();
        super.onDestroy();
    }
}
