/*
 * Shows a paged list of messages for the logged-in user, with pull-to-refresh, pull-up loading and
 * a keyword filter in a popup. initData reads the id and role from shared preferences, maps the
 * role to the server's code, wires the listeners, builds the popup and requests page 1. loadData
 * posts id, role, keyword and page; its callback stops the spinners and passes rows to fillData,
 * which replaces or appends them. Every load path shares the page and keyword fields. onRestart
 * reloads, restores the scroll position saved in onStop and refreshes the unread count in the
 * title.
 */
package com.dralenex.teacher.module_wo.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.NewsCount;
import com.dralenex.teacher.module_wo.adapter.NewsListAdapter;
import com.dralenex.teacher.module_wo.bean.MyNewsBean;
import com.dralenex.teacher.module_wo.bean.NewsBean;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 讯息界面
 */
public class MyNewsActivitiy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private static final String TAG = "MyNewsActivitiy";
    private String role;
    @BindView(R.id.rfl_refresh)
    RefreshLayout rfl_refresh;
    @BindView(R.id.lv_news)
    ListView lv_news;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    private SupportPopupWindow popupWindow;
    private EditText et_search;

    private CommonAdapter<NewsBean.ResultBean> newsAdapter;//讯息listview的适配器
    private String backRole ;//根据登录角色转换成对应后台数据的角色
    private String userID;//根据登录角色转换成对应后台数据的ID
    private List<NewsBean.ResultBean> data;//所有数据的集合
    private NewsListAdapter newsListAdapter;
    /**
     * Set in onStop and read in onRestart to scroll back to where the user was.
     */
    int firstVisiblePosition;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_my_news_activitiy);
    }

    /**
     * Kept between loads so refresh and load-more reuse the last filter; it is only set from the
     * trimmed search box text.
     */
    String keyword = ""; //查询的关键字
    /**
     * Page of the latest request, where 1 means a fresh list; onLoad increments it before
     * requesting, and a failed load-more decrements it.
     */
    int page = 1;//分页

    @Override
    public void initData() {

        String unread = getIntent().getStringExtra("unread");
        initTitle(unread);

        // A null role skips the mapping below and leaves backRole null.
        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");

        //根据不同的登录角色转换成对应后台数据的角色
        if (role != null) {
            // Any role other than 0, 1, 2 or 5 leaves backRole null; example: stored "5" posts id
            // "0" with role "5".
            switch (role) {
                case "0":
                    backRole = "2";//0老师注册登录滴 对应后台代码2
                    break;
                case "1":
                    backRole = "3";//1学生注册登录滴 对应后台代码3
                    break;
                case "2":
                    backRole = "4";//2家长注册登录滴 对应后台代码4
                    break;
                case "5":
                    userID = "0";//如果是游客登录 传userID=0
                    backRole = "5";//5游客登录滴 对应后台代码5
                    break;
                default:
                    break;
            }

        }

        // Pulling down calls onRefresh, and pulling up calls onLoad.
        rfl_refresh.setOnRefreshListener(this);
        rfl_refresh.setOnLoadListener(this);

        initPopupWindow();

        rfl_refresh.setRefreshing(true);//首次进入显示refreshlayout的refreshing进度条

        // First request uses an empty keyword and page 1 as a refresh, so fillData creates the
        // adapter.
        loadData(keyword,page,Action.Refresh);
    }

    /**
     * 初始化输入筛选关键字的popwindow
     */
    private void initPopupWindow() {

        // Inflated with no parent because the view belongs to the popup, not the activity layout.
        View view = LayoutInflater.from(context).inflate(R.layout.popview_news, null);
        et_search = (EditText) view.findViewById(R.id.et_search);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {//输入框点击搜索的监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // lets the default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setRightText("筛选");
                    // A new keyword starts again from page 1 and replaces the list instead of
                    // appending.
                    page = 1;
                    keyword = et_search.getText().toString().trim();
                    loadData(keyword, page, Action.Refresh);
                    // Dismissing also fires the dismiss listener below, which loads page 1 with
                    // the same keyword again.
                    dismissPopupWindow();
                    return true;
                }
                return false;
            }
        });
        Button btn_margin = (Button) view.findViewById(R.id.btn_margin);//右边区域点击其他区域 相当于点击取消
        btn_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        // Full-screen popup; every dismissal runs the listener below, whether it comes from
        // search, the margin button, an outside touch or the title button.
        popupWindow = new SupportPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //监听关闭popwindow时的事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Resets the title button and reloads page 1 with the box's text, so closing the
                // popup applies a typed filter even without pressing search.
                setRightText("筛选");
                page = 1;
                keyword = et_search.getText().toString().trim();
                loadData(keyword, page, Action.Refresh);
            }
        });
        popupWindow.setOutsideTouchable(true);//点击外面消失
        // Lets the soft keyboard open for the search box, resizing the popup instead of covering
        // it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A non-null background is what older Android releases need before outside touches can
        // dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false passes every touch on to the popup's normal handling.
                return false;
            }
        });
    }

    /**
     * page is captured as final so the callbacks roll back only if no later request moved the
     * field. Example: onLoad moves page from 2 to 3 and the request fails; the field is still 3,
     * so it returns to 2 and the next pull-up asks for 3 again.
     */
    private void loadData(String keyword, final int page, final Action action) {
        OkHttpUtils
                .post()
                .addParams("id", userID)
                .addParams("role", backRole)
                .addParams("keyword", keyword)
                .addParams("page", String.valueOf(page))
                .url(Constants.GET_NEWS_LIST)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both spinners stop because the same callback serves refresh and
                        // load-more.
                        rfl_refresh.setRefreshing(false);
                        rfl_refresh.setLoading(false);
                        Tools.dismissProgressDialog();
                        if (action == Action.LoadMore && MyNewsActivitiy.this.page == page) {
                            MyNewsActivitiy.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Tools.dismissProgressDialog();
                        LogUtils.e(TAG + "onResponse: " + response);
                        rfl_refresh.setRefreshing(false);
                        rfl_refresh.setLoading(false);

                        // The response is parsed once into the common envelope to read status,
                        // then again below into the full list type.
                        BaseResponseData baseData = new Gson().fromJson(response, BaseResponseData.class);
                        // A non-200 status stops before the second parse; a failed load-more's
                        // page is rolled back, so the next one asks for it again.
                        if (baseData.status != 200) {
                            if (action == Action.LoadMore && MyNewsActivitiy.this.page == page) MyNewsActivitiy.this.page--;
                            return;//如果数据不成功
                        }

                        MyNewsBean bean = new Gson().fromJson(response, MyNewsBean.class);
                        // 15 is taken as the page size. A shorter page turns pull-up loading off,
                        // while a full page of 15 keeps it on even if that page is the last.
                        if (bean.getResult().getResult().size() < 15) {//如果获取的数据没有15条 说明加载完毕 倒置为不可以再上拉加载
                            rfl_refresh.setHasData(false);
                        } else {
                            rfl_refresh.setHasData(true);
                        }

                        if (bean.getResult().getResult().size() > 0) {//如果有数据
                            fillData(bean.getResult().getResult(), action);
                        } else {//没有数据
                            // An empty first page clears the old rows so a filter with no matches
                            // shows the empty image; an empty later page keeps the rows and only
                            // shows a toast.
                            if (1 == page) {
                                if (newsListAdapter != null)
                                    newsListAdapter.clearData();
                                Toast.makeText(MyNewsActivitiy.this, "暂时没有数据", Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(MyNewsActivitiy.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                        }
                        // Checked after every successful response so the empty image follows what
                        // the adapter holds, not just this response.
                        if (newsListAdapter == null || newsListAdapter.getCount() == 0) {
                            iv_empty_bg.setImageResource(R.drawable.res_empty_bg);

                            iv_empty_bg.setVisibility(View.VISIBLE);
                        } else {
                            iv_empty_bg.setVisibility(View.INVISIBLE);//有数据
                        }

                    }


                });
    }

    /**
     * The first non-empty result creates the adapter whatever the action; after that, Refresh
     * replaces the rows and LoadMore appends them.
     */
    public void fillData(List<MyNewsBean.ResultBean.ResultBeanInner> list, Action action) {

        if (newsListAdapter == null) {
            newsListAdapter = new NewsListAdapter(context, list);
            lv_news.setAdapter(newsListAdapter);
        } else {

            switch (action) {
                case Refresh://下拉刷新
                    newsListAdapter.replaceData(list);
                    break;
                case LoadMore://上拉加载
                    newsListAdapter.addData(list);
                    break;
            }
        }

    }

    /**
     * Also resets the right-hand title button to 筛选, since showPopWindow changes it to 搜索.
     */
    private void initTitle(String unread) {
        setTitleText(unread);
        setRightText("筛选");
    }

    /**
     * Tells the shared load callback whether to replace or append rows, and whether a failure
     * rolls page back.
     */
    enum Action {
        Refresh, LoadMore
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData(keyword, page, Action.Refresh);
    }

    @Override
    public void onLoad() {
        // page advances before the request; loadData's callbacks undo it on a network error or a
        // non-200 status.
        page++;
        loadData(keyword, page, Action.LoadMore);
    }

    @Override
    @OnClick(R.id.right_tv)
    public void onClick(View view) {
        // Only the right title text is bound here; it toggles the filter popup.
        switch (view.getId()) {
            case R.id.right_tv:
                showPopWindow();
                break;
        }
    }

    /**
     * Saved here because onRestart reloads the list, and the user's place would otherwise be lost.
     */
    @Override
    protected void onStop() {
        // 获取屏幕上第一个可见item的position
        firstVisiblePosition = lv_news.getFirstVisiblePosition();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads page 1 with the current keyword; setSelection below runs before that reload's
        // response arrives.
        onRefresh();

        lv_news.setSelection(firstVisiblePosition); // 设定上次查看的位置


        // A separate request gets the unread count for the title; errors are ignored and the old
        // title stays.
        OkHttpUtils
                .post()
                .addParams("id", userID)
                .addParams("role", backRole)
                .url(Constants.GET_UNREAD_NEWS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        com.dralenex.teacher.base.BaseResponseData baseData = new Gson().fromJson(response, com.dralenex.teacher.base.BaseResponseData.class);
                        // A non-200 status leaves the title unchanged.
                        if (baseData.getStatus() != 200) {
                            return;//如果接口数据不成功
                        }
                        NewsCount bean = new Gson().fromJson(response, NewsCount.class);


                        // A count of "0" gives the plain title; any other count, including null,
                        // gives the bracketed one.
                        if (!"0".equals(bean.getResult().getNum())) {//有未读讯息
                            initTitle("我的消息 ( " + bean.getResult() + " )");
                        } else {//没有未读讯息
                            initTitle("我的消息");
                        }
                    }
                });


    }

    /**
     * 关闭輸入条件popwindow
     */
    private void dismissPopupWindow() {
        // Guards against a call before initPopupWindow has built the popup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        Tools.openKeyboard(this);
    }

    /**
     * 展示输入条件popwindow
     */
    private void showPopWindow() {
        // The title button reads 搜索 while the popup is open; the dismiss listener sets it back to
        // 筛选.
        setRightText("搜索");
        if (popupWindow == null) {
            return;
        }
        // The title button toggles, so a second tap closes the popup, which also triggers a reload
        // through the dismiss listener.
        if (popupWindow.isShowing()) {
            dismissPopupWindow();
        } else {
            // Anchored under the title bar so the search box drops down beneath it.
            popupWindow.showAsDropDown(mLayout_title);
        }
        Tools.openKeyboard(this);
    }

}
