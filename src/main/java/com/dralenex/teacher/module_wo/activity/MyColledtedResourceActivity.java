/*
 * Shows a pull-to-refresh, page-loadable list of resources and a drop-down filter panel whose
 * course, grade, textbook, file-type and (for the favourites screen) category choices feed the
 * list requests. The "comefrom" intent extra picks the endpoint in url, the filter layout and the
 * title. The first page is loaded in initData and again on pull-to-refresh, on restart and when
 * the filter panel is closed through the title's right button; onLoad appends later pages. All of
 * these callbacks share the list, the adapter, pageIndex, listUrl and the filter fields, and
 * tapping a row opens the resource through CheckChargeRes.
 */
package com.dralenex.teacher.module_wo.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_wo.adapter.JingBanResourceAdapter;
import com.dralenex.teacher.module_wo.bean.BjResourcePopupWindow;
import com.dralenex.teacher.module_wo.bean.JingBanResource;
import com.dralenex.teacher.module_wo.callback.CheckChargeRes;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 京版资源界面
 *
 */
public class MyColledtedResourceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.tv_public_news)
    ImageButton            mTvPublicNews;
    @BindView(R.id.srl_jingban_resources)
    RefreshLayout          mSwipeRefreshLayout;
    @BindView(R.id.rlv_jingban_resources)
    ListView               mListView;
    @BindView(R.id.iv_empty_bg)
    ImageView              iv_empty_bg;
    /**
     * Bottom bar, hidden in both comefrom cases handled by initData.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout         rl_bottom;
    /**
     * Created once by initAdapter; later full reloads swap its data with setList rather than
     * building a new adapter.
     */
    private JingBanResourceAdapter mAdapter;
    /**
     * Rows currently shown; replaced on every page-1 load and extended in place by onLoad, and
     * read by onItemClick by list position.
     */
    private List<JingBanResource.ResultBean> list;
    /**
     * Two category labels for the favourites filter; the class-info click maps index 0 and 1 to
     * the two collected-resource endpoints.
     */
    private List<String> classInfo      = Arrays.asList(new String[]{"京版资源", "教师分享资源"});
    /**
     * Last page requested; reset to 1 after any successful page-1 reload and stepped back when a
     * page load fails.
     */
    private int          pageIndex      = 1;
    private static final String TAG             = "JingBanResourceActivity";
    /**
     * The four filter values below are sent with every list request and are set or reset to empty
     * by the taps in the filter panel.
     */
    private             String type           = "";
    private             String courseId       = "";
    private             String gradeId        = "";//年纪id
    private             String textbookId     = "";
    /**
     * Endpoint that the next page-1 request will use; the favourites category filter can change it
     * before any request is made.
     */
    private String url;
    /**
     * Endpoint that produced the rows now shown; onLoad pages against it and onItemClick uses it
     * to choose how a row is opened.
     */
    private String listUrl;
    /**
     * Read again by initPopupWindow, so it must be set before the filter-data response is handled.
     */
    private String comefrom;
    /**
     * Layout inflated for the filter panel; stays 0 if comefrom matches neither known value.
     */
    private int popmenu_layout;
    private RecyclerView mLvClassInfo;
    private RecyclerView mLvCourses;
    private RecyclerView mLvGrade;
    private RecyclerView mLvBookType;
    private RecyclerView mLvFileType;
    /**
     * Filter options from the filter-data response; each list is only bound to its RecyclerView
     * when it is not null.
     */
    private List<BjResourcePopupWindow.CoursesBean> courses;
    private List<BjResourcePopupWindow.GradesBean> grades;
    private List<BjResourcePopupWindow.BookTypeBean> bookType;
    private List<BjResourcePopupWindow.FileTypeBean> fileType;
    /**
     * Read from shared preferences in initData and sent with every list request.
     */
    public String userID;
    public String role;
    /**
     * Stays null until the filter-data request succeeds, so showPopWindow and dismissPopupWindow
     * check it first.
     */
    private SupportPopupWindow popupWindow;
    /**
     * Button in the panel layout that closes the panel without sending a filtered request.
     */
    private Button btn_margin;
    private View popupWindowview;

    @Override
    protected void initView() {
        // The layout must provide every view bound with @BindView above, because initData uses
        // them directly.
        setContentLayout(R.layout.activity_shoucang_resource);
    }

    @Override
    public void initData() {
        // User id and role are read before any request, since every list request below sends them.
        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        // The filter-data request starts here, but its response builds the panel from
        // popmenu_layout and comefrom, which are only set further down.
        initTitle("京版资源");// 刚开始默认显示的界面，
        /**获取PopupWindow所需数据并加载*/
        getPopupWindowData();
        initSwipeRefreshLayoutListener();
         comefrom = getIntent().getStringExtra("comefrom");

        // "JiaoxueFra_BJ" shows the general resource list with the plain filter layout; "WoFra"
        // shows the user's favourites with the layout that adds the category list. Any other value
        // leaves url null.
        if ("JiaoxueFra_BJ".equals(comefrom)){
            initTitle("京版资源");// 刚开始默认显示的界面，
            popmenu_layout = R.layout.popmenu;
            mTvPublicNews.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            url = Constants.GET_JingBanResourceList;
        }else if ("WoFra".equals(comefrom)){
            initTitle("我收藏的资源");// 刚开始默认显示的界面，
            popmenu_layout = R.layout.popmenu_both_type;
            mTvPublicNews.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
            url = Constants.COLLECTED_JingBanResourceList;
        }
        // 加载数据
        mListView.setPadding(Tools.dpToPx(10, getResources()),Tools.dpToPx(10, getResources()),Tools.dpToPx(10, getResources()),Tools.dpToPx(10, getResources()));
        // The first load uses url, so it becomes the endpoint the current rows came from.
        listUrl = url;
        loadData(url);
    }

    /**
     * Loads page 1 for the current filters and always builds a new adapter on success, so it is
     * only used for the first load; a status other than 200 only shows the server message.
     */
    private void loadData(String url) {
        JingBanResourceProtocol.getJingBanResourceList(url, 1, type, courseId, gradeId, textbookId, role, userID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                JingBanResource resource = new Gson().fromJson(response, JingBanResource.class);
                // Only status 200 touches the list; a null result leaves the old rows and
                // empty-state image as they were.
                if (resource.getStatus() == 200) {
                    if (list != null) {
                        list.clear();
                    }
                    list = resource.getResult();
                    if (list != null) {
                        if (list.size() == 0) {
                            Toast.makeText(MyColledtedResourceActivity.this, "暂时没有数据", Toast.LENGTH_LONG).show();
                        }
                        initAdapter(list);
                        // The empty-state image is shown when no rows are on screen, e.g. a result
                        // of 0 items gives getCount() 0 and the image becomes visible.
                        if (mAdapter == null || mAdapter.getCount() == 0) {
                            iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                            iv_empty_bg.setVisibility(View.VISIBLE);
                        } else {
                            iv_empty_bg.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(MyColledtedResourceActivity.this, resource.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The activity handles both pull-down refresh (onRefresh) and reaching the bottom (onLoad).
     */
    private void initSwipeRefreshLayoutListener() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
    }

    /**
     * Binds a new adapter over the given list, replacing whatever the ListView showed before.
     */
    private void initAdapter(List<JingBanResource.ResultBean> infos) {
        mAdapter = new JingBanResourceAdapter(this, infos);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Fetches the option lists for the filter panel and builds the panel once they arrive; until
     * then popupWindow is null and the right button does nothing.
     */
    private void getPopupWindowData() {
        JingBanResourceProtocol.getJingBanResourcePopupWindowDetail(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The local variable shadows the popupWindow field; the field is only assigned
                // inside initPopupWindow.
                BjResourcePopupWindow popupWindow = new Gson().fromJson(response, BjResourcePopupWindow.class);
                courses = popupWindow.getCourses();
                grades = popupWindow.getGrades();
                bookType = popupWindow.getBook_type();
                fileType = popupWindow.getFile_type();

                // Built after the four option lists are stored, since initPopupWindow binds each
                // non-null list to its RecyclerView.
                initPopupWindow();
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The endpoint is captured at request time, so if the category filter changes url while
        // the request is in flight, listUrl is still set to the endpoint that actually served
        // these rows.
        final String requestUrl = url;
        JingBanResourceProtocol.getJingBanResourceList(requestUrl, 1, type, courseId, gradeId, textbookId, role, userID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                mSwipeRefreshLayout.setRefreshing(false);
                LogUtils.e("请求的地址= " + url);
                LogUtils.e("请求的参数 pageIndex=1,type=" + type + ",courseId=" + courseId + ",gradeId="
                        + gradeId + ",textbookId=" + textbookId + ",role=" + role + ",userID=" + userID);
                LogUtils.e("返回的onResponse: " + response);
                // Status is read through the generic response type first; the list type is parsed
                // only when the status is 200.
                BaseResponseData baseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseData.getStatus() == 200) {
                    JingBanResource resource = new Gson().fromJson(response, JingBanResource.class);
                    LogUtils.e("返回的总数: " + (resource.getResult() == null ? 0 : resource.getResult().size()));
                    if (list != null) {
                        list.clear();
                    }
                    list = resource.getResult();
                    if (list != null) {
                        if (list.size() == 0) {
                            Toast.makeText(MyColledtedResourceActivity.this, "暂时没有数据", Toast.LENGTH_LONG).show();
                        }
                        // A refresh feeds the existing adapter, or creates one through initAdapter
                        // when the first load did not.
                        if (mAdapter != null) {
                            mAdapter.setList(list);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            initAdapter(list);
                        }
                        // After a successful refresh, the next onLoad asks for page 2 of the same
                        // endpoint.
                        pageIndex = 1;
                        listUrl = requestUrl;
                        if (mAdapter == null || mAdapter.getCount() == 0) {
                            iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                            iv_empty_bg.setVisibility(View.VISIBLE);
                        } else {
                            iv_empty_bg.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    Toast.makeText(MyColledtedResourceActivity.this, baseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Appends the next page of listUrl with the current filters and uses a page size of 15 to
     * decide whether more pages may exist.
     */
    @Override
    public void onLoad() {
        // The page number this request stands for; each failure path steps pageIndex back only if
        // nothing has changed it since, e.g. pageIndex 1 becomes 2 here and a failure restores 1,
        // but if a refresh meanwhile reset it to 1, page 2 no longer matches and it stays 1.
        final int page = ++pageIndex;
        JingBanResourceProtocol.getJingBanResourceList(listUrl, pageIndex, type, courseId, gradeId, textbookId, role, userID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The spinner must be cleared on failure too, or the layout stays in its loading
                // state.
                if (pageIndex == page) pageIndex--;
                mSwipeRefreshLayout.setLoading(false);
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                JingBanResource resource = new Gson().fromJson(response, JingBanResource.class);
                if (resource.getStatus() == 200) {
                    List<JingBanResource.ResultBean> result = resource.getResult();
                    if (result != null) {
                        // Adds to the same list the adapter is showing, so notifyDataSetChanged is
                        // enough to display the new rows.
                        list.addAll(result);
                        mAdapter.notifyDataSetChanged();
                        // The loading state is cleared here and on every failed load.
                        mSwipeRefreshLayout.setLoading(false);
                        // A short page ends paging: 15 rows keep hasData true, 7 rows set it
                        // false.
                        if (result.size() < 15) {
                            mSwipeRefreshLayout.setHasData(false);
                        } else {
                            mSwipeRefreshLayout.setHasData(true);
                        }
                    } else {
                        // A null result counts as a failed page, so the page number is rolled back
                        // like an error.
                        if (pageIndex == page) pageIndex--;
                        mSwipeRefreshLayout.setLoading(false);
                    }
                } else {
                    if (pageIndex == page) pageIndex--;
                    mSwipeRefreshLayout.setLoading(false);
                    Toast.makeText(MyColledtedResourceActivity.this, resource.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Inflates the filter layout chosen by comefrom and binds each option list to a RecyclerView
     * whose taps update the filter fields; the filters are only applied when showPopWindow runs
     * with the panel open.
     */
    private void initPopupWindow() {
        //提示框
        //(1)加载弹窗需要展示的View
        popupWindowview = LayoutInflater.from(context).inflate(popmenu_layout, null);
        //(2)创建弹窗
        popupWindow = new SupportPopupWindow(popupWindowview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        btn_margin = (Button) popupWindowview.findViewById(R.id.btn_margin);
        mLvCourses = (RecyclerView) popupWindowview.findViewById(R.id.lv_courses);
        mLvGrade = (RecyclerView) popupWindowview.findViewById(R.id.lv_grade);
        mLvBookType = (RecyclerView) popupWindowview.findViewById(R.id.lv_book_type);
        mLvFileType = (RecyclerView) popupWindowview.findViewById(R.id.lv_rs_type);
        // Only the plain layout has the close button; only the favourites layout has the category
        // list, so mLvClassInfo stays null otherwise.
        if ("JiaoxueFra_BJ".equals(comefrom)) {
            ImageButton ibt_dimiss = (ImageButton) popupWindowview.findViewById(R.id.ibt_dimiss);
            ibt_dimiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopupWindow();
                }
            });
        }else if ("WoFra".equals(comefrom)) {
            mLvClassInfo = (RecyclerView) popupWindowview.findViewById(R.id.lv_class_info);
        }
        //设置LayoutManager
        mLvCourses.setLayoutManager(new LinearLayoutManager(this));
        mLvGrade.setLayoutManager(new LinearLayoutManager(this));
        mLvBookType.setLayoutManager(new LinearLayoutManager(this));
        mLvFileType.setLayoutManager(new LinearLayoutManager(this));
        // Category list exists only in the favourites layout, so it gets a layout manager only
        // when it was found.
        if (mLvClassInfo != null) {
            mLvClassInfo.setLayoutManager(new LinearLayoutManager(this));
        }

        if (courses != null) {
            //设置Adapter
            CommonAdapter<BjResourcePopupWindow.CoursesBean> adapter = new CommonAdapter<BjResourcePopupWindow.CoursesBean>(this, R.layout.item_list, courses) {
                @Override
                protected void convert(ViewHolder holder, BjResourcePopupWindow.CoursesBean course, int position) {
                    holder.setText(R.id.id_item_list_title, course.getCourse_name());
                }
            };
            //设置单项目item点击事件
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Tapping the course that matches the stored courseId under this comparison
                    // clears the course filter and whitens the row; any other course becomes the
                    // filter and is painted red while the other rows turn white.
                    if (courseId == courses.get(position).getId()) {
                        courseId = "";
                        TextView textView = (TextView) holder.itemView;
                        textView.setTextColor(Color.WHITE);
                    } else {
                        courseId = courses.get(position).getId();
                        for (int i = 0; i < courses.size(); i++) {
                            // Rows are looked up as RecyclerView children by index, and rows not
                            // currently attached return null and are skipped.
                            TextView childAt = (TextView) mLvCourses.getChildAt(i);
                            if (i == position) {
                                if (childAt != null) {
                                    childAt.setTextColor(Color.RED);
                                }
                            } else {
                                if (childAt != null) {
                                    childAt.setTextColor(Color.WHITE);
                                }

                            }
                        }
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
            mLvCourses.setAdapter(adapter);
        }

        // Grade list works like the course list, storing the grade id in gradeId.
        if (grades != null) {
            //设置adapter
            CommonAdapter<BjResourcePopupWindow.GradesBean> adapter = new CommonAdapter<BjResourcePopupWindow.GradesBean>(this, R.layout.item_list, grades) {
                @Override
                protected void convert(ViewHolder holder, BjResourcePopupWindow.GradesBean grade, int position) {
                    holder.setText(R.id.id_item_list_title, grade.getShort_name());
                }
            };
            //设置单项目item点击事件
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Tapping the grade that matches gradeId under this comparison clears it;
                    // otherwise it becomes the selected grade.
                    if (gradeId == grades.get(position).getId()) {
                        gradeId = "";
                        TextView textView = (TextView) holder.itemView;
                        textView.setTextColor(Color.WHITE);
                    } else {
                        gradeId = grades.get(position).getId();
                        for (int i = 0; i < grades.size(); i++) {
                            TextView childAt = (TextView) mLvGrade.getChildAt(i);
                            if (childAt == null) {
                                continue;
                            }
                            if (i == position) {
                                childAt.setTextColor(Color.RED);
                            } else {
                                childAt.setTextColor(Color.WHITE);
                            }

                        }
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
            mLvGrade.setAdapter(adapter);
        }

        // Bound only when the favourites layout supplied the category list.
        if (classInfo != null && mLvClassInfo != null) {
            //设置adapter
            CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_list, classInfo) {
                @Override
                protected void convert(ViewHolder holder, String gradeName, int position) {
                    holder.setText(R.id.id_item_list_title, gradeName);
                    // The first category starts red, matching the favourites endpoint initData
                    // sets as url.
                    if (position == 0) {
                        holder.setTextColor(R.id.id_item_list_title, Color.RED);
                    }

                }
            };


            //设置单项目item点击事件
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Changing the category only switches url; the list keeps its current endpoint
                    // in listUrl until a page-1 request succeeds.
                    if (position == 0) {
                        url = Constants.COLLECTED_JingBanResourceList;
                    } else if (1 == position) {
                        url = Constants.COLLECTED_TeacherResourceList;
                    }
                    //改变当前点击项的颜色
                    for (int i = 0; i < classInfo.size(); i++) {
                        TextView childAt = (TextView) mLvClassInfo.getChildAt(i);
                        if (i == position) {
                            childAt.setTextColor(Color.RED);
                        } else {
                            childAt.setTextColor(Color.WHITE);
                        }

                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    return false;
                }
            });
            mLvClassInfo.setAdapter(adapter);

        }

        // Textbook list works like the course list, storing the chosen id in textbookId.
        if (bookType != null) {
            //设置adapter,书籍类型
            CommonAdapter<BjResourcePopupWindow.BookTypeBean> bookTypeAdapter = new CommonAdapter<BjResourcePopupWindow.BookTypeBean>(this, R.layout.item_list, bookType) {
                @Override
                protected void convert(ViewHolder holder, BjResourcePopupWindow.BookTypeBean book, int position) {
                    holder.setText(R.id.id_item_list_title, book.getName());
                }
            };
            //设置单项目item点击事件
            bookTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Tapping the textbook that matches textbookId under this comparison clears
                    // it; otherwise it becomes the selected textbook.
                    if (textbookId == bookType.get(position).getId()) {
                        textbookId = "";
                        TextView textView = (TextView) holder.itemView;
                        textView.setTextColor(Color.WHITE);
                    } else {
                        textbookId = bookType.get(position).getId();
                        for (int i = 0; i < bookType.size(); i++) {
                            TextView childAt = (TextView) mLvBookType.getChildAt(i);
                            if (childAt == null) {
                                continue;
                            }
                            if (i == position) {
                                childAt.setTextColor(Color.RED);
                            } else {
                                childAt.setTextColor(Color.WHITE);
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLvBookType.setAdapter(bookTypeAdapter);
        }

        // File-type list stores the option's value, not an id, in type.
        if (fileType != null) {
            //设置adapter,文件类型
            CommonAdapter<BjResourcePopupWindow.FileTypeBean> bookTypeAdapter = new CommonAdapter<BjResourcePopupWindow.FileTypeBean>(this, R.layout.item_list, fileType) {
                @Override
                protected void convert(ViewHolder holder, BjResourcePopupWindow.FileTypeBean resourceType, int position) {
                    holder.setText(R.id.id_item_list_title, resourceType.getName());
                }
            };
            //设置单项目item点击事件
            bookTypeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Tapping the file type that matches type under this comparison clears it;
                    // otherwise its value becomes the filter.
                    if (type == fileType.get(position).getValue()) {
                        type = "";
                        TextView textView = (TextView) holder.itemView;
                        textView.setTextColor(Color.WHITE);
                    } else {
                        type = fileType.get(position).getValue();
                        for (int i = 0; i < fileType.size(); i++) {
                            TextView textview = (TextView) mLvFileType.getChildAt(i);
                            if (textview == null) {
                                continue;
                            }
                            if (i == position) {
                                textview.setTextColor(Color.RED);
                            } else {
                                textview.setTextColor(Color.WHITE);
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mLvFileType.setAdapter(bookTypeAdapter);
        }


        //（3）设置PopUpWindow弹窗的其他属性信息
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//非空的背景才能实现外部消失
        // Returning false passes every touch on to the normal popup handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Whichever way the panel closes, the right button goes back to the filter label.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightText("筛选");
            }
        });
        // The margin button only closes the panel; selected filters stay stored and are sent by
        // the next request.
        btn_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });


    }


    /**
     * Sets the title, resets the right button to the filter label and uses a green bar only for
     * the "京版资源" title, white for any other.
     */
    private void initTitle(String title) {
        setTitleText(title);
        setRightText("筛选");
        // e.g. "我收藏的资源" gets the white background.
        if ("京版资源".equals(title)) {
            setTitleBackgroundColor(R.color.jiaoxuejia_green);
        } else {
            setTitleBackgroundColor(R.color.white);
        }
    }

    /**
     * The right title button both opens the panel and, when pressed again, applies the filters.
     */
    @OnClick(R.id.right_tv)
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.right_tv:
                showPopWindow();
                break;

        }
    }

    /**
     * 显示/取消右边的popWindow
     */
    private void showPopWindow() {
        // With the panel open, this press sends a page-1 request with the current filters and
        // closes the panel; with it closed, the panel is opened and the button reads "搜索".
        if (popupWindow != null && popupWindow.isShowing()) {
            // Captured so listUrl records the endpoint that served these rows even if url changes
            // later.
            final String requestUrl = url;
            JingBanResourceProtocol.getJingBanResourceList(requestUrl, 1, type, courseId, gradeId, textbookId, role, userID, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    JingBanResource resource = new Gson().fromJson(response, JingBanResource.class);
                    if (resource.getStatus() == 200) {
                        if (list != null) {
                            list.clear();
                        }
                        list = resource.getResult();
                        if (list != null) {
                            if (list.size() == 0) {
                                Toast.makeText(MyColledtedResourceActivity.this, "暂时没有数据", Toast.LENGTH_LONG).show();
                            }
                            if (mAdapter != null) {
                                mAdapter.setList(list);
                                mAdapter.notifyDataSetChanged();
                                // Jumps back to the top, since the old scroll position does not
                                // fit the new filtered rows.
                                mListView.setSelection(0);
                            }
                            pageIndex = 1;
                            // A new filter result re-enables paging, even when it holds fewer than
                            // 15 rows.
                            mSwipeRefreshLayout.setHasData(true);
                            listUrl = requestUrl;
                            if (mAdapter == null || mAdapter.getCount() == 0) {
                                iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                                iv_empty_bg.setVisibility(View.VISIBLE);
                            } else {
                                iv_empty_bg.setVisibility(View.INVISIBLE);
                            }
                        }
                    } else {
                        Toast.makeText(MyColledtedResourceActivity.this, resource.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Closes the panel straight away without waiting for the response; the dismiss
            // listener resets the button label.
            dismissPopupWindow();
        } else {
            // Opens the panel under the title bar; nothing happens until the filter data has
            // arrived.
            setRightText("搜索");
            if (popupWindow != null) {
                popupWindow.showAsDropDown(mLayout_title);
            }
        }

    }

    /**
     * Opens the tapped resource; list positions match adapter rows because the adapter is built
     * over the same list.
     */
    @OnItemClick(R.id.rlv_jingban_resources)
    void onItemClick(int position) {
        JingBanResource.ResultBean resultBean = list.get(position);
        String uri = resultBean.getUrl();
        // Rows from the collected general-resource endpoint go through checkPermission with their
        // id; rows from any other endpoint go straight to the detail page.
        if (Constants.COLLECTED_JingBanResourceList.equals(listUrl)){
            new CheckChargeRes(this).checkPermission(uri,resultBean.getId());
        }else {
            new CheckChargeRes(this).goDetailsPage(uri);
        }
    }
    /**
     * Scroll position saved in onStop and restored in onRestart.
     */
    int firstVisiblePosition;
    @Override
    protected void onStop() {
        // Stored before leaving, and the panel is closed so it is not still showing on return.
        firstVisiblePosition = mListView.getFirstVisiblePosition();
        dismissPopupWindow();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 with the current filters so changes made on other screens show up on
        // return.
        onRefresh();
        // Applied right away, before the refresh response arrives and replaces the rows.
        mListView.setSelection(firstVisiblePosition);
    }

    /**
     * 关闭popUpWindow
     */
    private void dismissPopupWindow() {
        // Safe to call before the filter data arrived, since the panel may not exist yet.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

}
