/*
 * Shows a teacher's homework list, grouped by date with one child row per assignment, and lets the
 * user filter it by class and by status through one shared drop-down RecyclerView. initData
 * fetches the class options for the filters and loads page 1 of homework at the same time. Every
 * filter pick, pull-to-refresh or load-more goes back through loadData with the current classId,
 * typeId and pageIndex. The two filter headers share state: checkBtn remembers which header opened
 * the drop-down, and searchList holds whichever option list, class or status, is currently shown.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.HomeworkList;
import com.dralenex.teacher.module_banjixing.bean.MyClass;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CheckHomeWorkActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.lv_homeworklist)
    ListView lv_homeworklist;
    @BindView(R.id.rl_refresh)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    /**
     * Page requested by loadData: it starts at 1, onRefresh resets it to 1 and onLoad increments
     * it. Page 1 replaces the accumulated groups, while higher pages append to them.
     */
    int pageIndex = 1;

    private CommonAdapter adapter;
    /**
     * Accumulates homework date groups across pages; the list adapter is built over this same
     * instance, so it must be changed in place and not reassigned.
     */
    private ArrayList<HomeworkList.DataBeanX> homeWorkList = new ArrayList<>();

    @BindView(R.id.rv_search_list)
    RecyclerView rv_search_list;
    @BindView(R.id.btn_bottom)
    Button btn_bottom;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_schoolterm)
    TextView tv_schoolterm;
    private com.zhy.adapter.recyclerview.CommonAdapter<MyClass.DataBean> searchAdapter;
    /**
     * Header whose drop-down is open, or null when the drop-down is closed; used to toggle the
     * drop-down and to reset that header's background.
     */
    private TextView checkBtn;

    private List<MyClass.DataBean> typeList;  //状态筛选的数据
    private List<MyClass.DataBean> myClassList;   //班级筛选的数据
    /**
     * Options currently shown in the drop-down, refilled from myClassList or typeList each time a
     * header is tapped.
     */
    private List<MyClass.DataBean> searchList = new ArrayList<>();

    /**
     * 0 means no filter, because both option lists get a "不限" entry with id 0 prepended.
     */
    int typeId = 0;  //当前选择的状态id
    int classId = 0;  //当前选择的班级id

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_check_home_work);
    }

    @Override
    public void initData() {
        setTitleText("查看作业");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        // Both requests are issued together; the filter headers do nothing until this response has
        // created searchAdapter, and loadData starts with both filters at 0.
        loadSearchData();

        loadData();
    }

    private void loadSearchData() {
        ZuoyeProtocol.getHomeWorkListByClassId(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                // The status is read through the generic ResponseData shape first, and only a 200
                // is parsed again into MyClass, whose entries become the class options.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    MyClass myClass = new Gson().fromJson(response, MyClass.class);
                    // Status options are fixed locally: ids 1, 2 and 3 become the typeId values
                    // sent with loadData.
                    String data = "{\n" +
                            "    \"data\": [\n" +
                            "        {\n" +
                            "            \"id\": 1,\n" +
                            "            \"name\": \"待发布\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": 2,\n" +
                            "            \"name\": \"已发布\"\n" +
                            "        },\n" +
                            "        {\n" +
                            "            \"id\": 3,\n" +
                            "            \"name\": \"已截止\"\n" +
                            "        }\n" +
                            "    ],\n" +
                            "    \"message\": \"success\",\n" +
                            "    \"status\": 200\n" +
                            "}";
                    MyClass myClass2 = new Gson().fromJson(data, MyClass.class);
                    typeList = myClass2.getData();
                    // A missing data array becomes an empty list, so "不限" can still be inserted
                    // and the class drop-down shows just that one option.
                    if (myClass.getData() == null) {
                        myClassList = new ArrayList<>();
                    } else {
                        myClassList = myClass.getData();
                    }
                    // Prepending id 0 puts "不限" at index 0, so in the status list index 1 is
                    // always "待发布"; the adapter and the click handler use this to tell which list
                    // is showing.
                    typeList.add(0,new MyClass.DataBean(0,"不限"));
                    myClassList.add(0,new MyClass.DataBean(0,"不限"));

                    searchAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<MyClass.DataBean>(CheckHomeWorkActivity.this, R.layout.item_homework_search, searchList) {
                        @Override
                        protected void convert(ViewHolder holder, MyClass.DataBean dataBean, int position) {
                            //设置对号显示隐藏
                            holder.setText(R.id.iv_search_item, dataBean.getName());
                            // Worked case: the status list is [不限, 待发布, 已发布, 已截止], so get(1) is
                            // "待发布" and the check mark follows typeId; in the class list, index 1
                            // is a class name, so the mark follows classId.
                            if (searchList.size() > 1 && "待发布".equals(searchList.get(1).getName())) {
                                holder.setVisible(R.id.iv_checked_flag, dataBean.getId() == typeId);
                            } else {
                                holder.setVisible(R.id.iv_checked_flag, dataBean.getId() == classId);
                            }
                        }
                    };
                    //为每个条目设置点击事件
                    searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // Picking an option closes the drop-down and clears checkBtn before
                            // the filter is applied.
                            rv_search_list.setVisibility(View.GONE);
                            btn_bottom.setVisibility(View.GONE);
                            checkBtn = null;
                            MyClass.DataBean dataBean = searchList.get(position);
                            if (searchList.size() > 1 && "待发布".equals(searchList.get(1).getName())) {
                                tv_schoolterm.setBackgroundColor(Color.WHITE);
                                typeId = dataBean.getId();
                                // Choosing "不限" restores the placeholder label "状态"; any other
                                // choice shows the option's own name.
                                tv_schoolterm.setText("不限".equals(dataBean.getName()) ? "状态" : dataBean.getName());
                            } else {
                                tv_subject.setBackgroundColor(Color.WHITE);
                                classId = dataBean.getId();
                                // Same rule for the class header, whose placeholder is "年级".
                                tv_subject.setText("不限".equals(dataBean.getName()) ? "年级" : dataBean.getName());
                            }
                            // Reloads from page 1 with the updated classId or typeId.
                            onRefresh();
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    LinearLayoutManager llm = new LinearLayoutManager(CheckHomeWorkActivity.this);
                    rv_search_list.setLayoutManager(llm);
                    rv_search_list.setAdapter(searchAdapter);
                } else {
                    Toast.makeText(CheckHomeWorkActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * The two header branches do nothing until loadSearchData has created searchAdapter.
     */
    @OnClick({R.id.tv_subject, R.id.tv_schoolterm, R.id.btn_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                rv_search_list.setVisibility(View.GONE);
                btn_bottom.setVisibility(View.GONE);
                checkBtn.setBackgroundColor(Color.WHITE);
                checkBtn = null;
                break;
            case R.id.tv_subject:
                if (searchAdapter == null) {
                    break;
                }
                // Swaps the drop-down's options in place and redraws, so the shared adapter shows
                // the class list; showSearchList then opens or closes it.
                List<MyClass.DataBean> data = searchAdapter.getDatas();
                data.clear();
                data.addAll(myClassList);
                searchAdapter.notifyDataSetChanged();
                showSearchList(tv_subject);
                break;
            case R.id.tv_schoolterm:
                if (searchAdapter == null) {
                    break;
                }
                // Same swap, but with the status options.
                List<MyClass.DataBean> data2 = searchAdapter.getDatas();
                data2.clear();
                data2.addAll(typeList);
                searchAdapter.notifyDataSetChanged();
                showSearchList(tv_schoolterm);
                break;
        }
    }

    /**
     * Toggles the drop-down for header tv. Tapping the header that is already open closes it.
     * Tapping the other header resets the previous header's background and keeps the drop-down
     * open for the new one.
     */
    private void showSearchList(TextView tv) {
        if (checkBtn == tv) {
            rv_search_list.setVisibility(View.GONE);
            btn_bottom.setVisibility(View.GONE);
            tv.setBackgroundColor(Color.WHITE);
            checkBtn = null;
        } else {
            if (checkBtn != null) {
                checkBtn.setBackgroundColor(Color.WHITE);
            }
            checkBtn = tv;
            rv_search_list.setVisibility(View.VISIBLE);
            btn_bottom.setVisibility(View.VISIBLE);
        }
    }


    private void loadData() {
        // Sends the current classId, typeId and pageIndex; both the error and the success path
        // stop the refresh and load-more indicators first.
        ZuoyeProtocol.getHomeWorkListByClassId(this, classId, typeId, pageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    HomeworkList homeworkList = new Gson().fromJson(response, HomeworkList.class);
                    // An empty page is reported to RefreshLayout through setHasData(false); a
                    // non-empty page sets it back to true.
                    if (homeworkList.getData().size() == 0) {
                        refreshLayout.setHasData(false);
                    } else {
                        refreshLayout.setHasData(true);
                    }
                    // Page 1, from a refresh or a filter change, replaces the list; e.g. page 2
                    // then adds its date groups after those of page 1.
                    if (pageIndex == 1) {
                        homeWorkList.clear();
                    }
                    homeWorkList.addAll(homeworkList.getData());
                    // The adapter is created once over homeWorkList; later responses only notify
                    // it, since it holds the same list instance.
                    if (adapter == null) {
                        adapter = new CommonAdapter<HomeworkList.DataBeanX>(CheckHomeWorkActivity.this, R.layout.activity_homework_item, homeWorkList) {
                            @Override
                            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final HomeworkList.DataBeanX dataBeanX, int pos) {
                                holder.setText(R.id.tv_date, dataBeanX.getDate());
                                // 往holder设置子作业列表item内容
                                LinearLayout ll_children = holder.getView(R.id.ll_child);
                                // Each date row rebuilds its child views through setChild on every
                                // bind.
                                setChild(ll_children, dataBeanX.getData());
                            }
                        };
                        lv_homeworklist.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    //空页面显示
                    if (adapter != null && adapter.getCount() != 0) {
                        iv_empty_bg.setVisibility(View.INVISIBLE);
                    } else {
                        iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                        iv_empty_bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(CheckHomeWorkActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 显示同一日期下的子作业列表
     *
     * @param ll   要添加进的容器
     * @param list 作业列表
     */
    private void setChild(LinearLayout ll, List<HomeworkList.DataBeanX.DataBean> list) {
        // Clears old children first, because the container may come from a reused row that still
        // holds another date's assignments.
        ll.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final HomeworkList.DataBeanX.DataBean dataBean = list.get(i);
            View view = View.inflate(CheckHomeWorkActivity.this, R.layout.item_homework_child, null);
            TextView tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            TextView tv_homework_name = (TextView) view.findViewById(R.id.tv_homework_name);
            TextView tv_finish = (TextView) view.findViewById(R.id.tv_finish);
            TextView tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);

            tv_class_name.setText(dataBean.getContent1());
            tv_status.setText(dataBean.getContent2());
            tv_homework_name.setText(dataBean.getContent3());
            tv_finish.setText(dataBean.getContent4());
            tv_end_time.setText(dataBean.getContent5());

            // Tapping an assignment opens HomeWorkDetailActivity with its homeworkId and classId.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CheckHomeWorkActivity.this, HomeWorkDetailActivity.class);
                    intent.putExtra("homeworkId", dataBean.getHomeworkId());
                    intent.putExtra("classId", dataBean.getClassId());
                    startActivity(intent);
                }
            });
            // 设置每个孩子的间距
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 10dp bottom margin between child rows, converted to pixels for the current screen.
            lp.setMargins(0, 0, 0, Tools.dpToPx(10, getResources()));
            ll.addView(view, lp);
        }

    }


    /*
     * 下拉刷新
	 */
    @Override
    public void onRefresh() {
        // Also called after a filter pick, so page 1 replaces any pages loaded under the old
        // filter.
        pageIndex = 1;
        loadData();
    }

    /*
     * 上拉加载
	 */
    @Override
    public void onLoad() {
        // Requests the next page; loadData appends the result.
        pageIndex++;
        loadData();
    }

}
