/*
 * Shows a paged list of resources under a header of resource categories, with pull-to-refresh,
 * load-more, two search entry points and a one-time guided tour. initData shows a loading popup,
 * wires the refresh callbacks and requests page 1. The first successful page builds the item
 * adapter and then requests the header data, whose response adds the category list as a header
 * view and attaches the item adapter to mListView. A later page-1 load replaces both data sets,
 * while load-more advances the shared pageIndex and appends items. The tour starts on a window
 * focus change while a preference flag is unset, and clicks on the overlay view step through it.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.adapter.ResHeaderAdapter;
import com.dralenex.teacher.module_jiaoxuejia.bean.JingBanAllResource;
import com.dralenex.teacher.module_loginAndRegister.adapter.MyListViewCommonAdapter;
import com.dralenex.teacher.module_loginAndRegister.bean.ResourceHeader;
import com.dralenex.teacher.module_wo.callback.CheckChargeRes;
import com.dralenex.teacher.protocol.JingBanResourceProtocol;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.ListViewUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.LoadingCloudPopupWindowView;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

/**
 * Implements both refresh callbacks so the RefreshLayout reports pull-down and scroll-to-bottom
 * events straight to this activity.
 */
public class JingBanResourceActivity2 extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {

    @BindView(R.id.srl_jingban_resources)
    RefreshLayout refreshLayout;
    @BindView(R.id.rlv_jingban_resources)
    ListView mListView;
    @BindView(R.id.tv_public_news)
    ImageButton mTvPublicNews;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Adapter for the category lists in the header; created on the first successful header
     * response and refreshed in place after that.
     */
    private ResHeaderAdapter adapterForHeader;
    /**
     * Adapter for the paged resource items; it stays null until the first successful page, which
     * is how loadData tells the first load apart from later ones.
     */
    private MyListViewCommonAdapter<JingBanAllResource.DataBean> adapterForAll;
    /**
     * 1-based number of the page last requested; it is shared by onRefresh, onLoad and the error
     * rollback in loadData.
     */
    private int pageIndex = 1;
    /**
     * Handle of the running tour sequence, set in runOverlay_ContinueMethod; onClick checks it for
     * null because it stays unset until the tour starts.
     */
    ChainTourGuide mTourGuideHandler;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_jing_ban_resource);
    }


    @Override
    public void initData() {
        // Posting to the content view shows the popup after the view is attached rather than
        // during setup; onAfter dismisses it once the request ends.
        findViewById(R.id.rl_base_content).post(new Runnable() {
            @Override
            public void run() {
                LoadingCloudPopupWindowView.getLoadingView().showAsDropDown(mLayout_title);
            }
        });
        initSwipeRefreshLayoutListener();
        initTitle("京版资源");
        // pageIndex is still 1 here, so the first request is for page 1.
        loadData(pageIndex);
        mTvPublicNews.setVisibility(View.GONE);
        rl_bottom.setVisibility(View.GONE);
        //listView顶部无空隙
        mListView.setDividerHeight(0);
        mListView.setBackgroundColor(Color.WHITE);
        mListView.setPadding(0, 0, 0, 0);
    }

    /**
     * Fetches one page of resources for newRole and userId. The parameter shadows the field, so
     * the callbacks can compare the page they asked for with the field's current value.
     */
    private void loadData(final int pageIndex) {

        JingBanResourceProtocol.getNewResourceList(Constants.GET_JingBanResourceListNew, pageIndex,
                newRole, userId, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();

                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        // Undoes the increment made by onLoad, but only if no newer request has
                        // changed pageIndex since; e.g. a failed request for page 3 while
                        // pageIndex is still 3 sets it back to 2. Page 1 is never rolled back.
                        if (pageIndex > 1 && JingBanResourceActivity2.this.pageIndex == pageIndex) {
                            JingBanResourceActivity2.this.pageIndex = pageIndex - 1;
                        }
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs once the request ends, whether it succeeded or failed, and hides
                        // the loading popup one second later.
                        findViewById(R.id.rl_base_content).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingCloudPopupWindowView.getLoadingView().dismiss();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onResponse(String json, int id) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoading(false);
                        LogUtils.e(json);
                        // The body is parsed twice: first only for the status and message, then,
                        // on status 200, as the typed resource list.
                        BaseResponseData data = new Gson().fromJson(json, BaseResponseData.class);
                        if (data.getStatus() == 200) {
                            final List<JingBanAllResource.DataBean> listAll = new Gson().fromJson(json, JingBanAllResource.class).getData();
                            LogUtils.e(String.valueOf(listAll.size()));
                            // A short page turns load-more off and a full one keeps it on; e.g. 9
                            // items disables it, 15 leaves it enabled.
                            if (listAll.size() < 15) {
                                refreshLayout.setHasData(false);
                            } else {
                                refreshLayout.setHasData(true);
                            }
                            // First successful load: the header request starts before the adapter
                            // is built, but the adapter is attached to mListView only when that
                            // header response arrives.
                            if (adapterForAll == null) {

                                //头部
                                getHeaderData();

                                adapterForAll = new MyListViewCommonAdapter<JingBanAllResource.DataBean>(JingBanResourceActivity2.this,
                                        R.layout.recommend, listAll) {
                                    @Override
                                    protected void convert(ViewHolder holder, final JingBanAllResource.DataBean bean,
                                                           final int position) {
                                        // Only the first row shows the section title and its more
                                        // button; that button reports its clicks to this
                                        // activity's onClick.
                                        if (position == 0) {
                                            holder.setVisible(R.id.rl_all, true);
                                            holder.setOnClickListener(R.id.btn_more_res, JingBanResourceActivity2.this);
                                        } else {
                                            holder.setVisible(R.id.rl_all, false);
                                        }
                                        //设置图片及其它
                                        Tools.showPicWithGlide(bean.getIcon_url(), (ImageView) holder.getView(R.id.iv_res_type), R.drawable.activity_default);
                                        Tools.showPicWithGlide(bean.getImg_url(), (ImageView) holder.getView(R.id.iv_book_bg), R.drawable.activity_default);
                                        holder.setText(R.id.tv_book_name, bean.getTitle());
                                        String content1 = bean.getContent1();
                                        String content2 = bean.getContent2();
                                        // Type "3" resources fill the two text lines from content3
                                        // and content4 instead of content1 and content2; a null
                                        // value is shown as empty text.
                                        if ("3".equals(bean.getResource_type())) { //类型3显示content3、content4
                                            content1 = bean.getContent3();
                                            content2 = bean.getContent4();
                                        }
                                        holder.setText(R.id.tv_content1, content1 == null ? "" : content1);
                                        holder.setText(R.id.tv_content2, content2 == null ? "" : content2);

                                        // The click reads the item from listAll, the list captured
                                        // when this adapter was created, and hands its URL and id
                                        // to CheckChargeRes for a permission check.
                                        holder.setOnClickListener(R.id.ll_lv_item, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //nodeId资源id
                                                String nodeId = listAll.get(position).getId();
                                                //资源url
                                                String urlstr = listAll.get(position).getUrl();
                                                new CheckChargeRes(JingBanResourceActivity2.this).checkPermission(urlstr, nodeId);


                                            }
                                        });

                                        // The last row's bottom divider spans the full width,
                                        // while every other row's divider is indented by 10 dp.
                                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.getView(R.id.v_bottom).getLayoutParams();
                                        if (position == listAll.size() - 1) {

                                            param.setMargins(0, 0, 0, 0);
                                        } else {
                                            param.setMargins(Tools.dpToPx(10, context.getResources()), 0, 0, 0);
                                        }
                                    }
                                };

                            } else {
                                // A page-1 load, as after a refresh, reloads the header and
                                // replaces the items; any later page is appended.
                                if (pageIndex == 1) {
                                    getHeaderData();
                                    adapterForAll.replaceData(listAll);
                                } else {
                                    adapterForAll.addData(listAll);
                                }
                            }
                        } else {
                            // On a non-200 status the server's message is shown and the list is
                            // left as it was.
                            Toast.makeText(JingBanResourceActivity2.this, data.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 请求上半部分数据
     */
    private void getHeaderData() {
        // Fetches the category groups shown above the resource list; loadData calls it on the
        // first load and again on each page-1 reload.
        JingBanResourceProtocol.getResourceListHeader(newRole, userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                //解析数据
                ResourceHeader resourceHeader = new Gson().fromJson(response, ResourceHeader.class);
                int status = resourceHeader.getStatus();
                if (status == 200) {
                    List<ResourceHeader.DataBeanX> data = resourceHeader.getData();
                    //删除子级data为空集合的
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getData() == null || data.get(i).getData().size() == 0) {
                            data.remove(i);
                            i--;
                        }
                    }
                    if (adapterForHeader == null) {
                        //加载资源分类适配器
                        adapterForHeader = new ResHeaderAdapter(JingBanResourceActivity2.this, data);
                        // The categories sit in a nested ListView, which ListViewUtil sizes from
                        // its children before it is added as a header of the outer list.
                        ListView listView = new ListView(JingBanResourceActivity2.this);
                        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                        listView.setAdapter(adapterForHeader);
                        ListViewUtil.setListViewHeightBasedOnChildren(listView);
                        // Keeps a second header view from being added to the outer list.
                        if (mListView.getHeaderViewsCount() == 0) {

                            mListView.addHeaderView(listView);
                        }
                        // addHeaderView runs first because older platform versions accept header
                        // views only before an adapter is set; this is the only place mListView
                        // gets its adapter.
                        mListView.setAdapter(adapterForAll);
                    } else {
                        //刷新适配器
                        adapterForHeader.replaceData(data);
                    }
                } else {
                    Toast.makeText(JingBanResourceActivity2.this, resourceHeader.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, which makes loadData replace the items instead of
        // appending them.
        pageIndex = 1;
        loadData(pageIndex);
    }

    @Override
    public void onLoad() {
        // The page counter advances before the request and is rolled back if the request fails,
        // so the next attempt asks for the same page again.
        pageIndex++;
        loadData(pageIndex);
    }


    /**
     * 重写title
     *
     * @param title
     */
    private void initTitle(String title) {
        // Restyles the base activity's title as a search box: a gray rounded background, a 30 dp
        // search icon on the left with a 10 dp gap, and a review icon on the right button.
        setTitleBg(R.drawable.bg_gray_circle1);
        //设置标题左侧drawableLeft
        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_search);
        drawable.setBounds(0, 0, Tools.dpToPx(30, getResources()), Tools.dpToPx(30, getResources()));
        mTv_title.setCompoundDrawables(drawable, null, null, null);
        mTv_title.setCompoundDrawablePadding(Tools.dpToPx(10, getResources()));
        mTv_title.setPadding(Tools.dpToPx(10, getResources()), Tools.dpToPx(3, getResources()), Tools.dpToPx(3, getResources()), Tools.dpToPx(3, getResources()));
        //与左上侧的距离
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTv_title.getLayoutParams();
        params.setMargins(Tools.dpToPx(0, getResources()), 0, 0, 0);
        //右侧信封
        setRightBg(R.drawable.icon_review);

    }

    /**
     * The generated binding wires the three listed ids; btn_more_res reaches this method through
     * the listener set on the first list row.
     */
    @OnClick({R.id.title_tv, R.id.right_tv, R.id.v_trans_content})
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.right_tv:
                intent.setClass(this, KnowledgeSearchActivity.class);
                intent.putExtra("from","ResHomePage");//表示发起者是资源主页
                startActivity(intent);
                break;
            case R.id.title_tv:
                intent.setClass(this, KeyWordSearchActivity.class);
                intent.putExtra("from","ResHomePage");//表示发起者是资源主页
                startActivity(intent);
                break;
            // A tap on the transparent overlay moves the tour to its next step, or on the last
            // step hides the overlay and removes the tour elements.
            case R.id.v_trans_content:
                if (mTourGuideHandler != null) {
                    if (mTourGuideHandler.hasNext()) {
                        mTourGuideHandler.next();
                    } else {
                        v_trans_content.setVisibility(View.GONE);
                        mTourGuideHandler.cleanUp();
                    }
                }
                break;
            case R.id.btn_more_res:
                intent.setClass(this, NewResSearchResultActivity.class);
                // The column extra falls back to an empty string when the button carries no tag.
                intent.putExtra("column", view.getTag() == null ? "" : view.getTag().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes pending messages with what 0 from the header adapter's handler so none are
        // handled after the activity is destroyed.
        if (adapterForHeader != null) {
            Handler handler = adapterForHeader.getHandler();
            if (handler != null) {
                handler.removeMessages(0);
            }
        }
    }

    private void initSwipeRefreshLayoutListener() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The tour runs once: the flag is saved before the tour starts, so later focus changes
        // skip it.
        boolean guide_res = Tools.getBooleanValueInSharedPreference(this, "user_data", "GUIDE_RES");
        if (!guide_res) {
            v_trans_content.setVisibility(View.VISIBLE);
            Tools.setValueInSharedPreference(this, "user_data", "GUIDE_RES", true);
            runOverlay_ContinueMethod();
        }
    }

    /**
     * Builds a two-step tour, first on the title search box and then on the right button. With
     * OVERLAY_LISTENER, each step's overlay click listener controls progress: step one moves on to
     * step two, and step two hides v_trans_content and cleans up.
     */
    private void runOverlay_ContinueMethod() {
        // the return handler is used to manipulate the cleanup of all the tutorial elements
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.res_guide1);
        ChainTourGuide tourGuide1 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip()
                        .setCustomView(imageView)
                        .setShadow(false)
                        .setGravity(Gravity.BOTTOM))
                .setOverlay(new Overlay()
                        .setStyle(Overlay.Style.ROUNDED_RECTANGLE)
                        .setHolePadding(5)
                        .disableClick(true)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // mTourGuideHandler is assigned at the end of
                                // runOverlay_ContinueMethod, before any overlay can be clicked.
                                mTourGuideHandler.next();
                            }
                        }))
                .playLater(mTv_title);

        ImageView imageView2 = new ImageView(this);
        imageView2.setImageResource(R.drawable.res_guide2);
        imageView2.setPadding(0, Tools.dpToPx(15, getResources()), 0, 0);
        ChainTourGuide tourGuide2 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip()
                        .setCustomView(imageView2)
                        .setShadow(false)
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT)
                        .setBackgroundColor(Color.parseColor("#c0392b")))
                .setOverlay(new Overlay()
                        .setStyle(Overlay.Style.CIRCLE)
                        .setHoleRadius(60)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                v_trans_content.setVisibility(View.GONE);
                                mTourGuideHandler.cleanUp();
                            }
                        }))
                .playLater(mTv_right);

        // the listener will be used to manage the continue or next method, this line is important
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourGuide1, tourGuide2)
                .setDefaultOverlay(new Overlay())
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.OVERLAY_LISTENER)
                .build();

        // Starts the sequence and keeps its handle so onClick and the overlay listeners can
        // advance it or clean it up.
        mTourGuideHandler = ChainTourGuide.init(JingBanResourceActivity2.this).playInSequence(sequence);
    }


}
