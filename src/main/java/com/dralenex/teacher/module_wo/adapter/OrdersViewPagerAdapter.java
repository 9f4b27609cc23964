/*
 * Feeds a ViewPager from a fixed list of BasePager objects. When the ViewPager creates a page,
 * that pager's root view is added to the container and returned. The same view then serves as the
 * page key until destroyItem removes it again.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dralenex.teacher.base.BasePager;

import java.util.List;

public class OrdersViewPagerAdapter extends PagerAdapter {
    List<BasePager> pagers;

    public OrdersViewPagerAdapter(List<BasePager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a plain identity check
        // matches them.
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each pager returns its own root view, so a page must be removed in destroyItem before it
        // is created again. Android throws when a view that already has a parent is added.
        BasePager pager = pagers.get(position);
        View rootView = pager.getRootView();

        container.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
