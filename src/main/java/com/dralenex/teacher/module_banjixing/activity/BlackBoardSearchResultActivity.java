/*
 * Shows a paged list of blackboard entries that match a keyword passed in the launching intent,
 * with pull-to-refresh and load-more. initData reads the keyword, user id and role, registers this
 * activity as both refresh and load listener, then requests page 1. loadDataFromNet fetches the
 * page held in pageIndex. On the first successful response it creates the adapter; afterwards it
 * replaces the adapter's data on refresh and appends to it on load-more. pageIndex is the shared
 * state: onRefresh resets it to 1, and onLoad advances it before each request.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.adapter.TeacherBlackBoardAdapter;
import com.dralenex.teacher.module_banjixing.bean.BlackBoardListEntity2;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class BlackBoardSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    private static final String TAG = "TeacherBlackBoardAct";
    @BindView(R.id.srl_jingban_resources)
    RefreshLayout mSwipeRefreshLayout;
    private String role;
    private String userId;
    /**
     * A 1-based page number, sent with every list request.
     */
    private int pageIndex = 1;
    private TeacherBlackBoardAdapter mAdapter;
    @BindView(R.id.rlv_jingban_resources)
    ListView mListView;
    @BindView(R.id.tv_search)
    TextView tv_search;
    private boolean hadUnread;
    private String keyword;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_blackboard_searchreasult);
    }

    @Override
    public void initData() {
        hideTitle();
        // A missing extra yields null, which is used unchanged for the label and the request.
        keyword = getIntent().getStringExtra("keyword");
        tv_search.setText(keyword);
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        // The first load runs with pageIndex still at its initial value of 1.
        loadDataFromNet(ACTION.REFRESH);

    }


    private void loadDataFromNet(ACTION action) {
        // The callback captures action, which decides both the page rollback on error and whether
        // results replace or extend the list.
        JiaoShiXingProtocol.getBlackBoardList(pageIndex, role, userId, "", "", keyword, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are stopped on every outcome, because one callback serves
                // refresh and load-more alike.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);
                // Only load-more advanced pageIndex, so only load-more rolls it back; a failed
                // refresh stays on page 1.
                if (action == ACTION.LOADMORE) {
                    --pageIndex;
                }
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);
                LogUtils.e("response: " + response);
                // The body is parsed twice: first as the common envelope to check the status,
                // then, for status 200 only, as the full list type.
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {
                    BlackBoardListEntity2 blackBoardListEntity = new Gson().fromJson(response, BlackBoardListEntity2.class);
                    BlackBoardListEntity2.ResultBean result = blackBoardListEntity.getResult();
                    if (result != null && result.getData() != null) {
                        List<BlackBoardListEntity2.ResultBean.DataBean> items = result.getData();
                        LogUtils.e(String.valueOf(items.size()));
                        // fewer than a full page means there is nothing more to load
                        if (items.size() < 15) {
                            // For example, 9 items turn further loading off, while 15 leave it on
                            // so the next scroll calls onLoad.
                            mSwipeRefreshLayout.setHasData(false);
                        } else {
                            mSwipeRefreshLayout.setHasData(true);
                        }
                        // An empty page still reaches the adapter step below, so a refresh that
                        // finds nothing empties the list.
                        if (items.size() == 0) {
                            switch (action) {
                                case REFRESH:
                                    Toast.makeText(context, "没有相关数据", Toast.LENGTH_SHORT).show();
                                    break;
                                case LOADMORE:
                                    Toast.makeText(context, "已经到底啦", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                        // The first successful response creates the adapter whatever the action;
                        // later responses replace the data on refresh or append it on load-more.
                        if (mAdapter == null) {
                            mAdapter = new TeacherBlackBoardAdapter(BlackBoardSearchResultActivity.this, items, role, userId, viewOne);
                            mListView.setAdapter(mAdapter);
                        } else {
                            switch (action) {
                                case REFRESH:
                                    mAdapter.replaceData(items);
                                    break;
                                case LOADMORE:
                                    mAdapter.addData(items);
                                    break;
                            }
                        }
                    }
                } else {
                    // A status other than 200 only shows the server's message, and the list is
                    // left as it was.
                    Toast.makeText(BlackBoardSearchResultActivity.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so that the refresh fetches the first page again.
        pageIndex = 1;
        loadDataFromNet(ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // pageIndex is advanced before the request and is rolled back on a network failure, so a
        // failed load-more retries that page the next time.
        ++pageIndex;
        loadDataFromNet(ACTION.LOADMORE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick({R.id.tv_search, R.id.iv_finish})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_finish: {
                // The close icon returns RESULT_OK with an empty intent to the caller, while
                // tapping the search text finishes without setting a result.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            }
            case R.id.tv_search: {
                finish();
                break;
            }

        }
    }
}
