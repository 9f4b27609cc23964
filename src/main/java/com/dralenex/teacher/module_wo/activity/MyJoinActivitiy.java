/*
 * Shows the activities the user has joined in a paged list with pull-to-refresh and load-more.
 * initData reads the user id and role from shared preferences, rewrites role in place to the value
 * sent to the server, and loads page 1. onRefresh and onLoad then call loadDataFromNet with the
 * shared pageIndex. Each reply item is itself a list of ResultBean. JointHuoDongListAdapter is
 * created on the first non-empty reply, and later replies replace or extend its data. There is no
 * search and no row click handling in this screen.
 */
package com.dralenex.teacher.module_wo.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.adapter.JointHuoDongList;
import com.dralenex.teacher.module_liyunquan.adapter.JointHuoDongListAdapter;
import com.dralenex.teacher.module_loginAndRegister.callback.JointHuoDongCallback;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我参加的活动
 */

public class MyJoinActivitiy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @BindView(R.id.lv_huodong_list)
    ListView lvHuodongList;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    private static final String TAG = "WoShouCagDeHuoDongA";
    private View popupWindowview;
    private PopupWindow popupWindow;
    private EditText et_search;
    private Button btn_margin;
    private String role;
    /**
     * Each entry is one item of a reply's result, itself a list of ResultBean. After the first
     * non-empty reply, this is the same list object passed to the adapter's constructor.
     */
    private List<List<JointHuoDongList.ResultBean>> mData = new ArrayList<>();
    private JointHuoDongListAdapter adapter;
    @BindView(R.id.refreshLayout_hd)
    RefreshLayout refreshLayout;
    private String userID;
    private int pageIndex = 1;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_joint_huodong);
    }

    @Override
    public void initData() {
        setTitleText("我参加的活动");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");

        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");

        // The mapping overwrites role itself: "0" becomes "2", "1" becomes "3", "2" becomes "4",
        // and "5" stays "5" with userID set to "0". Other values pass through unchanged.
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userID = "0";
                    break;
            }
        }

        // This first load runs even when role is null, unlike the collected-works screen.
        loadDataFromNet(userID, role, pageIndex, ACTION.REFRESH);

    }

    /**
     * The pageIndex parameter shadows the field, so onError can tell whether the counter has moved
     * since this request.
     */
    private void loadDataFromNet(String userID, String role, int pageIndex, final ACTION action) {
        OkHttpUtils.post()
                .addParams("user_id", userID)
                .addParams("role", role)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .url(Constants.POST_MYJOINT_ACTIVITY)
                .build()
                .execute(new JointHuoDongCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // For example, onLoad raises the page from 2 to 3 and the request fails
                        // while the counter is still 3, so it goes back to 2. If a refresh has
                        // reset it to 1, it is left alone. Failures are only logged, with no
                        // toast.
                        if (action == ACTION.LOADMORE && MyJoinActivitiy.this.pageIndex == pageIndex) {
                            MyJoinActivitiy.this.pageIndex--;
                        }
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(JointHuoDongList response, int id) {
                        // The indicators are stopped before the status check, so they stop for
                        // non-200 replies too.
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);

                        if (response.getStatus() == 200) {
                            refreshLayout.setRefreshing(false);
                            List<List<JointHuoDongList.ResultBean>> resultResponse = response.getResult();

                            // A reply of fewer than 15 entries passes setHasData(false); 15 or
                            // more pass true.
                            if (resultResponse.size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }

                            // An empty reply changes an existing adapter and shows a toast that
                            // depends on the action. Before any adapter exists it builds nothing,
                            // and the empty image is shown below.
                            if (resultResponse.size() == 0) {
                                if (adapter != null) {
                                    switch (action) {
                                        case REFRESH:
                                            adapter.replaceData(resultResponse);

                                            Toast.makeText(MyJoinActivitiy.this, "未参加任何活动", Toast.LENGTH_SHORT).show();
                                            break;

                                        case LOADMORE:
                                            adapter.addData(resultResponse);

                                            Toast.makeText(MyJoinActivitiy.this, "已经到底啦", Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                }
                            } else {
                                // The first non-empty reply builds the adapter whatever the action
                                // is. Later replies replace or extend its data.
                                if (adapter == null) {
                                    mData = response.getResult();
                                    adapter = new JointHuoDongListAdapter(MyJoinActivitiy.this, mData);
                                    lvHuodongList.setAdapter(adapter);
                                } else {
                                    switch (action) {
                                        case REFRESH:
                                            adapter.replaceData(resultResponse);
                                            break;

                                        case LOADMORE:
                                            adapter.addData(resultResponse);
                                            break;
                                    }
                                }
                            }


                            // Only visibility changes here; no image resource is set.
                            if (adapter == null || adapter.getCount() == 0) {//没有数据
                                iv_empty_bg.setVisibility(View.VISIBLE);
                            } else {
                                iv_empty_bg.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            Toast.makeText(MyJoinActivitiy.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public void onRefresh() {
        // Refresh always restarts from page 1 with the mapped role.
        pageIndex = 1;
        loadDataFromNet(userID, role, pageIndex, ACTION.REFRESH);

    }

    @Override
    public void onLoad() {
        // The page number is raised before the request and is rolled back in onError if the
        // request fails.
        pageIndex++;
        loadDataFromNet(userID, role, pageIndex, ACTION.LOADMORE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes to the foreground, on top of the initData
        // load.
        onRefresh();

    }

    /**
     * The two request kinds. loadDataFromNet's callbacks use them to choose between replaceData
     * and addData, to pick the empty-reply toast, and to decide whether a failure rolls back
     * pageIndex.
     */
    public enum ACTION {
        REFRESH,
        LOADMORE
    }
}
