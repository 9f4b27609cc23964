/*
 * Shows a student's classes, page by page, in a ListView with pull-to-refresh and load-more.
 * initData reads the ids from the intent and starts a refresh of page 1. onRefresh resets
 * pageIndex to 1, while onLoad moves it forward; loadDataFormNet moves it back if a load-more
 * fails. The adapter is created on the first non-empty page. A refresh replaces its rows and a
 * load-more appends to them. A page with fewer than 15 rows turns load-more off, and an empty
 * refresh shows iv_empty_bg.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.StudentClassAdapter;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    /**
     * One-based page number of the last page requested.
     */
    private int pageIndex = 1;
    @BindView(R.id.srl_students)
    RefreshLayout refreshLayout;
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;
    private StudentClassAdapter parentDuXueAdapter;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.lv_class)
    ListView lvClass;
    /**
     * Read from the "userName" intent extra and passed to the adapter.
     */
    private String userName;
    private String studentId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_student_myclass);
    }

    @Override
    public void initData() {
        // Note that the student id comes from the "userId" extra.
        studentId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        initTitle();
        initSwipeRefreshLayout();
        // Both indicators are turned on before the first request, and every response or error
        // turns them off again.
        refreshLayout.setRefreshing(true);
        refreshLayout.setLoading(true);
        loadDataFormNet(pageIndex, ACTION.REFRESH);
    }

    //获取班级数据
    private void loadDataFormNet(int pageNumber, final ACTION requestTag) {
        // Without a student id the activity shows a toast and closes without sending any request.
        if (TextUtils.isEmpty(studentId)) {
            ToastUtil.shortShow("缺少参数");
            finish();
            return;
        }
        JiaoShiXingProtocol.getClassList(studentId, "3", pageNumber, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                Tools.dismissProgressDialog();
                // Example: onLoad had raised pageIndex from 2 to 3; the failure sets it back to 2,
                // so the next load-more asks for page 3 again.
                if (requestTag == ACTION.LOADMORE) pageIndex--;
                Toast.makeText(StudentClassActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                refreshLayout.setRefreshing(false);
                refreshLayout.setLoading(false);
                Tools.dismissProgressDialog();
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    TeacherClassEntity2 classListBean = new Gson().fromJson(response, TeacherClassEntity2.class);
                    LogUtils.e("size: " + classListBean.getData().size());
                    // A page of 9 rows turns load-more off. A page of exactly 15 rows keeps it on,
                    // so the next request may return 0 rows.
                    if (classListBean.getData().size() < 15) {
                        refreshLayout.setHasData(false);
                    } else {
                        refreshLayout.setHasData(true);
                    }
                    // An empty page behaves as follows: a refresh clears the adapter's rows and
                    // shows the empty image; a load-more keeps the rows and hides the image; if
                    // there is no adapter yet, the image is shown.
                    if (classListBean.getData().size() == 0) {
                        if (parentDuXueAdapter != null) {
                            switch (requestTag) {
                                case REFRESH:
                                    parentDuXueAdapter.replaceData(classListBean.getData());
                                    showEmptyBg(true);
                                    break;
                                case LOADMORE:
                                    showEmptyBg(false);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            showEmptyBg(true);
                        }
                    } else {
                        showEmptyBg(false);
                        // The first non-empty page creates the adapter whatever the request type,
                        // so replace or append only applies to later pages.
                        if (parentDuXueAdapter == null) {
                            parentDuXueAdapter = new StudentClassAdapter(StudentClassActivity.this, classListBean.getData(), userName);
                            lvClass.setAdapter(parentDuXueAdapter);
                        } else {
                            switch (requestTag) {
                                case REFRESH:
                                    parentDuXueAdapter.replaceData(classListBean.getData());
                                    break;
                                case LOADMORE:
                                    parentDuXueAdapter.addData(classListBean.getData());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                } else {
                    // The same page rollback as on a network error applies when the server returns
                    // a non-200 status.
                    if (requestTag == ACTION.LOADMORE) pageIndex--;
                    Toast.makeText(StudentClassActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showEmptyBg(boolean isEmpty) {
        if (isEmpty)
            iv_empty_bg.setVisibility(View.VISIBLE);
        else
            iv_empty_bg.setVisibility(View.GONE);
    }

    private void initTitle() {
        setTitleText("家长督学");
        setRightTextColor(R.color.transparent_black2);
        setTitleTextColor(R.color.transparent_black2);
        setLayoutBg(R.color.teacher_yellow);
        setLeftBg(R.drawable.icon_fanhui_black);
        // Banner height is the value from Tools.getWidth divided by 3.64 and truncated. For
        // example, 1080 gives 296.7, which becomes 296.
        Double height = Tools.getWidth(this) / 3.64;
        ViewGroup.LayoutParams params = imageView4.getLayoutParams();
        params.height = height.intValue();
        imageView4.setLayoutParams(params);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request and is rolled back if the request fails.
        pageIndex = pageIndex + 1;
        loadDataFormNet(pageIndex, ACTION.LOADMORE);
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again at page 1 and replaces the list.
        pageIndex = 1;
        loadDataFormNet(pageIndex, ACTION.REFRESH);
    }

    private void initSwipeRefreshLayout() {
        // This activity handles both the pull-to-refresh and the load-more callbacks.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }


}
