/*
 * Shows a paged list of resources fetched with one shared parameter map, with a sort popup and a
 * side popup of filter groups sent by the server. Search conditions arrive as intent extras,
 * either at creation or through onNewIntent, and are copied into the selected map under request
 * keys. loadData then adds role, user, page and order before calling JingBanResourceProtocol.
 * Refresh, load-more, sort changes, filter picks and reset all go back through loadData. The first
 * successful reply after a new intent also fills the filter groups that both the popup and the
 * guide panel display, and a one-time three-step tour, gated by a shared-preference flag, walks
 * through the filter popup.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.bean.JingBanAllResource;
import com.dralenex.teacher.module_loginAndRegister.adapter.MyListViewCommonAdapter;
import com.dralenex.teacher.module_wo.callback.CheckChargeRes;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomGridLayoutManager;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

/**
 * 本类是精办所有资源的检索
 * 检索条件
 * 1：科目
 * 2、学段
 * 3、学期
 * 4、章节
 * 5、节日
 * 6、还有知识点的可能
 */
public class NewResSearchResultActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private static final String TAG = "NewResSearchResultActivity";

    @BindView(R.id.rlv_jingban_resources)
    ListView mListView;
    @BindView(R.id.srl_jingban_resources)
    RefreshLayout refreshLayout;
    private MyListViewCommonAdapter<JingBanAllResource.DataBean> adapterForAll;
    /**
     * Page requested last. It starts at 1, is raised before a load-more, and is rolled back by
     * onError if that page fails.
     */
    private int pageIndex = 1;
    private String resourceType = "";
    private String searchType = "";
    private String courseId = "", gradeId = "";
    private String textbookId = "";
    /**
     * Sort code sent as order: "0" pairs with the newest-first label, "1" with oldest-first and
     * "2" with the default label, as set in the sort popup.
     */
    private String order = "2";
    @BindView(R.id.ll_parent)
    RelativeLayout ll_parent;
    @BindView(R.id.rb_default_search)
    RadioButton rb_search_order;
    @BindView(R.id.rb_condition_search)
    RadioButton rb_condition_search;
    @BindView(R.id.rg_search)
    RadioGroup rg_search;
    private SupportPopupWindow default_popupWindow;
    private PopupWindow condition_popupWindow;
    /**
     * Filter groups from the server. An empty list means the next successful reply fills it. Null,
     * set when leaving for another search page, keeps replies and the reset button from touching
     * it.
     */
    private List<JingBanAllResource.AdditionalDataBean> additionalData;
    private CommonAdapter<JingBanAllResource.AdditionalDataBean> additionAdapter;
    /**
     * Finish button inside the filter popup. The guide panel has its own,
     * btn_finish_condition_guide, which the tour's third step points to.
     */
    private Button btn_finish_condition;
    private String chapter;
    private String festival;
    private String columns;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    @BindView(R.id.iv_search)
    EditText iv_search;

    @BindView(R.id.iv_search_high)
    ImageButton iv_search_high;

    @BindView(R.id.guide)
    View guide;

    @BindView(R.id.rv_conditions)
    RecyclerView rv_conditions_guide;

    @BindView(R.id.btn_finish_condition)
    Button btn_finish_condition_guide;
    /**
     * TourGuide
     */
    public ChainTourGuide mTutorialHandler;

    /**
     * Request parameters for every page load. Intent extras, picked filter values keyed by each
     * group's field name, and loadData's role, user, page and order entries all live here, so a
     * key stays until it is removed or the map is cleared.
     */
    HashMap selected = new HashMap<>();
    /**
     * View holders of the filter-group rows, collected as they bind, so resetCondition can restore
     * each row's option grid and arrow.
     */
    ArrayList allChildRecyclerView = new ArrayList<>();
    private String kn1Id;
    private String kn2Id;
    private String keyword;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_new_res_search_result);

    }

    @Override
    public void initData() {
        hideTitle();
        int width = Tools.getWidth(this);
        // The guide panel is 80% of the screen width, with the division done first in integers:
        // 1080 px gives 108 × 8 = 864 px, and 1085 px also gives 864.
        int widthzZhanbi = width / 10 * 8;
        ViewGroup.LayoutParams layoutParams = guide.getLayoutParams();
        layoutParams.width = widthzZhanbi;
        guide.setLayoutParams(layoutParams);
        initPopupWindow();
        initSwipeRefreshLayoutListener();
        iv_search_high.setVisibility(View.VISIBLE);
        // Conditions are read last, after popups and listeners exist, because getDataFromIntent
        // rebuilds the filter adapter and starts the first load.
        getDataFromIntent(getIntent());
    }

    /**
     * 根据intent中的数据设置检索条件，进行网络请求并刷新界面
     *
     * @param intent
     */
    private void getDataFromIntent(Intent intent) {
        // A fresh empty list tells onResponse to fill the filter groups from the first successful
        // reply for this search.
        additionalData = new ArrayList();
        initPopupWindow2();
        pageIndex = 1;

        // Clearing first means earlier filter picks and extras do not carry over into a new
        // search, so the removes below find nothing left to remove.
        selected.clear();

        searchType = intent.getStringExtra("searchType");
        if (searchType != null) {
            selected.put("searchType", searchType);
        } else {
            selected.remove("searchType");
        }

        resourceType = intent.getStringExtra("resourceType");

        if (resourceType != null) {
            selected.put("resourceType", resourceType);
        } else {
            selected.remove("resourceType");
        }

        columns = intent.getStringExtra("column");
        if (columns != null) {
            selected.put("column", columns);
        } else {
            selected.remove("column");
        }

        keyword = intent.getStringExtra("keyword");
        if (keyword != null) {
            selected.put("keyword", keyword);
            // Only a keyword extra refills the search box. onNewIntent blanks the box first, so a
            // search without a keyword leaves it empty.
            iv_search.setText(keyword);
        } else {
            selected.remove("keyword");
        }

        // Intent keys and request keys differ: subjectId is sent as courseId, schoolTermId as
        // textbookId, unitId as chapter, classId as festival, kn1Id as knowledge and kn2Id as
        // childKnowledge.
        courseId = intent.getStringExtra("subjectId");//科目
        if (courseId != null) {
            selected.put("courseId", courseId);
        } else {
            selected.remove("courseId");
        }

        gradeId = intent.getStringExtra("gradeId");//年级
        if (gradeId != null) {
            selected.put("gradeId", gradeId);
        } else {
            selected.remove("gradeId");
        }

        textbookId = intent.getStringExtra("schoolTermId");//学期
        if (textbookId != null) {
            selected.put("textbookId", textbookId);
        } else {
            selected.remove("textbookId");
        }

        chapter = intent.getStringExtra("unitId");//章节
        if (chapter != null) {
            selected.put("chapter", chapter);
        } else {
            selected.remove("chapter");
        }

        festival = intent.getStringExtra("classId");//节日
        if (festival != null) {
            selected.put("festival", festival);
        } else {
            selected.remove("festival");
        }

        kn1Id = intent.getStringExtra("kn1Id");//一级知识点
        if (kn1Id != null) {
            selected.put("knowledge", kn1Id);
        } else {
            selected.remove("knowledge");
        }

        kn2Id = intent.getStringExtra("kn2Id");//二级知识点
        if (kn2Id != null) {
            selected.put("childKnowledge", kn2Id);
        } else {
            selected.remove("childKnowledge");
        }


        loadData(pageIndex, order, ACTION.REFRESH);

    }

    /**
     * Sends one page request. The pageIndex parameter shadows the field, so the callbacks know
     * which page was asked for and compare it with the field before rolling back. refresh chooses
     * whether the returned rows replace or extend the list.
     */
    private void loadData(final int pageIndex, String order, final ACTION refresh) {
        // These four entries are written on each call, so the map carries the current user and
        // page while picked filters already in it go along unchanged.
        selected.put("role", newRole);
        selected.put("userId", userId);
        selected.put("pageIndex", String.valueOf(pageIndex));
        selected.put("order", order);

        JingBanResourceProtocol.getSpecificMoreResourceList(selected, new StringCallback() {

            // A failed request stops both the refresh and the load-more spinners. On load-more the
            // pageIndex field has already been raised and is rolled back, so the next load asks
            // for the page that failed.
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // The equality check skips the rollback when another load has already moved the
                // field to a different page.
                if (refresh == ACTION.LOADMORE && NewResSearchResultActivity.this.pageIndex == pageIndex) NewResSearchResultActivity.this.pageIndex--;
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                //解析第一层数据
                BaseResponseData baseData = new Gson().fromJson(response, BaseResponseData.class);
                int status = baseData.getStatus();
                // Any status other than 200 stops the spinners and shows the server message.
                if (status == 200) {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);

                    JingBanAllResource jingBanResource = new Gson().fromJson(response, JingBanAllResource.class);
                    // Filter groups are taken only while the list is empty, so later pages and
                    // re-sorts keep the groups and any rows already bound. A null list skips this
                    // step.
                    if (additionalData != null && additionalData.size() == 0) {
                        additionalData.clear();
                        List<JingBanAllResource.AdditionalDataBean> additional_data1 = jingBanResource.getAdditionalData();
                        additionalData.addAll(additional_data1);
                        additionAdapter.notifyDataSetChanged();
                    }
                    final List<JingBanAllResource.DataBean> data = jingBanResource.getData();
                    LogUtils.e(String.valueOf(data.size()));
                    // A page with fewer than 15 rows sets hasData to false on the refresh layout:
                    // 12 rows gives false, 15 gives true.
                    if (data.size() < 15) {
                        refreshLayout.setHasData(false);
                    } else {
                        refreshLayout.setHasData(true);
                    }
                    // The empty picture shows only when the first page has no rows; an empty later
                    // page leaves the earlier rows visible.
                    if (pageIndex == 1 && data.size() == 0) {
                        iv_empty_bg.setVisibility(View.VISIBLE);
                    } else {
                        iv_empty_bg.setVisibility(View.INVISIBLE);
                    }

                    // The adapter is built once, from the first successful reply. After that,
                    // REFRESH replaces its rows and LOADMORE appends to them.
                    if (adapterForAll == null) {
                        adapterForAll = new MyListViewCommonAdapter<JingBanAllResource.DataBean>(NewResSearchResultActivity.this, R.layout.recommend, data) {
                            @Override
                            protected void convert(ViewHolder holder, final JingBanAllResource.DataBean jingBanResourceBean, final int position) {

                                Tools.showPicWithGlide(jingBanResourceBean.getIcon_url(), (ImageView) holder.getView(R.id.iv_res_type), R.drawable.activity_default);
                                Tools.showPicWithGlide(jingBanResourceBean.getImg_url(), (ImageView) holder.getView(R.id.iv_book_bg), R.drawable.activity_default);
                                holder.setText(R.id.tv_title, jingBanResourceBean.getTitle());
                                String content1 = jingBanResourceBean.getContent1();
                                String content2 = jingBanResourceBean.getContent2();
                                // Resource type "3" shows content3 and content4 in place of
                                // content1 and content2. Null text is shown as empty.
                                if ("3".equals(jingBanResourceBean.getResource_type())) {
                                    content1 = jingBanResourceBean.getContent3();
                                    content2 = jingBanResourceBean.getContent4();
                                }
                                holder.setText(R.id.tv_content1, content1 == null ? "" : content1);
                                holder.setText(R.id.tv_content2, content2 == null ? "" : content2);

                                // Tapping a row passes that row's url and id to
                                // CheckChargeRes.checkPermission.
                                holder.setOnClickListener(R.id.ll_lv_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String iconUrl = data.get(position).getIcon_url();
                                        String target_cid = data.get(position).getId();
                                        String url = data.get(position).getUrl();
                                        new CheckChargeRes(NewResSearchResultActivity.this).checkPermission(url, target_cid);
                                    }
                                });

                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.getView(R.id.v_bottom).getLayoutParams();
                                // The divider under the final row spans the full width, while
                                // every other divider is inset 10 dp on the left.
                                if (position == data.size() - 1) {
                                    layoutParams.setMargins(0, 0, 0, 0);
                                } else {
                                    layoutParams.setMargins(Tools.dpToPx(10, context.getResources()), 0, 0, 0);
                                }

                            }
                        };
                        mListView.setAdapter(adapterForAll);
                    } else {
                        switch (refresh) {
                            case REFRESH:
                                adapterForAll.replaceData(data);
                                break;
                            case LOADMORE:
                                adapterForAll.addData(data);
                                break;
                        }
                    }
                } else {
                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    Toast.makeText(NewResSearchResultActivity.this, baseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and each filter change arrive here, so they restart at page 1 with the
        // current order.
        pageIndex = 1;
        loadData(pageIndex, order, ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // The field is raised before the request, and onError lowers it again if this page fails.
        pageIndex++;
        loadData(pageIndex, order, ACTION.LOADMORE);
    }

    /**
     * 时间排序弹框
     */
    private void initPopupWindow() {
        // Builds the sort popup once at startup, and it is reused for the life of the activity.
        final View popupWindow_view = LayoutInflater.from(context).inflate(
                R.layout.popmenu_order, null);

        // The margin area dismisses the popup without changing order. The dismiss listener still
        // reloads.
        popupWindow_view.findViewById(R.id.margin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(default_popupWindow);
            }
        });

        default_popupWindow = new SupportPopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.MATCH_PARENT ,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RadioGroup defaultOrderRadioGroup = (RadioGroup) popupWindow_view.findViewById(R.id.rg_default_sorter);
        // Picking an option updates order and the tab label, then dismisses the popup. The reload
        // itself happens in the dismiss listener.
        defaultOrderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt_newest_search:
                        order = "0";
                        rb_search_order.setText("最新优先");
                        break;
                    case R.id.bt_default_search:
                        order = "2";
                        rb_search_order.setText("默认排序");
                        break;
                    case R.id.bt_oldest_search:
                        order = "1";
                        rb_search_order.setText("最早优先");
                        break;
                    default:
                        break;
                }
                dismissPopupWindow(default_popupWindow);
            }
        });
        default_popupWindow.setFocusable(true);
        // A background drawable is set so that the focusable popup receives outside touches and
        // closes on them.
        default_popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        default_popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets each touch go on to the popup's normal handling.
                return false;
            }
        });

        // Any dismissal, whether from a pick, the margin or an outside touch, reloads page 1 with
        // the current order.
        default_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.e("current order is " + order);
                pageIndex = 1;
                loadData(pageIndex, order, ACTION.REFRESH);
            }
        });
    }

    /**
     * 多维度检索弹框
     */
    private void initPopupWindow2() {
        // Rebuilt for each new intent, so the filter adapter is bound to the fresh additionalData
        // list created just before.
        final View popupWindow_view = LayoutInflater.from(context).inflate(
                R.layout.popmenu_conditions_order, null);

        int width = Tools.getWidth(this);
        int widthzZhanbi = width / 10 * 8;
        // The popup uses the same 80% width as the guide panel and the full height. It is shown at
        // the top end of the parent.
        condition_popupWindow = new PopupWindow(popupWindow_view ,
                widthzZhanbi ,
                ViewGroup.LayoutParams.MATCH_PARENT , true);
        condition_popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        RecyclerView rv_conditions = (RecyclerView) popupWindow_view.findViewById(R.id.rv_conditions);
        rv_conditions.setLayoutManager(new LinearLayoutManager(this));
        rv_conditions_guide.setLayoutManager(new LinearLayoutManager(this));
        Button btn_reset = (Button) popupWindow_view.findViewById(R.id.btn_reset);
        btn_finish_condition = (Button) popupWindow_view.findViewById(R.id.btn_finish_condition);
        // Both buttons are handled by the activity's onClick, under btn_reset and
        // btn_finish_condition.
        btn_reset.setOnClickListener(this);
        btn_finish_condition.setOnClickListener(this);
        /** 多维度检索，条件分类适配器 */
        allChildRecyclerView.clear();
        // One adapter over additionalData feeds both the popup list and the guide list, so filling
        // that list and notifying once updates both.
        additionAdapter = new CommonAdapter<JingBanAllResource.AdditionalDataBean>(this, R.layout.popmenu_conditions_order_item, additionalData) {
            @Override
            protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder1, final JingBanAllResource.AdditionalDataBean coursesBean, final int position) {
                allChildRecyclerView.add(holder1);
                final RecyclerView rv_data = (RecyclerView) holder1.getView(R.id.rv_data);
                final ImageButton tv_course_lable = (ImageButton) holder1.getView(R.id.tv_course_lable);
                final TextView tv_selected = (TextView) holder1.getView(R.id.tv_selected);
                final ImageButton tv_course_lable1 = (ImageButton) holder1.getView(R.id.tv_course_lable);
                // fieldName is the request key under which a chosen value is stored in selected.
                final String fieldNmae = coursesBean.getFieldName();

                holder1.setText(R.id.tv_title, coursesBean.getTitle());
                holder1.setOnClickListener(R.id.tv_course_lable, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        extendOrCloseView(rv_data, tv_course_lable);
                    }
                });
                // Tapping the chosen-value label clears that one filter. The key is removed, the
                // option grid comes back, the expand arrow returns if there are more than six
                // options, and page 1 reloads.
                holder1.setOnClickListener(R.id.tv_selected, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selected.remove(fieldNmae);
                        rv_data.setVisibility(View.VISIBLE);
                        tv_selected.setVisibility(View.INVISIBLE);
                        if (coursesBean.getData().size() > 6) {
                            tv_course_lable1.setVisibility(View.VISIBLE);
                        }
                        onRefresh();
                    }
                });
                // The expand arrow appears only when a group has more than six options, which is
                // more than the collapsed two rows of three can hold.
                holder1.setVisible(R.id.tv_course_lable, coursesBean.getData().size() > 6);
                setChildRecyclerView(rv_data, coursesBean.getData(), fieldNmae, tv_selected, tv_course_lable1);

            }
        };
        rv_conditions_guide.setAdapter(additionAdapter);
        rv_conditions.setAdapter(additionAdapter);
        condition_popupWindow.setFocusable(true);
        condition_popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        condition_popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // Closing the filter popup hides the dim overlay view that showPopWindow made visible.
        condition_popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (v_trans_content != null) {
                    v_trans_content.setVisibility(View.GONE);
                    v_trans_content.setBackgroundColor(getResources().getColor(R.color.transparent2));
                }
            }
        });

    }


    /**
     * 点击下拉按钮，展开/关闭选项
     *
     * @param rv_data
     * @param tv_course_lable
     */
    private void extendOrCloseView(RecyclerView rv_data, ImageButton tv_course_lable) {
        // The toggle is chosen by the current height. A fixed (collapsed) height becomes
        // WRAP_CONTENT to show every option, and the arrow turns from 0 to 180°. WRAP_CONTENT goes
        // back to 90 dp and the arrow turns back. fillAfter holds the arrow at its end angle.
        if (rv_data.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            ViewGroup.LayoutParams layoutParams = rv_data.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            rv_data.setLayoutParams(layoutParams);
            final RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            tv_course_lable.startAnimation(animation);
        } else {
            ViewGroup.LayoutParams layoutParams = rv_data.getLayoutParams();
            layoutParams.height = Tools.dpToPx(90, getResources());
            rv_data.setLayoutParams(layoutParams);
            rv_data.setLayoutParams(layoutParams);
            final RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            animation.setFillAfter(true);
            tv_course_lable.startAnimation(animation);
        }
    }

    /**
     * 筛选条件的子条目设置
     *
     * @param rv_data
     * @param data
     * @param fieldName
     * @param tv_selected
     * @param tv_course_lable
     */
    private void setChildRecyclerView(final RecyclerView rv_data, final List<JingBanAllResource.AdditionalDataBean.DataBean> data, final String fieldName, final TextView tv_selected, final ImageButton tv_course_lable) {
        // Options sit in a three-column grid, and each cell shows only its title.
        rv_data.setLayoutManager(new CustomGridLayoutManager(this, 3));
        if (data != null) {

            final CommonAdapter<JingBanAllResource.AdditionalDataBean.DataBean> adapter1 = new CommonAdapter<JingBanAllResource.AdditionalDataBean.DataBean>(this, R.layout.item_list2, data) {
                @Override
                protected void convert(final com.zhy.adapter.recyclerview.base.ViewHolder holder, JingBanAllResource.AdditionalDataBean.DataBean dataBean, int position) {
                    holder.setText(R.id.id_item_list_title, dataBean.getTitle());
                    // First-time tour. The flag is stored as true before the tour starts, so only
                    // the first option cell bound triggers it, and it does not run again while the
                    // preference stays true.
                    if (!Tools.getBooleanValueInSharedPreference(NewResSearchResultActivity.this, "user_data", "GUIDE_RES_SEARCH")) {
                        v_trans_content.setVisibility(View.VISIBLE);
                        Tools.setValueInSharedPreference(NewResSearchResultActivity.this, "user_data", "GUIDE_RES_SEARCH", true);
                        // The tour starts 200 ms later through the cell's own message queue, and
                        // uses that cell as the target of its second step.
                        holder.getView(R.id.id_item_list_title).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOverlayListenerContinueMethod(holder.getView(R.id.id_item_list_title));
                            }
                        }, 200);
                    }
                }
            };
            // Picking an option does several things. It stores the option's value under the
            // group's field name and replaces the grid with a label showing the option title,
            // sized like the tapped cell. It also hides the expand arrow and reloads page 1.
            adapter1.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    tv_selected.setText(data.get(position).getTitle());
                    selected.put(fieldName, data.get(position).getValue());
                    rv_data.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = tv_selected.getLayoutParams();
                    layoutParams.width = view.getWidth();
                    layoutParams.height = view.getHeight();
                    tv_selected.setVisibility(View.VISIBLE);
                    if (tv_course_lable.getVisibility() == View.VISIBLE) {
                        tv_course_lable.setVisibility(View.INVISIBLE);
                    }
                    onRefresh();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            ViewGroup.LayoutParams layoutParams = rv_data.getLayoutParams();
            // Height depends on the option count. More than three options needs two 45 dp rows (90
            // dp), one to three needs one row (45 dp), and none gives 0. For example, 5 options
            // give 90 dp and 2 give 45 dp. Nine also give 90 dp, with the third row reached
            // through the expand arrow.
            if (data.size() >= 6 || (data.size() < 6 && data.size() > 3)) {
                layoutParams.height = Tools.dpToPx(90, getResources());
            } else if (data.size() <= 3 && data.size() > 0) {
                layoutParams.height = Tools.dpToPx(45, getResources());
            } else {
                layoutParams.height = 0;
            }
            rv_data.setLayoutParams(layoutParams);

            LogUtils.e("默认高度：" + rv_data.getLayoutParams().height);
            rv_data.setAdapter(adapter1);
        }
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.iv_search, R.id.iv_search_high, R.id.rb_default_search, R.id.rb_condition_search, R.id.v_trans_content})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_search:
                /** 出现关键词检索页面 */
                additionalData = null;
                intent.setClass(this, KeyWordSearchActivity.class);
                // The current box text, trimmed, is passed on as the starting keyword.
                intent.putExtra("keyword", iv_search.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.iv_search_high:
                /** 知识点检索详情页面 */
                additionalData = null;
                intent.setClass(this, KnowledgeSearchActivity.class);
                startActivity(intent);

                break;
            case R.id.rb_default_search:
                showPopWindow(default_popupWindow, 1);
                break;
            case R.id.rb_condition_search:
                showPopWindow(condition_popupWindow, 2);
                break;
            case R.id.btn_finish_condition:
                //完成
                dismissPopupWindow(condition_popupWindow);
                // Dismissing the filter popup does not reload by itself, so finishing reloads
                // here.
                onRefresh();
                break;
            case R.id.btn_reset:
                // Reset is ignored while additionalData is null, since resetCondition walks that
                // list.
                if (additionalData == null) {
                    break;
                }
                //重置数据
                resetCondition();
                onRefresh();
                break;
            case R.id.v_trans_content:
                // Taps on the dim overlay step the tour. The first step also slides in the guide
                // panel, and after the last step the tour is cleaned up and the overlay and panel
                // are hidden. Before a tour exists, taps do nothing.
                if (mTutorialHandler != null) {
                    if (mTutorialHandler.hasNext()) {
                        //第一次开始后，显示引导布局
                        if (mTutorialHandler.first()) {
                            Animation anim_enter = AnimationUtils.loadAnimation(this, R.anim.popup_enter);
                            guide.startAnimation(anim_enter);
                            guide.setVisibility(View.VISIBLE);
                        }
                        mTutorialHandler.next();
                    } else {
                        v_trans_content.setVisibility(View.GONE);
                        mTutorialHandler.cleanUp();
                        Animation anim_enter = AnimationUtils.loadAnimation(this, R.anim.popup_exit);
                        guide.startAnimation(anim_enter);
                        guide.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * 重置
     */
    private void resetCondition() {
        // Removes each key named by a filter group. Keys that no group names, such as intent
        // extras stored under other names, stay in the map.
        for (int i = 0; i < additionalData.size(); i++) {
            if (selected.containsKey(additionalData.get(i).getFieldName())) {
                selected.remove(additionalData.get(i).getFieldName());
            }
        }
        // Each recorded row is put back to its default look. An expanded grid returns to 90 dp
        // with the arrow turned back, and a row showing a chosen value shows its options again,
        // with the arrow if there are more than six.
        for (int i = 0; i < allChildRecyclerView.size(); i++) {
            final com.zhy.adapter.recyclerview.base.ViewHolder viewHolder = (com.zhy.adapter.recyclerview.base.ViewHolder) allChildRecyclerView.get(i);
            final RecyclerView rv_data = (RecyclerView) viewHolder.getView(R.id.rv_data);
            ImageButton tv_course_lable = (ImageButton) viewHolder.getView(R.id.tv_course_lable);
            TextView tv_selected = (TextView) viewHolder.getView(R.id.tv_selected);
            if (rv_data.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                ViewGroup.LayoutParams layoutParams = rv_data.getLayoutParams();
                layoutParams.height = Tools.dpToPx(90, getResources());
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

                rv_data.setLayoutParams(layoutParams);
                final RotateAnimation animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(300);
                animation.setFillAfter(true);
                tv_course_lable.startAnimation(animation);
            }
            if (tv_selected.getVisibility() == View.VISIBLE) {
                tv_selected.setVisibility(View.INVISIBLE);
                rv_data.setVisibility(View.VISIBLE);
                if (rv_data.getAdapter().getItemCount() > 6) {
                    tv_course_lable.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 显示弹框
     *
     * @param window
     * @param type   1--按时间排序，2--详细的多条件筛选
     */
    private void showPopWindow(PopupWindow window, int type) {
        // Pressing a tab while its popup is open reloads page 1 and closes the popup.
        if ((window != null) && window.isShowing()) {
            pageIndex = 1;
            loadData(pageIndex, order, ACTION.REFRESH);
            dismissPopupWindow(window);
        } else {
            // The sort popup drops down under the tab group. The filter popup appears at the top
            // end of the parent, with the dim overlay shown behind it.
            if (type == 1) {
                if (window != null) {
                    window.showAsDropDown(rg_search);
                }
            } else {
                if (window != null) {
                    if (v_trans_content != null) {
                        v_trans_content.setVisibility(View.VISIBLE);
                        v_trans_content.setBackgroundColor(getResources().getColor(R.color.transparent2));
                    }
                    window.showAtLocation(ll_parent, Gravity.TOP | Gravity.END, 0, 0);
                }

            }
        }
    }

    private void dismissPopupWindow(PopupWindow window) {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Sets the alpha of the whole window, from 0 (fully transparent) to 1 (opaque).
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void initSwipeRefreshLayoutListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }

    /**
     * 响应第二次搜索
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Runs when another search is delivered to this existing screen. The box is cleared so
        // that only the new intent's keyword, if any, appears.
        super.onNewIntent(intent);
        iv_search.setText("");
        getDataFromIntent(intent);
    }

    /**
     * 新手引导
     */
    private void runOverlayListenerContinueMethod(final View view) {
        // Builds a three-step tour. Step one is the filter tab with an image tooltip below it,
        // step two is the given option cell with a pointer, and step three is the guide panel's
        // finish button with a tooltip above it.
        ImageView customView1 = new ImageView(this);
        customView1.setImageResource(R.drawable.res_bg1);
        final ToolTip tooltip = new ToolTip().setCustomView(customView1).setShadow(false).setGravity(Gravity.BOTTOM);

        ChainTourGuide tourGuide1 = ChainTourGuide.init(this)
                .setToolTip(tooltip)
                .setOverlay(new Overlay().setStyle(Overlay.Style.ROUNDED_RECTANGLE).setHolePadding(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Advancing past step one also slides in the guide panel, which holds the
                        // targets of the next two steps.
                        mTutorialHandler.next();
                        Animation anim_enter = AnimationUtils.loadAnimation(NewResSearchResultActivity.this, R.anim.popup_enter);
                        guide.startAnimation(anim_enter);
                        guide.setVisibility(View.VISIBLE);
                    }
                }))
                .playLater(rb_condition_search);

        ImageView customView2 = new ImageView(this);
        customView2.setImageResource(R.drawable.kn_search2);
        Pointer pointer = new Pointer();
        ChainTourGuide tourGuide2 = ChainTourGuide.init(this)
                .setPointer(pointer)
                .setOverlay(new Overlay().setStyle(Overlay.Style.ROUNDED_RECTANGLE).setHolePadding(5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTutorialHandler.next();
                    }
                }))
                .playLater(view);

        ImageView customView3 = new ImageView(this);
        customView3.setImageResource(R.drawable.res_bg2);
        customView3.setPadding(0, Tools.dpToPx(15, getResources()), 0, 0);
        final ToolTip tooltip2 = new ToolTip().setCustomView(customView3).setShadow(false).setGravity(Gravity.TOP).setBackgroundColor(Color.parseColor("#c0392b"));
        ChainTourGuide tourGuide3 = ChainTourGuide.init(this)
                .setToolTip(tooltip2)
                .setOverlay(new Overlay().setStyle(Overlay.Style.RECTANGLE).setHolePadding(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The last step's overlay ends the tour and hides the overlay view and the
                        // guide panel, the same as the final branch of the v_trans_content click.
                        v_trans_content.setVisibility(View.GONE);
                        mTutorialHandler.cleanUp();
                        Animation anim_enter = AnimationUtils.loadAnimation(NewResSearchResultActivity.this, R.anim.popup_exit);
                        guide.startAnimation(anim_enter);
                        guide.setVisibility(View.GONE);
                    }
                }))
                .playLater(btn_finish_condition_guide);

        // With OVERLAY_LISTENER, each step advances through the overlay click listeners set on
        // that step.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourGuide1, tourGuide2, tourGuide3)
                .setDefaultOverlay(new Overlay().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTutorialHandler.next();
                    }
                }))
                .setDefaultOverlay(null)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.OVERLAY_LISTENER)
                .build();
        // Kept in a field so that onClick and the overlay listeners step through or clean up the
        // same tour.
        mTutorialHandler = ChainTourGuide.init(this).playInSequence(sequence);
    }

}
