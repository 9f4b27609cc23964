/*
 * Lets the user pick episodes of one course resource and queue them for offline download. The
 * course id comes from the launching intent. loadData posts that id with the user and page number,
 * marks each returned episode with its state from the local download database, and shows the page
 * in a list whose checkboxes fill preDownloadRes. When the total exceeds 50, a radio group of
 * 50-episode ranges chooses which page is fetched. Once something is selected, the download button
 * checks the network, writes the selection to the database and opens the cache screen.
 */
package com.dralenex.teacher.module_loginAndRegister.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_jiaoxuejia.bean.DownloadInfoBean;
import com.dralenex.teacher.module_loginAndRegister.adapter.MyRecyleViewCommonAdapter;
import com.dralenex.teacher.module_wo.activity.MyCacheActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.FormatUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.NetUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomRadioGroup;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

public class BatchDownloadActivity extends BaseActivity {
    @BindView(R.id.tv_total_sum)
    TextView tv_total_sum;
    @BindView(R.id.tv_choose_parts)
    TextView tv_choose_parts;
    @BindView(R.id.rl_choose_parts)
    RecyclerView rl_choose_parts;
    @BindView(R.id.rg_choose_part)
    CustomRadioGroup rg_choose_part;
    @BindView(R.id.btn_download)
    Button btn_download;
    @BindView(R.id.rl_rg)
    RelativeLayout rl_rg;
    @BindView(R.id.cb_to_download_all)
    CheckBox cb_to_download_all;
    @BindView(R.id.tv_checkAll)
    TextView tv_checkAll;

    /**
     * Course resource id read from the intent's "id" extra in initData. It is sent with every
     * request and stored on each queued record.
     */
    private String resId;
    // 默认请求第一页的数据
    private int pageIndex = 1;
    /**
     * Episodes of the page loaded most recently. The adapter is first built with this list.
     */
    private List<DownloadInfoBean.DataBean> listAll;
    /**
     * Episodes ticked on the current page. Every loadData call recreates it empty, so a refresh or
     * a new page discards the selection.
     */
    private HashSet<DownloadInfoBean.DataBean> preDownloadRes;
    // 数据库操作的工具类
    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    // 某个课程的所有的下载信息
    private DownloadInfoBean downloadInfo;
    /**
     * Built on the first successful response and reused afterwards. Later responses replace or
     * append its data instead of creating a new adapter.
     */
    private MyRecyleViewCommonAdapter<DownloadInfoBean.DataBean> adapterForAll;
    /**
     * Set once the range radio group exists, so later pages neither rebuild it nor re-trigger the
     * selection of its first button.
     */
    private boolean initRg;
    // 满足下载要求的列表
    private List<DownloadInfoBean.DataBean> canDownLoadListAll;
    // 选择下载的提示对话框
    private AlertDialog.Builder mAlert;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_batch_download);
    }

    @Override
    public void initData() {
        RightWrapContent();
        setTitleText("批量下载");
        setRightText("查看缓存");

        // getExtras() must be non-null here, so the activity has to be started with an "id" extra.
        resId = getIntent().getExtras().getString("id");
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(context);
        String path = getDatabasePath("downloadlist.db").getPath();
        LogUtils.e("===================resId==="+resId);
        LogUtils.e("===================getDatabasePath==="+path);
        // Starts with page 1, because pageIndex defaults to 1.
        onRefresh();
    }

    /**
     * Fetches one page of episodes and rebuilds the page state. action decides whether the
     * existing adapter's rows are replaced or appended to.
     */
    private void loadData(final int pageIndex, final ACTION action) {
        LogUtils.e("===================pageIndex==="+pageIndex);
        // Clears the selection and disables the download button before the request, so nothing
        // from the previous page can be queued while the new one loads.
        preDownloadRes = new HashSet<>();
        canDownLoadListAll = new ArrayList<>();
        btn_download.setSelected(false);
        btn_download.setClickable(false);
        OkHttpUtils
                .post()
                .url(Constants.getResourceDownloadInfo)
                .addParams("id", resId)
                .addParams("userId", userId)
                .addParams("role", newRole)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the reset state stays: the list keeps its old rows, but the
                        // selection is empty and the button disabled.
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(response);
                        // The body is parsed twice: first as the generic envelope to read the
                        // status, then, only for 200, as the full download info.
                        BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                        if (baseResponseData.getStatus() == 200) {
                            downloadInfo = new Gson().fromJson(response, DownloadInfoBean.class);
                            //选集
                            int count = Integer.parseInt(downloadInfo.getCount());
                            // More than 50 episodes means more than one page, so the range
                            // selector is shown. For example, 120 episodes give three ranges.
                            if (Integer.valueOf(count) > 50) {
                                tv_choose_parts.setVisibility(View.VISIBLE);
                                // 选集(按50个一页总的需要分页数)
                                if (!initRg) {
                                    initRadioGroup(count);
                                    initRg = true;
                                }
                            } else {
                                tv_choose_parts.setVisibility(View.INVISIBLE);
                            }
                            tv_total_sum.setText("共" + count + "集");
                            // The episodes of this page. An empty list still replaces the
                            // adapter's rows on REFRESH.
                            listAll = downloadInfo.getData();
                            LogUtils.e("listAll==========" + String.valueOf(listAll.size()));
                            canDownLoadListAll.clear();
                            if (listAll.size() > 0) {
                                for (int i = 0; i < listAll.size(); i++) {
                                    DownloadInfoBean.DataBean dataBean = listAll.get(i);
                                    // isAdd returns this vid and level's state in the database.
                                    // Per the row labels, 0 is not downloaded, 1 is downloaded,
                                    // and 2 or 3 is downloading. Only state 0 is selectable.
                                    int status = downloadSQLiteHelper.isAdd(dataBean.getVid(), dataBean.getLevel());
                                    dataBean.setStatus(status);
                                    if (status == 0) {
                                        // 只有未下载的才需要下载到库中
                                        canDownLoadListAll.add(dataBean);
                                    }
                                }
                            }

                            // Select-all is hidden when every episode on the page is already
                            // downloaded or downloading.
                            if (canDownLoadListAll.size() == 0) {
                                tv_checkAll.setVisibility(View.GONE);
                                cb_to_download_all.setVisibility(View.GONE);
                            } else {
                                tv_checkAll.setVisibility(View.VISIBLE);
                                cb_to_download_all.setVisibility(View.VISIBLE);
                            }


                            if (adapterForAll == null) {
                                // The anonymous adapter reads preDownloadRes and
                                // canDownLoadListAll through the activity's fields. After loadData
                                // reassigns them, rows work with the current page's collections.
                                adapterForAll = new MyRecyleViewCommonAdapter<DownloadInfoBean.DataBean>(BatchDownloadActivity.this, R.layout.item_download, listAll) {
                                    @Override
                                    protected void convert(ViewHolder holder, final DownloadInfoBean.DataBean dataBean, int position) {
                                        holder.setText(R.id.tv_res_title, dataBean.getTitle());
                                        holder.setText(R.id.tv_size, FormatUtil.sizeFormatNum2String(dataBean.getSize()));
                                        int status = dataBean.getStatus();
                                        // Only state 0 rows show a checkbox; the other states show
                                        // the text label instead. A state outside 0 to 3 leaves
                                        // whatever visibility the recycled view already had.
                                        switch (status) {
                                            case 0:
                                                holder.setText(R.id.textView8, "未下载");
                                                holder.setVisible(R.id.textView8, false);
                                                holder.setVisible(R.id.cb_to_download, true);
                                                break;
                                            case 1:
                                                holder.setText(R.id.textView8, "已下载");
                                                holder.setVisible(R.id.textView8, true);
                                                holder.setVisible(R.id.cb_to_download, false);
                                                break;
                                            case 2:
                                            case 3:
                                                holder.setText(R.id.textView8, "下载中");
                                                holder.setVisible(R.id.textView8, true);
                                                holder.setVisible(R.id.cb_to_download, false);
                                                break;
                                        }
                                        // The checked state comes from the bean, so it survives
                                        // scrolling and the notifyDataSetChanged in the select-all
                                        // branch.
                                        holder.setChecked(R.id.cb_to_download, dataBean.isChecked());
                                        holder.getView(R.id.cb_to_download).setTag(new Integer(position));
                                        // Uses a click listener, not a checked-change listener:
                                        // the setChecked during binding does not fire it, so only
                                        // user taps edit the selection.
                                        holder.setOnClickListener(R.id.cb_to_download, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                boolean checked = ((CheckBox) view).isChecked();
                                                if (checked) {
                                                    dataBean.setChecked(true);
                                                    preDownloadRes.add(dataBean);

                                                } else {
                                                    dataBean.setChecked(false);
                                                    preDownloadRes.remove(dataBean);
                                                }
                                                // The button is wired to this activity's onClick
                                                // only while at least one item is selected. Its
                                                // btn_download case is reached this way, not through
                                                // @OnClick.
                                                if (preDownloadRes.size() > 0) {
                                                    btn_download.setSelected(true);
                                                    btn_download.setClickable(true);
                                                    btn_download.setOnClickListener(BatchDownloadActivity.this);
                                                } else {
                                                    btn_download.setSelected(false);
                                                    btn_download.setClickable(false);
                                                }
                                                // Select-all mirrors the row checkboxes. It is
                                                // checked only when every downloadable episode is
                                                // selected and there is at least one. For example, 3
                                                // of 4 selected leaves it unchecked.
                                                cb_to_download_all.setChecked(preDownloadRes.size() == canDownLoadListAll.size() && preDownloadRes.size() > 0);
                                                LogUtils.e("canDownLoadListAll.size()===" + canDownLoadListAll.size());
                                                for (int i = 0; i < canDownLoadListAll.size(); i++) {
                                                    LogUtils.e("canDownLoadListAll(" + i + ")==" + canDownLoadListAll.get(i));
                                                }
                                                int count = 0;
                                                LogUtils.e("preDownloadRes.size()===" + preDownloadRes.size());
                                                Iterator<DownloadInfoBean.DataBean> iterator = preDownloadRes.iterator();
                                                while (iterator.hasNext()) {
                                                    DownloadInfoBean.DataBean next = iterator.next();
                                                    LogUtils.e("preDownloadRes(" + count + ")==" + next);
                                                    count++;
                                                }
                                            }
                                        });
                                        // Recomputed on every bind, so the header stays in step
                                        // after scrolling or a reload.
                                        cb_to_download_all.setChecked(preDownloadRes.size() == canDownLoadListAll.size() && preDownloadRes.size() > 0 ? true : false);

                                    }
                                };
                                rl_choose_parts.setLayoutManager(new LinearLayoutManager(BatchDownloadActivity.this));
                                rl_choose_parts.setAdapter(adapterForAll);
                            }else {
                                // Reached only after the adapter exists. REFRESH swaps in the new
                                // page's rows; LOADMORE appends them.
                                switch (action) {
                                    case REFRESH:
                                        adapterForAll.replaceData(listAll);
                                        break;
                                    case LOADMORE:
                                        adapterForAll.addData(listAll);
                                        break;
                                }
                            }
                        } else {
                            // A non-200 response shows the server's message and leaves the list
                            // unchanged.
                            Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Builds one radio button per block of 50 episodes. Choosing a button loads that block as a
     * page.
     */
    private void initRadioGroup(int count) {
        rg_choose_part.removeAllViews();
        // 选集(按50个一页总的需要分页数)
        final int totalPartsNum = (int) Math.ceil(((float) count) / 50);
        for (int i = 0; i < totalPartsNum; i++) {
            final RadioButton rb = new RadioButton(this);
            rb.setTextColor(getResources().getColorStateList(R.color.white_black_text_selector));
            rb.setBackgroundResource(R.drawable.radiobutton_green_bg);
            rb.setButtonDrawable(R.color.Transparent);
            rb.setTextSize(14);
            rb.setGravity(Gravity.CENTER);
            rb.setWidth(Tools.dpToPx(70, getResources()));
            rb.setHeight(Tools.dpToPx(40, getResources()));
            // Every button but the last covers a full 50; the last ends at count. For 123 the
            // labels are 1~50, 51~100 and 101~123.
            if (i != totalPartsNum - 1) {
                rb.setText((1 + i * 50) + "~" + (50 * (i + 1)));
            } else {
                rb.setText((1 + i * 50) + "~" + count);
            }
            int margin = Tools.dpToPx(10, getResources());
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, margin, 0);
            rg_choose_part.addView(rb, lp);
            final int finalI = i;
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        LogUtils.e("选中了第" + finalI);

                        // Button i maps to server page i+1. For example, the 51~100 button
                        // requests page 2.
                        pageIndex = finalI + 1;
                        loadData(pageIndex, ACTION.REFRESH);

                        // Closes the range panel and shows the chosen range in the header with the
                        // collapsed arrow.
                        rl_rg.setVisibility(View.GONE);
                        tv_choose_parts.setText("选集（" + rb.getText() + "）");

                        Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiala3);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_choose_parts.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            });
            // Checking the first button fires its listener. That requests page 1 again and puts
            // the first range in the header, all from inside the response that built the group.
            if (i == 0) {
                rb.setChecked(true);
            }
        }
    }

    @Override
    @OnClick({R.id.cb_to_download_all, R.id.right_tv, R.id.tv_choose_parts})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_to_download_all:
                // Reads the state after the tap has already toggled it.
                boolean checked = cb_to_download_all.isChecked();
                if (checked) {
                    // Select-all fills the set with every downloadable episode of this page only,
                    // not of the whole course.
                    preDownloadRes.clear();
                    preDownloadRes.addAll(canDownLoadListAll);
                } else {
                    preDownloadRes.clear();
                }
                if (preDownloadRes.size() > 0) {
                    btn_download.setSelected(true);
                    btn_download.setClickable(true);
                    btn_download.setOnClickListener(this);
                } else {
                    btn_download.setSelected(false);
                    btn_download.setClickable(false);
                }
                // listAll and the adapter are null until the first successful response.
                if (listAll != null && adapterForAll != null) {
                    for (int i = 0; i < listAll.size(); i++) {
                        // Only beans whose isVisiable flag is true take the new checked state
                        // before the list is redrawn.
                        if (listAll.get(i).isVisiable()) {
                            listAll.get(i).setChecked(checked);
                        }
                    }
                    adapterForAll.notifyDataSetChanged();
                }
                break;
            // Opens the cache screen without queuing anything.
            case R.id.right_tv:
                Intent it = new Intent(this, MyCacheActivity.class);
                it.putExtra("currentPage", "1");
                startActivity(it);
                break;
            case R.id.tv_choose_parts:
                // Toggles the range panel and swaps the arrow to match: icon_xiala4 while the
                // panel is open, icon_xiala3 while it is closed.
                if (rl_rg.getVisibility() == View.VISIBLE) {
                    rl_rg.setVisibility(View.INVISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiala3);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_choose_parts.setCompoundDrawables(null, null, drawable, null);
                } else {
                    rl_rg.setVisibility(View.VISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.drawable.icon_xiala4);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_choose_parts.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            // Reached only through the listener that is set while a selection exists.
            case R.id.btn_download:
                final int netWorkState = NetUtil.getNetWorkState(this);
                // With no network, an information-only dialog is shown. Wi-Fi queues the selection
                // at once, and mobile data asks for confirmation first. Any other state does
                // nothing.
                switch (netWorkState) {
                    case NetUtil.NETWORK_NONE:
                        showDoubleConfirmDialog("当前网络不可用，请检查你的网络设置",false);
                        break;
                    case NetUtil.NETWORK_WIFI:
                        goDownloadActivity();
                        break;
                    case NetUtil.NETWORK_MOBILE:
                        showDoubleConfirmDialog("当前是移动网络，确定下载所选资源吗？",true);
                        break;
                }
                break;
        }
    }

    /**
     * Writes the selected records to the database first, then opens the cache screen with
     * currentPage "1".
     */
    private void goDownloadActivity() {
        generateDownloadInfo();
        Intent it = new Intent(this, MyCacheActivity.class);
        it.putExtra("currentPage", "1");
        startActivity(it);
    }

    /**
     * 显示确认对话框
     */
    private void showDoubleConfirmDialog(String message, final boolean candownload) {
        mAlert = new AlertDialog.Builder(context);
        mAlert.setTitle("提示");
        mAlert.setMessage(message);
        mAlert.setCancelable(true);

        // Only the download prompt gets a cancel button; the no-network notice has just the
        // confirm button.
        if (candownload){
            mAlert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    mAlert = null;
                }
            });
        }
        mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming starts the download only for the mobile-data prompt; for the notice
                // it just closes the dialog.
                if (candownload) {
                    goDownloadActivity();
                }
                dialog.dismiss();
                mAlert = null;
            }
        });
        mAlert.show();
    }

    /** 生成下载信息 */
    private void generateDownloadInfo() {
        // Each selected episode becomes one record. The course's name, description, image and id
        // are copied from the last response when one exists.
        for (DownloadInfoBean.DataBean dataBean : preDownloadRes) {
            // This local variable hides the downloadInfo field, which is reached below as
            // this.downloadInfo.
            PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo();
            downloadInfo.setVid(dataBean.getVid());
            downloadInfo.setTitle(dataBean.getTitle());
            downloadInfo.setFilesize(dataBean.getSize());
            downloadInfo.setLevel(dataBean.getLevel());
            downloadInfo.setPiclink(dataBean.getImg());
            if (this.downloadInfo != null) {
                downloadInfo.setResoure_des(this.downloadInfo.getDes());
                downloadInfo.setResoure_img(this.downloadInfo.getImg());
                downloadInfo.setResoure_name(this.downloadInfo.getTitle());
                downloadInfo.setResoure_id(resId);
            }
            // Episodes already in the database are skipped, so pressing download again adds no
            // duplicate rows.
            if (!downloadSQLiteHelper.isAdd(downloadInfo)) {
                downloadSQLiteHelper.insert(downloadInfo);
            }
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the current page on return, so episodes queued from here appear as downloading
        // instead of selectable.
        loadData(pageIndex, ACTION.REFRESH);
    }

    /**
     * Reloads whichever page pageIndex holds, which is not necessarily page 1.
     */
    public void onRefresh() {
        loadData(pageIndex, ACTION.REFRESH);
    }
}
