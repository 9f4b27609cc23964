/*
 * Lists news articles a page at a time. initData reads the column, keyword, style and title
 * extras, sets the title, attaches the adapter over list and asks for the first page. The scroll
 * listener asks for the next page when the last row comes into view, and loadPage uses loading and
 * hasMore so one request runs at a time and none follow the last page. Good pages are appended to
 * list, and the empty text follows whether list has rows.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.adapter.ZiXunFilterAdapter;
import com.dralenex.teacher.module_liyunquan.bean.ZiXunResFilterBean;
import com.dralenex.teacher.utils.Constants;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The articles of one news column ("column", its row "style" and "title", from the news home's
 * "more" or the H5 page) or of a news search ("keyword", from KeyWordSearchActivity). Pages of 15
 * load as the list reaches its end.
 */
public class ZiXunSearchResultActivity extends BaseActivity {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 15;

    private ListView lvResult;
    private TextView tvEmpty;
    private final List<ZiXunResFilterBean.DataBean> list = new ArrayList<>();
    private ZiXunFilterAdapter adapter;
    private int column;
    private String keyword;
    /**
     * Page sent to the server, starting at 1; it moves on only after a good reply, so a failed
     * request asks the same page again.
     */
    private int pageIndex = 1;
    /**
     * True while a request is out; onScroll fires many times near the end, and this keeps it to
     * one request.
     */
    private boolean loading = false;
    private boolean hasMore = true;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zixun_search_result);
        lvResult = (ListView) findViewById(R.id.lv_result);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        int style = getIntent().getIntExtra("style", 1);
        column = getIntent().getIntExtra("column", 0);
        keyword = getIntent().getStringExtra("keyword");
        String title = getIntent().getStringExtra("title");
        // The title comes from the title extra, else the keyword, else a fixed news title.
        setTitleText(!TextUtils.isEmpty(title) ? title : (TextUtils.isEmpty(keyword) ? "资讯" : keyword));
        adapter = new ZiXunFilterAdapter(this, list, style);
        lvResult.setAdapter(adapter);
        lvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last row is visible; totalItemCount > 0 skips the empty list,
                // whose first page initData asks for instead.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        if (loading || !hasMore) return;
        loading = true;
        OkHttpUtils.post().url(Constants.EXPORT_INFO_FILTER_LIST)
                .addParams("column", String.valueOf(column))
                .addParams("keyword", keyword == null ? "" : keyword)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loading = false;
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                loading = false;
                ZiXunResFilterBean bean = new Gson().fromJson(response, ZiXunResFilterBean.class);
                if (bean == null || bean.getStatus() != 200) {
                    // A bad status stops paging for this screen, while a network error in onError
                    // leaves hasMore set so a later scroll retries.
                    hasMore = false;
                    Toast.makeText(context, bean == null ? "加载失败" : bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    List<ZiXunResFilterBean.DataBean> data = bean.getData() == null ? new ArrayList<ZiXunResFilterBean.DataBean>() : bean.getData();
                    list.addAll(data);
                    // Example: 15 rows keep paging on; 9 rows, or none, end it.
                    hasMore = data.size() >= PAGE_SIZE;
                    pageIndex++;
                    adapter.notifyDataSetChanged();
                }
                // Runs after every reply, good or bad, so the empty text shows whenever no article
                // has loaded.
                tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
