/*
 * Shows a word with a speaker icon and a selection mark, and keeps its selection and playback
 * state in sync with a SQLite helper, the bound word bean and the other buttons of this kind.
 * Tapping the icon starts audio through the media player manager with a looping frame animation.
 * It also broadcasts "stopPlaying" with its word id, so a button playing any other word stops.
 * Tapping the word in edit mode toggles selection, inserts or deletes the word in the helper, then
 * broadcasts "updateTitle" and calls the listener. setInfo must run before any tap, since both
 * handlers read info.
 */
package com.dralenex.teacher.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper;
import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.utils.LogUtils;

/**
 * 描述 自定义跟读按钮（图片按钮+文字），有三种状态，展开编辑模式，播放模式，收起编辑模式，（互斥）
 */

public class FollowButton extends RelativeLayout {
    private ImageButton iv_play;//音标（图片按钮）
    private TextView tv_word;//单词
    private ImageView iv_xuanzhong;//选中按钮
    /**
     * Mirrors whether the word is stored in the homework database; it picks the icon and text
     * colour and decides whether a tap inserts or deletes.
     */
    boolean checked;//选择状态
    private SubjectDetails.DataBean info;//单词详情信息
    /**
     * When false, tapping the word does nothing and setInfo does not read the database, so the
     * checked value from the previous bind stays.
     */
    boolean canEdit = true;
    /**
     * While true, the icon holds the running animation instead of a static image.
     */
    boolean playing;//播放状态
    private HomeWorkSQLiteOpenHelper homeWorkSQLiteOpenHelper;//布置作业的需要的SQLite
    private AnimationDrawable animationDrawable;//音标的帧动画

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private Context context;

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The helper is a shared instance, so every button reads and writes the same selection
        // store.
        homeWorkSQLiteOpenHelper = HomeWorkSQLiteOpenHelper.getInstance(context);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化界面
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        //0.填充布局
        LayoutInflater.from(context).inflate(R.layout.item_followword, this, true);

        //1.初始化布局
        iv_play = (ImageButton) findViewById(R.id.iv_play);
        tv_word = (TextView) findViewById(R.id.tv_word);
        iv_xuanzhong = (ImageView) findViewById(R.id.iv_xuanzhong);

        //2.获取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.album, defStyleAttr, 0); //获取属性
        try {
            // Index 0 of the styleable, defaulting to -1, which is MATCH_PARENT; for example
            // layout_width="match_parent" yields -1 and the word stretches, while any other value,
            // including a fixed size, gives WRAP_CONTENT.
            int width = array.getLayoutDimension(0, -1);
            array.getLayoutDimension(1, -2);
            ViewGroup.LayoutParams layoutParams = tv_word.getLayoutParams();
            if (-1 == width) {
                layoutParams.width = -1;
            } else {
                layoutParams.width = -2;
            }
            // Height is always MATCH_PARENT, whatever the attributes say.
            layoutParams.height = -1;
        } finally {
            array.recycle();//回收属性
        }
        //3。初始化背景
        setBackgroundResource(R.drawable.bg_kebiao_shape4);
        //5. 初始化播放动画
        initAnimationDrawable(context);
//        注册广播，注册音频状态广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stopPlaying");
        // Registered on the passed Context as soon as the view is built; onDetachedFromWindow
        // unregisters it and onAttachedToWindow registers it again.
        context.registerReceiver(myBroadcastReceiver, intentFilter);
//        设置点击监听
        //1.音标点击监听
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback can start in edit mode or not; only selection depends on canEdit.
                setPlaying(true);
            }
        });
        //2.编辑状态下单词点击监听
        tv_word.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canEdit) {
                    changeCheckedStatus();
                }

            }
        });
    }

    /**
     * 展开，收起编辑模式
     *
     * @param canEdit
     */
    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * 初始化动画
     *
     * @param context
     */
    private void initAnimationDrawable(Context context) {
        animationDrawable = new AnimationDrawable();
        //3.0 加载动画 三张图片
        for (int i = 0; i < 3; i++) {
            // Frames are looked up by name with suffixes 0 to 2, each shown for 200 ms, so one
            // loop lasts 600 ms and repeats until stopped.
            int id = getResources().getIdentifier("laba" + i, "drawable", context.getPackageName());
            animationDrawable.addFrame(getResources().getDrawable(id), 200);
        }
        animationDrawable.setOneShot(false);
    }

    /**
     * 设置单词详情属性
     *
     * @param info
     */
    public void setInfo(SubjectDetails.DataBean info) {
        this.info = info;
        //1.设置单词文本
        tv_word.setText(info.getName());
        //2.是否被选择 初始化
        if (canEdit) {
            // Selection comes from whether the helper already holds this word.
            setChecked(homeWorkSQLiteOpenHelper.isAdd(info));
        }
        //3.播放初始化
        initPlayingStatus(info.getPlaying());
    }

    /**
     * 设置选择状态 （该单词是否已经发布过作业存在数据库）
     *
     * @param checked
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        // While playing, the icon belongs to the animation, so only the stored state changes and
        // the static image returns when playback ends.
        if (!playing) {
            iv_play.setImageDrawable(getResources().getDrawable(checked ? R.drawable.laba2 : R.drawable.laba_gray));
        }
        if (checked) {
            iv_xuanzhong.setVisibility(VISIBLE);
            tv_word.setTextColor(getResources().getColor(R.color.banjixing_yellow));
        } else {
            iv_xuanzhong.setVisibility(INVISIBLE);
            tv_word.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    /**
     * 获取 选择状态
     *
     * @return
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * 确定是否在能编辑 后 改变状态
     */
    public void changeCheckedStatus() {
        // The view state changes first and the database follows: checked becomes unchecked plus
        // delete, unchecked becomes checked plus insert.
        if (isChecked()) {
            setChecked(false);
            homeWorkSQLiteOpenHelper.delete(info);
        } else {
            setChecked(true);
            homeWorkSQLiteOpenHelper.insert(info);
        }
        // Sent after every toggle with no extras.
        context.sendBroadcast(new Intent("updateTitle"));
        if (listener != null) {
            listener.onClick();
        }
    }

    private CheckedChangeListener listener;

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }


    /**
     * 初始化播放动画
     */
    public void initPlayingStatus(boolean playing) {
        // Visual only: unlike setPlaying, it neither writes the bean nor starts audio, though it
        // still tells other buttons to stop.
        this.playing = playing;
        if (isPlaying()) {
            Intent fbIntent = new Intent("stopPlaying");
            // Receivers compare this id with their own; the sender matches itself, so it does not
            // stop.
            fbIntent.putExtra("word_id", info.getId());
            fbIntent.putExtra("stopImageView", true);
            context.sendBroadcast(fbIntent);
            iv_play.setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            iv_play.clearAnimation();
            iv_play.setImageDrawable(getResources().getDrawable(checked ? R.drawable.laba2 : R.drawable.laba_gray));
        }
    }

    /**
     * 手动改变播放状态
     *
     * @param playing
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Stored on the bean so initPlayingStatus can restore it after the view is bound again.
        info.setPlaying(playing);
        if (playing) {
            Intent fbIntent = new Intent("stopPlaying");
            fbIntent.putExtra("word_id", info.getId());
            fbIntent.putExtra("stopImageView", true);
            context.sendBroadcast(fbIntent);
            iv_play.setImageDrawable(animationDrawable);
            animationDrawable.start();
            // On completion the callback runs setPlaying(false), which clears the bean flag and
            // puts back the static icon.
            MyMediaPlayerManger.getInstance().playMusic(info.getUrl(), new MyMediaPlayerManger.PlayMusicCompleteListener() {
                @Override
                public void playMusicComplete() {
                    setPlaying(false);
                }
            });
        } else {
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            iv_play.clearAnimation();
            // The static icon matches setChecked: highlighted when selected, grey otherwise.
            iv_play.setImageDrawable(getResources().getDrawable(checked ? R.drawable.laba2 : R.drawable.laba_gray));
        }
    }

    /**
     * 获取播放状态
     *
     * @return
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 广播接收
     */
    private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {//第三步：收到广播后的处理
            LogUtils.e("FollowButton 接收到广播");
            // A missing id reads as 0.
            int word_id = intent.getIntExtra("word_id", 0);
            boolean stopImageView = intent.getBooleanExtra("stopButton", false);
            // Stops when another word started playing while this one plays, or when the
            // "stopButton" extra is true even if it is idle.
            if ((word_id != info.getId() && isPlaying()) || stopImageView) {
                setPlaying(false);
            }
        }
    };

    /**
     * Set on detach so that a later attach registers the receiver again.
     */
    private boolean receiverDetached;//分离时已注销广播

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered the receiver, so the first attach skips this and
        // avoids registering it twice.
        if (receiverDetached) {
            context.registerReceiver(myBroadcastReceiver, new IntentFilter("stopPlaying"));
            receiverDetached = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            context.unregisterReceiver(myBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Only "Receiver not registered" failures are swallowed; any other
            // IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
        receiverDetached = true;
        super.onDetachedFromWindow();

    }

    /**
     * 最终销毁 注销广播
     */
    @Override
    protected void finalize() throws Throwable {

        // Unregisters at garbage collection with the same tolerance for a receiver that is not
        // registered.
        try {
            context.unregisterReceiver(myBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
        super.finalize();
    }

    /**
     * Does not set receiverDetached, so a later attach will not register the receiver again.
     */
    public void unregisterReceiver() {
        try {
            context.unregisterReceiver(myBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
            } else {
                throw e;
            }
        }
    }

    /**
     * Called after every selection toggle, once the database and the "updateTitle" broadcast are
     * done.
     */
    public interface CheckedChangeListener {
        void onClick();
    }


}
