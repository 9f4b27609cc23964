package com.dralenex.teacher.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;

/**
 * The play button of a homework word or sentence: a tap plays its recording (the item's url) through the shared
 * player, and another tap stops it. The view is "selected" while it plays, so a selector drawable shows the state.
 */
public class SelectorImageView extends AppCompatImageView implements View.OnClickListener {

    private SubjectDetails.DataBean info;
    private boolean playing;

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setInfo(SubjectDetails.DataBean info) {
        // Rebinding a recycled view to another item while it plays stops the shared player, whose
        // listener resets this view.
        if (this.info != info && playing) {
            MyMediaPlayerManger.getInstance().stopMediaPlayer();
        }
        this.info = info;
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        setSelected(playing);
    }

    @Override
    public void onClick(View v) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            return;
        }
        if (playing) {
            MyMediaPlayerManger.getInstance().stopMediaPlayer();
            showPlaying(false);
            return;
        }
        // Must come before playMusic: a url that fails to load calls the listener inside
        // playMusic. That showPlaying(false) has to land after this showPlaying(true).
        showPlaying(true);
        MyMediaPlayerManger.getInstance().playMusic(info.getUrl(), new MyMediaPlayerManger.PlayMusicCompleteListener() {
            @Override
            public void playMusicComplete() {
                showPlaying(false);
            }
        });
    }
}
