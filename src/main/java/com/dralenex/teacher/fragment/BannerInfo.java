/*
 * Fills a looping image banner from a server endpoint. The constructor stores the gallery, dot
 * container and title view, starts an asynchronous POST to the given url and records an analytics
 * event chosen by that url and the stored user role. If the response has status 200 and non-empty
 * data, the image paths, titles and link urls go into three parallel lists. initTopData then sets
 * the adapter and listeners, and initCirclePoint builds one indicator dot per image. Selecting an
 * item updates the dot and title, and clicking one opens ZXingActivity with that item's link url.
 */
package com.dralenex.teacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.adapter.ImgAdapter;
import com.dralenex.teacher.module_loginAndRegister.bean.BannerInfoBean;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.MyGallery;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BannerInfo {
    private Context context;
    MyGallery myGallery;
    /**
     * imgList, titleList and detailList are parallel: index i in each describes the same banner
     * item.
     */
    List<String> imgList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    private List<String> detailList = new ArrayList<>();
    LinearLayout linearLayout;
    /**
     * Stays null unless more than one image arrived, because initCirclePoint creates dots only in
     * that case.
     */
    private ArrayList<ImageView> portImg;
    TextView title;
    String url;

    public BannerInfo(Context context, MyGallery myGallery, LinearLayout linearLayout, TextView title, String url) {
        this.context = context;
        this.myGallery = myGallery;
        this.url = url;
        this.linearLayout = linearLayout;
        this.title = title;
        // The request returns at once; the lists stay empty until onResponse runs later.
        getBannerInfo(url);
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // Only the three known banner urls log an event, and within each only role values "0",
        // "1", "2" and "5" do; any other role logs nothing.
        if (url.equals(Constants.GET_BANNER_INFO_1)) {
            switch (userrole) {
                case "0":
                    MobclickAgent.onEvent(context, "banner_teather_001");
                    break;
                case "1":
                    MobclickAgent.onEvent(context, "banner_student_001");
                    break;
                case "2":
                    MobclickAgent.onEvent(context, "banner_parents_001");
                    break;
                case "5":
                    MobclickAgent.onEvent(context, "banner_youke_001");
                    break;
            }
        } else if (url.equals(Constants.GET_BANNER_INFO_2)) {
            switch (userrole) {
                case "0":
                    MobclickAgent.onEvent(context, "banner_Teather_002");
                    break;
                case "1":
                    MobclickAgent.onEvent(context, "banner_student_002");
                    break;
                case "2":
                    MobclickAgent.onEvent(context, "banner_parents_002");
                    break;
                case "5":
                    MobclickAgent.onEvent(context, "banner_youke_002");
                    break;
            }
        } else if (url.equals(Constants.GET_BANNER_INFO_3)) {
            switch (userrole) {
                case "0":
                    MobclickAgent.onEvent(context, "banner_Teather_003");
                    break;
                case "1":
                    MobclickAgent.onEvent(context, "banner_student_003");
                    break;
                case "2":
                    MobclickAgent.onEvent(context, "banner_parents_003");
                    break;
                case "5":
                    MobclickAgent.onEvent(context, "banner_youke_003");
                    break;
            }
        }
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerInfo(String url) {
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.e("轮播图：" + s);
                // The body is parsed twice: first into BaseResponseData just to check the status,
                // where any status but 200 leaves the banner untouched, then fully as
                // BannerInfoBean.
                BaseResponseData fromJson = new Gson().fromJson(s, BaseResponseData.class);
                if (fromJson.getStatus() == 200) {
                    BannerInfoBean bannerInfoBean = new Gson().fromJson(s, BannerInfoBean.class);
                    // A missing or empty data list shows the default banner drawable and never
                    // starts rotation or sets an adapter.
                    if (bannerInfoBean == null || bannerInfoBean.getData() == null || bannerInfoBean.getData().size() == 0) {
                        myGallery.setBackgroundResource(R.drawable.banner);
                        return;
                    }
                    int timeInterval = bannerInfoBean.getTimeInterval();
                    // The server value is multiplied by 1000, so 5 becomes 5000. A value of 0
                    // keeps MyGallery's current setting.
                    if (timeInterval != 0) {
                        myGallery.setTimeLong(timeInterval * 1000);
                    }
                    myGallery.startRotate();
                    // Entries are appended in server order, which keeps the three lists aligned by
                    // index.
                    for (int i1 = 0; i1 < bannerInfoBean.getData().size(); i1++) {
                        imgList.add(bannerInfoBean.getData().get(i1).getFile_path());
                        titleList.add(bannerInfoBean.getData().get(i1).getTitle());
                        detailList.add(bannerInfoBean.getData().get(i1).getUrl());

                    }
                    // The lists must be filled before these calls, because both read
                    // imgList.size().
                    initTopData();
                    initCirclePoint();
                }
            }
        });
    }

    /**
     * Index of the dot that is currently white, so the next selection can turn it gray again.
     */
    int preSelImgIndex = 0;

    /**
     * 初始化轮播
     */
    private void initTopData() {
        preSelImgIndex = 0;
        myGallery.setAdapter(new ImgAdapter(context, imgList));
        // With zero or one image, rotation is stopped and the title centered. Otherwise the
        // gallery starts at position 900, which the listeners reduce modulo the image count, so
        // with 3 images it shows the first image (900 % 3 = 0).
        if (imgList != null && imgList.size() <= 1) {
            myGallery.destroy();
            title.setGravity(Gravity.CENTER);
        } else {
            myGallery.setSelection(900);
        }
        myGallery.setFocusable(true);
        myGallery.setSpacing(5);
        myGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Maps the gallery position back to a list index, e.g. position 902 with 4 images
                // gives 2.
                int pos = position % imgList.size();
                goDetailsPage(pos);
            }
        });
        myGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Guards the modulo against an empty list.
                if (imgList.size() != 0) {
                    position = position % imgList.size();
                }
                if (portImg != null) {
                    // Grays the previous dot and whitens the current one; this is skipped when no
                    // dots exist.
                    portImg.get(preSelImgIndex).setImageResource(R.drawable.bg_gray_circle);
                    portImg.get(position).setImageResource(R.drawable.bg_white_circle);

                }
                // The title follows the selected item through the same reduced index.
                title.setText(titleList.get(position));
                preSelImgIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * 小圆点
     */
    private void initCirclePoint() {
        // Clears any old dots before building new ones, so the dot count matches imgList.
        linearLayout.removeAllViews();
        if (imgList != null && imgList.size() > 1) {
            portImg = new ArrayList<ImageView>();
            for (int i = 0; i < imgList.size(); i++) {
                ImageView img = new ImageView(context);
                // Each dot's id is its index in imgList.
                img.setId(i);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setPadding(5, 5, 5, 5);
                img.setImageResource(R.drawable.bg_gray_circle);
                portImg.add(img);
                linearLayout.addView(img);
            }
        }
    }

    /**
     * 跳到详情页
     */
    private void goDetailsPage(int position) {
        // position is already reduced modulo the list size by the click listener, so it indexes
        // detailList directly.
        LogUtils.e("传过去的url地址========" + detailList.get(position));
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", detailList.get(position));
        context.startActivity(intent);
    }
}
