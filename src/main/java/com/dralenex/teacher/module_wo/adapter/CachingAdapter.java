/*
 * Lists the download database's unfinished video downloads and keeps each row tied to its Polyv
 * downloader. The constructor and onRefresh both load the list from PolyvDownloadSQLiteHelper.
 * Every change goes through the database first and then through onRefresh: a progress tick,
 * success, failure, a pause or resume tap, or a confirmed delete. The database is therefore the
 * one state the rows show. getView attaches the downloader listener and both click handlers each
 * time a row is bound, and each of them captures that row's PolyvDownloadInfo.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.utils.FormatUtil;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;

import java.util.LinkedList;

/**
 * 缓存中: the videos still downloading (status 3) or paused (status 2) in the download database, each with its
 * progress; a tap pauses or resumes a video's downloader, whose progress and end the row keeps, the delete icon
 * drops it and its files.
 */
public class CachingAdapter extends BaseAdapter {

    /**
     * Statuses are stored as strings and always compared with equals. Writing STATUS_FINISHED
     * makes the row leave this list at the next reload, since only the paused and downloading
     * statuses are loaded.
     */
    private static final String STATUS_FINISHED = "1";
    private static final String STATUS_PAUSED = "2";
    private static final String STATUS_DOWNLOADING = "3";

    private Context context;
    public String userId;
    public String role;
    /**
     * May be null, in which case onRefresh relies on notifyDataSetChanged alone.
     */
    private ListView listView;
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    /**
     * Replaced whole by each onRefresh rather than edited in place. getCount, getItem and getView
     * read it with no null check, so getAllDownloading must return a list; an empty list simply
     * shows no rows.
     */
    private LinkedList<PolyvDownloadInfo> list;

    public CachingAdapter(Context context, String userId, String role, ListView listView) {
        this.context = context;
        this.userId = userId;
        this.role = role;
        this.listView = listView;
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        list = downloadSQLiteHelper.getAllDownloading();
    }

    /** Reads the downloads again (after all were paused or started) and shows them. */
    public void onRefresh() {
        list = downloadSQLiteHelper.getAllDownloading();
        notifyDataSetChanged();
        if (listView != null) {
            // invalidateViews forces every visible row to run getView again, even when the item
            // count has not changed.
            listView.invalidateViews();
        }
    }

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
        // The position doubles as the id, so ids are not stable across reloads: after a delete,
        // the later rows take new ids.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A recycled row keeps its ViewHolder in the view tag, so findViewById runs only when a
        // row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_caching, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final PolyvDownloadInfo info = list.get(position);
        holder.tv_content1.setText(info.getTitle());
        // Both byte counts are longs, and the multiply by 100 happens before the int cast, so a
        // multi-gigabyte file does not overflow. The zero guard keeps a row whose size is still 0
        // at 0% instead of dividing by zero.
        long percent = info.getPercent();
        long total = info.getFilesize();
        // percent is the bytes written so far, of the video's file size: e.g. 25 of 100 shows 25%.
        int progress = total > 0 ? (int) (percent * 100 / total) : 0;
        holder.pb_progress.setProgress(progress);
        holder.tv_speed.setText(FormatUtil.sizeFormatNum2String(percent) + "/" + FormatUtil.sizeFormatNum2String(total));
        // Only status 2 shows the paused label; any other status shows the percent computed above.
        holder.tv_content2.setText(STATUS_PAUSED.equals(info.getStatus()) ? "已暂停" : "正在缓存 " + progress + "%");
        // Falls back to activity_default when the cover link fails to load.
        Glide.with(context).load(info.getPiclink()).error(R.drawable.activity_default).into(holder.iv_order_src);
        // There is one downloader per video id and level. The listener below is set again on every
        // bind of this row, each time capturing the current info.
        final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getLevel());
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                // Saves the new byte counts, then reloads so the bar and size text come from the
                // database. Each tick therefore rebinds the rows, which sets this listener again.
                downloadSQLiteHelper.update(info, current, total);
                onRefresh();
            }

            @Override
            public void onDownloadSuccess() {
                // Once marked finished, the row drops out of this list at the reload.
                downloadSQLiteHelper.updateStatus(info, STATUS_FINISHED);
                onRefresh();
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                // A failed download is shown as paused, so the user can tap the row to start it
                // again.
                downloadSQLiteHelper.updateStatus(info, STATUS_PAUSED);
                onRefresh();
            }
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 暂停 / 继续
                String status = STATUS_PAUSED.equals(info.getStatus()) ? STATUS_DOWNLOADING : STATUS_PAUSED;
                // Status 2 flips to 3 and starts the downloader; any other status, such as 3,
                // flips to 2 and stops it. The new status is written only after start or stop, and
                // then the reload redraws the label.
                if (STATUS_DOWNLOADING.equals(status)) {
                    downloader.start(context);
                } else {
                    downloader.stop();
                }
                downloadSQLiteHelper.updateStatus(info, status);
                onRefresh();
            }
        });
        // Only the delete icon opens the dialog; a tap anywhere else on the row toggles pause.
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog(info);
            }
        });
        return view;
    }

    private void showDeleteDialog(final PolyvDownloadInfo info) {
        // Not cancelable, so only the two buttons close it; 取消 has no listener and just dismisses.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定删除该缓存吗？")
                .setCancelable(false)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Removes the downloader and its video files first, then the database row,
                        // so the reload no longer finds the item.
                        PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getLevel()).deleteVideo();
                        downloadSQLiteHelper.delete(info);
                        onRefresh();
                    }
                })
                .show();
    }

    /**
     * Holds one row's child views, looked up once per inflated row.
     */
    static class ViewHolder {
        ImageView iv_order_src;
        TextView tv_content1;
        TextView tv_content2;
        TextView tv_speed;
        ProgressBar pb_progress;
        ImageView iv_del;

        ViewHolder(View view) {
            iv_order_src = (ImageView) view.findViewById(R.id.iv_order_src);
            tv_content1 = (TextView) view.findViewById(R.id.tv_content1);
            tv_content2 = (TextView) view.findViewById(R.id.tv_content2);
            tv_speed = (TextView) view.findViewById(R.id.tv_speed);
            pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
            // The delete icon is the layout's iv_status view.
            iv_del = (ImageView) view.findViewById(R.id.iv_status);
        }
    }
}
