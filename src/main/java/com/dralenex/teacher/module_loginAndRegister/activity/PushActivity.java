/*
 * Routes a tapped notification's pass-through message. It counts the running tasks whose base and
 * top activities both belong to this package. With more than two, it hands the message to
 * Push.pushJumpActivity. Otherwise it stores the message on JBYApplication and starts
 * SplashActivity. The activity finishes immediately afterwards.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.receiver.Push;
import com.dralenex.teacher.utils.LogUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 通知跳转的逻辑处理页
 */
public class PushActivity extends BaseActivity {

    @BindView(R.id.wv_content_detail)
    WebView mWebView;
    @BindView(R.id.textView_msg_progress)
    TextView progress;
    /**
     * Starts false and is set only in initData's task loop.
     */
    boolean isAppRunning;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_push);
    }

    @Override
    public void initData() {
        //统计本应用的任务数  超过2个视为应用正在运行
        int count = 0;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at no more than 100 tasks and stops at the third match. For example, two matching
        // tasks leave isAppRunning false, so the splash path is taken.
        for (ActivityManager.RunningTaskInfo taskInfo :activityManager.getRunningTasks(100)){
            if (taskInfo.topActivity.getPackageName().equals("com.dralenex.teacher")
                    && taskInfo.baseActivity.getPackageName().equals("com.dralenex.teacher")){
                count++;
                if (count > 2){
                    isAppRunning = true;
                    break;
                }
            }
        }
        LogUtils.e("PushActivity通知跳转的逻辑处理页: isAppRunning=="+isAppRunning);
        String push_message = getIntent().getStringExtra("touchuan_message");
        if (isAppRunning) {
            Push.pushJumpActivity(push_message, this);
        } else {
            //跳转到splash 界面  传递jpushmessage
            JBYApplication.jpush_message = push_message;
            JBYApplication.jpush = true;
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
        finish();
    }

}
