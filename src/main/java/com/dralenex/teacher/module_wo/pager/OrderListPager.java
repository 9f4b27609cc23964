/*
 * Loads the user's orders page by page from the server into a list with pull-to-refresh and
 * load-more. initData and onRefresh fetch page 1 as REFRESH, and onLoad advances pageIndex and
 * fetches as LOADMORE. Each request builds a query string, encrypts it with an RSA public key,
 * Base64-encodes it and posts it as "token". A successful response replaces or appends rows
 * through setClassData, while a failed load-more moves pageIndex back.
 */
package com.dralenex.teacher.module_wo.pager;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_wo.adapter.OrderAdapter;
import com.dralenex.teacher.module_wo.bean.OrderBean;
import com.dralenex.teacher.utils.Base64Utils;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.RSAUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.util.List;

import okhttp3.Call;

/**
 * 从网络获取订单列表
 */
public class OrderListPager extends BasePager implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Page of the latest request. It starts at 1, onRefresh resets it, onLoad bumps it, and a
     * failed load-more decrements it.
     */
    private int pageIndex = 1;
    RefreshLayout refreshLayout;
    ListView lvOrders;
    private OrderAdapter adapter;
    ImageView iv_empty_bg;
    private List<OrderBean.DataBean> list;
    Context context;
    private String userId;
    private String role;
    private String orderStatus;
    public OrderListPager(Context context, String orderStatus) {
        super(context);
        this.context = context;
        this.orderStatus=orderStatus;
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role=Tools.getValueInSharedPreference(context, "user_data", "userrole");
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.item_order,null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.srl_orders);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        iv_empty_bg = (ImageView) view.findViewById(R.id.iv_empty_bg);
        return view;
    }

    @Override
    public void initData() {
        loadDataFormNet(orderStatus, pageIndex, BaseActivity.ACTION.REFRESH);
    }

    //从网络获取数据
    private void loadDataFormNet(final  String orderStatus, final int pageIndex, final BaseActivity.ACTION action) {
        try {
            String data="";
            // An empty or null orderStatus leaves out the orderStatus parameter. The role sent is
            // the stored role plus 2, so a stored "1" is sent as 3. A null or non-numeric role
            // makes Integer.valueOf throw, and the catch below logs it without sending anything.
            if(TextUtils.isEmpty(orderStatus)){
                data+="sing="+ "YOUR_SIGN_SECRET" +"&userId="+userId+"&role="+(Integer.valueOf(role)+2)+"&pageIndex="+pageIndex;
            }else{
                data+="sing="+ "YOUR_SIGN_SECRET" +"&userId="+userId+"&role="+(Integer.valueOf(role)+2) +"&pageIndex="+pageIndex+"&orderStatus="+orderStatus;
            }
            //公钥
            String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB";
            // 获取公钥
            PublicKey pubKey = RSAUtils.loadPublicKey(publicKey);
            // 加密
            byte[] encryptByte = RSAUtils.encryptData(data.getBytes(), pubKey);
            // 将加密后的数据进行base64编码，转换成字符串
            String afterencrypte = Base64Utils.encode(encryptByte);
            LogUtils.e("加密的结果="+afterencrypte);
            // The post runs asynchronously, and both callbacks clear the refresh and loading
            // spinners.
            OkHttpUtils.post()
                    .url(Constants.orderList)
                    .addParams("token",afterencrypte)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Rolls back only if no newer request has changed pageIndex. For
                            // example, onLoad moves 2 to 3, the request fails, and pageIndex
                            // returns to 2, so the next load asks for page 3 again.
                            if (action == BaseActivity.ACTION.LOADMORE && OrderListPager.this.pageIndex == pageIndex) OrderListPager.this.pageIndex--;
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoading(false);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoading(false);
                            LogUtils.e(response);
                            // The body is parsed twice: first generically for status and message,
                            // then as OrderBean when the status is 200.
                            BaseResponseData baseResponseData= new Gson().fromJson(response, BaseResponseData.class);
                            if(baseResponseData.getStatus()==200){
                                OrderBean orderBean = new Gson().fromJson(response, OrderBean.class);
                                List<OrderBean.DataBean> list = orderBean.getData();
                                // A null data list keeps the current rows, and the spinners were
                                // already cleared above.
                                if (list == null) {
                                    return;
                                }
                                LogUtils.e("size: " + list.size());
                                // Fewer than 15 rows is treated as the last page and turns
                                // load-more off. For example, 15 rows keeps it on and 7 turns it
                                // off.
                                if (list.size() < 15){
                                    refreshLayout.setHasData(false);
                                }else{
                                    refreshLayout.setHasData(true);
                                }
                                setClassData(list, action);
                            }else{
                                if (action == BaseActivity.ACTION.LOADMORE && OrderListPager.this.pageIndex == pageIndex) OrderListPager.this.pageIndex--;
                                Toast.makeText(context,baseResponseData.getMessage(),Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("失败！"+e.getMessage());
        }
    }

    /**
     * 设置适配器数据：刷新时替换，加载更多时追加
     */
    private void setClassData(List<OrderBean.DataBean> list, BaseActivity.ACTION action) {
        //设置适配器
        if (adapter == null) {
            // The first successful response creates the adapter whatever the action is, so its
            // rows are shown as given.
            adapter = new OrderAdapter(context,list,userId,role);
            lvOrders.setAdapter(adapter);
        }else{
            // REFRESH replaces every row, and LOADMORE appends the new page.
            switch (action) {
                case REFRESH:// 刷新数据
                    adapter.replaceData(list);
                    break;
                case LOADMORE:// 加载更多数据
                    adapter.addData(list);
                    break;
            }
        }
        if (adapter.getCount() == 0) {
            iv_empty_bg.setVisibility(View.VISIBLE);
        } else {
            iv_empty_bg.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onRefresh() {
        // 刷新数据
        pageIndex = 1;
        loadDataFormNet(orderStatus,pageIndex, BaseActivity.ACTION.REFRESH);
    }

    // 加载更多
    @Override
    public void onLoad() {
        // Incrementing before the request lets the callbacks compare against this page number.
        pageIndex = pageIndex + 1;
        loadDataFormNet(orderStatus,pageIndex, BaseActivity.ACTION.LOADMORE);
    }
}
