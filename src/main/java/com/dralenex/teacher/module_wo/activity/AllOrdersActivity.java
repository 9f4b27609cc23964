package com.dralenex.teacher.module_wo.activity;

import android.widget.LinearLayout;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_wo.pager.OrderListPager;

/**
 * 全部订单: every order of the user, whatever its status, in one OrderListPager (an empty status asks for all).
 */
public class AllOrdersActivity extends BaseActivity {

    private OrderListPager orderListPager;

    @Override
    protected void initView() {
        // An empty status asks the pager for orders of every status. It is built in initView so
        // that initData can load it.
        orderListPager = new OrderListPager(context, "");
        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        contentLayout.addView(orderListPager.getRootView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initData() {
        setTitleText("全部订单");
        orderListPager.initData();
    }
}
