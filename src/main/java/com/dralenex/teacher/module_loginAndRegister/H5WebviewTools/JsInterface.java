/*
 * Connects JavaScript running in the hosting activity's WebView to native screens, dialogs and
 * storage. Each @JavascriptInterface method receives a call from page script, usually as a JSON
 * string. It parses that string with JSONObject or Gson, then starts an activity, shows a dialog,
 * or writes state onto the single ZXingActivity it holds. Results go back to the page either as
 * loaded "javascript:" URLs on the activity's mWebView or through the activity's jsFunction
 * helper. The image upload spans several calls: a getOssImage message stores the callback name,
 * the picker dialog opens the camera or gallery, the GalleryFinal callback uploads the file, and
 * sendWebResult reports the outcome through the stored name.
 */
package com.dralenex.teacher.module_loginAndRegister.H5WebviewTools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2;
import com.dralenex.teacher.database.PolyvDownloadInfo;
import com.dralenex.teacher.database.PolyvDownloadSQLiteHelper;
import com.dralenex.teacher.module_banjixing.activity.AddTeaRemarksActivity;
import com.dralenex.teacher.module_banjixing.activity.BlackBoardActivity;
import com.dralenex.teacher.module_banjixing.activity.ClassTransferActivity;
import com.dralenex.teacher.module_banjixing.activity.CreateClassActivity;
import com.dralenex.teacher.module_banjixing.activity.HomeworkStatisticsActivity;
import com.dralenex.teacher.module_banjixing.activity.JointClassActivity;
import com.dralenex.teacher.module_banjixing.activity.PainterActivity;
import com.dralenex.teacher.module_banjixing.activity.ParentDuxueNewActivity;
import com.dralenex.teacher.module_banjixing.activity.PublishHomeWorkActivity;
import com.dralenex.teacher.module_banjixing.activity.StuStudyPathActivity;
import com.dralenex.teacher.module_banjixing.activity.TeacherClassManagerActivity;
import com.dralenex.teacher.module_banjixing.activity.XiaoJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.activity.ZiJianClassMemberActivity;
import com.dralenex.teacher.module_banjixing.bean.CheckedHomeWorkDataBean;
import com.dralenex.teacher.module_banjixing.bean.UploadPicBean;
import com.dralenex.teacher.module_jiaoxuejia.activity.ChargeStatementActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.ConfirmOrderActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.module_jiaoxuejia.activity.JingBanResourceActivity2;
import com.dralenex.teacher.module_jiaoxuejia.activity.ShareResourceActivity;
import com.dralenex.teacher.module_liyunquan.activity.HuoDongActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunActivity;
import com.dralenex.teacher.module_liyunquan.activity.ZiXunSearchResultActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.BatchDownloadActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ShareBean;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;
import com.dralenex.teacher.module_wo.activity.PolyvPlayerActivity;
import com.dralenex.teacher.module_wo.activity.UpdateParentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateStudentInfoActivity;
import com.dralenex.teacher.module_wo.activity.UpdateTeacherInfoActivity;
import com.dralenex.teacher.utils.EventBusUtils;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.ToastUtil;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.utils.UploadFileOssUtils;
import com.dralenex.teacher.view.ActionSheetDialog;
import com.dralenex.teacher.view.SharePopupWindowNew;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes many public members of the ZXingActivity passed in (mWebView, tv_error,
 * netStatus, sharePopupWindowNew, allLocalVid, the request codes and others), so it is tied to
 * that activity type and keeps no other reference to the page.
 */
public class JsInterface {
    private final ZXingActivity activity;
    /**
     * Request codes handed to GalleryFinal when opening the gallery or camera. The result callback
     * receives a code but does not branch on it, so both sources end in the same upload path.
     */
    int REQUEST_CODE_GALLERY = 888;
    int REQUEST_CODE_CAMERA = 999;
    /**
     * Loading-text label inside the progress dialog's custom layout. It is looked up only after
     * the dialog is first shown, then reused for later messages while the dialog is up.
     */
    private TextView msgTv;
    /**
     * Name of the page function that receives the upload result. It is set by the getOssImage
     * message before the picker is shown, and sendWebResult reads it when the upload finishes.
     */
    private String getOssImageCalFun;
    /**
     * Created lazily by showProgressDialog2 and kept for reuse across uploads;
     * dismissProgressDialog hides it without clearing the field.
     */
    ProgressDialog progressDialog;

    /**
     * Stores the activity that owns the WebView; every bridge method acts through it.
     */
    public JsInterface(ZXingActivity mContext) {
        activity = mContext;
    }

    /**
     * Called by page script directly, and also from postMessage with the whole message string. It
     * reads downloadUrl and name from the JSON and hands both to the activity's downFileFromJS.
     */
    @JavascriptInterface
    public void downloadPdf(String data) {
        LogUtils.e("downloadPdf:  data=" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String downloadUrl = jsonObject.optString("downloadUrl");
            String fileName = jsonObject.optString("name");
            LogUtils.e("download url：" + downloadUrl);
            LogUtils.e("download name：" + fileName);

            // optString returns an empty string for a missing key, so an absent or blank
            // downloadUrl both end here with a toast and no download.
            if (TextUtils.isEmpty(downloadUrl)) {
                Toast.makeText(activity, "下载路径不正确！", Toast.LENGTH_SHORT).show();
                return;
            }
            // When write-storage permission is missing, this call only asks for it through the
            // activity. downFileFromJS is reached from here only when the permission is already
            // granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When the platform says a rationale should be shown, an explanation dialog comes
                // first. Confirming it requests the permission with the activity's
                // WRITE_EXTERNAL_STORAGE_REQUEST_CODE; cancelling does nothing.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("下载文件需要允许访问文件路径权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity.myRequestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ZXingActivity.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();

                } else {
                    // No rationale is due, so the permission is requested at once with the same
                    // request code.
                    activity. myRequestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            ZXingActivity.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                }
            } else {
                activity.downFileFromJS(downloadUrl, fileName);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged; nothing is reported back to the page.
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }


    /**
     * Routes the page to a native screen. It parses a ShareBean, reads routing keys from the query
     * string of its url, and picks a target from vcname. The detail cases open the bean's webUrl
     * through Tools.getWebIntent instead of a fixed activity.
     */
    @JavascriptInterface
    public void goNext(String data) {
        LogUtils.e("goNext:  data=" + data);
        ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
        // Query parameters are looked up by exact lowercase names (vcname, id, name, classid,
        // isauth). A key with different case is treated as absent, and getQueryParameter then
        // returns null.
        Uri uri = Uri.parse(shareBean.getUrl());
        String vcName = uri.getQueryParameter("vcname");//要跳去的activity的标识
        String id = uri.getQueryParameter("id");
        String name = uri.getQueryParameter("name");
        String classId = uri.getQueryParameter("classid");//班级id
        String isAuth = uri.getQueryParameter("isauth");//1:班级管理(认证)  0：班级管理(非认证)

        String resultUrl = shareBean.getWebUrl();
        Intent intent = null;

        // A null vcname is mapped to the empty string because switching on a null String throws.
        // The empty string, like any unknown value, matches no case, leaves intent null and starts
        // nothing.
        switch (vcName == null ? "" : vcName) {

            //热点资讯首页
            case "hot_news":
                // Every case is gated by Tools.hasPermission with a numeric id, and a home case
                // shares its id with its detail case. When the check fails, intent stays null and
                // the call does nothing.
                if (Tools.hasPermission(activity, 5)) {
                    intent = new Intent(activity, ZiXunActivity.class);
                }
                break;

            //热点资讯详情
            case "hot_news_detail":
                if (Tools.hasPermission(activity, 5)) {
                    intent = Tools.getWebIntent(activity, resultUrl);
                }
                break;

            //校内活动首页
            case "activity":
                if (Tools.hasPermission(activity, 6)) {
                    intent = new Intent(activity, HuoDongActivity.class);
                }
                break;
            //校内活动详情
            case "activity_detail":
                if (Tools.hasPermission(activity, 6)) {
                    intent = Tools.getWebIntent(activity, resultUrl);
                }
                break;

            //教研资源首页
            case "resourse":
                if (Tools.hasPermission(activity, 8)) {
                    intent = new Intent(activity, JingBanResourceActivity2.class);
                    intent.putExtra("comefrom", "JiaoxueFra_BJ");
                }
                break;
            //教研资源详情
            case "resourse_detail":
                if (Tools.hasPermission(activity, 8)) {
                    intent = Tools.getWebIntent(activity, resultUrl);
                }
                break;


            //老师共享首页
            case "teacher_share":
                if (Tools.hasPermission(activity, 11)) {
                    intent = new Intent(activity, ShareResourceActivity.class);
                }
                break;
            //老师共享详情
            case "teacher_detail":
                if (Tools.hasPermission(activity, 11)) {
                    intent = Tools.getWebIntent(activity, resultUrl);
                }
                break;


            //电子图书首页
            case "books":
                if (Tools.hasPermission(activity, 10)) {
                    intent = new Intent(activity, EBookActivity.class);
                }
                break;
            //电子图书详情
            case "book_detail":
                if (Tools.hasPermission(activity, 10)) {
                    // A missing id returns at once rather than opening an empty detail screen. A
                    // missing name falls back to the default title on the next lines.
                    if (TextUtils.isEmpty(id)) {
                        return;
                    }
                    intent = new Intent(activity, EBookDetailActivity.class);
                    intent.putExtra("bookId", id);
                    intent.putExtra("title", (TextUtils.isEmpty(name) ? "数字教材" : name));
                }
                break;

            //电子黑板首页
            case "black_board":
                if (Tools.hasPermission(activity, 13)) {
                    intent = new Intent(activity, BlackBoardActivity.class);
                }
                break;

            //班级管理首页
            case "teacher_class_manerage":
                // The role stored under user_data/userrole picks both the permission id and the
                // screen. Roles 0 and 1 open TeacherClassManagerActivity under different ids, and
                // role 2 opens ParentDuxueNewActivity. A null or other role opens nothing.
                String myrole = Tools.getValueInSharedPreference(activity, "user_data", "userrole");

                if (myrole != null) {
                    switch (myrole) {
                        case "0":
                            if (Tools.hasPermission(activity, 16)) {
                                intent = new Intent(activity, TeacherClassManagerActivity.class);
                            }
                            break;
                        case "1":
                            if (Tools.hasPermission(activity, 19)) {
                                intent = new Intent(activity, TeacherClassManagerActivity.class);
                            }
                            break;
                        case "2":
                            if (Tools.hasPermission(activity, 22)) {
                                intent = new Intent(activity, ParentDuxueNewActivity.class);
                            }
                            break;
                    }
                }

                break;


            //班级成员
            case "teacher_class_member":
                if (Tools.hasPermission(activity, 16)) {
                    // The member screens need a class id, so a missing classid ends the call here.
                    if (TextUtils.isEmpty(classId)) {
                        return;
                    }
                    // Only isauth equal to "1" selects XiaoJianClassMemberActivity. Any other
                    // value, including a missing one, selects ZiJianClassMemberActivity, and both
                    // receive classId.
                    if ("1".equals(isAuth)) {
                        intent = new Intent(activity, XiaoJianClassMemberActivity.class);
                        intent.putExtra("classId", classId);
                    } else {
                        intent = new Intent(activity, ZiJianClassMemberActivity.class);
                        intent.putExtra("classId", classId);
                    }
                }
                break;
            //创建班级
            case "teacher_class_create":
                if (Tools.hasPermission(activity, 16)) {
                    intent = new Intent(activity, CreateClassActivity.class);
                }
                break;
            //班级合并
            case "teacher_class_add":
                if (Tools.hasPermission(activity, 16)) {
                    intent = new Intent(activity, JointClassActivity.class);
                }
                break;
            //班级转让
            case "teacher_class_receive":
                if (Tools.hasPermission(activity, 16)) {
                    intent = new Intent(activity, ClassTransferActivity.class);
                }
                break;
        }
        // A single startActivity serves all cases and runs only when a case built an intent, so
        // denied or unknown routes are silent.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }


    @JavascriptInterface
    public void shareClick(String data) {
        // Bridge methods run on a WebView background thread, not the main thread. The popup
        // creation and showAtLocation therefore run inside runOnUiThread.
        activity.runOnUiThread(() -> {
            LogUtils.e("shareClick：点击了分享按钮！data=" + data);
            if (!TextUtils.isEmpty(data)) {
                ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);

                // The popup is created once and kept on the activity. Later calls reuse it and
                // only refill the url, title and content.
                if (activity.sharePopupWindowNew == null) {
                    activity.sharePopupWindowNew = new SharePopupWindowNew(activity);
                }
                // 分享界面赋值
                activity.sharePopupWindowNew.setShareViewData(shareBean.getUrl(), shareBean.getTitle(), shareBean.getContent());
                // Anchored to the webview_contenter view and shown at bottom centre with no
                // offset.
                activity.sharePopupWindowNew.showAtLocation(activity.findViewById(R.id.webview_contenter),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * 绘本点击
     *
     * @param data
     */
    @JavascriptInterface
    public void androidHuiben(String data) {
        // Opens the same EBookDetailActivity as the book_detail route in goNext. Here the bean's
        // url is passed as huibenUrl with isHuiben set to true, and no Tools.hasPermission check
        // is made.
        LogUtils.e("点击了绘本按钮！" + data);
        // Empty or null data starts nothing.
        if (!TextUtils.isEmpty(data)) {
            ShareBean shareBean = new Gson().fromJson(data, ShareBean.class);
            Intent intent = new Intent(activity, EBookDetailActivity.class);
            intent.putExtra("title", shareBean.getName());
            intent.putExtra("huibenUrl", shareBean.getUrl());
            intent.putExtra("bookId", shareBean.getId());
            intent.putExtra("isHuiben", true);
            activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void rightUI() {
        // Passes false to the activity's getJsRightData. The call is made on the bridge thread,
        // not moved to the UI thread here.
        activity.getJsRightData(false);
    }

    /**
     * 专辑购买
     */
    @JavascriptInterface
    public void bugZhuanLan(String id) {
        // Receives the raw id string, not JSON, and opens order confirmation with type "zhuanlan".
        // buy opens the same screen with type "jbRes" and an orderType.
        LogUtils.e("data  id====" + id);
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", "zhuanlan");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @JavascriptInterface
    public void reload() {
        // Hiding the error view and reloading both touch views, so both run on the UI thread. The
        // order matters: the error view is cleared before the new load starts.
        activity.runOnUiThread(() -> {
            activity.tv_error.setVisibility(View.GONE);
            activity.mWebView.reload();
        });
    }

    /**
     * 去完善个人信息
     */
    @JavascriptInterface
    public void gotoUpdateUserInfo() {
        // Reads the role from SPUtil key newrole. Its values 2, 3 and 4 are a different scheme
        // from the 0, 1 and 2 of user_data/userrole used in goNext. Each match opens its editor
        // for a result with REQUEST_UPDATE; null or any other role does nothing.
        String myrole = SPUtil.getString("newrole", null);

        if (myrole != null) {
            switch (myrole) {
                case "2":
                    //老师
                    Intent intent2 = new Intent(activity, UpdateTeacherInfoActivity.class);
                    activity.startActivityForResult(intent2, activity.REQUEST_UPDATE);
                    break;
                case "3":
                    //学生
                    Intent intent3 = new Intent(activity, UpdateStudentInfoActivity.class);
                    activity.startActivityForResult(intent3, activity.REQUEST_UPDATE);
                    break;
                case "4":
                    //家长
                    Intent intent4 = new Intent(activity, UpdateParentInfoActivity.class);
                    activity.startActivityForResult(intent4, activity.REQUEST_UPDATE);
                    break;
            }
        }
    }


    @JavascriptInterface
    public void showColumn(String data) {
        LogUtil.e("data=" + data);
        // Null data returns early. Inside the JSON, a missing style or id becomes 0 through
        // optInt, and a missing name becomes an empty title.
        if (data == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            Intent intent = new Intent();
            intent.setClass(activity, ZiXunSearchResultActivity.class);
            intent.putExtra("style", jsonObject.optInt("style"));
            intent.putExtra("title", jsonObject.optString("name"));
            // The JSON id is forwarded under the extra key "column", not "id".
            intent.putExtra("column", jsonObject.optInt("id"));
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void isWifi() {

        // Advances activity.netStatus one step per call: -1 becomes 0, 0 becomes 1, 1 becomes 2.
        // Any other value, including 2, is left unchanged, so repeated calls climb from -1 and
        // then stay at 2.
        if (activity.netStatus == 1) {
            activity.netStatus = 2;
        } else if (activity.netStatus == 0) {
            activity.netStatus = 1;
        } else if (activity.netStatus == -1) {
            activity.netStatus = 0;
        }


        // Builds a single-quoted object literal for the page's netfunc; for example, netStatus 1
        // gives {'isWan':'1'}.
        String js = String.format("{'isWan':'%s'}", activity.netStatus);
        LogUtils.e("==============回调js：" + js);
        // loadUrl on the WebView must run on the UI thread, so the callback into the page is
        // posted there.
        activity.runOnUiThread(() -> activity.mWebView.loadUrl("javascript:netfunc(" + js + ")"));
    }


    @JavascriptInterface
    public void buy(String data) {
        LogUtils.e("buy:  data=" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String id = jsonObject.optString("id");
            LogUtils.e("buy:  jsonObject  id：" + id);
            // A blank or absent id opens nothing. orderType is forwarded even when empty, because
            // optString yields "" for a missing key.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("type", "jbRes");
                bundle.putString("orderType", jsonObject.optString("orderType"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void pay(String data) {
        LogUtils.e("pay:  data=" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Reads the key "orderSN" with uppercase SN but forwards it as "orderSn". User id and
            // role are read from user_data/userid and user_data/userrole at call time.
            String orderSn = jsonObject.optString("orderSN");
            LogUtils.e("pay::  jsonObject  orderSN：" + orderSn);
            if (!TextUtils.isEmpty(orderSn)) {
                String userId = Tools.getValueInSharedPreference(activity, "user_data", "userid");
                String role = Tools.getValueInSharedPreference(activity, "user_data", "userrole");
                Intent intent = new Intent(activity, ConfirmPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderSn", orderSn);
                bundle.putString("userId", userId);
                bundle.putString("role", role);
                bundle.putString("type", "jbRes");
                bundle.putString("orderType", jsonObject.optString("orderType"));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void getDownloadVids(String data) {
        LogUtils.e("getDownloadVids:  data=" + data);
        try {
            // Collects the locally stored download rows under the given parent id and joins their
            // vids with '-'. For example, vids a, b and c give "a-b-c", and no rows give an empty
            // string.
            JSONObject jsonObject = new JSONObject(data);
            String id = jsonObject.optString("id");
            LogUtils.e("getDownloadVids:  jsonObject  id：" + id);
            if (!TextUtils.isEmpty(id)) {
                LinkedList<PolyvDownloadInfo> childRes = PolyvDownloadSQLiteHelper.getInstance(activity).getChildRes(id);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < childRes.size(); i++) {
                    stringBuilder.append(childRes.get(i).getVid());
                    // The separator is appended after every item except the last, so the joined
                    // string has no trailing dash.
                    if (i != childRes.size() - 1) {
                        stringBuilder.append("-");
                    }
                }
                // The joined string is only stored on activity.allLocalVid; nothing is sent back
                // to the page by this method.
                activity.allLocalVid = stringBuilder.toString();
            }
        } catch (JSONException e) {
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void download(String data) {
        LogUtils.e("download:  data=" + data);
        // Storage is checked before the JSON is parsed, so with no usable storage the data is
        // never read and only a toast appears.
        if (!PolyvDevMountInfo.getInstance().isSDCardAvaiable()) {
            Toast.makeText(activity, "未检测到可用的存储设备,无法使用视频缓存功能", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String id = jsonObject.optString("id");
            LogUtils.e("download:  jsonObject  id：" + id);
            // A blank id opens nothing; otherwise BatchDownloadActivity receives the id in a
            // Bundle.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(activity, BatchDownloadActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void playVideo(String data) {
        LogUtils.e("playVideo:  data=" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String vid = jsonObject.optString("vid");
            String title = jsonObject.optString("title");
            LogUtils.e("playVideo:  jsonObject  vid：" + vid);
            // Only a non-empty vid opens the player. The player starts in landScape mode with
            // isVlmsOnline set to false.
            if (!TextUtils.isEmpty(vid)) {
                Intent intent = PolyvPlayerActivity.newIntent(activity,
                        PolyvPlayerActivity.PlayMode.landScape, vid, true);
                intent.putExtra("isVlmsOnline", false);
                activity.startActivity(intent);
            }
        } catch (JSONException e) {
            LogUtils.e("buy:  解析异常：" + e.getMessage());
        }
    }

    @JavascriptInterface
    public void showMessage(String data) {
        LogUtils.e("语音消息=" + data);
        // Parsing and the toast both happen on the UI thread. An empty or missing message shows
        // nothing, and bad JSON is only printed.
        activity.runOnUiThread(() -> {
            try {
                JSONObject json = new JSONObject(data);
                String message = json.optString("message");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.shortShow(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void androidStart(String data) {
        LogUtils.e("点击了语音识别按钮！" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // text and index are stored on the activity before the permission check. getString
            // throws JSONException when either key is missing, which skips both the permission
            // request and the start.
            activity.baiduYuyinText = jsonObject.getString("text");
            activity.baiduYuyinIndex = jsonObject.getString("index");

            // Without record-audio permission this call only requests it. Recognition is started
            // from here only when the permission is already granted.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)) {
                    new AlertDialog.Builder(activity).setTitle("提示").setMessage("跟读功能需要录音权限")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    activity. myRequestPermission(new String[]{Manifest.permission.RECORD_AUDIO}, ZXingActivity.RECORD_AUDIO_REQUEST_CODE);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling the rationale dialog calls the page's
                                    // removeActive. The Thread object is used only as a Runnable,
                                    // so no new thread starts.
                                    activity.runOnUiThread(new Thread() {
                                        @Override
                                        public void run() {
                                            activity. mWebView.loadUrl("javascript:removeActive()");
                                        }
                                    });
                                }
                            }).create().show();

                } else {
                    activity. myRequestPermission(new String[]{Manifest.permission.RECORD_AUDIO},
                            ZXingActivity.RECORD_AUDIO_REQUEST_CODE);
                }
            } else {
                // start is posted to the UI thread rather than called on the bridge thread.
                activity.runOnUiThread(activity::start);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void androidEnd() {
        LogUtils.e("语音识别结束！");
        // stop runs on the UI thread, matching how androidStart posts start.
        activity.runOnUiThread(activity::stop);
    }

    @JavascriptInterface
    public void androidCancle() {
        // Only logs the cancel; unlike androidEnd, it does not call stop.
        LogUtils.e("语音识别取消！");

    }

    @JavascriptInterface
    public void androidSurePop() {

        // The Thread here is only a Runnable given to runOnUiThread, so its run method executes on
        // the UI thread. It steps back through WebView history when possible; with no history, or
        // a null WebView, it closes the activity.
        activity.runOnUiThread(new Thread() {
            @Override
            public void run() {
                if (activity.mWebView != null) {
                    if (activity.mWebView.canGoBack()) {
                        activity. mWebView.goBack();
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.finish();
                }
            }
        });


    }


    @JavascriptInterface
    public void postMessage(String data) {
        // Single dispatcher keyed on the JSON "page" field. A missing or unknown page falls to
        // default and does nothing. Cases that show dialogs or call back into the activity's views
        // post to the UI thread, while plain activity starts and database work run on the bridge
        // thread.
        LogUtil.e("web传来的数据" + data);
        // The homework-selection database helper is fetched once and shared by the SQ* cases
        // below.
        HomeWorkSQLiteOpenHelper2 sqLiteOpenHelper = HomeWorkSQLiteOpenHelper2.getInstance();
        try {
            JSONObject json = new JSONObject(data.toString());
            switch (json.optString("page")) {
                case "ReminderVC":
                    //服务费说明
                    String resId = json.optString("id");
                    Intent intent = new Intent(activity, ChargeStatementActivity.class);
                    intent.putExtra("resId", resId);
                    intent.putExtra("orderType", "resourceBundle");
                    activity.startActivity(intent);
                    break;
                case "selectTime":
                    //显示时间选择器
                    String time = json.optString("time");
                    String func = json.optString("func");
                    String id = json.optString("id");
                    // The time picker is a dialog, so it is built and shown on the UI thread with
                    // the time, func and id read here.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsInterface.this.showTimePicker(time, func, id);
                        }
                    });

                    break;
                case "studentAnalyze":
                    //分析学生自己的
                    Intent intent1 = new Intent(activity, StuStudyPathActivity.class);
                    // Uses the logged-in user's id from SPUtil key userid, defaulting to an empty
                    // string.
                    intent1.putExtra("studentId", SPUtil.getString("userid", ""));
                    activity.startActivity(intent1);
                    break;
                case "publishTestVC":
                    //发布测试
                    Intent intent2 = new Intent(activity, PublishHomeWorkActivity.class);
                    String paperId = json.optString("paperId");
                    // paperId is added only when present, so the publish screen can tell a test
                    // from a plain homework publish.
                    if (!TextUtils.isEmpty(paperId)) {
                        intent2.putExtra("paperId", paperId);
                    }
                    activity.startActivityForResult(intent2, activity.REQUEST_PublishHomeWork);
                    break;
                case "publishVC":
                    //发作业
                    Intent intent3 = new Intent(activity, PublishHomeWorkActivity.class);
                    activity.startActivityForResult(intent3, activity.REQUEST_PublishHomeWork);
                    break;
                case "SQgetAllID":
                    //获取全部ID
                    ArrayList<String> allIDList = sqLiteOpenHelper.getAllSelectedHomeWorkID();
                    // Sends the stored selected ids to the page function named by func as a Gson
                    // JSON array. For example, ids 3 and 7 become ["3","7"].
                    activity.jsFunction(json.optString("func"), new Gson().toJson(allIDList));
                    break;
                case "SQadd":
                    //增加
                    String addString = json.optString("data");
                    // The incoming item is stamped with category "1" and with the locally stored
                    // version and subject ids before insert. Either id defaults to "-1" when
                    // unset.
                    CheckedHomeWorkDataBean addBean = new Gson().fromJson(addString, CheckedHomeWorkDataBean.class);
                    addBean.setCategory("1");
                    addBean.setVersion_id(SPUtil.getString("localVersionId", "-1"));
                    addBean.setCourse_id(SPUtil.getString("localSubjectId", "-1"));
                    sqLiteOpenHelper.insert(addBean);
                    break;
                case "SQdelete":
                    //删除
                    sqLiteOpenHelper.delete(json.optInt("id"));
                    break;
                case "hideNativeNavBar":
                    //显示隐藏头部
                    if ("1".equals(json.optString("flag"))) {
                        activity.hideTitle();
                    } else {
                        activity.showTitle();
                    }
                    break;
                case "backClick":

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onBackPressed must run on the UI thread, hence the post.
                            JsInterface.this.activity.onBackPressed();
                        }
                    });

                    break;
                case "SQntcheck":
                    //判断是否存在数据库中
                    boolean isHasData = sqLiteOpenHelper.isAdd(json.optString("id"));
                    // Gson serialises the boolean as a bare true or false, which is passed to the
                    // page's func.
                    activity.jsFunction(json.optString("func"), new Gson().toJson(isHasData));
                    break;
                case "StatisticsVC":
                    //作业统计
                    Intent intent4 = new Intent(activity, HomeworkStatisticsActivity.class);
                    // index is read as a string and parsed with Integer.valueOf, so it must be
                    // numeric; for example, "2" selects the third tab counting from 0.
                    intent4.putExtra("index", Integer.valueOf(json.optString("index")));//默认选中第几个
                    intent4.putExtra("homeworkId", json.optString("homeworkId"));
                    intent4.putExtra("classId", json.optString("classId"));
                    activity.startActivity(intent4);
                    break;
                case "teacherSendMessage":
                    //老师点评
                    if ( Tools.isFastDoubleClick()) {
                        return;
                    }
                    JsInterface.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(JsInterface.this.activity, AddTeaRemarksActivity.class);
                            intent.putExtra("submitId", json.optString("submitId"));
                            intent.putExtra("homeWorkId", json.optString("homeWorkId"));
                            intent.putExtra("classId", json.optString("classId"));
                            intent.putExtra("exercise_id",json.optString("exercise_id"));
                            intent.putExtra("studentId", json.optString("studentId"));
                            intent.putExtra("score", json.optString("score"));
                            // Started for a result with REQUEST_AddScoreRemarks so the activity
                            // can react when the remarks screen closes.
                            activity.startActivityForResult(intent, activity.REQUEST_AddScoreRemarks);
                        }
                    });


                    break;
                case "getOssImage":
                    //图片上传
                    getOssImageCalFun = json.optString("func");
                    JsInterface.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsInterface.this.showPickImageDialog();
                        }
                    });
                    break;

                case "backpop":
                    //关闭当前页面
                    JsInterface.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String url = activity.mWebView.getUrl();
                            if (url.contains("/TeacherHomework/homeworkList") ||//老师布置的
                                    url.contains("/Version1_3/HomeworkStudent/index?")) {//学生发的作业
                                EventBusUtils.post("finishSomeActivity");
                            }

                        }
                    });
                    // finish is requested from the bridge thread without waiting for the posted
                    // URL check.
                    activity.finish();

                    break;
                case "drawingBoard":
                    //画板
                    Intent intent5=new Intent(activity,PainterActivity.class);
                    activity.startActivity(intent5);
                    break;

                case "downloadPdf":
                    //作业pdf下载
                    downloadPdf(data);
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择时间
     *
     * @param time   已经选择的时间
     * @param func   回调方法
     * @param itemID 项的id
     */
    private void showTimePicker(String time, String func, String itemID) {
        // Selection runs from today to December 31 of next year. Calendar months are 0-based, so
        // month is shifted by one; for example, Calendar month 0 becomes 1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        /**
         * 时间选择器
         */
        final DateTimePicker picker = new DateTimePicker(activity, 3);
        picker.setDateRangeEnd(year + 1, 12, 31);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Builds the result as a quoted JS string from the picker's parts, like
                // 'YYYY-MM-DD HH:mm', and sends it after the quoted item id to the page function
                // func.
                String timeJS = "'" + year + "-" + month + "-" + day + " " + hour + ":" + minute + "'";
                JsInterface.this.activity.jsFunction(func, "'" + itemID + "'", timeJS);
            }
        });
        picker.setDateRangeStart(year, month, day);

        // With no previous time, the picker preselects the current moment. Otherwise time must
        // parse as yyyy-MM-dd HH:mm:ss; a parse failure is only printed and leaves no explicit
        // selection.
        if (TextUtils.isEmpty(time)) {
            picker.setSelectedItem(year, month, day, hour, minute);
        } else {
            try {
                @SuppressLint("SimpleDateFormat")
                SimpleDateFormat previousFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date previousOutTime = previousFormat.parse(time);
                // The calendar is reused for the previous time. The range start above was already
                // taken from the current date, so it is not affected.
                calendar.setTime(previousOutTime);
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        picker.show();
    }

    /**
     * 选取图片dialog
     */
    private void showPickImageDialog() {
        // Offers camera or gallery for one image. Both the cancel button and the dialog's dismiss
        // listener call the page's cancelChoosePhoto.
        new ActionSheetDialog(activity)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addCancelClickListener(new ActionSheetDialog.OnCancelClickListener() {
                    @Override
                    public void cancel() {
                        activity.mWebView.loadUrl("javascript:cancelChoosePhoto()");
                    }
                })
                .setTitle("你想从哪里获取图片？")
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String status = Environment.getExternalStorageState();
                                // The camera path requires mounted external storage and shows a
                                // toast otherwise; the gallery path makes no such check.
                                if (status.equals(Environment.MEDIA_MOUNTED)) {

                                    // One picture at most, no cropping, with preview enabled. The
                                    // gallery option below uses the same settings.
                                    FunctionConfig functionConfig = new FunctionConfig.Builder()
                                            .setMutiSelectMaxSize(1)
                                            .setEnableCrop(false)
                                            .setEnablePreview(true)
                                            .build();
                                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, functionConfig, mOnHanlderResultCallback);

                                } else {
                                    Toast.makeText(activity, "没有SD卡", Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                FunctionConfig functionConfig = new FunctionConfig.Builder()
                                        .setMutiSelectMaxSize(1)
                                        .setEnableCrop(false)
                                        .setEnablePreview(true)
                                        .build();
                                GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, functionConfig, mOnHanlderResultCallback);
                            }
                        })
                .addDimissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        activity.mWebView.loadUrl("javascript:cancelChoosePhoto()");
                    }
                })
                .show();
    }

    /**
     * Receives the picked or captured photo and uploads only the first entry in the list. The
     * progress dialog stays up until the upload's success or failure callback dismisses it.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // A null list skips both the upload and the progress dialog.
            if (resultList != null) {
                showProgressDialog2("文件上传中");

                UploadFileOssUtils.upLoadFile(new File(resultList.get(0).getPhotoPath()), new
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                dismissProgressDialog();
                                // Success reports state 1 and a URL formed from a fixed prefix
                                // plus the uploaded object key.
                                sendWebResult(1, "http://files.example/" + request.getObjectKey());

                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Failure still reports the URL built from the object key, but
                                // with state 0, then hides the dialog and shows a toast.
                                sendWebResult(0, "http://files.example/" + request.getObjectKey());
                                dismissProgressDialog();
                                ToastUtil.shortShow("上传失败");
                            }
                        });
            }
        }

        // Picker failures are ignored, so the page receives no result in that case.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    private void showProgressDialog2(String msg) {
        // Created once with a custom style and made non-cancellable by outside touches.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, R.style.customDialog);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        // setContentView runs after show, and msgTv is looked up from that layout. When the dialog
        // is already showing, only the text changes.
        if (!progressDialog.isShowing()) {
            progressDialog.show();

            progressDialog.setContentView(R.layout.dialog);
            msgTv = (TextView) progressDialog
                    .findViewById(R.id.id_tv_loadingmsg);
            msgTv.setText(msg);
        } else {
            msgTv.setText(msg);
        }
    }

    private void dismissProgressDialog() {

        // Safe to call before any upload; with no dialog created it does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    /**
     * 给web发送数据
     */
    private void sendWebResult(int state, String ossurl) {
        // Wraps state and URL in UploadPicBean and reads them back to build a call like
        // javascript:cb(1,'url'). The state is bare and the URL single-quoted, and cb is the name
        // stored by getOssImage.
        UploadPicBean uploadPicBean = new UploadPicBean(state, ossurl);
        String strJs = String.format("javascript:%s(%s,'%s')", getOssImageCalFun, uploadPicBean.getState(), uploadPicBean.getOssurl());
        LogUtils.e("==============回调js：" + strJs);
        // OSS callbacks are not guaranteed to run on the main thread, so loadUrl is posted to the
        // UI thread.
        activity.runOnUiThread(() -> activity.mWebView.loadUrl(strJs));
    }


}
