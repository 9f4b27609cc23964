/*
 * Provides a title-bar and content frame for activities, plus a live count of selected exercises
 * shown in tv_timu. onCreate registers a connectivity receiver and a receiver for the
 * "updateTitle" broadcast, then reads the count from the HomeWorkSQLiteOpenHelper2 singleton. It
 * calls initView and initData around ButterKnife binding and writes the count into tv_timu. Each
 * "updateTitle" broadcast re-reads the count and shows or hides tv_timu, and tapping tv_timu opens
 * SelectedHomeWorkActivity with that count. onDestroy unregisters both receivers.
 */
package com.dralenex.teacher.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.module_banjixing.activity.SelectedHomeWorkActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.NetBroadcastReceiver;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyMediaPlayerManger;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public abstract class BaseActivity111 extends AppCompatActivity implements View.OnClickListener, NetBroadcastReceiver.NetEvent {
    /**
     * Set to this in onCreate, so it is null before that.
     */
    protected Context context;
    protected View contentView;
    public FragmentTransaction ft;
    public FragmentManager fm;
    private Typeface font;
    /**
     * userId and newRole come from the user_data shared preferences in onCreate, before initView,
     * so both hooks can read them.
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
     * Cached count of selected exercises. It is loaded from the database in onCreate and on each
     * updateTitle broadcast, and the tv_timu click handler reads it.
     */
    public int totalSelectedSubject;                //已选题目的数量

    @BindView(R.id.v_trans_content)
    public ImageView v_trans_content;

    /**
     * Role codes are strings, like newRole, so a comparison needs equals.
     */
    public final String teaRole = "2";//教师的角色
    public final String stuRole = "3";//学生
    public final String parRole = "4";//家长

    /**
     * Obtained in onCreate and read again by broadcastReceiver each time the count changes.
     */
    public HomeWorkSQLiteOpenHelper2 homeWorkSQLiteOpenHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_base must supply tv_timu, the title bar and content_layout before
        // ButterKnife.bind runs below.
        setContentView(R.layout.activity_base);
        context = this;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkBR = new NetBroadcastReceiver();
        // Connectivity changes are forwarded to onNetChange once setNetEvent links the receiver to
        // this activity.
        registerReceiver(networkBR, intentFilter);
        networkBR.setNetEvent(this);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("updateTitle");
        // The receiver runs on the main thread, so onReceive cannot fire until onCreate returns.
        // That keeps homeWorkSQLiteOpenHelper and the bound tv_timu, both set after this line,
        // ready before the first broadcast.
        registerReceiver(broadcastReceiver, intentFilter1);

        homeWorkSQLiteOpenHelper = HomeWorkSQLiteOpenHelper2.getInstance();
        // Read before initView and initData, so both hooks already see the stored count.
        totalSelectedSubject = homeWorkSQLiteOpenHelper.getExercisesNum();//更新数量

        userId = Tools.getValueInSharedPreference(this, "user_data",
                "userid");
        newRole = Tools.getValueInSharedPreference(this, "user_data",
                "newrole");

        fm = getSupportFragmentManager();
        // initView runs while the @BindView fields are still null; initData runs after binding.
        initView();
        ButterKnife.bind(this);
        initData();
        // Must come after ButterKnife.bind because tv_timu is null before it. With 3 selected
        // exercises the text reads 已选3题 点击布置作业. Visibility keeps the layout's setting until the
        // first updateTitle broadcast.
        tv_timu.setText("已选" + totalSelectedSubject + "题 点击布置作业");
    }

    /**
     * Created during field initialization, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action returns without touching the count or the view.
            if (!action.equals("updateTitle")) {
                return;
            }
            LogUtils.e(" 收到更新选题数量广播");
            totalSelectedSubject = homeWorkSQLiteOpenHelper.getExercisesNum();
            tv_timu.setText("已选" + totalSelectedSubject + "题 点击布置作业");
            // The text is refreshed first, then tv_timu is shown only if a subclass has given it a
            // tag and the count is positive. For example, a tag with count 2 shows it, while no
            // tag, or count 0, hides it.
            if(tv_timu.getTag()==null||totalSelectedSubject<=0){
                tv_timu.setVisibility(View.GONE);
            }else {
                tv_timu.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * @param id 设置内容布局
     */
    public void setContentLayout(int id) {
        LinearLayout content_layout = (LinearLayout) this.findViewById(R.id.content_layout);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the root loses its own layout params and gets MATCH_PARENT
        // instead; repeated calls stack more children, and contentView keeps only the newest.
        contentView = inflater.inflate(id, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        content_layout.addView(contentView, params);
    }

    //内容布局背景色
    public void setContentLayoutBg(int resID) {
        // The int is used as a raw ARGB color, not as a resource id.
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

    /**
     * left_tv finishes the activity, tv_timu opens the list of selected exercises, and right_tv
     * does nothing here.
     */
    @OnClick({R.id.left_tv, R.id.right_tv, R.id.tv_timu})
    void finishBase(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.right_tv:
                break;
            case R.id.tv_timu: {
                // Only a count of exactly 0 is blocked with a toast, while the receiver hides
                // tv_timu for any count <= 0.
                if (totalSelectedSubject == 0) {
                    ToastUtil.shortShow("请先选择发布作业的题目");
                    return;
                }
                Intent intent = new Intent(this, SelectedHomeWorkActivity.class);
                // Passes the cached count under the "total" key; it is only as fresh as the last
                // onCreate or updateTitle broadcast.
                intent.putExtra("total", totalSelectedSubject);
                startActivity(intent);

            }
            break;
            default:
                break;
        }
    }

    public enum ACTION {
        REFRESH, LOADMORE;
    }

    public void setTitleText(String titleText) {
        // Titles containing "www" or "com" are skipped, so "Welcome" leaves the old title in
        // place; null is skipped as well.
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
            mTv_right.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * Treats titleText as a string resource id, with no www/com filter.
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
     * Sets the image of the ImageButton; the Drawable overload sets its background instead.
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
            // Makes right_tv a 35dp square with 5dp margins; the cast requires its parent to be a
            // RelativeLayout.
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
        // No null check, so it needs binding to have run; setRightText(int) uses it to undo the
        // 35dp width left by setRightBg.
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
            // runOnUiThread lets worker threads call this; on the UI thread the change happens
            // immediately.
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
        // No null check here, and color must be a color resource id.
        mLayout_title.setBackgroundColor(getResources().getColor(color));
    }

    public void hideLeft() {
        if (mTv_left != null) {
            // INVISIBLE keeps the left button's space, unlike GONE in hideRight.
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
     * Stores the code from NetBroadcastReceiver; nothing in this class reads it.
     */
    @Override
    public void onNetChange(int netMobile) {
        this.netStatus = netMobile;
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
        // Stops the shared media player whenever this screen is paused.
        MyMediaPlayerManger.getInstance().stopMediaPlayer();
    }

    private String getRunningActivityName() {
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        String runningActivity = activityManager.getRunningTasks(1).get(0).topActivity
                .getClassName();
        return runningActivity;
    }

    //字体大小不随系统字体缩放
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Mutates the shared Configuration on each call so every lookup through this method uses
        // fontScale 1.0.
        res.getConfiguration().fontScale = 1.0F;
        res.updateConfiguration(null, null);
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregisterReceiver throws IllegalArgumentException if its receiver is not
        // registered; the catch keeps onDestroy from crashing.
        try {
            unregisterReceiver(networkBR);
            unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
