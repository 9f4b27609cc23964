/*
 * Abstract base screen with a shared title bar and content container. onCreate sets the
 * activity_base layout, registers a connectivity receiver that reports into netStatus, and reads
 * the stored user id and role. It then calls the subclass's initView, binds the annotated views
 * with ButterKnife and calls initData. Subclasses add their own layout with setContentLayout and
 * adjust the title bar through setters that mostly skip work while a view is null. Resume and
 * pause are reported to Umeng analytics, pause also stops the shared media player, and onDestroy
 * unregisters the receiver.
 */
package com.dralenex.teacher.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.utils.NetBroadcastReceiver;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyMediaPlayerManger;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public abstract class BaseActivity333 extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvent {

	/**
	 * Role codes are kept as strings, the same type as newRole read from shared preferences.
	 */
	public final String teaRole = "2";
	public final String stuRole = "3";
	public final String parRole = "4";

	protected Context context;

	@BindView(R.id.left_tv)
	public ImageButton mTv_left;
	@BindView(R.id.right_tv)
	public TextView mTv_right;
	@BindView(R.id.tv_timu)
	public TextView tv_timu;
	@BindView(R.id.title_tv)
	public TextView mTv_title;
	@BindView(R.id.v_line)
	public View v_line;
	@BindView(R.id.v_trans_content)
	public ImageView v_trans_content;
	@BindView(R.id.title_layout)
	protected RelativeLayout mLayout_title;
	@BindView(R.id.view_one)
	protected View viewOne;
	@BindView(R.id.content_layout)
	public LinearLayout contentLayout;
	@BindView(R.id.rl_base_content)
	public RelativeLayout rl_base_content;

	/**
	 * Holds the last value passed to onNetChange and stays 0 until the receiver first reports.
	 */
	public int netStatus;
	private NetBroadcastReceiver networkBR;
	private Typeface font;

	protected View contentView;
	public FragmentManager fm;
	public FragmentTransaction ft;
	public String userId;
	public String newRole;
	public int totalSelectedSubject;

	public enum ACTION {
		REFRESH, LOADMORE
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		context = this;
		// 注册网络变化的监听
		IntentFilter fileter = new IntentFilter();
		fileter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		networkBR = new NetBroadcastReceiver();
		// Registered here and unregistered in onDestroy; setNetEvent links the receiver back to
		// this activity's onNetChange.
		registerReceiver(networkBR, fileter);
		networkBR.setNetEvent(this);
		// Both values are read once per onCreate from the user_data preferences, so a running
		// activity does not see later changes.
		userId = Tools.getValueInSharedPreference(this, "user_data", "userid");
		newRole = Tools.getValueInSharedPreference(this, "user_data", "newrole");
		fm = getSupportFragmentManager();

		// initView runs before ButterKnife.bind, so the bound title-bar fields are still null
		// there and the null-checking setters do nothing; setContentLayout still works because it
		// calls findViewById itself. initData runs after binding.
		initView();
		ButterKnife.bind(this);
		initData();
	}

	/**
	 * 设置内容页面
	 *
	 * @param layout
	 */
	public void setContentLayout(int layout) {
		// Looks up the container directly instead of using the bound field, so it works from
		// initView. Each call appends another child, so a second call stacks a second layout.
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the root's own layout params are dropped and the
		// MATCH_PARENT params below are used instead.
		contentView = inflater.inflate(layout, null);
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		contentLayout.addView(contentView, p);
	}

	/**
	 * 设置内容页面背景色
	 */
	public void setContentLayoutBg(int color) {
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		if (contentLayout != null) {
			contentLayout.setBackgroundColor(color);
		}
	}

	/**
	 * 设置内容页面的padding
	 */
	public void setContentLayoutPadding(int left, int top, int right, int bottom) {
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		if (contentLayout != null) {
			contentLayout.setPadding(left, top, right, bottom);
		}
	}

	@OnClick({R.id.left_tv, R.id.tv_timu})
	void finishBase(View v) {
		// Clicks on both left_tv and tv_timu arrive here, but only left_tv closes the screen; a
		// tv_timu click does nothing in this class.
		if (v.getId() == R.id.left_tv) {
			this.finish();
		}
	}

	public void setTitleText(String str) {
		// A null string, or text containing "www" or "com" (case-sensitive), leaves the title
		// unchanged: for example "Recommend" is skipped but "Computer" is shown.
		if (str != null && !str.contains("www") && !str.contains("com")) {
			if (mTv_title != null) {
				mTv_title.setText(str);
			}
		}
	}

	public void setTitleTextColorBlack() {
		if (mTv_title != null) {
			mTv_title.setTextColor(0xff000000);
		}
	}

	public void setRightTextColor(int color) {
		if (mTv_right != null) {
			// color is a color resource id, not an ARGB value, and it is resolved through the
			// overridden getResources.
			mTv_right.setTextColor(getResources().getColor(color));
		}
	}

	public void setTitleText(int resId) {
		if (mTv_title != null) {
			mTv_title.setText(resId);
		}
	}

	public void setTitleTextColor(int color) {
		if (mTv_title != null) {
			mTv_title.setTextColor(getResources().getColor(color));
		}
	}

	public void setTitleBackgroundColor(int color) {

	}

	public void setTitleBg(int imgId) {
		if (mTv_title != null) {
			mTv_title.setBackgroundResource(imgId);
		}
	}

	public void setTitleBg(Drawable drb) {
		if (mTv_title != null) {
			mTv_title.setBackground(drb);
		}
	}

	public void setLeftBg(int imgId) {
		if (mTv_left != null) {
			// Sets the button's image, whereas the Drawable overload sets its background.
			mTv_left.setImageResource(imgId);
		}
	}

	public void setLeftBg(Drawable drb) {
		if (mTv_left != null) {
			mTv_left.setBackground(drb);
		}
	}

	public void setRightBg(int imgId) {
		if (mTv_right != null) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTv_right.getLayoutParams();
			// Applies a 5dp margin on each side and a 35dp square size, each converted to pixels,
			// so the right item becomes an icon-sized button.
			lp.setMargins(Tools.dpToPx(5.0f, getResources()), Tools.dpToPx(5.0f, getResources()),
					Tools.dpToPx(5.0f, getResources()), Tools.dpToPx(5.0f, getResources()));
			lp.width = Tools.dpToPx(35.0f, getResources());
			lp.height = Tools.dpToPx(35.0f, getResources());
			mTv_right.setBackgroundResource(imgId);
		}
	}

	public void setRightBg(Drawable drb) {
		if (mTv_right != null) {
			mTv_right.setBackground(drb);
		}
	}

	public void setRightText(String text) {
		if (mTv_right != null) {
			mTv_right.setText(text);
		}
	}

	public void RightWrapContent() {
		// There is no null check here, so this must run after binding.
		ViewGroup.LayoutParams layoutParams = mTv_right.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		mTv_right.setLayoutParams(layoutParams);
	}

	public String getRightText() {
		if (mTv_right != null) {
			return mTv_right.getText().toString();
		} else {
			return null;
		}
	}

	public void setRightText(int resId) {
		if (mTv_right != null) {
			// Switches to wrap_content first so the text is not held at the fixed 35dp width that
			// setRightBg may have set.
			RightWrapContent();
			mTv_right.setText(resId);
		}
	}

	public void hideTitle() {
		// Posted through runOnUiThread so it can be called off the main thread; the null check
		// itself runs on the calling thread.
		if (mLayout_title != null)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLayout_title.setVisibility(View.GONE);
				}
			});
	}

	public void showTitle() {
		if (mLayout_title != null)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mLayout_title.setVisibility(View.VISIBLE);
				}
			});
	}

	public void setTitleBackgroundColorNew(int bg) {
		// There is no null check, so this needs the views bound; bg is a color resource id.
		mLayout_title.setBackgroundColor(getResources().getColor(bg));
	}

	/**
	 * 隐藏左按钮
	 */
	public void hideLeft() {
		if (mTv_left != null) {
			// INVISIBLE keeps the button's space in the title bar, whereas hideRight uses GONE and
			// frees the space.
			mTv_left.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 隐藏右按钮
	 */
	public void hideRight() {
		if (mTv_right != null) {
			mTv_right.setVisibility(View.GONE);
		}
	}

	public void hideLine() {
		if (v_line != null) {
			v_line.setVisibility(View.GONE);
		}
	}

	public void setLayoutBg(int color) {

	}

	public ImageButton getLeft() {
		if (mTv_left != null) {
			return mTv_left;
		} else {
			return null;
		}
	}

	public TextView getRight() {
		if (mTv_right != null) {
			return mTv_right;
		} else {
			return null;
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Every screen built on this base stops the shared player whenever it leaves the
		// foreground.
		MyMediaPlayerManger.getInstance().stopMediaPlayer();
	}

	@Override
	public void onNetChange(int netMobile) {
		netStatus = netMobile;
	}

	protected abstract void initView();

	public abstract void initData();

	/**
	 * 获取正在运行的Activity
	 */
	private String getRunningActivityName() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Requests one task and takes its top activity; get(0) throws if the returned list is
		// empty.
		String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
		return runningActivity;
	}

	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = res.getConfiguration();
		// Each time resources are requested, fontScale in their configuration is overwritten with
		// 1.0 before they are returned.
		config.fontScale = 1.0f;
		res.updateConfiguration(null, null);
		return res;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws if the receiver is not registered, for example when onCreate
		// failed before registering it, so the exception is caught and logged.
		try {
			unregisterReceiver(networkBR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
