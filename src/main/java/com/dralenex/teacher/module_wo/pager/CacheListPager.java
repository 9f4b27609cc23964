/*
 * Shows one tab of the cache list. initView inflates the list and its empty-state image. initData
 * then picks an adapter by orderStatus, attaches it to the list, and shows the image when the
 * adapter has no rows. initView must run before initData, because initData uses the views that
 * initView looks up.
 */
package com.dralenex.teacher.module_wo.pager;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.module_wo.adapter.CacheFinishAdapter;
import com.dralenex.teacher.module_wo.adapter.CachingAdapter;
import com.dralenex.teacher.utils.Tools;

/**
 * 缓存列表页：已缓存 / 缓存中
 */
public class CacheListPager extends BasePager  {
    ListView lvOrders;
    private BaseAdapter adapter;
    ImageView iv_empty_bg;
    private String orderStatus;
    Context context;
    private String userId;
    private String role;
    public CacheListPager(Context context, String orderStatus) {
        super(context);
        this.context = context;
        this.orderStatus=orderStatus;
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role=Tools.getValueInSharedPreference(context, "user_data", "userrole");
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.item_cache,null);
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        iv_empty_bg = (ImageView) view.findViewById(R.id.iv_empty_bg);
        return view;
    }

    @Override
    public void initData() {
        // Only "1" (finished) and "2" (in progress) pick an adapter. The in-progress adapter also
        // receives the ListView itself.
        switch(orderStatus){
            case "1":
                adapter = new CacheFinishAdapter(context,userId,role);
                break;
            case "2":
                adapter = new CachingAdapter(context,userId,role,lvOrders);
                break;
        }
        lvOrders.setAdapter(adapter);
        // INVISIBLE rather than GONE hides the image but keeps its layout space while rows exist.
        if (adapter.getCount() == 0) {
            iv_empty_bg.setVisibility(View.VISIBLE);
        } else {
            iv_empty_bg.setVisibility(View.INVISIBLE);
        }
    }
    public BaseAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

}
