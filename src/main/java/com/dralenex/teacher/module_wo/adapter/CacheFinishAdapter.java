/*
 * Lists finished downloads as parent resources read from PolyvDownloadSQLiteHelper. Each row looks
 * up that resource's child downloads to show how many there are and their summed file size, and
 * loads the cover image with Glide. Tapping the delete icon asks for confirmation, then removes
 * each child's video and database row and reloads the list. Tapping the row opens
 * AllCacheFinishedActivity for that resource.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_wo.activity.AllCacheFinishedActivity;
import com.dralenex.teacher.utils.FormatUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.LinkedList;

public class CacheFinishAdapter extends BaseAdapter {

   	private Context context;
	/**
	 * Scratch total for the row being bound. getView resets it to zero before summing, so it only
	 * ever holds the most recently bound row's size.
	 */
	private long totalSize;
	public TextView level, type, title, pbTime;
	private AlertDialog.Builder mAlert;
	/**
	 * The rows shown. replaceData and addData change this same object in place, while deleteTask
	 * swaps in a fresh list from the database.
	 */
	private LinkedList<PolyvDownloadInfo> list;
	public String userId;
	public String role;

	private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

	   public CacheFinishAdapter(Context context, final String userId, String role) {
	        this.context = context;
	        this.userId = userId;
	        this.role = role;
	        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
	        // Loaded once here. Later changes come only through setList, replaceData, addData or
	        // deleteTask.
	        list = downloadSQLiteHelper.getAllFinished();
		   LogUtils.e("======CacheFinishAdapter =====list.size: " + list.size());
	    }

	public LinkedList<PolyvDownloadInfo> getList() {
		return list;
	}

	public void setList(LinkedList<PolyvDownloadInfo> list) {
		this.list = list;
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
		return i;
	}
	public void replaceData(LinkedList<PolyvDownloadInfo> downLoaded){
		// Clearing comes first, so passing this adapter's own list (as returned by getList) leaves
		// it empty.
		list.clear();
		list.addAll(downLoaded);
		notifyDataSetChanged();
	}

	public void addData(LinkedList<PolyvDownloadInfo> downLoaded){
		// Appends as given, so an entry already present is shown twice.
		list.addAll(downLoaded);
		notifyDataSetChanged();
	}



	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// Reuses a recycled row and its holder when one is passed in, and inflates a new one
		// otherwise.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_cache_done_res, viewGroup, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		PolyvDownloadInfo info = list.get(i);
		final String resoure_id = info.getResoure_id();
		// Queried anew on every bind. This same childRes is captured by the delete listener below.
		final LinkedList<PolyvDownloadInfo> childRes = downloadSQLiteHelper.getChildRes(resoure_id);
		totalSize = 0;
		// Example: children of 3 MB and 2 MB give a totalSize of 5 MB, which FormatUtil turns into
		// display text.
		for (int j = 0; j < childRes.size(); j++) {
			PolyvDownloadInfo informationChild = childRes.get(j);
			totalSize += informationChild.getFilesize();
		}
	   	holder.tv_content1.setText(info.getResoure_name());
        holder.tv_content2.setText("已缓存" + childRes.size() + "集" );
		holder.tv_res_size.setText(FormatUtil.sizeFormatNum2String(totalSize));

		//使用Glide获取网络图片并显示
		Glide.with(context)
				.load(info.getResoure_img())
				.error(R.drawable.activity_default)
				.into(holder.iv_order_src);


		// Listeners are set again on every bind so a recycled row acts on its current resource
		// rather than the one it showed before.
		holder.iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDoubleConfirmDialog("确定删除该资源及其附属子资源吗？", childRes);
			}
		});

		//item响应事件
		holder.rl_res_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Passes the resource id plus the user id and role the adapter was built with.
				Intent intent = new Intent(context, AllCacheFinishedActivity.class);
				Bundle bundle = new Bundle();
				//把资源id传过去
				bundle.putString("id", resoure_id);
				bundle.putString("userId", userId);
				bundle.putString("role", role);

				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return view;
	}




	static class ViewHolder {
        @BindView(R.id.rl_res_content)
        RelativeLayout rl_res_content;
		@BindView(R.id.iv_order_src)
		ImageView iv_order_src;
		@BindView(R.id.iv_status)
		ImageView iv_del;
		@BindView(R.id.tv_content1)
		TextView tv_content1;
		@BindView(R.id.tv_content2)
		TextView tv_content2;
		@BindView(R.id.tv_speed)
		TextView tv_res_size;


        public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * For each child, clears its Polyv download by vid and level, deletes the video, then removes
	 * its database row. Afterwards the finished list is reloaded and the reference replaced, so a
	 * list obtained earlier from getList no longer belongs to the adapter.
	 */
	private void deleteTask(LinkedList<PolyvDownloadInfo> childRes) {
		for (int j = 0; j < childRes.size(); j++) {
			PolyvDownloadInfo info = childRes.get(j);
			PolyvDownloaderManager.clearPolyvDownload(info.getVid(), info.getLevel()).deleteVideo();
			downloadSQLiteHelper.delete(info);
		}

		list =  downloadSQLiteHelper.getAllFinished();
		notifyDataSetChanged();
	}


	private void showDoubleConfirmDialog(String msg, final LinkedList<PolyvDownloadInfo> childRes) {

		mAlert = new AlertDialog.Builder(context);
		mAlert.setTitle("提示");
		mAlert.setMessage(msg);
		// Not cancelable, so only the two buttons close it.
		mAlert.setCancelable(false);
		mAlert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				dialogInterface.dismiss();
				mAlert = null;
			}
		});
		mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				deleteTask(childRes);
				dialogInterface.dismiss();
				mAlert = null;
			}
		});

		AlertDialog dialog = mAlert.create();
		dialog.show();
		// On screens whose smallest width exceeds 700, the dialog is resized after show() to half
		// the screen width; for example, 1600 px gives 800. The cast requires context to be an
		// Activity.
		if (Tools.getSmallestWidth(context) > 700) {
			Display d = ((Activity) context).getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
			WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
			p.width = (int) (d.getWidth() * 0.5);    //宽度为屏幕宽度的一半
			dialog.getWindow().setAttributes(p);     //设置生效
		}
	}

}
