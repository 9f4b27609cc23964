/*
 * Shows two paged class lists, each with its own RefreshLayout, ListView, adapter, page counter
 * and empty image: the receive list (type "1") and the transfer list (type "2"). initData loads
 * page 1 of both, and a radio group swaps which container is visible. Pull-to-refresh and
 * load-more act only on the visible container. loadDataFormNet fetches one page and uses the type
 * string to pick which list it updates. Each of the two setters builds its adapter on the first
 * non-empty page, then replaces it or appends to it.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.TransferClassAdapter;
import com.dralenex.teacher.module_loginAndRegister.bean.ReceiveClassList;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 班级移交
 */
public class ClassTransferActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {


    @BindView(R.id. rg_transfer_class)
    RadioGroup rg_transfer_class;

    @BindView(R. id.srl_class)
    RefreshLayout refreshLayout;
    @BindView(R. id.lv_class)
    ListView lvClass;
    @BindView(R.id.srl_class2)
    RefreshLayout refreshLayout2;
    @BindView(R.id.lv_class2)
    ListView lvClass2;


    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    @BindView(R.id.iv_empty_bg2)
    ImageView iv_empty_bg2;

    private String userId;
    /**
     * Current page of the receive list, counting from 1; pageIndex2 does the same for the transfer
     * list.
     */
    private int pageIndex = 1;
    private int pageIndex2 = 1;
    private TransferClassAdapter adapter;
    private TransferClassAdapter adapter2;
    /**
     * Type codes are sent to the server and also pick the list a response updates.
     */
    private final String  receiveClassType ="1";
    private final String  transferClassType ="2";
    @BindView(R.id.rl_class)
    RelativeLayout rl_class;
    @BindView(R.id.rl_class2)
    RelativeLayout rl_class2;


    @Override
    protected void initView() {
        setContentLayout( R.layout.activity_class_transfer);
    }

    @Override
    public void initData() {
        // Every request for either list passes this user id.
        userId = Tools.getValueInSharedPreference(this, "user_data", "userid");
        initTitle();
        initSwipeRefreshLayout();

        // Both counters are still 1 here, so both lists start at their first page.
        loadDataFormNet(pageIndex,receiveClassType,ACTION.REFRESH);
        loadDataFormNet(pageIndex,transferClassType,ACTION.REFRESH);

        // The listener is set before the check below, so switching to rb_transfer_wait fires
        // onCheckedChanged, which shows the transfer container and reloads its first page.
        rg_transfer_class.setOnCheckedChangeListener(this);

        //status 为 "1" 时直接切换到移交列表
        Intent intent = getIntent();
        if (intent != null){
            String status = intent.getStringExtra("status");
            if(status != null && status .equals("1")){
                rg_transfer_class.check( R.id.rb_transfer_wait);
            }
        }
    }

    /**
     * 加载班级数据
     * @param pagerIndex
     * @param transferType
     * @param action
     */
    private void loadDataFormNet(int pagerIndex, final String transferType, final ACTION action) {

        // The page number goes over the wire as a string.
        JiaoShiXingProtocol.getTransferClass(String.valueOf(pagerIndex),userId,transferType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Both layouts' spinners are stopped, because the callback does not know which
                // layout started the request.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                refreshLayout2.setRefreshing(false);
                refreshLayout2.setLoading(false);
                // A failed load-more undoes the increment from onLoad, so the next attempt asks
                // for the same page: page 2, onLoad makes it 3, failure puts it back to 2.
                if (action == ACTION.LOADMORE) {
                    if (receiveClassType.equals(transferType)) {
                        pageIndex--;
                    } else {
                        pageIndex2--;
                    }
                }
                Toast.makeText(ClassTransferActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int i) {
                LogUtils.e("response: " + response);
                // 刷新完毕，取消下拉刷新
                refreshLayout.setRefreshing(false);
                // 加载完毕，取消上拉加载
                refreshLayout.setLoading(false);
                // 刷新完毕，取消下拉刷新
                refreshLayout2.setRefreshing(false);
                // 加载完毕，取消上拉加载
                refreshLayout2.setLoading(false);
                // The body is parsed twice: once for the common status, then, only on 200, as the
                // typed class list.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    ReceiveClassList bean = new Gson().fromJson(response, ReceiveClassList.class);
                    List<ReceiveClassList.DataBean> classData = bean.getData();
                    LogUtils.e("size: " + classData.size());
                    // A page under 15 rows is taken as the last one. For example, 9 rows turns
                    // load-more off, while exactly 15 leaves it on, even when no rows remain.
                    if(classData.size() < 15) {
                        if(receiveClassType.equals(transferType)){
                            //如果接收列表少于15条，说明没有下一页数据了
                            refreshLayout.setHasData(false);
                        }else {
                             refreshLayout2.setHasData(false);
                        }

                    }else{
                        if(receiveClassType.equals(transferType)) {
                            refreshLayout.setHasData(true);
                        }else {
                            refreshLayout2.setHasData(true);
                        }
                    }
                    // Non-empty pages go to the matching setter. An empty page on REFRESH clears
                    // an existing adapter through replaceData, and an empty LOADMORE page changes
                    // nothing.
                    if (classData.size() != 0) {
                         // 添加数据
                        if(receiveClassType.equals(transferType)) {
                            setClassData(classData, transferType, action);
                        }else {

                            setClassData2(classData, transferType, action);
                        }

                    } else {
                        // 更新界面
                        if(receiveClassType.equals(transferType)){
                            //更新第一个列表
                            if (adapter != null) {
                                switch (action) {

                                    case REFRESH:
                                        adapter.replaceData(classData);
                                        break;

                                }
                            }
                        }else {//更新第二个列表

                            if (adapter2 != null) {
                                switch (action) {

                                    case REFRESH:
                                        if(classData != null && adapter2 != null){
                                            adapter2.replaceData(classData);
                                        }
                                        break;

                                }
                            }

                        }

                    }
                    // Both empty images are recomputed after every successful response. A list
                    // with no adapter yet counts as empty.
                    if(adapter == null || adapter.getCount() ==0){
                        iv_empty_bg.setVisibility(View.VISIBLE);
                    }else {
                        iv_empty_bg.setVisibility(View.INVISIBLE);
                    }
                    if(adapter2 == null || adapter2.getCount() ==0){
                        iv_empty_bg2.setVisibility(View.VISIBLE);
                    }else {
                        iv_empty_bg2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(ClassTransferActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 显示接收班级数据
     *
     * @param classList
     * @param transferType
     */
    private void setClassData(List<ReceiveClassList.DataBean> classList,String transferType, ACTION action) {

        // 设置数据
        if (adapter == null) {
            // The first non-empty page creates the adapter whatever the action was. The adapter
            // also receives this list's empty image.
            adapter = new TransferClassAdapter(this, classList,transferType,iv_empty_bg);
            lvClass.setAdapter(adapter);
        } else {
            switch (action) {
                case REFRESH:
                    adapter.replaceData(classList);
                    break;
                // Appends the new page to the rows already shown.
                case LOADMORE:
                    adapter.addData(classList);
                    break;
            }
        }
    }

    /**
     * 显示移交班级数据
     *
     * @param classList
     * @param transferType
     */
    private void setClassData2(List<ReceiveClassList.DataBean> classList,String transferType, ACTION action) {

        // 设置数据
        if (adapter2 == null) {
            // Same scheme as setClassData, for the transfer list with its own empty image.
            adapter2 = new TransferClassAdapter(this, classList,transferType,iv_empty_bg2);
            lvClass2.setAdapter(adapter2);
        } else {
            switch (action) {
                case REFRESH:
                    adapter2.replaceData(classList);
                    break;
                case LOADMORE:
                    adapter2.addData(classList);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i)
        {
            // INVISIBLE hides the other container but keeps its layout space. The counter is reset
            // before reloading page 1.
            case R.id. rb_transfer_done :
                rl_class.setVisibility(View.VISIBLE);
                rl_class2.setVisibility(View.INVISIBLE);
                //显示接收班级
                pageIndex=1;
                loadDataFormNet(pageIndex,receiveClassType, ACTION.REFRESH);
                break ;
            case R.id. rb_transfer_wait :
                rl_class.setVisibility(View.INVISIBLE);
                rl_class2.setVisibility(View.VISIBLE);
                //显示移交班级
                pageIndex2=1;
                loadDataFormNet(pageIndex2,transferClassType, ACTION.REFRESH);
                break ;
            default :
                break ;
        }
    }
    private void initTitle() {
        setTitleText( "班级移交");
        setLayoutBg(R.color. teacher_yellow);

    }

    private void initSwipeRefreshLayout() {
        // Both layouts share this activity as listener, so onRefresh and onLoad pick the list by
        // container visibility.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout2.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener( this);
        refreshLayout2.setOnLoadListener( this);
    }

    /**
     * 下拉刷新调用的方法
     */
    @Override
    public void onRefresh() {

        // Each container is checked on its own, and only a visible container's list is reloaded.
        if (rl_class.getVisibility() == View.VISIBLE) {
            pageIndex = 1;
            loadDataFormNet(pageIndex,receiveClassType, ACTION.REFRESH);
        }
        if (rl_class2.getVisibility() == View.VISIBLE) {
            pageIndex2 = 1;
            loadDataFormNet(pageIndex2,transferClassType, ACTION.REFRESH);
        }
    }

    /**
     * 上拉加载更多调用的方法
     */
    @Override
    public void onLoad() {
        if (rl_class.getVisibility() == View.VISIBLE) {
            // The counter moves forward before the request, and the error callback moves it back
            // if a load-more fails.
            pageIndex++;
            loadDataFormNet(pageIndex,receiveClassType, ACTION.LOADMORE);
        }
        if (rl_class2.getVisibility() == View.VISIBLE) {
            pageIndex2++;
            loadDataFormNet(pageIndex2,transferClassType, ACTION.LOADMORE);
        }
    }
}
