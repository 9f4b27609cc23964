/*
 * Provides a shared screen frame for activities. onCreate inflates activity_base, starts listening
 * for connectivity changes, and reads the stored user id and role. It then calls the subclass
 * hooks initView and initData on either side of ButterKnife binding. Subclasses add their own
 * layout to content_layout with setContentLayout and adjust the title bar through null-guarded
 * setters and hide methods. Connectivity changes reach onNetChange and are kept in netStatus,
 * analytics sessions follow onResume and onPause, and the receiver is unregistered in onDestroy.
 */
package com.dralenex.teacher.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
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
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvent {
    /**
     * Set to this in onCreate, so it is null until onCreate runs.
     */
    protected Context context;
    protected View contentView;
    /**
     * Not assigned in this class; a subclass must begin a transaction from fm before using it.
     */
    public FragmentTransaction ft;
    public FragmentManager fm;
    private Typeface font;
    /**
     * Read from the user_data shared preferences under key userid in onCreate, before initView
     * runs, so both subclass hooks can use it.
     */
    public String userId;
    public String newRole;
    //外层布局
    @BindView(R.id.rl_base_content)
    public RelativeLayout rl_base_content;
    //标题布局
    @BindView(R.id.title_tv)
    public TextView mTv_title;
    @BindView(R.id.left_tv)
    public ImageButton mTv_left;
    @BindView(R.id.right_tv)
    public TextView mTv_right;
    @BindView(R.id.title_layout)
    protected RelativeLayout mLayout_title;
    //底部横线
    @BindView(R.id.v_line)
    public View v_line;
    @BindView(R.id.view_one)
    protected View viewOne;
    @BindView(R.id.tv_timu)
    public TextView tv_timu;                                //已选题目

    @BindView(R.id.content_layout)
    public LinearLayout contentLayout;
    /**
     * Only declared here; nothing in this class updates it.
     */
    public int totalSelectedSubject;                //已选题目的数量

    @BindView(R.id.v_trans_content)
    public ImageView v_trans_content;

    /**
     * Kept as strings, the same type as newRole, so a role check has to use equals rather than ==.
     */
    public final String teaRole = "2";//教师的角色
    public final String stuRole = "3";//学生
    public final String parRole = "4";//家长

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_base holds the title bar and content_layout that every @BindView field and
        // setContentLayout depend on, so it must be set before binding.
        setContentView(R.layout.activity_base);
        context = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver forwards connectivity changes to onNetChange once setNetEvent links it to
        // this activity; onDestroy unregisters it.
        networkBR = new NetBroadcastReceiver();
        registerReceiver(networkBR, intentFilter);
        networkBR.setNetEvent(this);

        userId = Tools.getValueInSharedPreference(this, "user_data",
                "userid");
        newRole = Tools.getValueInSharedPreference(this, "user_data",
                "newrole");

        fm = getSupportFragmentManager();
        // initView runs before ButterKnife.bind, so the @BindView fields are still null inside it;
        // initData runs after binding and can use them.
        initView();
        ButterKnife.bind(this);
        initData();
    }

    /**
     * @param id 设置内容布局
     */
    public void setContentLayout(int id) {
        LinearLayout content_layout = (LinearLayout) this.findViewById(R.id.content_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout params are dropped and replaced by the
        // MATCH_PARENT params below. Each call appends another child, and contentView keeps only
        // the latest one.
        contentView = inflater.inflate(id, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        content_layout.addView(contentView, params);
    }

    //内容布局背景色
    public void setContentLayoutBg(int resID) {
        // The int goes straight to setBackgroundColor, so callers must pass a resolved ARGB color,
        // not a color resource id.
        LinearLayout contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(resID);
        }
    }

    //内容布局内边距
    public void setContentLayoutPadding(int left, int top, int rigth, int bottom) {
        LinearLayout contentLayout = (LinearLayout) this.findViewById(R.id.content_layout);
        if (contentLayout != null) {
            contentLayout.setPadding(left, top, rigth, bottom);
        }
    }

    protected abstract void initView();

    public abstract void initData();

    @OnClick({R.id.left_tv, R.id.right_tv})
    void finishBase(View view) {
        // Only the left button acts here, finishing the activity; a tap on the right button has no
        // effect in this class.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                break;
            default:
                break;
        }
    }

    /**
     * Declared for subclasses; nothing in this class reads it.
     */
    public enum ACTION {
        REFRESH, LOADMORE;
    }

    public void setTitleText(String titleText) {
        // A title containing "www" or "com" anywhere is ignored and the old text stays. For
        // example, "Welcome" is skipped because it contains "com". Null is skipped too.
        if (titleText != null && !titleText.contains("www") && !titleText.contains("com")) {
            if (mTv_title != null) {
                mTv_title.setText(titleText);
            }
        }
    }
    /**
     * 设置title字体颜色
     */
    public void setTitleTextColorBlack() {

        if (mTv_title != null) {
            mTv_title.setTextColor(Color.BLACK);
        }
    }

    public void setRightTextColor(int color) {
        if (mTv_right != null) {
            // color is a color resource id, resolved through the getResources override below.
            mTv_right.setTextColor(getResources().getColor(color));
        }
    }
    /**
     * Treats titleText as a string resource id and bypasses the www/com filter of the String
     * overload.
     */
    public void setTitleText(int titleText) {

        if (mTv_title != null) {
            mTv_title.setText(titleText);
        }
    }

    public void setTitleTextColor(int color) {

        if (mTv_title != null) {
            mTv_title.setTextColor(getResources().getColor(color));
        }
    }

    public void setTitleBackgroundColor(int color) {
    }

    public void setTitleBg(int resID) {

        if (mTv_title != null) {
            mTv_title.setBackgroundResource(resID);
        }
    }

    public void setTitleBg(Drawable bg) {
        if (mTv_title != null) {
            mTv_title.setBackground(bg);
        }
    }

    /**
     * Sets the ImageButton's image, whereas the Drawable overload below sets its background.
     */
    public void setLeftBg(int resID) {
        if (mTv_left != null) {
            mTv_left.setImageResource(resID);
        }
    }

    public void setLeftBg(Drawable bg) {
        if (mTv_left != null) {
            mTv_left.setBackground(bg);
        }
    }

    public void setRightBg(int resID) {
        if (mTv_right != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTv_right.getLayoutParams();
            // Turns the right slot into a 35dp square with 5dp margins. The cast needs right_tv's
            // parent to be a RelativeLayout, and the params object is changed in place.
            layoutParams.setMargins(Tools.dpToPx(5, getResources()), Tools.dpToPx(5, getResources()), Tools.dpToPx(5, getResources()), Tools.dpToPx(5, getResources()));
            layoutParams.width = Tools.dpToPx(35, getResources());
            layoutParams.height = Tools.dpToPx(35, getResources());
            mTv_right.setBackgroundResource(resID);
        }
    }

    public void setLayoutBg(int color) {

    }

    public void setRightBg(Drawable bg) {

        if (mTv_right != null) {
            mTv_right.setBackground(bg);
        }
    }

    public void setRightText(String rightText) {
        if (mTv_right != null) {
            mTv_right.setText(rightText);
        }
    }

    public void RightWrapContent() {
        // Has no null check, so it must only run after binding. setRightText(int) calls it to
        // restore a content-sized width after setRightBg fixed it at 35dp.
        ViewGroup.LayoutParams layoutParams = mTv_right.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTv_right.setLayoutParams(layoutParams);
    }

    public String getRightText() {
        if (mTv_right != null) {
            return mTv_right.getText().toString();
        }
        return null;
    }

    public void setRightText(int rightText) {
        if (mTv_right != null) {
            RightWrapContent();
            mTv_right.setText(rightText);
        }
    }

    public void hideTitle() {
        if (mLayout_title != null) {
            // Posted through runOnUiThread so it can be called from a worker thread; on the UI
            // thread it runs at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayout_title.setVisibility(View.GONE);
                }
            });
        }
    }

    public void showTitle() {
        if (mLayout_title != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayout_title.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void setTitleBackgroundColorNew(int color) {
        // Unlike the other setters it has no null check, and color must be a color resource id.
        mLayout_title.setBackgroundColor(getResources().getColor(color));
    }

    public void hideLeft() {
        if (mTv_left != null) {
            // INVISIBLE keeps the button's space in the title bar, while hideRight uses GONE and
            // frees it.
            mTv_left.setVisibility(View.INVISIBLE);
        }
    }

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

    /**
     * Both branches return the field's value, so the result is null exactly when the field is.
     */
    public ImageButton getLeft() {
        if (mTv_left != null) {
            return mTv_left;
        }
        return null;
    }

    public TextView getRight() {
        if (mTv_right != null) {
            return mTv_right;
        }
        return null;
    }

    private NetBroadcastReceiver networkBR;
    public int netStatus;

    /**
     * Only stores the code passed by NetBroadcastReceiver; nothing in this class acts on it.
     */
    @Override
    public void onNetChange(int netMobile) {
        this.netStatus = netMobile;
    }

    /**
     * Does nothing, so a view given this activity as its click listener has no effect unless a
     * subclass overrides this.
     */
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
        // Stops the shared media player each time this screen is paused, so audio started here
        // does not keep playing behind the next screen.
        MyMediaPlayerManger.getInstance().stopMediaPlayer();
    }

    private String getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, and get(0) expects the list to be
        // non-empty.
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
        return runningActivity;
    }

    //字体大小不随系统字体缩放
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Changes the shared Configuration in place on every call, so each caller, including the
        // color lookups above, gets fontScale 1.0.
        res.getConfiguration().fontScale = 1.0F;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps onDestroy from crashing in that case.
        try {
            unregisterReceiver(networkBR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
