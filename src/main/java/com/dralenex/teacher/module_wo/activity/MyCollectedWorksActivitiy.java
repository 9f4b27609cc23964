/*
 * Shows the signed-in user's collected activity works in a paged list with pull-to-refresh,
 * load-more and a keyword search popup. initData reads the user id and role from shared
 * preferences, maps the role to backRole, loads page 1 and builds the popup. onRefresh, onLoad and
 * getSelectData all call loadDataFromNet, which posts user_id, role, pageIndex and keyword and
 * merges the reply into mData and the adapter. pageIndex and keyword are shared state: refresh and
 * search reset the page to 1, load-more raises it, and a failed load-more lowers it again. Tapping
 * a row opens the work's detail URL in ZXingActivity.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.bean.WorkList;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.callback.WorkCallback;
import com.dralenex.teacher.module_wo.adapter.WorkAdapter;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 *我收藏的活动作品
 */

public class MyCollectedWorksActivitiy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    @BindView(R.id.lv_huodong_list)
    ListView lvHuodongList;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    private static final String TAG = "WoShouCagDeHuoDongA";
    private View popupWindowview;
    private SupportPopupWindow popupWindow;
    private EditText et_search;
    private Button btn_margin;
    private String role;
    /**
     * Every loaded item in load order. The row click listener reads works ids from this list by
     * position, while the adapter was given a separate copy.
     */
    private ArrayList<WorkList.ResultBean> mData = new ArrayList<>();
    private WorkAdapter adapter;
    @BindView(R.id.refreshLayout_hd)
    RefreshLayout refreshLayout;
    private String userID;
    /**
     * Page number of the last page requested, starting at 1. Refresh and search reset it to 1 and
     * load-more steps it up.
     */
    private int pageIndex=1;
    private String backRole;//后台定义的角色

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_huodong);
    }

    @Override
    public void initData() {
        setTitleText("我收藏的活动作品");
        setRightText("筛选");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");

        // The role is mapped to backRole as follows: "0" becomes "2", "1" becomes "3", "2" becomes
        // "4", and "5" stays "5" with userID forced to "0". Any other role leaves backRole null.
        // When role is null nothing in this block runs, so there is no first load, popup or
        // padding, and the null checks on popupWindow in showPopWindow and dismissPopupWindow are
        // what guard that case.
        if (role != null) {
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
                case "5":
                    backRole = "5";
                    userID = "0";
                    break;
            }
            // The first load sends page 1 and keyword's initial value "".
            loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);

            initPopupWindow();

            // Pads the list by 10dp on all four sides, converted to pixels for the screen density.
            lvHuodongList.setPadding(
                    Tools.dpToPx(10, getResources()),
                    Tools.dpToPx(10, getResources()),
                    Tools.dpToPx(10, getResources()),
                    Tools.dpToPx(10, getResources())
            );
        }


    }

    /**
     * Builds the full-screen search popup once, and it is reused for every later search. Any
     * dismissal, whether from the search key, btn_margin or elsewhere, reaches onDismiss, which
     * restores the "筛选" label and runs getSelectData. The search key therefore runs getSelectData
     * directly and again through onDismiss.
     */
    private void initPopupWindow() {
        popupWindowview = LayoutInflater.from(context).inflate(R.layout.popview_huodong, null);

        popupWindow = new SupportPopupWindow(popupWindowview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        et_search = (EditText) popupWindowview.findViewById(R.id.et_search);
        et_search.setHint("请输入作品名称/学科/教师姓名");
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setRightText("筛选");

                    getSelectData();

                    dismissPopupWindow();

                    return true;
                }


                return false;
            }
        });

        btn_margin = (Button) popupWindowview.findViewById(R.id.btn_margin);
        btn_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightText("筛选");

                getSelectData();
            }
        });


        popupWindow.setBackgroundDrawable(new ColorDrawable(0));//对话框以外区域的背景颜色
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;//false时可以dismiss
            }
        });
    }

    private String keyword="";

    /**
     * Starts a new search from page 1 and stores the trimmed text in keyword, so later refreshes
     * and load-mores keep the same filter.
     */
    private void getSelectData() {
        pageIndex=1;
        keyword = et_search.getText().toString().trim();
        LogUtils.e(TAG + "onDismiss: keyword==" + keyword);

        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);
    }

    /**
     * The pageIndex parameter shadows the field. onError compares the two to tell whether the
     * counter has moved since this request was sent.
     */
    private void loadDataFromNet(String userID, int pageIndex, String role, String keyword, final ACTION action) {
        OkHttpUtils.post()
                .addParams("user_id", userID)
                .addParams("role", role)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("keyword", keyword)
                .url(Constants.POST_MYCOLLECT_ACTIVITY_WORKS)
                .build()
                .execute(new WorkCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(e.toString());
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Rolls back only a failed load-more whose page is still the current one.
                        // For example, onLoad raises the page from 1 to 2 and the request fails,
                        // so the counter returns to 1. If a refresh has reset it to 1 in the
                        // meantime, 1 is not 2 and it is left alone.
                        if (action == ACTION.LOADMORE && MyCollectedWorksActivitiy.this.pageIndex == pageIndex) {
                            MyCollectedWorksActivitiy.this.pageIndex--;
                        }
                        Toast.makeText(MyCollectedWorksActivitiy.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(WorkList response, int id) {
                        // A status other than 200 only shows a toast and leaves the list as it
                        // was.
                        if (response.getStatus() == 200) {
                            refreshLayout.setRefreshing(false);
                            refreshLayout.setLoading(false);

                            // A reply of fewer than 15 items passes setHasData(false): for
                            // example, 9 items give false and 15 give true.
                            if (response.getResult().size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }

                            // An empty reply changes the list only if an adapter already exists:
                            // refresh empties it and load-more appends nothing.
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
                            } else {//有数据
                                // mData is replaced on refresh and appended to on load-more, so it
                                // holds every loaded item. The click handler indexes into mData.
                                if (adapter == null || action == ACTION.REFRESH) {
                                    mData = new ArrayList<>(response.getResult());
                                } else {
                                    mData.addAll(response.getResult());
                                }
                                // The first non-empty reply creates the adapter from a copy of
                                // mData and attaches the row click listener once. Later replies go
                                // through replaceData or addData instead.
                                if (adapter == null) {
                                    adapter = new WorkAdapter(MyCollectedWorksActivitiy.this, new ArrayList<>(mData));
                                    lvHuodongList.setAdapter(adapter);

                                    lvHuodongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            goWorkDetail(mData.get(position).getWorks_id());
                                        }
                                    });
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

                            // The empty image shows while there is no adapter or it has no rows.
                            // INVISIBLE keeps its layout space.
                            if (adapter == null || adapter.getCount() == 0) {//没有数据
                                iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                                iv_empty_bg.setVisibility(View.VISIBLE);
                            } else {
                                iv_empty_bg.setVisibility(View.INVISIBLE);
                            }

                        } else {
                            Toast.makeText(MyCollectedWorksActivitiy.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 查看作品详情
     *
     * @param worksID
     */
    private void goWorkDetail(String worksID) {
        // GET_WORKS_DETAIL is used as a String.format pattern, with the works id as its only
        // argument.
        String url = String.format(Constants.GET_WORKS_DETAIL, worksID);

        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Bound to right_tv by the view binding class, which calls it through a debouncing click
     * listener.
     */
    @Override
    @OnClick(R.id.right_tv)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_tv:
                showPopWindow();
                break;
        }
    }

    /**
     * Toggles the popup from the title's right label. When the popup is open, a tap runs the
     * search and closes it. When it is closed, the label becomes "搜索", the popup drops down under
     * mLayout_title and the keyboard is opened.
     */
    private void showPopWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {//打开的情况下点击右上角，可以按照搜索条件搜索
            getSelectData();

            dismissPopupWindow();
        } else {
            setRightText("搜索");

            if (popupWindow != null) {
                popupWindow.showAsDropDown(mLayout_title);
            }

            Tools.openKeyboard(this);
        }
    }

    //关闭
    private void dismissPopupWindow() {
        // Dismissing fires the popup's dismiss listener set in initPopupWindow, which also runs
        // getSelectData.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }

        Tools.openKeyboard(this);
    }


    @Override
    public void onRefresh() {
        // Refresh reuses the stored keyword, so pulling to refresh keeps the current search
        // filter.
        pageIndex=1;
        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);

    }

    @Override
    public void onLoad() {
        // The page number is raised before the request and is rolled back if the request fails.
        pageIndex++;
        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.LOADMORE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes to the foreground, in addition to the load
        // started by initData.
        onRefresh();

    }

   

    @Override
    protected void onStop() {
        super.onStop();

    }

   


}
