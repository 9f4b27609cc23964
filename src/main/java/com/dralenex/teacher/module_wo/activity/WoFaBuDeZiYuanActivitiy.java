/*
 * Shows the signed-in user's published resources as a paged list backed by POST_MYSHARE_LIST. Each
 * request sends user_id and pageIndex. Pull-down refresh resets to page 1 and replaces the list,
 * while pull-up load moves to the next page and appends. pageIndex is shared between onRefresh,
 * onLoad and the request callback, and the callback steps it back when a load-more request fails.
 * The adapter is created from the first non-empty reply. The empty-state image is shown whenever
 * no adapter exists or it holds no items.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.callback.WoFaBuDeZiYuanCallback;
import com.dralenex.teacher.module_wo.adapter.FaBuZiYuanAdapter;
import com.dralenex.teacher.module_wo.bean.WoFaBuDeZiYuan;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WoFaBuDeZiYuanActivitiy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private static final String TAG = WoFaBuDeZiYuanActivitiy.class.getSimpleName();
    @BindView(R.id.iv_teacher_image_wofabudeziyuan)
    ImageView ivTeacherImageWofabudeziyuan;
    @BindView(R.id.tv_teacher_name_wofabudeziyuan)
    TextView tvTeacherNameWofabudeziyuan;
    @BindView(R.id.lv_wofabudeziyuan)
    ListView lvWofabudeziyuan;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    @BindView(R.id.refreshLayout_hd)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_fabuziyuan_background)
    LinearLayout ll_fabuziyuan_background;
    private String teacher_name;
    /**
     * Holds the most recent non-empty result and is the list the adapter is first built from.
     */
    private List<List<WoFaBuDeZiYuan.ResultBean>> mData = new ArrayList<>();
    private FaBuZiYuanAdapter adapter;
    private String userID;
    private String role;
    /**
     * Saved in onStop and restored in onRestart so the list returns near where the user left it.
     */
    int firstVisiblePosition;
    private String backRole;
    /**
     * The page of the last request sent, starting at 1; refresh sets it back to 1 and load adds 1.
     */
    private int pageIndex = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_wofabudeziyuan);
    }

    @Override
    public void initData() {
        setTitleText(R.string.wofabudeziyuan);
        Intent intent = getIntent();
        teacher_name = intent.getStringExtra("teacher_name");
        tvTeacherNameWofabudeziyuan.setText(teacher_name);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        // 获取用户的信息
        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        if (role != null) {
            // 将用户角色转换为接口所需的角色
            switch (role) {
                case "0":
                    backRole = "2";
                    break;
                case "1":
                    backRole = "3";
                    break;
                case "2":
                    backRole = "4";
                    break;
                // For role 5, userID becomes "0", so requests send user_id "0" instead of the
                // stored id.
                case "5":
                    backRole = "5";
                    userID = "0";
                    break;
            }
        }
        // The first load is always a REFRESH of page 1.
        loadDataFromNet(userID, pageIndex, ACTION.REFRESH);
    }

    private void loadDataFromNet(String userId, int pageindex, final ACTION action) {
        OkHttpUtils.post()
                .url(Constants.POST_MYSHARE_LIST)
                .addParams("user_id", userId)
                .addParams("pageIndex", String.valueOf(pageindex))
                .build()
                .execute(new WoFaBuDeZiYuanCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Rolls back only if no later refresh or load has changed pageIndex since
                        // this request went out. For example, a failed page-3 load returns
                        // pageIndex to 2, so the next pull-up asks for page 3 again.
                        if (action == ACTION.LOADMORE && pageIndex == pageindex) pageIndex--;
                    }

                    @Override
                    public void onResponse(WoFaBuDeZiYuan response, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // A reply counts as usable when either the status is 200 or the message is
                        // exactly "OK".
                        if (response.getStatus() == 200 || "OK".equals(response.getMessage())) {
                            // A page of fewer than 15 items turns off further loading. For
                            // example, 12 items means setHasData(false), while exactly 15 keeps
                            // loading enabled, so an extra empty page may be requested.
                            if (response.getResult().size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }
                            Tools.showCirclePic(response.getMessage(), ivTeacherImageWofabudeziyuan);
                            // An empty page never creates the adapter. With an existing adapter,
                            // REFRESH empties the list and LOADMORE adds nothing.
                            if (response.getResult().size() == 0) {
                                if (adapter != null) {
                                    switch (action) {
                                        case REFRESH:
                                            adapter.replaceData(response.getResult());
                                            break;
                                        case LOADMORE:
                                            adapter.addData(response.getResult());
                                            break;
                                    }
                                }
                            } else {
                                mData = response.getResult();
                                // The first non-empty reply builds the adapter whatever the
                                // action, so its data is set directly, not appended.
                                if (adapter == null) {
                                    adapter = new FaBuZiYuanAdapter(WoFaBuDeZiYuanActivitiy.this, mData);
                                    lvWofabudeziyuan.setAdapter(adapter);
                                } else {
                                    switch (action) {
                                        case REFRESH:
                                            adapter.replaceData(response.getResult());
                                            break;
                                        case LOADMORE:
                                            adapter.addData(response.getResult());
                                            break;
                                    }
                                }
                            }

                            // Evaluated after every successful reply, so the empty image tracks
                            // the adapter's current count rather than this page's size.
                            if (adapter != null && adapter.getCount() != 0) {
                                iv_empty_bg.setVisibility(View.INVISIBLE);
                            } else {
                                iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                                iv_empty_bg.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A reply that fails both checks changes no list data. Only the
                            // refresh and loading spinners have already been stopped.
                            Toast.makeText(WoFaBuDeZiYuanActivitiy.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 下拉刷新监听接口
     */
    @Override
    public void onRefresh() {
        // Resetting here means a later load-more continues from page 2.
        pageIndex = 1;
        loadDataFromNet(userID, pageIndex, ACTION.REFRESH);
    }


    @Override
    protected void onStop() {
        // Captured before stopping, while the list still reports its scroll position.
        firstVisiblePosition = lvWofabudeziyuan.getFirstVisiblePosition();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads from page 1, as a pull-to-refresh does. setSelection runs before the reply
        // arrives.
        onRefresh();
        lvWofabudeziyuan.setSelection(firstVisiblePosition);
    }

    /**
     * 上拉刷新
     */
    @Override
    public void onLoad() {
        // pageIndex grows before the request and is rolled back if it fails.
        pageIndex++;
        // pageIndex already holds the new page number when it is passed here.
        loadDataFromNet(userID, pageIndex, ACTION.LOADMORE);
    }
}
