/*
 * A ViewPager that scales pages vertically and fades them by their distance from the centre,
 * installing its own page transformer in the constructor. Newly added children start at 0.8 scale
 * and 0.8 alpha, so they match the off-centre state before the transformer first runs. The
 * transformer then maps page position linearly, from 0.8 at one page away to 1.0 at the centre,
 * and holds 0.8 beyond one page.
 */
package com.dralenex.teacher.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能：viewPager的比例渐变动画
 */
public class ViewPagerTransform extends ViewPager {
    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.8f;

    public ViewPagerTransform(Context context) {
        this(context, null);
    }

    public ViewPagerTransform(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The false flag keeps the normal drawing order; only Y is scaled, so pages keep their
        // full width while their height shrinks.
        setPageTransformer(false, new DepthPageTransformer());
        //子View层次变化的监听器
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                //初始化的时候设置透明度与缩放比例
                child.setScaleY(MIN_SCALE);
                child.setAlpha(MIN_ALPHA);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    public class DepthPageTransformer implements PageTransformer {

        @SuppressLint("NewApi")
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                /**
                 * -∞，-1：屏幕左边之外的page
                 *  -1，0：表示左边进入屏幕到最左边的过程
                 *   0, 1：最右边到出屏幕的的过程
                 * 1， +∞：屏幕右边之外的page
                 */
                view.setAlpha(MIN_ALPHA);//设置透明度
                view.setScaleY(MIN_SCALE);
            } else if (position <= 0) { // [-1,0]
                // Both middle branches use 0.8 + (1 - |position|) * 0.2: position -0.5 gives 0.9,
                // position 0 gives 1.0 and position -1 gives 0.8, so the value is symmetric and
                // meets the clamped outer branches without a jump.
                float alpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);//该值是不断变化的，在
                //最左边的时候就是这个 0.8，
                float scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);

                view.setAlpha(alpha);
                view.setScaleY(scale);////不断变化view的缩放比例。
            } else if (position <= 1) { // (0,1]
                //表示右边进入屏幕到最右边之间的过程
                // Fade the page out.
                float alpha = MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA);
                float scale = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);

                view.setAlpha(alpha);
                view.setScaleY(scale);////不断变化view的缩放比例。
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                //表示屏幕右边之外的page
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }
    }
}
