/*
 * Shows the teacher's uploaded materials and uploads new pictures. loadData posts userId to
 * GET_MYSUCAIKU, groupByDay turns the result into an ordered map from day to items, and that map
 * goes to a ShuCaiKuAdapterUpdate, which is created on the first success and refilled after that.
 * Tapping right_tv opens the gallery for a single picture, and upload sends it to
 * UPLOAD_MYSUCAIKU. A successful upload calls loadData again, so the new item appears by reloading
 * the whole list rather than by adding it locally.
 */
package com.dralenex.teacher.module_wo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.module_loginAndRegister.callback.WoDeShuCaiKuCallback;
import com.dralenex.teacher.module_wo.adapter.ShuCaiKuAdapterUpdate;
import com.dralenex.teacher.module_wo.bean.WoDeShuCaiKu;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomListView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import okhttp3.Call;

/**
 * 我的素材库: the pictures and videos the teacher uploaded, grouped by upload day (newest first as the backend lists
 * them); right_tv uploads a picture from the gallery.
 */
public class WoDeShuCaiKuActivitiy extends BaseActivity {

    /**
     * Request code handed to GalleryFinal for the single-picture pick.
     */
    private static final int REQUEST_CODE_GALLERY = 1001;

    CustomListView lvShucaiku;
    ImageView iv_empty_bg;

    private ShuCaiKuAdapterUpdate adapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_wodeshucaiku);
    }

    @Override
    public void initData() {
        setTitleText("我的素材库");
        setRightText("上传");
        loadData();
    }

    private void loadData() {
        OkHttpUtils.post()
                .url(Constants.GET_MYSUCAIKU)
                .addParams("user_id", userId)
                .build()
                .execute(new WoDeShuCaiKuCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                        // Shows the empty image, but an adapter filled earlier keeps its rows.
                        showEmpty(true);
                    }

                    @Override
                    public void onResponse(WoDeShuCaiKu response, int id) {
                        // Any status other than 200 counts as failure, and the server's message is
                        // shown.
                        if (response == null || response.getStatus() != 200) {
                            Toast.makeText(context, response == null ? "服务器忙，请稍后重试" : response.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                            showEmpty(true);
                            return;
                        }
                        LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> groups = groupByDay(response.getResult());
                        // The first success creates the adapter; later ones give the same adapter
                        // new groups and refresh it, which keeps the list view's adapter
                        // unchanged.
                        if (adapter == null) {
                            adapter = new ShuCaiKuAdapterUpdate(WoDeShuCaiKuActivitiy.this, groups);
                            lvShucaiku.setAdapter(adapter);
                        } else {
                            adapter.setData(groups);
                            adapter.notifyDataSetChanged();
                        }
                        // An empty map, for example from a null result, shows the empty image.
                        showEmpty(groups.isEmpty());
                    }
                });
    }

    /** The materials by upload day, in the order the backend lists them. */
    private LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> groupByDay(List<WoDeShuCaiKu.ResultBean> list) {
        // Insertion order keeps days in the order they first appear. For items dated A, B, A, the
        // map is A:[1st, 3rd], B:[2nd].
        LinkedHashMap<String, ArrayList<WoDeShuCaiKu.ResultBean>> groups = new LinkedHashMap<>();
        if (list == null) {
            return groups;
        }
        for (WoDeShuCaiKu.ResultBean bean : list) {
            // Items whose date text matches land in the same group.
            String day = dayOf(bean.getCreate_at());
            ArrayList<WoDeShuCaiKu.ResultBean> group = groups.get(day);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(day, group);
            }
            group.add(bean);
        }
        return groups;
    }

    private static String dayOf(String createAt) {
        try {
            // create_at is parsed as a number and formatted by Tools; a null create_at gives the
            // empty key, so every undated item shares one group.
            return Tools.getFormatedDateTime3(Long.parseLong(createAt));
        } catch (Exception e) {
            // A date already written out is used as it is.
            return createAt == null ? "" : createAt;
        }
    }

    private void showEmpty(boolean empty) {
        if (empty) {
            iv_empty_bg.setImageResource(R.drawable.res_empty_bg);
            iv_empty_bg.setVisibility(View.VISIBLE);
        } else {
            iv_empty_bg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the right_tv button is handled here; other clicks do nothing.
        if (v.getId() == R.id.right_tv) {
            GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, JBYApplication.getInstance().functionConfig,
                    new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            if (resultList != null && !resultList.isEmpty()) {
                                // Uploads only the first picked picture.
                                upload(new File(resultList.get(0).getPhotoPath()));
                            }
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {
                            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /** 上传素材, then shows the list again with it. */
    private void upload(File file) {
        // Multipart post with user_id and the file under its own name.
        OkHttpUtils.post()
                .url(Constants.UPLOAD_MYSUCAIKU)
                .addParams("user_id", userId)
                .addFile("file", file.getName(), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("upload: " + response);
                        // The reply is parsed into ResponseData; only status 200 reloads the list.
                        ResponseData data = new Gson().fromJson(response, ResponseData.class);
                        if (data.status == 200) {
                            Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
                            loadData();
                        } else {
                            // On failure the server's message is shown and the list stays as it
                            // was.
                            Toast.makeText(context, data.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
