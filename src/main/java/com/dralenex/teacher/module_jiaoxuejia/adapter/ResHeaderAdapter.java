/*
 * Builds one list row per category, with a title and a ViewPager whose pages are consecutive
 * slices of the category's resources. All pagers that have ever been inflated are kept in pagers
 * so that a single main-thread handler can advance them together. The handler is started in the
 * constructor and re-posts itself, so its messages must be removed through getHandler to stop it.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.adapter.rv_group.NewResAdapter;
import com.dralenex.teacher.module_loginAndRegister.bean.ResourceHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The resource categories above the resource list (JingBanResourceActivity2): a row a category,
 * its resources paged by NewResAdapter, PAGE_SIZE a page. The pages of every row move on together
 * every few seconds through the handler (message 0), which the screen stops when it goes.
 */
public class ResHeaderAdapter extends BaseAdapter {

    /**
     * Example: 7 resources split into the slices [0,3), [3,6) and [6,7), which gives three pages
     * with one item on the last.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * The delay in milliseconds between two automatic page turns.
     */
    private static final long TURN_DELAY = 4000;

    private final Context context;
    private final List<ResourceHeader.DataBeanX> list = new ArrayList<>();
    /**
     * A pager is added only when its row view is first inflated. Reused views are therefore not
     * added again, and the list grows with inflations, not with binds.
     */
    private final List<ViewPager> pagers = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what != 0) return;
            for (ViewPager pager : pagers) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            // Re-posting keeps the turning going forever; it ends only when the owner removes
            // message 0 from this handler.
            sendEmptyMessageDelayed(0, TURN_DELAY);
        }
    };

    public ResHeaderAdapter(Context context, List<ResourceHeader.DataBeanX> data) {
        this.context = context;
        this.list.addAll(data);
        // The first turn is scheduled here, so the timer runs even before any row has been shown.
        handler.sendEmptyMessageDelayed(0, TURN_DELAY);
    }

    /**
     * The handler is exposed so the owner can remove its pending messages. Otherwise it keeps
     * posting and keeps holding this adapter and its context.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * The caller's list is copied into the adapter's own list, so later changes to that list do
     * not reach the rows until this is called again.
     */
    public void replaceData(List<ResourceHeader.DataBeanX> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_res_header, parent, false);
            pagers.add((ViewPager) convertView.findViewById(R.id.vp_res));
        }
        ResourceHeader.DataBeanX bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getName());
        ViewPager pager = (ViewPager) convertView.findViewById(R.id.vp_res);
        ArrayList<List<ResourceHeader.DataBeanX.DataBean>> pages = new ArrayList<>();
        // Null data is treated as no resources, which leads to an empty page list below.
        List<ResourceHeader.DataBeanX.DataBean> items = bean.getData() == null
                ? new ArrayList<ResourceHeader.DataBeanX.DataBean>() : bean.getData();
        for (int i = 0; i < items.size(); i += PAGE_SIZE) {
            // subList returns views backed by items, not copies, so the pages reflect that list's
            // current contents.
            pages.add(items.subList(i, Math.min(i + PAGE_SIZE, items.size())));
        }
        if (pages.isEmpty()) {
            // A category without resources has its adapter removed, so a reused row does not keep
            // the previous category's pages.
            pager.setAdapter(null);
        } else {
            pager.setAdapter(new NewResAdapter(context, pages));
            // The pager is endless; starting on a multiple of the page count shows the first page.
            pager.setCurrentItem(pages.size() * 1000, false);
        }
        return convertView;
    }
}
