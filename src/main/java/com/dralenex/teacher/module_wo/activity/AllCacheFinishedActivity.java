/*
 * Lists the finished downloads of one resource and lets the user play or delete them. initData
 * wires the adapter and listeners, then loadData reads the rows from PolyvDownloadSQLiteHelper
 * into list and refreshes the title, the adapter and the empty image. A tap opens
 * PolyvPlayerActivity on the row's vid. A confirmed long press removes the video through the
 * download SDK and its database row, then calls loadData again, so list is always the single state
 * that the adapter and both listeners read.
 */
package com.dralenex.teacher.module_wo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.utils.FormatUtil;
import com.easefun.polyvsdk.PolyvDownloaderManager;

import java.util.LinkedList;

/**
 * 已缓存的视频: the cached videos of one resource ("id" in the extras, from CacheFinishAdapter); a tap plays one,
 * a long press deletes it.
 */
public class AllCacheFinishedActivity extends BaseActivity {

    private ListView lvCache;
    private ImageView ivEmptyBg;
    private String resourceId;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * loadData replaces this list instead of editing it; the adapter and listeners read the field
     * at each call, so they see the new list.
     */
    private LinkedList<PolyvDownloadInfo> list = new LinkedList<>();
    private ChildAdapter adapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_all_cache_finished);
        lvCache = (ListView) findViewById(R.id.lv_cache);
        ivEmptyBg = (ImageView) findViewById(R.id.iv_empty_bg);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras or an "id", resourceId stays null and loadData shows the empty state
        // instead of querying the database.
        resourceId = extras == null ? null : extras.getString("id");
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        adapter = new ChildAdapter();
        lvCache.setAdapter(adapter);
        lvCache.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PolyvDownloadInfo info = list.get(position);
                // PolyvPlayerActivity looks for the cached file by this vid and closes with a
                // toast if none is found; it only logs isVlmsOnline.
                Intent intent = PolyvPlayerActivity.newIntent(AllCacheFinishedActivity.this,
                        PolyvPlayerActivity.PlayMode.landScape, info.getVid(), true);
                intent.putExtra("isVlmsOnline", false);
                startActivity(intent);
            }
        });
        lvCache.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                showDeleteDialog(list.get(position));
                // Returning true consumes the long press, so the item click does not also fire.
                return true;
            }
        });
        loadData();
    }

    private void loadData() {
        // Rereads every row, so after a delete the removed video is gone and the empty image can
        // appear.
        list = resourceId == null ? new LinkedList<PolyvDownloadInfo>() : downloadSQLiteHelper.getChildRes(resourceId);
        // The title uses the first video's resource name, or 已缓存 when nothing is cached.
        setTitleText(list.isEmpty() ? "已缓存" : list.get(0).getResoure_name());
        // Must follow the reassignment so getCount reports the new size.
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            ivEmptyBg.setImageResource(R.drawable.res_empty_bg);
            ivEmptyBg.setVisibility(View.VISIBLE);
        } else {
            ivEmptyBg.setVisibility(View.INVISIBLE);
        }
    }

    private void showDeleteDialog(final PolyvDownloadInfo info) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定删除该视频吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The downloaded file is deleted by vid and level first, then its database
                        // record, and loadData rereads the list without it.
                        PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getLevel()).deleteVideo();
                        downloadSQLiteHelper.delete(info);
                        loadData();
                    }
                })
                .show();
    }

    /**
     * Reuses item_caching, the in-progress download row, for finished videos.
     */
    private class ChildAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(AllCacheFinishedActivity.this).inflate(R.layout.item_caching, parent, false);
                // Done only when a row is inflated; nothing here shows these views again, so
                // recycled rows keep them hidden.
                view.findViewById(R.id.pb_progress).setVisibility(View.GONE);
                view.findViewById(R.id.iv_status).setVisibility(View.GONE);
            }
            PolyvDownloadInfo info = list.get(position);
            ((TextView) view.findViewById(R.id.tv_content1)).setText(info.getTitle());
            ((TextView) view.findViewById(R.id.tv_content2)).setText("已缓存");
            ((TextView) view.findViewById(R.id.tv_speed)).setText(FormatUtil.sizeFormatNum2String(info.getFilesize()));
            // If the cover at piclink fails to load, activity_default is shown instead.
            Glide.with(AllCacheFinishedActivity.this).load(info.getPiclink()).error(R.drawable.activity_default)
                    .into((ImageView) view.findViewById(R.id.iv_order_src));
            return view;
        }
    }
}
