/*
 * Shows a paged two-column grid of e-textbooks filtered by subject, grade and volume, with a
 * drop-down options list for picking each filter. Tapping a filter header highlights it, requests
 * that filter's options with the three current ids (any id still -1 is sent as 0), ticks the
 * option matching the chosen id and shows the list. Tapping an option stores its id, relabels the
 * header and refreshes. onRefresh resets pageIndex to 1 and loadMore increments it; both call
 * loadData, which replaces the grid on page 1 and appends otherwise. Click handlers and network
 * callbacks share whichOne, checkBtn and the three ids, so whichOne is set before showSearchList's
 * request goes out.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.adapter.EBookUltimateViewAdapter;
import com.dralenex.teacher.module_jiaoxuejia.bean.EBookAll;
import com.dralenex.teacher.module_jiaoxuejia.bean.EBookSearchList;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 电子教材列表页面
 */

public class EBookActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        UltimateRecyclerView.OnLoadMoreListener {

    private static final String TAG = "EBookActivity";

    /**
     * Grid of textbooks, with pull-to-refresh wired to onRefresh and scroll-to-bottom wired to
     * loadMore.
     */
    @BindView(R.id.rcl_ebook_res_grades)
    UltimateRecyclerView rlvEBooks;

    /**
     * Options list for the filter being edited; set to GONE whenever an option is picked or the
     * list is closed.
     */
    @BindView(R.id.rv_search_list)
    RecyclerView rv_search_list;

    @BindView(R.id.tv_subject)
    TextView tv_subject;

    @BindView(R.id.tv_grade)
    TextView tv_grade;

    @BindView(R.id.tv_schoolterm)
    TextView tv_schoolterm;

    /**
     * Shown and hidden together with rv_search_list, and closes it when tapped.
     */
    @BindView(R.id.btn_bottom)
    Button btn_bottom;

    private CommonAdapter<EBookSearchList.ResultBean> adapterSearch;
    private EBookUltimateViewAdapter eBookUltimateViewAdapter;
    /**
     * Backing list handed to eBookUltimateViewAdapter; loadData changes it in place and notifies,
     * so the list object itself must not be replaced.
     */
    private List<EBookAll.ResultBean> eBookList = new ArrayList<>();
    /**
     * Backing list of adapterSearch, cleared and refilled on each successful options response.
     */
    private List<EBookSearchList.ResultBean> searchList = new ArrayList<>();

    // 当前是哪个筛选条件
    // 0---科目
    // 1---年级
    // 2---分册
    private int whichOne = -1;
    /**
     * -1 means no choice yet. getEBookAll receives the ids unchanged, but the options request maps
     * -1 to 0. Picking the 不限 option stores that option's own id.
     */
    private int course_id = -1;
    private int grade_id = -1;
    private int textbook_id = -1;
    /**
     * 1-based page currently requested; loadData rolls it back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Header whose options list is open and highlighted; null while the list is closed. Comparing
     * against it lets a second tap on the same header close the list.
     */
    private View checkBtn;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_ebook);
    }

    @Override
    public void initData() {
        setTitleText("数字教材");
        setTitleBackgroundColor(R.color.jiaoxuejia_green);
        // Search List
        initEBookSearchList();
        // ebook list
        initEBookList();
        // first load
        onRefresh();
    }

    /**
     * 初始化电子教材搜索列表
     */
    private void initEBookSearchList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_search_list.setLayoutManager(layoutManager);
        // Each row shows the option name, and a check mark driven by isChecked as set in
        // showSearchList's response.
        adapterSearch = new CommonAdapter<EBookSearchList.ResultBean>(this, R.layout.item_e_book_search, searchList) {
            @Override
            protected void convert(ViewHolder holder, EBookSearchList.ResultBean bean, int position) {
                holder.setText(R.id.iv_search_item, bean.getName());
                holder.setVisible(R.id.iv_checked_flag, bean.isChecked());
            }
        };
        adapterSearch.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Hide Search List
                rv_search_list.setVisibility(View.GONE);
                btn_bottom.setVisibility(View.GONE);
                // Clearing it means the next tap on any header opens a list again instead of
                // closing one.
                checkBtn = null;
                // whichOne picks the filter that receives the tapped option. For example, with
                // whichOne 1 and an option with id 5, grade_id becomes 5 and the grade header
                // shows the option name, or 年级 when the option is named 不限. If none of the cases
                // match, only the refresh runs.
                switch (whichOne) {
                    case 0:
                        tv_subject.setBackgroundColor(Color.WHITE);
                        course_id = searchList.get(position).getId();
                        tv_subject.setText("不限".equals(searchList.get(position).getName()) ? "学科" : searchList.get(position).getName());
                        break;
                    case 1:
                        tv_grade.setBackgroundColor(Color.WHITE);
                        grade_id = searchList.get(position).getId();
                        tv_grade.setText("不限".equals(searchList.get(position).getName()) ? "年级" : searchList.get(position).getName());
                        break;
                    case 2:
                        tv_schoolterm.setBackgroundColor(Color.WHITE);
                        textbook_id = searchList.get(position).getId();
                        tv_schoolterm.setText("不限".equals(searchList.get(position).getName()) ? "分册" : searchList.get(position).getName());
                        break;
                }
                // 刷新列表
                onRefresh(); // 刷新
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rv_search_list.setAdapter(adapterSearch);
    }

    /**
     * 初始化电子教材列表
     */
    private void initEBookList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rlvEBooks.setLayoutManager(gridLayoutManager);
        // Every item gets a divider from MyDividerItemDecoration.
        rlvEBooks.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        eBookUltimateViewAdapter = new EBookUltimateViewAdapter(eBookList, this,newRole,userId);
        rlvEBooks.setAdapter(eBookUltimateViewAdapter);
        // Layout that loadData shows or hides according to whether eBookList ends up empty.
        rlvEBooks.setEmptyView(R.layout.ebook_empty, UltimateRecyclerView.STARTWITH_OFFLINE_ITEMS);
        rlvEBooks.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.default_loading, null));
        // Turns load-more on, so scrolling to the bottom reaches loadMore.
        rlvEBooks.reenableLoadmore();
        rlvEBooks.setDefaultOnRefreshListener(this);
        rlvEBooks.setOnLoadMoreListener(this);
    }

    /**
     * 加载列表数据
     */
    private void loadData() {

        // 教材全集
        JingBanResourceProtocol.getEBookAll(course_id, grade_id, textbook_id, pageIndex, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh spinner is stopped on every outcome, error included.
                rlvEBooks.setRefreshing(false);
                // Undoes loadMore's increment so the next attempt asks for the same page. For
                // example, loadMore moves 2 to 3, the failure returns it to 2. Page 1 never goes
                // below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                rlvEBooks.setRefreshing(false);
                LogUtils.e(TAG + "初始化页面onResponse: " + response);
                // Only the status and message are read first. The same text is parsed as EBookAll
                // only when the status is 200.
                BaseResponseData mBaseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (mBaseResponseData.getStatus() == 200) { // 数据请求成功
                    // 解析数据
                    EBookAll mEBookAll = new Gson().fromJson(response, EBookAll.class);
                    // Page 1 replaces the grid and later pages append, so a refresh never mixes
                    // old results with new ones.
                    if (pageIndex == 1) {
                        eBookList.clear();
                    }
                    eBookList.addAll(mEBookAll.getResult());
                    eBookUltimateViewAdapter.notifyDataSetChanged();
                    if (eBookList.size() == 0) {
                        rlvEBooks.showEmptyView();
                    } else {
                        rlvEBooks.hideEmptyView();
                    }
                } else { // 数据请求失败
                    // A non-200 status rolls the page back just like a network error, then shows
                    // the server's message.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    Toast.makeText(context, mBaseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles the three filter headers and the close button. whichOne is assigned before
     * showSearchList so that its response ticks the option for the right id.
     */
    @OnClick(value = {R.id.tv_subject, R.id.tv_grade, R.id.tv_schoolterm, R.id.btn_bottom})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_subject:
                whichOne = 0;
                showSearchList(tv_subject, Constants.E_BOOK_SEARCH_SUBJECT);
                break;
            case R.id.tv_grade:
                whichOne = 1;
                showSearchList(tv_grade, Constants.E_BOOK_SEARCH_GRADE);
                break;
            case R.id.tv_schoolterm:
                whichOne = 2;
                showSearchList(tv_schoolterm, Constants.E_BOOK_SEARCH_SCHOOLERM);
                break;
            case R.id.btn_bottom:
                // Hide Search List
                rv_search_list.setVisibility(View.GONE);
                btn_bottom.setVisibility(View.GONE);
                // Un-highlights the header whose list was open, if there is one, before forgetting
                // it.
                if (checkBtn != null) {
                    checkBtn.setBackgroundColor(Color.WHITE);
                }
                checkBtn = null;
                break;
        }
    }

    private void showSearchList(TextView checkBtn, String requestCode) {
        // Tapping the header that is already open closes its list and returns before any request
        // is made.
        if (this.checkBtn == checkBtn) {
            // Hide Search List
            rv_search_list.setVisibility(View.GONE);
            btn_bottom.setVisibility(View.GONE);
            checkBtn.setBackgroundColor(Color.WHITE);
            this.checkBtn = null;
            return;
        } else {
            // Moves the green highlight from the previously open header to this one.
            if (this.checkBtn != null)
                this.checkBtn.setBackgroundColor(Color.WHITE);
            checkBtn.setBackgroundColor(Color.parseColor("#22c47e"));
            this.checkBtn = checkBtn;
        }
        // 获取筛选列表
        LogUtils.e("请求的参数 grade_id=" + (grade_id == -1 ? 0 : grade_id) + ",textbook_id=" + (textbook_id == -1 ? 0 : textbook_id) + ",course_id=" + (course_id == -1 ? 0 : course_id));
        // POSTs the three current ids to the URL passed as requestCode. The list only appears once
        // a 200 response arrives.
        OkHttpUtils
                .post()
                .addParams("grade_id", String.valueOf(grade_id == -1 ? 0 : grade_id))
                .addParams("textbook_id", String.valueOf(textbook_id == -1 ? 0 : textbook_id))
                .addParams("course_id", String.valueOf(course_id == -1 ? 0 : course_id))
                .url(requestCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                        if (baseResponseData.getStatus() == 200) {
                            EBookSearchList mEBookSearchList = new Gson().fromJson(response, EBookSearchList.class);
                            searchList.clear();
                            List<EBookSearchList.ResultBean> listResult = mEBookSearchList.getResult();
                            // Ticks the option whose id equals the stored id of the filter being
                            // edited. While that id is still -1, only an option with id -1 would
                            // be ticked.
                            for (int i = 0; i < listResult.size(); i++) {
                                switch (whichOne) {
                                    case 0:
                                        listResult.get(i).setChecked(course_id == listResult.get(i).getId());
                                        break;
                                    case 1:
                                        listResult.get(i).setChecked(grade_id == listResult.get(i).getId());
                                        break;
                                    case 2:
                                        listResult.get(i).setChecked(textbook_id == listResult.get(i).getId());
                                        break;
                                }
                            }
                            searchList.addAll(listResult);
                            // More than ten options caps the list at ten 40dp rows. For example,
                            // 12 options give a height of 400dp converted to pixels. Ten or fewer
                            // leave the current height unchanged.
                            if (searchList.size() > 10) {
                                ViewGroup.LayoutParams mLayoutParams = rv_search_list.getLayoutParams();
                                mLayoutParams.height = Tools.dpToPx(40, getResources()) * 10;
                                rv_search_list.setLayoutParams(mLayoutParams);
                            }
                            adapterSearch.notifyDataSetChanged();
                            // Show Search List
                            rv_search_list.setVisibility(View.VISIBLE);
                            btn_bottom.setVisibility(View.VISIBLE);
                        } else {
                            // On a non-200 status only the message is shown, and the list's
                            // visibility is left unchanged.
                            Toast.makeText(EBookActivity.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reached from pull-to-refresh, from picking a filter option, and from the first load in
        // initData.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void loadMore(int itemsCount, int maxLastPosition) {
        // Moves to the next page; a failed request moves the page back in loadData.
        pageIndex++;
        loadData();
    }
}
