/*
 * Shows a paged, searchable list of works for one activity, whose id arrives as the "activity_id"
 * intent extra. Pull-to-refresh, closing the search popup and every resume reset pageIndex to 1
 * and call loadDataFromNet with REFRESH. Reaching the list bottom raises pageIndex and calls it
 * with LOADMORE. The callback then replaces or appends adapter rows and tells the RefreshLayout
 * whether more pages may follow. pageIndex and keyword are the state these paths share, and
 * tapping a row opens ZXingActivity with that work's detail URL.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.bean.WorkList;
import com.dralenex.teacher.module_loginAndRegister.callback.WorkCallback;
import com.dralenex.teacher.module_wo.adapter.WorkListAdapter;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class WorkListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,RefreshLayout.OnLoadListener {

    @BindView(R.id.lv_huodong_list)
    ListView lvHuodongList;

    @BindView(R.id.refreshLayout_hd)
    RefreshLayout refreshLayout;
    private List<WorkList.ResultBean> mData = new ArrayList<WorkList.ResultBean>();
    /**
     * One-based page number; refresh and search set it back to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Starts empty, so requests before any search send an empty keyword; closing the popup
     * replaces it with the trimmed search text.
     */
    private String keyword="";
    private String backRole;
    private WorkListAdapter adapter;
    private String userID;
    private String role;
    private View popupWindowview;
    private PopupWindow popupWindow;
    private EditText et_search;
    private Button btn_margin;
    private String activity_id;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_huodong);

    }

    @Override
    public void initData() {

        setTitleText(R.string.works);
        setRightText(R.string.huodongshaixuan);
        setRightTextColor(R.color.white);
        activity_id = getIntent().getStringExtra("activity_id");
        lvHuodongList.setDivider( getResources().getDrawable(R.color.trans));
        lvHuodongList.setDividerHeight(Tools.dpToPx(10f, getResources()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        userID = Tools.getValueInSharedPreference(this, "user_data", "userid");
        role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        // With no stored role, the popup is never built and no first load starts here;
        // showPopWindow then returns early because popupWindow stays null.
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
                // Role "5" is the only case that also overwrites userID, setting it to "0"; roles
                // matching no case leave backRole null.
                case "5":
                    backRole = "5";
                    userID = "0";
                    break;
            }
            initPopupWindow();
            loadDataFromNet(activity_id, pageIndex, keyword, ACTION.REFRESH);
        }

    }

    private void initPopupWindow() {
        popupWindowview = LayoutInflater.from(context).inflate(R.layout.popview_huodong, null);
        // The last argument makes the popup focusable, so the EditText can take keyboard input.
        popupWindow = new PopupWindow(popupWindowview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        et_search = (EditText) popupWindowview.findViewById(R.id.et_search);
        et_search.setHint("请输入作品名称/学科/教师姓名");
        btn_margin = (Button) popupWindowview.findViewById(R.id.btn_margin);
        btn_margin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        //当popupwindow关闭时刷新即可
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Runs on every dismissal, whether from the button, an outside touch or onStop, so
            // each one starts a new page-1 search.
            @Override
            public void onDismiss() {
                setRightText("筛选");
                getSelectData();

            }
        });
        popupWindow.setOutsideTouchable(true);
        // Setting a background lets outside touches dismiss the popup together with
        // setOutsideTouchable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves every touch to the popup's normal handling.
                return false;
            }
        });
    }

    //popupWindow隐藏时获取选择数据
    private void getSelectData() {
        // A new keyword must start again from the first page, or the results would continue the
        // old query's paging.
        pageIndex = 1;
        keyword=et_search.getText().toString().trim();
        LogUtils.e("onDismiss: keyword==" + keyword);
        loadDataFromNet(activity_id,pageIndex, keyword, ACTION.REFRESH);
    }

    private void loadDataFromNet(String id, int pageIndex, String keyword, final ACTION action) {

        // The pageIndex parameter shadows the field; the callbacks use the parameter as the page
        // this request asked for.
        OkHttpUtils.get().addParams("id", id).addParams("pageIndex", String.valueOf(pageIndex)).addParams("keyword", keyword).url(Constants.POST_WORK_LIST).build().execute(new WorkCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(e.toString());
                // Rolls back only a failed load-more whose page is still current: onLoad raised 2
                // to 3, the request for page 3 fails, and the field returns to 2. If a refresh has
                // meanwhile reset it to 1, it is left alone.
                if (action == ACTION.LOADMORE && WorkListActivity.this.pageIndex == pageIndex) {
                    WorkListActivity.this.pageIndex--;
                }
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                Toast.makeText(WorkListActivity.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(WorkList workList, int id) {
                if (workList == null) return;
                if (workList.getStatus() == 200) {

                    refreshLayout.setRefreshing(false);
                    refreshLayout.setLoading(false);
                    // A page shorter than 15 rows is taken as the last one: 12 rows turn further
                    // loading off, while 15 rows keep it on.
                    if(workList.getResult().size()<15) {
                        refreshLayout.setHasData(false);
                    }else {
                        refreshLayout.setHasData(true);
                    }
                    // An empty page with an adapter clears the list on REFRESH and appends nothing
                    // on LOADMORE. Without an adapter, nothing is created.
                    if (workList.getResult().size()==0) {
                        if (adapter!= null) {
                            switch (action) {
                                case REFRESH:
                                    adapter.replaceData(workList.getResult());
                                    break;
                                case LOADMORE:
                                    adapter.addData(workList.getResult());
                                    break;
                            }

                        }
                    } else {
                        // mData is reassigned only on non-empty pages; after load-more it holds just
                        // the latest page, so item clicks read the adapter, which holds all pages.
                        mData = workList.getResult();
                        // The first non-empty response creates the adapter and the click listener;
                        // later responses reuse them.
                        if (adapter == null) {
                            adapter = new WorkListAdapter(WorkListActivity.this, mData);
                            lvHuodongList.setAdapter(adapter);
                            lvHuodongList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    // Reads the tapped row from the adapter, because mData may
                                    // hold only the latest page.
                                    goWorkDetail(((WorkList.ResultBean) adapter.getItem(position)).getWorks_id());
                                }
                            });
                        } else {
                            switch (action) {
                                case REFRESH:
                                    adapter.replaceData(workList.getResult());
                                    break;
                                case LOADMORE:
                                    adapter.addData(workList.getResult());
                                    break;
                            }
                        }
                    }
                } else {

                    Toast.makeText(WorkListActivity.this, "服务器忙，请稍后重试", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void goWorkDetail(String works_id) {
        // GET_WORKS_DETAIL is used as a format string whose placeholder receives the work id.
        String url = String.format(Constants.GET_WORKS_DETAIL, works_id);
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * ButterKnife wires this to the right_tv title text through the binding class; each tap
     * toggles the popup.
     */
    @Override
    @OnClick({R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:

                showPopWindow();
                break;
        }
    }

    /**
     * The right text changes before the null check, so it changes even when no popup exists.
     */
    private void showPopWindow() {
        setRightText("搜索");
        if (popupWindow == null) return;

        if (popupWindow.isShowing()) {
            dismissPopupWindow();
        } else {
            // Anchored below the title bar, so the full-size popup opens under it.
            popupWindow.showAsDropDown( mLayout_title);
        }
    }
    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
    @Override
    public void onRefresh() {
        pageIndex=1;
        loadDataFromNet(activity_id,pageIndex, keyword, ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // The page number goes up before the request and is rolled back if the request fails.
        pageIndex++;
        loadDataFromNet(activity_id,pageIndex, keyword, ACTION.LOADMORE);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads page 1 with the current keyword, even when initData
        // started no load.
        onRefresh();
    }
    @Override
    protected void onStop() {
        // Dismissing here fires onDismiss, which starts one more page-1 request as the activity
        // stops.
        dismissPopupWindow();
        super.onStop();
    }
}
