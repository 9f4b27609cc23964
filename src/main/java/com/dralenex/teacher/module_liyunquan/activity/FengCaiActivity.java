/*
 * Shows the ranking list from POST_GOOD_TEACHER_LIST: the first entry fills a large header, the
 * second and third share a second header, and the remaining entries go into the ListView adapter.
 * loadDataFromNet fetches page 1 on start and on pull-to-refresh, replaces mData, and rebuilds
 * both headers and then a new adapter. onLoad fetches the page numbered by index and appends it to
 * both mData and the adapter. mData keeps every entry, including those shown in headers, so row
 * and header clicks find their entry and open FengCaiDetailActivity with its id and course_name.
 */
package com.dralenex.teacher.module_liyunquan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_liyunquan.adapter.FengCaiListAdapter02;
import com.dralenex.teacher.module_liyunquan.bean.FengCaiList;
import com.dralenex.teacher.module_liyunquan.callback.FengCaiCallback;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FengCaiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    private static final String TAG = "FengCaiActivity";

    @BindView(R.id.lv_fengcai_list)
    ListView lvFengcaiList;
    @BindView(R.id.freshLayout_fc)
    RefreshLayout freshLayoutFc;
    /**
     * All loaded entries in server order; indices 0 to 2 feed the headers, and the rest mirror the
     * adapter rows.
     */
    private List<FengCaiList.ResultBean> mData = new ArrayList<>();
    private FengCaiListAdapter02 adapter;
    /**
     * Current header views, kept so that a refresh can remove them before inflating new ones.
     */
    private View view01;
    private View view02;
    /**
     * Next page for load-more; it starts at 2 because page 1 comes from loadDataFromNet.
     */
    private int index = 2;
    @Override
    protected void initView() {
        // The content layout is set before ButterKnife.bind so that the bound views already exist.
        setContentLayout(R.layout.activity_fengcai);
        setContentLayoutBg(R.color.white);
        ButterKnife.bind(this);

    }
    @Override
    public void initData() {
        // Moves the loading overlay v_trans_content down by 50dp, converted to pixels for the
        // device.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v_trans_content.getLayoutParams();
        layoutParams.setMargins(0, Tools.dpToPx(50, getResources()), 0, 0);
        v_trans_content.setLayoutParams(layoutParams);
        setTitleText(R.string.fengcai);
        setLayoutBg(R.color.liyunquan_red);
        loadDataFromNet();
        freshLayoutFc.setOnRefreshListener(this);
        freshLayoutFc.setOnLoadListener(this);
    }
    /**
     * Builds a fresh adapter over mData minus its first three entries each time page 1 loads, so a
     * refresh drops any appended pages from the list.
     */
    private void initAdapter() {
        adapter = new FengCaiListAdapter02(this, getRealData());
        lvFengcaiList.setAdapter(adapter);
        lvFengcaiList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the two header views; list rows start at mData index 3
                Intent intent = new Intent(FengCaiActivity.this, FengCaiDetailActivity.class);
                intent.putExtra("id", mData.get(position + 1).getId());
                intent.putExtra("course_name", mData.get(position + 1).getCourse_name());
                FengCaiActivity.this.startActivity(intent);
            }
        });

    }

    // The first three entries are shown in the header views
    private List<FengCaiList.ResultBean> getRealData() {
        // Example: 10 entries give a list of 7 (indices 3 to 9); 3 or fewer give an empty list.
        List<FengCaiList.ResultBean> reaList = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            if (i > 2) {
                reaList.add(mData.get(i));
            }
        }
        return reaList;
    }

    /**
     * The first header needs at least 1 entry in mData and the second needs at least 3; a header
     * without enough entries is not added.
     */
    private void addHeaderView(List<FengCaiList.ResultBean> mData) {
        LayoutInflater mLinflater = LayoutInflater.from(this);
        // On a refresh the old header is removed and a new one inflated, so headers never stack up
        // or keep stale click targets.
        if (view01 == null) {
            view01 = mLinflater.inflate(R.layout.listitem_style_01, null);
        } else {
            lvFengcaiList.removeHeaderView(view01);
            view01 = mLinflater.inflate(R.layout.listitem_style_01, null);
        }
        if (mData.size() > 0) {
            inflaterHeaderView01(view01,mData.get(0));
            // With isSelectable false, header taps do not reach onItemClick; the header's own
            // click listener opens the detail screen instead.
            lvFengcaiList.addHeaderView(view01, null, false);
        }
        if (view02 == null) {
            view02 = mLinflater.inflate(R.layout.listitem_style_02, null);
        } else {
            lvFengcaiList.removeHeaderView(view02);
            view02 = mLinflater.inflate(R.layout.listitem_style_02, null);
        }
        // Reading index 2 needs at least three entries; with only two, the second header is not
        // shown.
        if (mData.size() > 2) {
            inflaterHeaderView02(view02, mData.get(1), mData.get(2));
            lvFengcaiList.addHeaderView(view02, null, false);
        }
    }

    /**
     * Fills the second header with two entries, one per half, and binds each half's click to open
     * that entry's detail screen.
     */
    private void inflaterHeaderView02(View view02, final FengCaiList.ResultBean resultBean, final FengCaiList.ResultBean resultBean1) {
        ImageView ivSecondIcon = (ImageView) view02.findViewById(R.id.ic_second_icon_fc);
        TextView tvAgeSecond = (TextView) view02.findViewById(R.id.tv_age_second_fc);
        TextView tvNameSecond = (TextView) view02.findViewById(R.id.tv_name_second_fc);
        TextView tvSchoolSecond = (TextView) view02.findViewById(R.id.tv_school_second_fc);
        TextView tvJifenGuanjun = (TextView) view02.findViewById(R.id.tv_jifen_guanjun);
        // An empty image URL leaves the image the layout already shows.
        if (!TextUtils.isEmpty(resultBean.getImg_url())) {
            Tools.showCirclePic(resultBean.getImg_url(), ivSecondIcon);
        }
        tvNameSecond.setText(resultBean.getName());
        tvSchoolSecond.setText(resultBean.getSchool_name());
        tvJifenGuanjun.setText(resultBean.getPoints());

        ImageView ivSecondIcon01 = (ImageView) view02.findViewById(R.id.ic_second_icon_fc_01);
        TextView tvAgeSecond01 = (TextView) view02.findViewById(R.id.tv_age_second_fc_01);
        TextView tvNameSecond01 = (TextView) view02.findViewById(R.id.tv_name_second_fc_01);
        TextView tvSchoolSecond01 = (TextView) view02.findViewById(R.id.tv_school_second_fc_01);
        TextView tvJifenGuanjun01 = (TextView) view02.findViewById(R.id.tv_jifen_guanjun_01);
        if (!TextUtils.isEmpty(resultBean1.getImg_url())) {
            Tools.showCirclePic(resultBean1.getImg_url(), ivSecondIcon01);
        }
        tvNameSecond01.setText(resultBean1.getName());
        tvSchoolSecond01.setText(resultBean1.getSchool_name());
        tvJifenGuanjun01.setText(resultBean1.getPoints());

        view02.findViewById(R.id.layout_item_01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent01 = new Intent(FengCaiActivity.this, FengCaiDetailActivity.class);
                intent01.putExtra("id", resultBean.getId());
                intent01.putExtra("course_name", resultBean.getCourse_name());
                FengCaiActivity.this.startActivity(intent01);
            }
        });
        view02.findViewById(R.id.layout_item_02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent01 = new Intent(FengCaiActivity.this, FengCaiDetailActivity.class);
                intent01.putExtra("id", resultBean1.getId());
                intent01.putExtra("course_name", resultBean1.getCourse_name());
                FengCaiActivity.this.startActivity(intent01);
            }
        });
    }

    /**
     * Fills the first header with the first entry and binds its click to that entry's detail
     * screen.
     */
    private void inflaterHeaderView01(View view01, final FengCaiList.ResultBean resultBean) {
        ImageView ivGuanjunIcon = (ImageView) view01.findViewById(R.id.iv_guanjun_icon);
        TextView tvNameFc = (TextView) view01.findViewById(R.id.tv_name_fc);
        TextView tvAgeFc = (TextView) view01.findViewById(R.id.tv_age_fc);
        TextView tvSchoolFc = (TextView) view01.findViewById(R.id.tv_school_fc);
        TextView tvJifenGuanjun = (TextView) view01.findViewById(R.id.tv_jifen_guanjun);
        if (!TextUtils.isEmpty(resultBean.getImg_url())) {
            Tools.showCirclePic(resultBean.getImg_url(), ivGuanjunIcon);
        }
        tvNameFc.setText(resultBean.getName());
        tvSchoolFc.setText(resultBean.getSchool_name());
        tvJifenGuanjun.setText(resultBean.getPoints());
        view01.findViewById(R.id.layout_item_00).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fengCaiDetailActivity = new Intent(FengCaiActivity.this, FengCaiDetailActivity.class);
                fengCaiDetailActivity.putExtra("id", resultBean.getId());
                fengCaiDetailActivity.putExtra("course_name", resultBean.getCourse_name());
                FengCaiActivity.this.startActivity(fengCaiDetailActivity);
            }
        });

    }

    /**
     * Shows the loading animation and asks for page 1; both callbacks hide the overlay again.
     */
    private void loadDataFromNet() {
        setContentLayoutBg(R.color.white);
        v_trans_content.setVisibility(View.VISIBLE);
        Glide.with(this).load(R.drawable.loading_yun).override(500,500).into(v_trans_content);
        OkHttpUtils.post().addParams("pageIndex","1").url(Constants.POST_GOOD_TEACHER_LIST).build().execute(new FengCaiCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                v_trans_content.setVisibility(View.GONE);
                freshLayoutFc.setRefreshing(false);
                Toast.makeText(FengCaiActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(FengCaiList response, int id) {
                v_trans_content.setVisibility(View.GONE);
                // A response counts as a success when the status is 200 or the message is "OK";
                // any other response leaves the list as it was.
                if (response.getStatus() != 200 && !"OK".equals(response.getMessage())) {

                } else {
                    freshLayoutFc.setRefreshing(false);
                    // Fewer than 15 entries marks the last page and turns load-more off.
                    if (response.getResult().size() < 15 ) {
                        freshLayoutFc.setHasData(false);
                    } else {
                        freshLayoutFc.setHasData(true);
                    }
                    mData.clear();
                    mData.addAll(response.getResult());
                    // Headers are added before initAdapter because ListView needs them before
                    // setAdapter on versions below API 19.
                    addHeaderView(mData);
                    initAdapter();
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views after super.onCreate; initView also calls ButterKnife.bind.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // After a refresh, the next load-more continues with page 2.
        index = 2;
        loadDataFromNet();
    }

    @Override
    public void onLoad() {
        // onError clears the loading state, so a failed load-more does not leave the footer in
        // loading mode.
        OkHttpUtils.post().addParams("pageIndex",String.valueOf(index)).url(Constants.POST_GOOD_TEACHER_LIST).build().execute(new FengCaiCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                freshLayoutFc.setLoading(false);
                Toast.makeText(FengCaiActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(FengCaiList response, int id) {
                freshLayoutFc.setLoading(false);
                // Same success rule as the first load: status 200 or message "OK".
                if(response.getStatus()==200||"OK".equals(response.getMessage())){
                    if (response.getResult().size()>0){
                        if (response.getResult().size() < 15 ) {
                            freshLayoutFc.setHasData(false);
                        } else {
                            // index moves on only after a full page of 15 or more; a shorter page
                            // turns load-more off and leaves index unchanged.
                            ++index;
                            freshLayoutFc.setHasData(true);
                        }
                        // Entries go into mData as well as the adapter, so the position + 1 lookup
                        // in onItemClick stays aligned with the rows.
                        mData.addAll(response.getResult());
                        adapter.addData(response.getResult());
                    }else{
                        // An empty page turns load-more off and tells the user there is no more
                        // data.
                        freshLayoutFc.setHasData(false);
                        Toast.makeText(FengCaiActivity.this,"没有更多数据",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
}
