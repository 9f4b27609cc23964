package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.adapter.TeacherBlackBoardAdapter;
import com.dralenex.teacher.module_banjixing.bean.BlackBoardListEntity2;
import com.dralenex.teacher.module_jiaoxuejia.activity.KeyWordSearchActivity;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LGDrawableButton;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 这是由教学家中点击"小黑板"进入的界面,也就是班级圈
 */
public class BlackBoardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    private static final String TAG = "TeacherBlackBoardAct";

    // 下拉刷新组件
    @BindView(R.id.srl_jingban_resources)
    RefreshLayout mSwipeRefreshLayout;
    // 展示数据的列表
    @BindView(R.id.rlv_jingban_resources)
    ListView mListView;
    @BindView(R.id.tv_public_news)
    LGDrawableButton mPublicNews;

    @BindView(R.id.tv_unread_news)
    TextView tv_unread_news;

    // 为空的时候的背景
    @BindView(R.id.iv_empty_bg)
    ImageView iv_empty_bg;

    @BindView(R.id.imageView4)
    ImageView imageView4;


    // 这个要存放数据
    private TeacherBlackBoardAdapter mAdapter;
    // 当前页(当前请求数据的页数)
    private int pageIndex = 1;
    // 需要请求的参数
    private String userId, role;
    // 是否有未读消息
    private boolean hadUnread;

    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_jing_ban_resource2);
    }

    @Override
    public void initData() {
        //获取到当前用户的 userid 和 role参数
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        //初始化列表的各种组件和一些细节
        mListView.setDividerHeight(Tools.dpToPx(10, getResources()));
        // Only role "0" can post; other roles get the banner image instead, with the bottom bar
        // sized at width / 3.64.
        if ("0".equals(role)) { //这里是教师，可以发布小黑板
            mPublicNews.setVisibility(View.VISIBLE);
            imageView4.setVisibility(View.INVISIBLE);

        } else {
            mPublicNews.setVisibility(View.INVISIBLE);
            imageView4.setVisibility(View.VISIBLE);

            double width = Tools.getWidth(this);
            double height = width / 3.64;
            android.view.ViewGroup.LayoutParams params = rl_bottom.getLayoutParams();

            params.height = (int) height;

            rl_bottom.setLayoutParams(params);


        }
        initTitle();

        //启动刷新特性
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadListener(this);
        //上下滑动的时候的监听
        Animation mShowAction = AnimationUtils.loadAnimation(this, R.anim.popup_enter);
        Animation mHiddenAction = AnimationUtils.loadAnimation(this, R.anim.popup_exit);
        mSwipeRefreshLayout.setOnListViewScrollListener(new RefreshLayout.OnListViewScrollListener() {
            @Override
            public void onShow() {
                // The unread badge is brought back on scroll only while the last load reported
                // unread posts.
                if (tv_unread_news.getVisibility() != View.VISIBLE && hadUnread) {
                    tv_unread_news.setVisibility(View.VISIBLE);
                    tv_unread_news.startAnimation(mShowAction);
                }
            }

            @Override
            public void onHide() {
                if (tv_unread_news.getVisibility() != View.INVISIBLE) {
                    tv_unread_news.setVisibility(View.INVISIBLE);
                    tv_unread_news.startAnimation(mHiddenAction);
                }
            }
        });

        loadDataFromNet(ACTION.REFRESH);


    }


    /**
     * Estimated offset assumes every row has the first visible row's height; for example position
     * 4, rows 200 px tall, top -50 gives 850.
     */
    public int getScrollY() {
        View c = mListView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = mListView.getFirstVisiblePosition();
        int top = c.getTop();

        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * 这是请求数据的方法，会根据 pageIndex 从后台请求数据并展示
     *
     * @param action 刷新还是加载更多
     */
    private void loadDataFromNet(final ACTION action) {


        // The three empty strings leave the list unfiltered; pageIndex must already be set for the
        // action before this call.
        JiaoShiXingProtocol.getBlackBoardList(pageIndex, role, userId, "", "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // Both indicators are cleared on failure so a new pull or load can start;
                // a failed load-more's increment from onLoad is rolled back.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);
                if (action == ACTION.LOADMORE) {
                    --pageIndex;
                }
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                //关闭刷新
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setLoading(false);
                LogUtils.e("response: " + response);
                //将错误码筛查
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                if (responseData != null && responseData.getStatus() == 200) {

                    //将数据解析下来
                    BlackBoardListEntity2.ResultBean resultBean = new Gson().fromJson(response, BlackBoardListEntity2.class).getResult();
                    if (resultBean != null && resultBean.getData() != null) {
                        String unreadStr=resultBean.getUnReadCount();
                        if (unreadStr!=null){
                            // Throws if the count is not an integer string; a null count is
                            // treated as no unread posts.
                            Integer unreadCount = Integer.valueOf(unreadStr);
                            if (unreadCount > 0) {
                                tv_unread_news.setText(unreadCount + "条未读消息");
                                hadUnread = true;
                            } else {
                                hadUnread = false;
                            }
                        }else {
                            hadUnread = false;
                        }


                        final List<BlackBoardListEntity2.ResultBean.DataBean> beans = resultBean.getData();
                        LogUtils.e(String.valueOf(beans.size()));
                        // Fewer than 15 items means the last page, so load-more is turned off.
                        if (beans.size() < 15) {
                            mSwipeRefreshLayout.setHasData(false);
                        } else {
                            mSwipeRefreshLayout.setHasData(true);
                        }
                        // The empty background is shown only when a refresh returns nothing; an
                        // empty extra page keeps the list as it is.
                        if (beans.size() == 0 && action == ACTION.REFRESH) {

                            // Roles other than "0", "1" and "2" keep whatever image was set
                            // before.
                            switch (role) {
                                case "0":
                                    iv_empty_bg.setImageResource(R.drawable.tea_blackboard_bg);
                                    break;
                                case "1":
                                    iv_empty_bg.setImageResource(R.drawable.stu_blackboard_bg);
                                    break;
                                case "2":
                                    iv_empty_bg.setImageResource(R.drawable.par_blackboard_bg);
                                    break;

                            }
                            iv_empty_bg.setVisibility(View.VISIBLE);
                        } else {
                            iv_empty_bg.setVisibility(View.INVISIBLE);
                        }

                        //先判断是加载数据还是刷新数据
                        if (mAdapter == null) {
                            //完全没有数据源
                            //给 adapter 设置数据源
                            mAdapter = new TeacherBlackBoardAdapter(BlackBoardActivity.this, beans, role, userId, viewOne);
                            mListView.setAdapter(mAdapter);

                        } else {//尝试刷新数据或者进行加载数据都是可以的
                            switch (action) {
                                case REFRESH: //重写加载数据
                                    //直接调用新的集合，也不用notif刷新数据了
                                    mAdapter.replaceData(beans);

                                    break;
                                case LOADMORE: //加载更多

                                    mAdapter.addData(beans);
                                    break;

                            }
                        }

                    }
                } else if (responseData != null) {
                    Toast.makeText(BlackBoardActivity.this, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }





    @Override
    public void onRefresh() {
        pageIndex = 1;//刷新的时候是请求第一页的数据
        loadDataFromNet(ACTION.REFRESH);
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request, so one load-more starts the request for the
        // next page.
        pageIndex++;
        loadDataFromNet(ACTION.LOADMORE);
    }

    int firstVisiblePosition;

    @Override
    protected void onStop() {
        super.onStop();
        // The scroll position is saved so it can be restored after returning to the screen.
        firstVisiblePosition = mListView.getFirstVisiblePosition();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Returning to the screen always reloads page 1; setSelection then runs before the reload
        // finishes, using the saved position.
        onRefresh();

        mListView.setSelection(firstVisiblePosition);
    }

    private void initTitle() {

        setTitleText("小黑板");
        setRightText("搜索");
        setTitleBackgroundColor(R.color.banjixing_yellow);


    }

    @OnClick({R.id.tv_public_news, R.id.right_tv, R.id.tv_unread_news})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public_news:
                if (role.equals("0")) {
                    //发布新帖
                    Intent intent = new Intent(context, PublishBlackBoardActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.id.right_tv:
                Intent intent = new Intent();
                intent.setClass(this, KeyWordSearchActivity.class);
                intent.putExtra("from", "blackBoard");
                startActivity(intent);
                break;
            case R.id.tv_unread_news:
                // Throws if the adapter has not been created yet, that is, before the first
                // successful load; a negative position means no unread row.
                int firstUnreadPosition = mAdapter.firstUnreadPosition();
                LogUtils.e("firstUnreadPosition=" + firstUnreadPosition);
                if (hadUnread && firstUnreadPosition >= 0) {
                    mListView.setSelection(firstUnreadPosition);
                }

                break;
            default:
        }
    }

}
