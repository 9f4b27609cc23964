/*
 * Shows a swipeable intro of three full-screen images and then goes to login. setViewPagerMessage
 * builds one ImageView per drawable id into mImages. MyPagerAdapter then hands out those same
 * prebuilt views instead of making new ones. A page listener shows the start button only on the
 * last page, and tapping that button opens LoginActivity and closes this screen.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_guide_start)
    Button mStart;

    /**
     * The length of this array sets the page count. Adding an id adds a page, and the button then
     * appears on the new last page.
     */
    private int[] mImageIds = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};//res下图片id

    /**
     * Filled once in setViewPagerMessage and shared by the adapter and the page listener, so page
     * indices map directly to list positions.
     */
    private List<ImageView> mImages;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_guide);
    }

    @Override
    public void initData() {
        // The intro runs full-bleed, so the title bar from the base activity is hidden.
        mLayout_title.setVisibility(View.GONE);
        setViewPagerMessage();
    }

    private void setViewPagerMessage() {
        // A new list is made on each call, so calling this again rebuilds every image view.
        mImages = new ArrayList<>();
        mImages.clear();

        // One ImageView per drawable, in array order, so page i shows mImageIds[i].
        for (int i = 0; i < mImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(mImageIds[i]);
            //将图片放在集合里
            mImages.add(imageView);
        }

        //添加适配器
        mViewPager.setAdapter(new MyPagerAdapter());

        //设置页面监听
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Only page selection matters here. Scroll progress and scroll state are ignored.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // With three images the last index is 2: selecting page 2 shows the button, and pages
            // 0 and 1 hide it. INVISIBLE keeps its layout space so the page does not shift.
            if (i == mImages.size() - 1) {
                mStart.setVisibility(View.VISIBLE);
            } else {
                mStart.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @OnClick(R.id.btn_guide_start)
    void login(View view) {
        // finish follows so that pressing back from login does not return to the intro.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    /**
     * Serves the prebuilt views from mImages, so no page view is created while swiping.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the view itself as the page key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //定义布局参数
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The view is fetched from the shared list rather than created. It must be out of the
            // container, which destroyItem ensures, before it can be added again.
            ImageView imageView = mImages.get(position);
            //设置背景填充
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // FIT_XY, set just above, stretches each image to fill the page without keeping its
            // aspect ratio.
            container.addView(imageView, layoutParams);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view frees it to be added back when the page comes into range again.
            container.removeView((View) object);
        }
    }

}
