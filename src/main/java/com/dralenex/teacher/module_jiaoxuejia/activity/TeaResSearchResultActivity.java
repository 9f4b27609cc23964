/*
 * Shows a paged list of teaching resources for a search and lets the user narrow it with a sort
 * popup and a condition popup. One shared map, selected, holds every request parameter. Intent
 * extras, the sort choice, the date range, the teacher name and condition picks all write into it,
 * and loadData adds role, user and page before each request. Nearly every change ends in
 * onRefresh, which goes back to page 1 and reloads, while onLoad asks for the next page. A
 * successful response builds the condition popup from its condition list, with date pickers in its
 * header and a name field in its footer.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.adapter.RecyclerViewAdapter;
import com.dralenex.teacher.module_jiaoxuejia.adapter.TeaResPageAdapter;
import com.dralenex.teacher.module_jiaoxuejia.bean.TeaAllResource;
import com.dralenex.teacher.module_jiaoxuejia.bean.TeaResBean;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 资源搜索及结果展示界面
 */

public class TeaResSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * Shows the keyword from the intent. It is also listed in onClick, where a tap either opens
     * KeyWordSearchActivity with its trimmed text or closes this screen.
     */
    @BindView(R.id.iv_search)
    EditText iv_search;
    /**
     * Made visible only when page 1 comes back with zero items.
     */
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    /**
     * Hidden in initData, so it never shows on this screen.
     */
    @BindView(R.id.iv_search_high)
    ImageButton iv_search_high;
    /**
     * Result list. Its adapter is created on the first successful response, not in initData.
     */
    @BindView(R.id.rlv_jingban_resources)
    ListView mListView;
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;//popwindow依附控件
    @BindView(R.id.rg_search)
    RadioGroup rg_search;//默认排序，条件搜索radioGroup
    /**
     * Created once in initPopupWindow2 and shared by the popup's list and rv_conditions_guide. It
     * also carries the date header and the name footer.
     */
    private RecyclerViewAdapter coursesAdapter;
    /**
     * Each picker is created on its first tap and reused after that, so its range end is fixed to
     * the year when it was built.
     */
    private DatePicker startDatepicker;
    private DatePicker endDatePicker;

    /**
     * Stays null until a response has built the condition popup. showPopWindow and
     * dismissPopupWindow both check for null.
     */
    private PopupWindow condition_popupWindow;
    private SupportPopupWindow default_popupWindow;
    /**
     * These date and name views stay null until setHeaderView and setFooterView run. Until then,
     * loadData skips the date and author filters.
     */
    private TextView tv_start_time;//开始时间
    private TextView tv_end_time;//结束时间
    private ImageButton iv_start_clear;//清除开始时间
    private ImageButton iv_end_clear;//清除结束时间
    private EditText et_tea_name;

    //条件选择按钮
    @BindView(R.id.rb_default_search)
    RadioButton rb_search_order;
    @BindView(R.id.rb_condition_search)
    RadioButton rb_condition_search;
    /**
     * Lives inside the condition popup. A tap dismisses the popup, and the dismiss listener then
     * reloads.
     */
    private Button btn_finish_condition;
    /**
     * A pull calls onRefresh and a load at the end of the list calls onLoad. Both are registered
     * in initSwipeRefreshLayoutListener.
     */
    @BindView(R.id.srl_jingban_resources)
    RefreshLayout refreshLayout;
    /**
     * Gets the same coursesAdapter as the popup's own list.
     */
    @BindView(R.id.rv_conditions)
    RecyclerView rv_conditions_guide;

    //引导
    @BindView(R.id.btn_finish_condition)
    Button btn_finish_condition_guide;
    @BindView(R.id.guide)
    View guide;

    /**
     * Page sent with the next request, starting at 1. onRefresh resets it, onLoad raises it, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;//请求页码
    private static final String TAG = "NewResSearchResultActivity";//TAG
    /**
     * citytype, keyword and order are overwritten by getDataFromIntent and may become null there.
     * An order of " " means the default sort.
     */
    private String citytype = "";
    private String keyword = " ";
    private String order = " ";
    private String author = "";//老师名字
    /**
     * Every request parameter lives here, and the whole map is handed to the protocol call.
     * Condition picks add or remove their own keys.
     */
    HashMap selected = new HashMap();//条件筛选指标
    /**
     * Holds the ListHolders the adapter reports through createListHolder. resetCondition walks
     * them to collapse and reset each group.
     */
    ArrayList allChildRecyclerView = new ArrayList();
    /**
     * Compared with "browseOrder" in onClick to choose between opening keyword search and
     * finishing.
     */
    private String openBy;//从何处打开此页面（浏览or查询）
    private TeaResPageAdapter adapterForAll;//全部教学资源Adapter
    /**
     * Condition list from a response. Once it is non-null, later responses do not rebuild the
     * condition popup.
     */
    private List<TeaAllResource.ResultBeanX.WherelistBean> additionalData;

    /**
     * Copies of the date texts, read again in loadData before each request.
     */
    private String s_time = "";//开始时间
    private String e_time = "";//结束时间

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_new_res_search_result);
    }

    //-----------------------------------生命周期回调--------------开始

    @Override
    public void initData() {
        // getDataFromIntent sends the first request before the sort popup and the refresh
        // listeners are set up. Its result is handled later in the callback.
        Intent intent = getIntent();
        openBy = intent.getStringExtra("openBy");
        getDataFromIntent(intent);
        iv_search_high.setVisibility(View.GONE);
        hideTitle();
        initPopupWindow();
        initSwipeRefreshLayoutListener();
    }

    /**
     * 解析intent获取数据并加载
     */
    private void getDataFromIntent(Intent intent) {
        // Each extra either sets or removes its key. On reuse through onNewIntent, a missing extra
        // therefore drops the old value instead of keeping it.
        order = intent.getStringExtra("order");
        if (order != null) {
            selected.put("order", order);
        } else
            selected.remove("order");
        citytype = intent.getStringExtra("citytype");
        if (citytype != null) {
            selected.put("citytype", citytype);
        } else
            selected.remove("citytype");

        keyword = intent.getStringExtra("keyword");
        if (keyword != null) {
            selected.put("keyword", keyword);
            // The keyword also fills the search box.
            iv_search.setText(keyword);
        } else
            selected.remove("keyword");
        // Uses the pageIndex field, which onNewIntent resets to 1 before calling this method.
        loadData(pageIndex, ACTION.REFRESH);
    }

    /**
     * 加载网络数据
     */
    private void loadData(final int pageIndex, final ACTION action) {
        // Role, user and page are written on every call, so the map always carries the page being
        // requested.
        selected.put("role", newRole);
        selected.put("userId", userId);
        selected.put("pageIndex", String.valueOf(pageIndex));
        // The sort popup only changes the order field, so it is copied into the map here.
        if (order != null) {
            selected.put("order", order);
        } else
            selected.remove("order");

        // An empty text removes the key instead of sending "". Clearing the start date sets the
        // text to "", so "s_time" is dropped from the next request.
        if (tv_start_time != null) {
            s_time = tv_start_time.getText().toString();
            if (TextUtils.isEmpty(s_time)) {
                selected.remove("s_time");
            } else selected.put("s_time", s_time);
        }
        if (tv_end_time != null) {
            e_time = tv_end_time.getText().toString();
            if (TextUtils.isEmpty(e_time)) {
                selected.remove("e_time");
            } else selected.put("e_time", e_time);
        }

        if (et_tea_name != null) {
            author = et_tea_name.getText().toString();
            if (TextUtils.isEmpty(author)) {
                selected.remove("author");
            } else selected.put("author", author);
        }

        // The callback reads the pageIndex parameter captured for this request, not the field,
        // which may have moved on since.
        JingBanResourceProtocol.getSpecificMoreResourceList_Tea(selected, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Rolls back only if no other call has moved the page. Example: onLoad raises 2 to
                // 3 and the request fails, so the field (3) still equals the parameter (3) and
                // goes back to 2. If a refresh has already reset it to 1, then 1 is not 3 and
                // nothing changes.
                if (action == ACTION.LOADMORE && TeaResSearchResultActivity.this.pageIndex == pageIndex) {
                    TeaResSearchResultActivity.this.pageIndex--;
                }
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String was, int id) {
                LogUtils.e(was);
                //解析数据
                BaseResponseData baseResponseData = new Gson().fromJson(was, BaseResponseData.class);
                int status = baseResponseData.getStatus();
                if (status == 200) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    TeaAllResource teaAllResource = new Gson().fromJson(was, TeaAllResource.class);
                    //4.装配数据
                    if (additionalData == null) {
                        additionalData = teaAllResource.getResult().getWherelist();
                        initPopupWindow2(additionalData);
                    }

                    List<TeaResBean.ResultBean> result = teaAllResource.getResult().getResult();
                    LogUtils.e(String.valueOf(result.size()));
                    // A page with fewer than 15 items marks the list as having no more data. Nine
                    // items give false; a full 15 keeps it true.
                    if (result.size() < 15) {
                        refreshLayout.setHasData(false);
                    } else {
                        refreshLayout.setHasData(true);
                    }

                    // The empty image is shown only for an empty first page. An empty later page
                    // leaves the loaded list on screen.
                    if (pageIndex == 1 && result.size() == 0) {
                        iv_empty_bg.setVisibility(View.VISIBLE);
                    } else {
                        iv_empty_bg.setVisibility(View.INVISIBLE);
                    }

                    //1.为listview设置adapter
                    if (adapterForAll == null) {
                        adapterForAll = new TeaResPageAdapter(context, result, userId, "4");
                        mListView.setAdapter(adapterForAll);
                    } else {
                        //2.刷新数据------------------开始
                        switch (action) {
                            case REFRESH://刷新
                                adapterForAll.replaceData(result);
                                break;
                            case LOADMORE://加载更多
                                adapterForAll.addData(result);
                                break;
                        }
                        //2.刷新数据------------------结束
                    }

                } else {
                    // Both indicators are stopped here as well, so a non-200 status does not leave
                    // a spinner running.
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    Toast.makeText(TeaResSearchResultActivity.this, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 时间选择控件
     */
    public void onYearMonthDayPicker_start(View view) {
        if (startDatepicker == null) {
            // Time.month counts from 0, hence the + 1. March gives 2, which becomes 3. The date is
            // taken in the GMT+8 zone.
            Time t = new Time("GMT+8");//获取现在的日期
            t.setToNow();
            int year = t.year;
            int month = t.month + 1;
            int day = t.monthDay;

            startDatepicker = new DatePicker(this);
            startDatepicker.setCanceledOnTouchOutside(true);
            startDatepicker.setUseWeight(true);
            startDatepicker.setTopPadding(ConvertUtils.toPx(this, 20));
            // Only dates from 2010-01-01 to the end of the current year can be picked.
            // setSelectedItem uses today's date, which always lies inside that range.
            startDatepicker.setRangeStart(2010, 1, 1);//起始日期
            startDatepicker.setRangeEnd(year, 12, 31);//结束日期
            startDatepicker.setSelectedItem(year, month, day);
            startDatepicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    // Writes the date as year-month-day using the picker's strings. loadData reads
                    // this text back into s_time. It relies on tv_start_time having been set by
                    // setHeaderView.
                    tv_start_time.setText(year + "-" + month + "-" + day);
                    iv_start_clear.setVisibility(View.VISIBLE);
                    onRefresh();
                }
            });
            // While the wheels turn, the title shows the date being formed. The wheel that moved
            // supplies its new value and the other two come from the current selection.
            startDatepicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    startDatepicker.setTitleText(year + "-" + startDatepicker.getSelectedMonth() + "-" + startDatepicker.getSelectedDay());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    startDatepicker.setTitleText(startDatepicker.getSelectedYear() + "-" + month + "-" + startDatepicker.getSelectedDay());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    startDatepicker.setTitleText(startDatepicker.getSelectedYear() + "-" + startDatepicker.getSelectedMonth() + "-" + day);
                }
            });
        }
        // Shown on every tap, keeping the last selected date.
        startDatepicker.show();
    }

    /**
     * 时间选择控件
     */
    public void onYearMonthDayPicker_end(View v) {

        // Built and wired like the start picker, but it writes tv_end_time and iv_end_clear, which
        // feed e_time.
        if (endDatePicker == null) {
            Time t = new Time("GMT+8");//获取现在的日期
            t.setToNow();
            int year = t.year;
            int month = t.month + 1;
            int day = t.monthDay;

            endDatePicker = new DatePicker(this);
            endDatePicker.setCanceledOnTouchOutside(true);
            endDatePicker.setUseWeight(true);
            endDatePicker.setTopPadding(ConvertUtils.toPx(this, 20));
            endDatePicker.setRangeStart(2010, 1, 1);//起始日期
            endDatePicker.setRangeEnd(year, 12, 31);//结束日期
            endDatePicker.setSelectedItem(year, month, day);
            endDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    tv_end_time.setText(year + "-" + month + "-" + day);
                    iv_end_clear.setVisibility(View.VISIBLE);
                    onRefresh();
                }
            });
            endDatePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
                @Override
                public void onYearWheeled(int index, String year) {
                    endDatePicker.setTitleText(year + "-" + endDatePicker.getSelectedMonth() + "-" + endDatePicker.getSelectedDay());
                }

                @Override
                public void onMonthWheeled(int index, String month) {
                    endDatePicker.setTitleText(endDatePicker.getSelectedYear() + "-" + month + "-" + endDatePicker.getSelectedDay());
                }

                @Override
                public void onDayWheeled(int index, String day) {
                    endDatePicker.setTitleText(endDatePicker.getSelectedYear() + "-" + endDatePicker.getSelectedMonth() + "-" + day);
                }
            });
        }
        endDatePicker.show();
    }


    @Override
    public void onRefresh() {
        // Shared entry point for pull-to-refresh, date and name edits, condition picks and popup
        // dismissals. It always requests page 1 with REFRESH.
        pageIndex = 1;
        loadData(pageIndex, ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // pageIndex is advanced before the request is sent and stepped back if the request
        // fails.
        pageIndex++;
        loadData(pageIndex, ACTION.LOADMORE);
    }

    //-----------------------------------生命周期回调--------------结束

    //-----------------------------------内部功能--------------开始
    private void initPopupWindow() {
        //1.找到并关联布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu_order, null);
        //2.找到要点击的控件
        View view_margin = view.findViewById(R.id.margin);
        // A tap on the margin area closes the sort popup, and the dismiss listener then reloads.
        view_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(default_popupWindow);
            }
        });
        //3.popupWindow创建
        default_popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);//定义要显示的控件
        RadioGroup rg_default_sorter = (RadioGroup) view.findViewById(R.id.rg_default_sorter);

        // Only order and the label change here. The reload happens because dismissing triggers
        // onDismiss.
        rg_default_sorter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.bt_default_search:
                        order = " ";//默认排序
                        rb_search_order.setText("默认排序");
                        break;
                    case R.id.bt_newest_search:
                        order = "desc";//降序
                        rb_search_order.setText("最新优先");
                        break;
                    case R.id.bt_oldest_search:
                        order = "asc";//升序
                        rb_search_order.setText("最早优先");
                        break;
                    default:
                        break;
                }
                dismissPopupWindow(default_popupWindow);
            }
        });
        //4.popupWindow行为设置
        default_popupWindow.setFocusable(true);//获取焦点
        default_popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        default_popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Every dismissal reloads page 1, even when the order has not changed, for example after a
        // tap on the margin.
        default_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.e("current order is " + order);

                onRefresh();
            }
        });
    }

    /**
     * 条件排序~高级搜索
     */
    private void initPopupWindow2(List<TeaAllResource.ResultBeanX.WherelistBean> wherelist) {
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu_conditions_order, null);
        // Width is 80% of the Tools.getWidth value, using integer division first. 1085 / 10 = 108,
        // and 108 * 8 = 864.
        condition_popupWindow = new PopupWindow(view, Tools.getWidth(TeaResSearchResultActivity.this) / 10 * 8, ViewGroup.LayoutParams.MATCH_PARENT, true);

        condition_popupWindow.setAnimationStyle(R.style.popwin_anim_style);//设置窗口弹出动画

        RecyclerView rv_selections = (RecyclerView) view.findViewById(R.id.rv_conditions);
        rv_selections.setLayoutManager(new LinearLayoutManager(this));

        Button btn_reset = (Button) view.findViewById(R.id.btn_reset);
        btn_finish_condition = (Button) view.findViewById(R.id.btn_finish_condition);
        // Both buttons send their taps to this activity's onClick. btn_reset is handled there only
        // through this listener, since it is not in the @OnClick list.
        btn_reset.setOnClickListener(this);
        btn_finish_condition.setOnClickListener(this);

        // The adapter, header and footer are built once and only from a non-null list. So the date
        // and name views exist only after this branch has run.
        if (wherelist != null && coursesAdapter == null) {
            coursesAdapter = new RecyclerViewAdapter(wherelist, this);
            coursesAdapter.setItemClickListener(new RecyclerViewAdapter.ItemClickListener() {
                @Override
                public void cancle(String cancletype) {
                    selected.remove(cancletype);
                    onRefresh();
                }

                @Override
                public void checked(String checkedtype, String value) {
                    selected.put(checkedtype, value);
                    onRefresh();
                }

                @Override
                public void createListHolder(RecyclerViewAdapter.ListHolder listHolder) {
                    // Collected so resetCondition can undo each group's expanded or selected look.
                    allChildRecyclerView.add(listHolder);
                }
            });
            rv_conditions_guide.setAdapter(coursesAdapter);

            rv_selections.setAdapter(coursesAdapter);
            // Header and footer must come after coursesAdapter is created, because both methods
            // attach their views to it.
            setHeaderView(rv_selections);
            setFooterView(rv_selections);
        }

        //3.popupWindow行为设置
        condition_popupWindow.setFocusable(true);//获取焦点

        condition_popupWindow.setBackgroundDrawable(new ColorDrawable(0));//设置透明背景
        condition_popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Closing the condition popup reloads page 1 and hides the overlay that showPopWindow made
        // visible.
        condition_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onRefresh();
                if (v_trans_content != null) {
                    v_trans_content.setVisibility(View.GONE);
                    v_trans_content.setBackgroundColor(getResources().getColor(R.color.transparent2));
                }
            }
        });
    }

    private void setHeaderView(RecyclerView rv_selections) {
        //Header
        View view = LayoutInflater.from(this).inflate(R.layout.search_header, rv_selections, false);
        tv_start_time = (TextView) view.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) view.findViewById(R.id.tv_end_time);
        iv_start_clear = (ImageButton) view.findViewById(R.id.iv_start_clear);
        iv_end_clear = (ImageButton) view.findViewById(R.id.iv_end_clear);
        // Clearing empties the text, so loadData drops "s_time" from the reload.
        iv_start_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_start_time.setText("");
                iv_start_clear.setVisibility(View.GONE);
                onRefresh();
            }
        });
        iv_end_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_end_time.setText("");
                iv_end_clear.setVisibility(View.GONE);
                onRefresh();
            }
        });
        coursesAdapter.setHeaderView(view);
    }

    private void setFooterView(RecyclerView rv_selections) {
        View view = LayoutInflater.from(this).inflate(R.layout.search_footer, rv_selections, false);
        et_tea_name = (EditText) view.findViewById(R.id.et_tea_name);
        // Every change to the text reloads page 1, so typing three letters sends three requests.
        // The setText("") in resetCondition also fires this watcher.
        et_tea_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onRefresh();
            }
        });
        coursesAdapter.setFooterView(view);
    }


    @Override
    @OnClick({R.id.iv_finish, R.id.iv_search, R.id.rb_default_search, R.id.rb_condition_search, R.id.btn_finish_condition})
    public void onClick(View view) {
        // Used only by the iv_search case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_search://条件搜索
                LogUtils.e("参数order=" + order);

                // In browse mode this opens keyword search, passing the trimmed text and "TesRes"
                // as its source. In any other mode this screen simply finishes.
                if ("browseOrder".equals(openBy)) {
                    intent.setClass(this, KeyWordSearchActivity.class);
                    intent.putExtra("keyword", iv_search.getText().toString().trim());
                    intent.putExtra("from", "TesRes");
                    startActivity(intent);
                } else finish();
                break;
            case R.id.rb_default_search:
                // Flag 1 drops the popup below rg_search. Any other flag pins it to the top end of
                // ll_parent.
                showPopWindow(default_popupWindow, 1);
                break;
            case R.id.rb_condition_search:
                showPopWindow(condition_popupWindow, 2);
                break;
            case R.id.btn_reset:
                resetCondition();
                onRefresh();
                break;
            // The dismiss listener of the condition popup performs the reload.
            case R.id.btn_finish_condition:
                dismissPopupWindow(condition_popupWindow);
                break;
        }
    }

    /**
     * 重置选择
     */
    private void resetCondition() {
        // Keeps the current order, citytype and keyword but drops every condition pick. loadData
        // puts role, user and page back on the next request.
        selected.clear();
        if (order != null) {
            selected.put("order", order);
        }
        if (citytype != null) {
            selected.put("citytype", citytype);
        }
        if (keyword != null) {
            selected.put("keyword", keyword);
        }
        // Emptying these views makes loadData drop "author", "s_time" and "e_time". The views come
        // from the popup's header and footer.
        et_tea_name.setText("");
        tv_start_time.setText("");
        tv_end_time.setText("");

        // For each expanded group, the height is reduced by item count: more than 3 items gives
        // 90dp, 1 to 3 gives 45dp, and 0 gives 0. Five items give 90dp; two give 45dp.
        for (int i = 0; i < allChildRecyclerView.size(); i++) {
            RecyclerViewAdapter.ListHolder ll_item = (RecyclerViewAdapter.ListHolder) allChildRecyclerView.get(i);
            RecyclerView childRecyclerView = ll_item.childRecyclerView;
            ImageButton imageButton = ll_item.imageButton;
            TextView tv_selected = ll_item.tv_selected;
            int content_count = childRecyclerView.getAdapter().getItemCount();
            if (childRecyclerView.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {//若为展开状态则将其压缩
                //缩小
                ViewGroup.LayoutParams layoutParams = childRecyclerView.getLayoutParams();
                if (content_count >= 6 || (content_count < 6 && content_count > 3)) {
                    layoutParams.height = Tools.dpToPx(90, getResources());
                } else if (content_count <= 3 && content_count > 0) {
                    layoutParams.height = Tools.dpToPx(45, getResources());
                } else {
                    layoutParams.height = 0;
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                childRecyclerView.setLayoutParams(layoutParams);
                //箭头反向
                RotateAnimation rotateAnimation = new RotateAnimation(180, 0,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(300);
                rotateAnimation.setFillAfter(true);
                imageButton.startAnimation(rotateAnimation);
            }
            // If a group is showing its selected-value label, the label is hidden and the list
            // shown again. The arrow reappears only with 7 or more items; exactly 6 leaves it as
            // it was.
            if (tv_selected.getVisibility() == View.VISIBLE) {//将textView显示状态重置为不可见
                tv_selected.setVisibility(View.INVISIBLE);
                childRecyclerView.setVisibility(View.VISIBLE);
                if (content_count > 6)
                    imageButton.setVisibility(View.VISIBLE);
            }
        }

    }


    private void showPopWindow(PopupWindow popupWindow, int flag) {
        // Acts as a toggle. A second tap while the popup is open dismisses it, which also reloads.
        if (popupWindow != null && popupWindow.isShowing()) {
            dismissPopupWindow(popupWindow);
        } else {
            if (flag == 1) {
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(rg_search);
                }
            } else {
                if (popupWindow != null) {

                    // The overlay is shown only for the condition popup, and its dismiss listener
                    // hides it again.
                    if (v_trans_content != null) {
                        v_trans_content.setVisibility(View.VISIBLE);
                        v_trans_content.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    }
                    popupWindow.showAtLocation(ll_parent, Gravity.TOP | Gravity.END, 0, 0);
                }
            }
        }
    }

    private void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * This activity handles both pull-to-refresh and load-more from the same layout.
     */
    private void initSwipeRefreshLayoutListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

    }

    //-----------------------------------内部功能--------------结束
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance reloads with the new extras, and pageIndex is reset to 1 first.
        pageIndex = 1;
        // order, citytype and keyword are replaced from the new extras, so a sort picked in the
        // popup is lost. Condition keys already in selected and the date and name texts stay as
        // they were.
        getDataFromIntent(intent);
    }

}
