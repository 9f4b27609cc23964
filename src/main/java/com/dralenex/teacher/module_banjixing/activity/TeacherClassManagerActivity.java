/*
 * Shows the classes for userId and newRole as a paged list with pull-to-refresh and load-more,
 * fetched through JiaoShiXingProtocol.getClassList. initData, onRefresh and onRestart request page
 * 1 with REFRESH, which replaces the adapter's rows. onLoad asks for the next page with LOADMORE,
 * which appends them. Both kinds of request share pageIndex and end in the same response callback,
 * and an empty first page shows a placeholder image instead of rows. The right-hand title button
 * either opens ApplyClassActivity or toggles a popup whose buttons open CreateClassActivity,
 * JointClassActivity or ClassTransferActivity.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.TeacherClassAdapter;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.activity.ApplyClassActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 教师班级管理
 */
public class TeacherClassManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, View.OnClickListener {

    /**
     * Holds only the rows of the most recent non-empty response, not everything the list currently
     * shows.
     */
    private List<TeacherClassEntity2.DataBean> data;
    private TeacherClassAdapter adapter;

    /**
     * The context must be an Activity; any other Context fails the cast with a ClassCastException.
     */
    public static void jumpToTeacherClassManagerActivity(Context context) {
        Intent intent = new Intent(context, TeacherClassManagerActivity.class);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Built once in initPopupWindow and reused for every toggle; showPopWindow and
     * dismissPopupWindow both skip their work while it is null.
     */
    private PopupWindow popupWindow;
    private View popupWindowview;
    @BindView(R.id.srl_class_resources)
    RefreshLayout refreshLayout;
    @BindView(R.id.lv_class)
    ListView lvClass;
    /**
     * One-based page number shared by every request: onRefresh resets it to 1, onLoad increments
     * it before asking, and a failed load-more rolls it back.
     */
    private int pageIndex = 1;
    private int firstVisiblePosition;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_class_manager);
    }

    /**
     * Starts the first page-1 fetch right after wiring the refresh listeners and the title; the
     * popup is built afterwards and is only needed once the right-hand title button is tapped.
     */
    @Override
    public void initData() {
        initSwipeRefreshLayout();
        initTitle();
        loadDataFormNet(userId, newRole, pageIndex, ACTION.REFRESH);
        initPopupWindow();
    }

    private void initPopupWindow() {
        popupWindowview = LayoutInflater.from(context).inflate(R.layout.popview_class_tea, null);
        // The popup is 130dp wide and as tall as its content, and it is focusable (last argument
        // true), so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(popupWindowview, Tools.dpToPx(130, getResources()), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button btn_create_class = (Button) popupWindowview.findViewById(R.id.btn_create_class);
        Button btn_join_class = (Button) popupWindowview.findViewById(R.id.btn_join_class);
        Button btn_receive_class = (Button) popupWindowview.findViewById(R.id.btn_receive_class);
        btn_create_class.setOnClickListener(this);
        btn_join_class.setOnClickListener(this);
        btn_receive_class.setOnClickListener(this);
        // Fully transparent ARGB background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Returning false passes every touch on to the popup's normal dispatch, so this
        // interceptor changes no behaviour.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 从网络加载数据
     *
     * @param pageIndex 第几页数据
     * @param action    ACTION.REFRESH： 刷新数据，ACTION.LOADMORE：加载更多
     */
    private void loadDataFormNet(String userId, String role, int pageIndex, final ACTION action) {
        // The pageIndex parameter captured by this callback is the page this request asked for,
        // which can differ from the field if another request has started since.
        JiaoShiXingProtocol.getClassList(userId, role, pageIndex, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                // Rolls the field back only if it still equals the page this failed request asked
                // for, so a reset by a newer refresh is not undone. Example: onLoad moves 2 to 3
                // and the request fails; the field is still 3, so it becomes 2. If onRefresh had
                // set it to 1 meanwhile, it stays 1.
                if (action == ACTION.LOADMORE && TeacherClassManagerActivity.this.pageIndex == pageIndex) TeacherClassManagerActivity.this.pageIndex--;
                Tools.dismissProgressDialog();
                Toast.makeText(TeacherClassManagerActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // Both spinners are cleared before parsing, so a failed status still stops the
                // refresh and load indicators. The error path clears them too.
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                Tools.dismissProgressDialog();
                LogUtils.e("response: " + response);
                // The body is parsed twice: first as ResponseData to read the status, then, only
                // on 200, as TeacherClassEntity2 for the rows.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    TeacherClassEntity2 mEntity = new Gson().fromJson(response, TeacherClassEntity2.class);
                    LogUtils.e("size: " + mEntity.getData().size());
                    // A page with fewer than 15 rows is taken as the last one. For example, 14
                    // rows sets hasData to false, while 15 or more sets it to true.
                    if (mEntity.getData().size() < 15) {
                        refreshLayout.setHasData(false);
                    } else {
                        refreshLayout.setHasData(true);
                    }
                    // On an empty page with REFRESH, the adapter, if any, is emptied and the
                    // placeholder image is shown 50dp below the top. With LOADMORE no case
                    // matches, so the list and placeholder stay as they were.
                    if (mEntity.getData().size() == 0) {
                        switch (action) {
                            case REFRESH:
                                if (adapter != null) {
                                    adapter.replaceData(mEntity.getData());
                                }
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_trans_content.getLayoutParams();
                                layoutParams.setMargins(0, Tools.dpToPx(50, getResources()), 0, 0);
                                v_trans_content.setLayoutParams(layoutParams);
                                // Picks the placeholder by newRole; any value other than "2" or
                                // "3" keeps whatever image the view already had.
                                switch (newRole) {
                                    case "2":
                                        v_trans_content.setImageResource(R.drawable.tea_no_class);
                                        break;
                                    case "3":
                                        v_trans_content.setImageResource(R.drawable.stu_no_class);
                                        break;
                                    default:
                                        break;
                                }
                                v_trans_content.setVisibility(View.VISIBLE);
                                break;
                        }

                    } else {
                        v_trans_content.setVisibility(View.GONE);
                        data = mEntity.getData();
                        // The first non-empty response creates the adapter whatever the action.
                        // Later responses replace the rows on REFRESH and append them on LOADMORE.
                        if (null == adapter) {
                            adapter = new TeacherClassAdapter(TeacherClassManagerActivity.this, data, newRole);
                            lvClass.setAdapter(adapter);
                        } else {
                            switch (action) {
                                case REFRESH:
                                    adapter.replaceData(data);
                                    break;
                                case LOADMORE:
                                    adapter.addData(data);
                                    break;
                            }
                        }
                    }
                } else {
                    // A non-200 status only shows the server message; the adapter, placeholder and
                    // pageIndex are left as they are.
                    Toast.makeText(TeacherClassManagerActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shared handler: ButterKnife binds it to right_tv, and initPopupWindow registers it on the
     * three popup buttons. Each popup choice starts its activity and then closes the popup. For
     * right_tv, newRole "3" opens ApplyClassActivity directly, and any other role toggles the
     * popup.
     */
    @OnClick(R.id.right_tv)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_class:
                startActivity(new Intent(TeacherClassManagerActivity.this, CreateClassActivity.class));
                dismissPopupWindow();
                break;
            case R.id.btn_join_class:
                startActivity(new Intent(TeacherClassManagerActivity.this, JointClassActivity.class));
                dismissPopupWindow();
                break;
            case R.id.btn_receive_class:
                startActivity(new Intent(TeacherClassManagerActivity.this, ClassTransferActivity.class));
                dismissPopupWindow();
                break;
            case R.id.right_tv:
                if ("3".equals(newRole)) {
                    startActivity(new Intent(this, ApplyClassActivity.class));
                } else {
                    showPopWindow();
                }
                break;
        }
    }

    /**
     * Toggles the popup: a showing popup is dismissed, and otherwise it drops down under
     * mTv_right.
     */
    private void showPopWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                dismissPopupWindow();
            } else {
                popupWindow.showAsDropDown(mTv_right);
            }
        }
    }

    private void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * newRole "3" gets a text button on the right, sized to its content; every other role gets an
     * icon.
     */
    private void initTitle() {
        setTitleText("我的班级");
        setTitleBackgroundColor(R.color.banjixing_yellow);
        if ("3".equals(newRole)) {
            setRightText("加入班级 ");
            RightWrapContent();
        } else {
            setRightBg(R.drawable.icon_gengduo);
        }

        setLeftBg(R.drawable.icon_fanhui_black);
    }

    /**
     * Coming back to this activity, for example when one started from the popup finishes, reloads
     * page 1.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and is rolled back on error, so a failed
        // load-more asks for that page again on the next attempt.
        pageIndex++;
        loadDataFormNet(userId, newRole, pageIndex, ACTION.LOADMORE);
    }

    /**
     * Resets to page 1 so that the REFRESH response replaces all rows.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadDataFormNet(userId, newRole, pageIndex, ACTION.REFRESH);
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }
}
