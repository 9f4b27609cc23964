/*
 * Feeds a ViewPager with one ImageView a page, built in instantiateItem and removed in
 * destroyItem. The page view is also the key object, so isViewFromObject just compares the two.
 * Taps open ZXingActivity with the item's url.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongListNew;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

/**
 * The banner of the activity home (the special columns): an endless pager, page n showing item
 * n % size; a tap opens the item's page.
 */
public class ActivityAdapter extends PagerAdapter {

    private final Context context;
    private final List<HuoDongListNew.DataBeanXX.SpecialColumnBean> list;

    public ActivityAdapter(Context context, List<HuoDongListNew.DataBeanXX.SpecialColumnBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // No items means no pages; otherwise the count is as large as an int allows, so swiping
        // never reaches an end.
        return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: with 3 items, page 7 shows item 1 and page 9 shows item 0.
        final HuoDongListNew.DataBeanXX.SpecialColumnBean bean = list.get(position % list.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Tools.showPicWithGlide(bean.getImg_url(), imageView, R.drawable.activity_default);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ZXingActivity.class);
                intent.putExtra("url", bean.getUrl());
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem, so removing it undoes that
        // page.
        container.removeView((View) object);
    }
}
