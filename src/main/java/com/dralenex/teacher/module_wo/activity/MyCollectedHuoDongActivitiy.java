/*
 * Lists the activities the user has collected, fetched from the server page by page, with
 * pull-to-refresh, load-more and a drop-down popup that filters by keyword. initData reads the
 * user id and role from shared preferences, maps the role to the server's role code, loads page 1
 * and builds the popup, and onResume refreshes again. Every fetch goes through loadDataFromNet,
 * which replaces or extends mData and the adapter depending on REFRESH or LOADMORE, and shows the
 * empty image when nothing is listed. Tapping an item opens its detail URL in ZXingActivity.
 */
package com.dralenex.teacher.module_wo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.dralenex.teacher.module_liyunquan.adapter.HuoDongListAdapter;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongList;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.callback.HuoDongCallback;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.dralenex.teacher.view.SupportPopupWindow;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 我收藏的活动
 */

public class MyCollectedHuoDongActivitiy extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private static final String TAG = "WoShouCagDeHuoDongA";
    @BindView(R.id.lv_huodong_list)
    ListView lvHuodongList;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    @BindView(R.id.refreshLayout_hd)
    RefreshLayout refreshLayout;
    /**
     * Stored user id, replaced by "0" when the stored role is "5".
     */
    private String userID;
    private String role;
    /**
     * Role code sent to the server, mapped from the stored role as 0→2, 1→3, 2→4 and 5→5; any
     * other stored role leaves it null, yet the load still runs.
     */
    private String backRole;
    private ArrayList<HuoDongList.ResultBean> mData = new ArrayList<>();
    private HuoDongListAdapter adapter;
    /**
     * One-based number of the last page requested; refresh and search reset it to 1, and onLoad
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Current search text, empty for no filter; it is kept so refresh and load-more reuse the same
     * filter.
     */
    private String keyword = "";
    private View popupWindowview;
    private SupportPopupWindow popupWindow;
    private EditText et_search;
    private Button btn_margin;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_huodong);
    }

    @Override
    public void initData() {
        setTitleText(R.string.woshoucangdehuodong);
        setRightText("筛选");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        userID = Tools.getValueInSharedPreference(this, "user_data",
                "userid");
        role = Tools.getValueInSharedPreference(this, "user_data",
                "userrole");
        // With no stored role, nothing loads and the popup is never built, so showPopWindow finds
        // popupWindow null and only opens the keyboard.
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
            loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);
            initPopupWindow();
        }
    }

    private void initPopupWindow() {
        popupWindowview = LayoutInflater.from(context).inflate(R.layout.popview_huodong, null);
        // The popup fills the screen and is shown under the title bar by showPopWindow.
        popupWindow = new SupportPopupWindow(popupWindowview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        et_search = popupWindowview.findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action restores the button label, reloads page 1 with the
                // typed keyword and closes the popup.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setRightText("筛选");
                    getSelectData();
                    dismissPopupWindow(true);
                    return true;
                }
                return false;
            }
        });
        btn_margin = popupWindowview.findViewById(R.id.btn_margin);
        btn_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow(true);
            }
        });
        // Every dismissal, including a tap outside, restores the label and reloads page 1 with
        // whatever keyword is in the box.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setRightText("筛选");
                getSelectData();
            }
        });
        // Gives the popup a transparent background (colour value 0); together with the interceptor
        // below returning false, taps outside reach the popup and dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
    }

    private void getSelectData() {
        // A new search starts again from page 1, so the filtered results replace the list instead
        // of being appended.
        pageIndex = 1;
        keyword = et_search.getText().toString().trim();
        LogUtils.e(TAG + "onDismiss: keyword==" + keyword);
        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);
    }

    /**
     * page is passed apart from pageIndex so onError can check whether pageIndex still names the
     * page that failed.
     */
    private void loadDataFromNet(final String user_id, int page, final String backRole, String keyword, final ACTION action) {
        OkHttpUtils.post()
                .addParams("user_id", user_id)
                .addParams("pageIndex", String.valueOf(page))
                .addParams("role", backRole)
                .addParams("keyword", keyword)
                .url(Constants.POST_MYCOLLECT_ACTIVITY)
                .build()
                .execute(new HuoDongCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Undoes onLoad's increment only if nothing has moved pageIndex since; for
                        // example, load-more takes it from 1 to 2, the request fails, and it goes
                        // back to 1, but if a refresh already reset it to 1 it is left alone.
                        if (action == ACTION.LOADMORE && pageIndex == page) pageIndex--;
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onResponse(HuoDongList response, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        if (response.getStatus() == 200) {
                            refreshLayout.setRefreshing(false);
                            // A page with fewer than 15 items is treated as the last one and stops
                            // further load-more; 15 or more keeps load-more on.
                            if (response.getResult().size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }
                            // Empty page: an existing adapter is cleared on REFRESH and given
                            // nothing on LOADMORE, while mData stays as it was; with no adapter
                            // yet there is nothing to update and the empty image is shown below.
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
                            } else {
                                // mData is replaced by a refreshed page and extended by a
                                // load-more page, so it matches the adapter; item clicks index
                                // into mData.
                                if (action == ACTION.LOADMORE && adapter != null) {
                                    // Appends to a fresh copy instead of adding to the list object
                                    // handed out earlier.
                                    mData = new ArrayList<>(mData);
                                    mData.addAll(response.getResult());
                                } else {
                                    // The cast requires getResult() to return an ArrayList.
                                    mData = (ArrayList<HuoDongList.ResultBean>) response.getResult();
                                }
                                if (adapter == null) {
                                    // The first non-empty response creates the adapter and the
                                    // click handler; later responses only call replaceData or
                                    // addData.
                                    adapter = new HuoDongListAdapter(MyCollectedHuoDongActivitiy.this, mData);
                                    lvHuodongList.setAdapter(adapter);
                                    lvHuodongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            goHuoDongDetail(mData.get(position).getId());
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
                            // Runs after every successful response: the empty image shows when
                            // there is no adapter yet or it holds no items.
                            if (adapter == null || adapter.getCount() == 0) {
                                iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
                                iv_empty_bg.setVisibility(View.VISIBLE);

                            } else {
                                iv_empty_bg.setVisibility(View.INVISIBLE);

                            }
                        } else {
                            // Non-200 status: the list stays as it is and a server-busy toast is
                            // shown; the refresh and loading indicators were already stopped
                            // above.
                            Toast.makeText(MyCollectedHuoDongActivitiy.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void goHuoDongDetail(String id) {
        // The item id is put into the detail URL pattern, and the result is passed to
        // ZXingActivity as the "url" extra.
        String shareUrl = String.format(Constants.POST_HUODONG_DETAIL, id);
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }

    @OnClick({R.id.right_tv})
    @Override
    public void onClick(View v) {
        // The right title text opens the search popup or, while the popup is open, runs the
        // search.
        if (v.getId() == R.id.right_tv) {
            showPopWindow();
        }
    }

    private void showPopWindow() {
        // A second tap while the popup is showing works as the search button: it reloads page 1
        // with the keyword and closes the popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            getSelectData();
            dismissPopupWindow(true);
            return;
        }
        // The label reads "搜索" while the popup is open; every path that closes it sets it back to
        // "筛选".
        setRightText("搜索");
        if (popupWindow != null) {
            // The popup is anchored below the title bar view mLayout_title.
            popupWindow.showAsDropDown(mLayout_title);
        }
        Tools.openKeyboard(this);
    }

    private void dismissPopupWindow(boolean hideKeyBord) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (hideKeyBord) {
            Tools.openKeyboard(this);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.REFRESH);
    }

    /**
     * Advances to the next page before requesting it; the index is rolled back if the request
     * fails.
     */
    @Override
    public void onLoad() {
        pageIndex++;
        loadDataFromNet(userID, pageIndex, backRole, keyword, ACTION.LOADMORE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads page 1 with the current keyword, which also
        // resets any load-more progress.
        onRefresh();
    }
}
