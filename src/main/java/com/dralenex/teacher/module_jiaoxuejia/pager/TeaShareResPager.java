/*
 * Shows one pageable list of shared teaching resources in a pull-to-refresh ListView, choosing the
 * server endpoint from resType. initData and onRefresh request page 1 with a REFRESH action, and
 * onLoad requests the next page with LOADMORE. Each response clears the refresh and loading
 * indicators, decides whether load-more stays enabled, and hands the rows to setClassData. The
 * first response builds the shared adapter; for resType "1" that adapter is attached only after
 * getHeaderData has put the hot list into a header ListView, or after attachMainAdapter falls back
 * when that fails. pageIndex is the one counter shared by refresh, load-more and the error
 * rollback.
 */
package com.dralenex.teacher.module_jiaoxuejia.pager;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BasePager;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.adapter.TeaResPageAdapter;
import com.dralenex.teacher.module_jiaoxuejia.bean.TeaResBean;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.ListViewUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * @类名 TeaShareResPager
 * @描述 老师分享的资源  热门、最新、资源分类、我的分享
 */
public class TeaShareResPager extends BasePager implements RefreshLayout.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    RefreshLayout refreshLayout;

    ListView lvOrders;

    /**
     * Page number last asked for by the main list; onRefresh resets it to 1 and onLoad raises it.
     */
    private int pageIndex = 1;

    /**
     * Adapter for the main list, created from the first successful response and reused afterwards;
     * REFRESH replaces its rows and LOADMORE appends to them.
     */
    private TeaResPageAdapter adapter;
    Context context;
    private String resType;
    /**
     * Adapter for the rows of the hot-list header, built only on the resType "1" path.
     */
    private TeaResPageAdapter adapterForHeader;
    /**
     * Endpoint resolved on each call of loadDataFormNet; a resType outside "1" to "3" leaves the
     * previous value in place.
     */
    private String url;
    private String userId;
    private String role;

    public TeaShareResPager(String userId, String role, Context context, String resType) {
        super(context);
        this.context = context;
        this.resType = resType;
        this.userId = userId;
        this.role = role;
    }

    @Override
    public View initView() {
        view = View.inflate(mContext, R.layout.item_order, null);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.srl_orders);
        refreshLayout.setOnLoadListener(this);
        refreshLayout.setOnRefreshListener(this);
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        return view;
    }

    @Override
    public void initData() {
        loadDataFormNet(resType, pageIndex, BaseActivity.ACTION.REFRESH);
    }

    /**
     * The final pageIndex parameter is the page this request asked for, kept apart from the field
     * so onError can compare the two; resType must be non-null, since a switch on a null String
     * throws NullPointerException.
     */
    private void loadDataFormNet(String resType, final int pageIndex, final BaseActivity.ACTION action) {
        int index = -1;
        switch (resType) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                url = Constants.TEACHER_RESSOURCE_LIST_NEW;
                break;
            case 1:
                url = Constants.TEACHER_RESSOURCE_LIST_ALL;
                break;
            case 2:
                url = Constants.POST_MYSHARE_LIST_NEW;
                break;
        }
        OkHttpUtils.post()
                .url(url)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Only a failed load-more is rolled back, and only if nothing has changed
                        // the field since: if page 3 fails while the field is still 3 it returns
                        // to 2, but if onRefresh reset it to 1 meanwhile it stays 1.
                        if (action == BaseActivity.ACTION.LOADMORE && TeaShareResPager.this.pageIndex == pageIndex) TeaShareResPager.this.pageIndex--;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        LogUtils.e(response);
                        // The body is parsed twice, first as BaseResponseData to read the status,
                        // then as TeaResBean for the rows.
                        BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                        if (responseData.getStatus() == 200) {
                            TeaResBean teaResBean = new Gson().fromJson(response, TeaResBean.class);
                            List<TeaResBean.ResultBean> result = teaResBean.getResult();
                            // A null result leaves the list unchanged; the indicators were already
                            // cleared above.
                            if (result == null)
                                return;
                            LogUtils.e("size: " + result.size());
                            // A page with fewer than 15 rows is taken as the last one and turns
                            // load-more off, e.g. 9 rows gives setHasData(false); 15 or more keeps
                            // it on.
                            if (result.size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }
                            setClassData(result, action, TeaShareResPager.this.resType);
                        } else {
                            Toast.makeText(context, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * The first call builds the adapter whatever the action is; later calls replace the rows on
     * REFRESH and append them on LOADMORE.
     */
    private void setClassData(List<TeaResBean.ResultBean> resultBean, BaseActivity.ACTION action, String resType) {
        if (adapter == null) {
            adapter = new TeaResPageAdapter(context, resultBean, userId, resType);
            // For type "1", setting the adapter waits for the hot-list header, so the header view
            // is added before the ListView gets its adapter. If the header request fails or
            // returns no rows, the adapter is set without the header.
            if ("1".equals(resType)) {
                getHeaderData();
            } else {
                lvOrders.setAdapter(adapter);
            }
        } else {
            switch (action) {
                case REFRESH:
                    adapter.replaceData(resultBean);
                    if ("1".equals(resType)) {
                        // A refresh reloads the hot list too; getHeaderData either swaps the
                        // header rows or, if no header was built yet, builds it now.
                        getHeaderData();
                    }
                    break;
                case LOADMORE:
                    adapter.addData(resultBean);
                    break;
            }

        }
    }



    /**
     * Fetches page 1 of the hot list. The first success wraps the rows in a ListView header and
     * then attaches the main adapter; later successes only replace the header rows. Every failure
     * path ends in attachMainAdapter, so the main list still appears.
     */
    private void getHeaderData() {
        OkHttpUtils.post()
                .url(Constants.TEACHER_RESSOURCE_LIST_HOT)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("pageIndex", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                        attachMainAdapter();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                        if (responseData.getStatus() == 200) {
                            TeaResBean teaResBean = new Gson().fromJson(response, TeaResBean.class);
                            List<TeaResBean.ResultBean> result = teaResBean.getResult();
                            if (result == null || result.size() == 0) {
                                attachMainAdapter();
                                return;
                            }
                            LogUtils.e("size: " + result.size());
                            if (adapterForHeader == null) {
                                // The header adapter gets type "0", distinct from the resType the
                                // main list uses.
                                adapterForHeader = new TeaResPageAdapter(context, result, userId,"0");
                                ListView headerView = new ListView(context);
                                headerView.setDividerHeight(0);
                                headerView.setLayoutParams(new ListView.LayoutParams(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT));
                                headerView.setAdapter(adapterForHeader);
                                // The nested ListView needs its full height so all hot rows show
                                // inside the outer list. From API 19 the height comes from
                                // measuring its children; below that it is 100dp per row, e.g. 4
                                // rows give the pixel value of 400dp.
                                if (Build.VERSION.SDK_INT >= 19) {
                                    ListViewUtil.setListViewHeightBasedOnChildren(headerView);
                                } else {
                                    ViewGroup.LayoutParams params1 = headerView.getLayoutParams();
                                    params1.height = Tools.dpToPx(100, context.getResources()) * adapterForHeader.getCount();
                                    headerView.setLayoutParams(params1);
                                }
                                // Keeps a second header from being added if one is already
                                // attached.
                                if (lvOrders.getHeaderViewsCount() == 0) {
                                    lvOrders.addHeaderView(headerView);
                                }
                                // The adapter is set only after addHeaderView, which ListView
                                // requires before API 19 for the header to be shown.
                                lvOrders.setAdapter(adapter);
                            } else {
                                adapterForHeader.replaceData(result);
                            }
                        } else {
                            Toast.makeText(context, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                            attachMainAdapter();
                        }
                    }
                });
    }

    /**
     * Sets the main adapter only if it exists and the ListView has none yet, so repeated fallbacks
     * and the header path never set it twice.
     */
    private void attachMainAdapter() {
        if (adapter != null && lvOrders.getAdapter() == null) {
            lvOrders.setAdapter(adapter);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1; the REFRESH action makes setClassData replace the rows
        // instead of appending them.
        pageIndex = 1;
        loadDataFormNet(resType, pageIndex, BaseActivity.ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // The page counter moves forward before the request and is rolled back if the request
        // fails, so a failed page is asked for again on the next load.
        pageIndex++;
        loadDataFormNet(resType, pageIndex, BaseActivity.ACTION.LOADMORE);
    }
}
