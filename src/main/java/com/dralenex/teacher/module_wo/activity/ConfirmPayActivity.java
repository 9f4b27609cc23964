/*
 * Shows an order's details before payment and starts a WeChat Pay request for it. initView picks
 * one of two layouts from the "type" extra ("jbRes" or "zhuanlan") and binds that layout's views.
 * initData then creates the WeChat API handle, starts loadData and registers a receiver for
 * payment results. loadData posts an RSA-encrypted, Base64-encoded token to fetch the order, fills
 * the views and wires the confirm button. A tap on that button runs prePay, which asks the server
 * for payment parameters, then goToWxPay, which hands them to WeChat; the outcome comes back as a
 * broadcast handled by WXPayReceiver.
 */
package com.dralenex.teacher.module_wo.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.bean.ConfirmOrderZhuanLanBean;
import com.dralenex.teacher.module_wo.bean.OrderInfo;
import com.dralenex.teacher.module_wo.bean.WeixinPayBean;
import com.dralenex.teacher.utils.Base64Utils;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.GlideCircleTransform;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.NoFastClickUtils;
import com.dralenex.teacher.utils.RSAUtils;
import com.dralenex.teacher.utils.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;

import okhttp3.Call;

public class ConfirmPayActivity extends BaseActivity {
    TextView tv_content1, tv_content11, tv_content2, tv_fee;
    ImageView iv_cover, iv_avatar, iv_title, iv_special_column_type;
    TextView tv_watch_count, tv_creat_time, tv_name;
    TextView tv_grade, tv_title, tv_fascicule, tv_special_column_price;
    /**
     * Only one of these is bound, depending on type; the other stays null for the life of the
     * activity.
     */
    Button btn_confrim, btn_confrim2;
    private IWXAPI api;
    /**
     * Set only by a successful order fetch in loadData, for either type; onClick starts no payment
     * while it is null.
     */
    private OrderInfo orderInfo;
    private ConfirmOrderZhuanLanBean orderInfoZhuanLan;
    private String orderSn;
    private WXPayReceiver wxPayReceiver;
    /**
     * Shared by the prePay error dialog and the receiver's fail and cancel dialogs, and reset to
     * null when any of them is dismissed.
     */
    private AlertDialog.Builder mAlert;
    /**
     * Chooses both the layout in initView and the branch in loadData; a value other than "jbRes"
     * or "zhuanlan" sets no layout and binds no views.
     */
    private String type;
    private String orderType;

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null without them and
        // the getString call would then throw.
        type = extras.getString("type");
        orderType = extras.getString("orderType");
        if ("jbRes".equals(type)) {
            setContentLayout(R.layout.activity_confirm_pay);
            tv_content1 = findViewById(R.id.tv_content1);
            tv_content11 = findViewById(R.id.tv_content11);
            tv_content2 = findViewById(R.id.tv_content2);
            tv_fee = findViewById(R.id.tv_fee);
            iv_cover = findViewById(R.id.iv_cover);
            btn_confrim = findViewById(R.id.btn_confrim);
        } else if ("zhuanlan".equals(type)) {
            setContentLayout(R.layout.activity_confirm_pay_zhuanlan);
            iv_avatar = findViewById(R.id.iv_avatar);
            tv_title = findViewById(R.id.tv_title);
            iv_title = findViewById(R.id.iv_title);
            tv_grade = findViewById(R.id.tv_grade);
            tv_fascicule = findViewById(R.id.tv_fascicule);
            iv_special_column_type = findViewById(R.id.iv_special_column_type);
            tv_watch_count = findViewById(R.id.tv_watch_count);
            tv_creat_time = findViewById(R.id.tv_creat_time);
            tv_name = findViewById(R.id.tv_name);
            tv_fee = findViewById(R.id.tv_fee);
            btn_confrim2 = findViewById(R.id.btn_confrim2);
        }
    }

    @Override
    public void initData() {
        setTitleText("确认支付");
        Bundle extras = getIntent().getExtras();
        orderSn = extras.getString("orderSn");
        // The handle is used by onClick and goToWxPay, and exists before any click because
        // initData runs before the button gets a listener.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // The request is asynchronous, so the views are filled later in the callback, after
        // initData has returned.
        loadData();
        wxPayReceiver = new WXPayReceiver();
        // Payment results reach this activity only through broadcasts with exactly this action
        // string.
        IntentFilter wxPayFilter = new IntentFilter("com.broadcast..weixinpay");
        // The overload taking an export flag exists from API 33; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out, and older versions fall back to the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wxPayReceiver, wxPayFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(wxPayReceiver, wxPayFilter);
        }
    }

    private void loadData() {
        try {
            // The inherited userId and newRole are joined with the order number into one
            // query-style string; the whole string is encrypted and sent as "token" rather than as
            // separate parameters.
            String md5 = "sing=YOUR_SIGN_SECRET&userId=" + userId + "&role=" + newRole + "&orderSn=" + orderSn;
            PublicKey publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB");
            byte[] encryptByte = RSAUtils.encryptData(md5.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            LogUtils.e("加密的结果=" + afterencrypt);
            OkHttpUtils.post()
                    .url(Constants.accordOrdergetInfo)
                    .addParams("token", afterencrypt)
                    .addParams("orderType", orderType == null ? "" : orderType)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network failure the views stay empty and no button listener is
                            // set, so no payment can start until the screen is reopened.
                            Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e(response);
                            // The body is parsed once as BaseResponseData to read the status and,
                            // only on 200, parsed again as OrderInfo to reach the order fields.
                            BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                            if (responseData.getStatus() == 200) {
                                orderInfo = new Gson().fromJson(response, OrderInfo.class);
                                // Stored in a static field of JBYApplication, so the value
                                // outlives this activity.
                                JBYApplication.newResUrl = orderInfo.getData().getResource_url();
                                if ("jbRes".equals(type)) {
                                    tv_fee.setText(orderInfo.getData().getPay_fee() + "元");
                                    tv_content1.setText(orderInfo.getData().getName());
                                    // The name is split on the full-width comma first and, failing
                                    // that, on the ASCII comma. For example "Unit A，Lesson 2"
                                    // gives "Unit A" on the first line and "Lesson 2" on the
                                    // second. A name without either comma stays whole on the first
                                    // line, and any part after the second is not shown.
                                    String[] split = orderInfo.getData().getName().split("，");
                                    if (split.length == 1) {
                                        split = orderInfo.getData().getName().split(",");
                                    }
                                    if (split.length > 1) {
                                        tv_content1.setText(split[0]);
                                        tv_content11.setText(split[1]);
                                    } else {
                                        tv_content1.setText(split[0]);
                                    }
                                    tv_content2.setText(orderInfo.getData().getDec());
                                    LogUtils.e("orderInfo.getData().getResource_url()==" + orderInfo.getData().getResource_url());

                                    Glide.with(context).load(orderInfo.getData().getPc_cover()).error(R.drawable.activity_default).into(iv_cover);
                                    // The listener is attached only here, so the button does
                                    // nothing before the order has loaded.
                                    btn_confrim.setOnClickListener(ConfirmPayActivity.this);

                                } else if ("zhuanlan".equals(type)) {

                                    // The zhuanlan screen takes its display details from the
                                    // "info" extra, not from this response; the response still
                                    // supplies orderInfo, which the payment uses.
                                    orderInfoZhuanLan = (ConfirmOrderZhuanLanBean) getIntent().getSerializableExtra("info");
                                    ConfirmOrderZhuanLanBean.DataBean data = orderInfoZhuanLan.getData();
                                    Glide.with(context).load(data.getAvatar()).transform(new GlideCircleTransform(context)).into(iv_avatar);
                                    tv_title.setText(data.getSpecial_column_question_title());
                                    // The course name and column type fields are passed to Glide
                                    // as image sources and shown as pictures.
                                    Glide.with(context).load(data.getCourse_name()).into(iv_title);
                                    tv_grade.setText(data.getGrade());
                                    tv_fascicule.setText(data.getFascicule_id());
                                    Glide.with(context).load(data.getSpecial_column_type()).fitCenter().into(iv_special_column_type);

                                    tv_watch_count.setText(data.getSpecial_column_question_visit_count());
                                    tv_creat_time.setText(data.getCreat_time());

                                    tv_name.setText("讲授人：" + data.getName());
                                    btn_confrim2.setOnClickListener(ConfirmPayActivity.this);
                                    // The price string is parsed as a float, so "0" and "0.00"
                                    // both show the free label; any other value is shown exactly
                                    // as the string came.
                                    if (Float.valueOf(data.getSpecial_column_price()) == 0) {
                                        tv_fee.setText("免费");
                                    } else {
                                        tv_fee.setText(data.getSpecial_column_price());
                                    }
                                }
                            } else {
                                // For a non-200 status only the server's message is shown, and the
                                // button keeps no listener.
                                Toast.makeText(context, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("失败！" + e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        // Both confirm buttons share one payment path, whichever layout is showing.
        switch (v.getId()) {
            case R.id.btn_confrim:
            case R.id.btn_confrim2:
                // A rapid repeat tap is dropped here, which guards against two prepay requests for
                // one order.
                if(NoFastClickUtils.isFastClick())break;
                if (orderInfo != null) {
                    if (!api.isWXAppInstalled()) {
                        // Without WeChat installed no payment starts; the WeChat package name is
                        // passed to Tools.shareAppShop instead.
                        Tools.shareAppShop(this,"com.tencent.mm");
                    } else {
                        // 判断当前版本是否支持API pay.sdk
                        boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                        if (!isPaySupported) {
                            Toast.makeText(this, "您的设备安装微信版本不支持微信支付，请升级至最新版微信！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Order number, fee and name come from the server's order data, never
                            // from the display extras, for both screen types.
                            prePay(orderInfo.getData().getOrder_sn(), orderInfo.getData().getPay_fee(), orderInfo.getData().getName());
                            break;
                        }
                    }
                }
                break;
        }
    }

    private void prePay(String order_sn, String pay_fee, String name) {
        try {
            // Same token scheme as loadData but carries order_sn and pay_fee; name is sent as a
            // separate parameter outside the encrypted token.
            String md5 = "sing=YOUR_SIGN_SECRET&userId=" + userId + "&role=" + newRole + "&order_sn=" + order_sn + "&pay_fee=" + pay_fee;
            PublicKey publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB");
            byte[] encryptByte = RSAUtils.encryptData(md5.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);
            LogUtils.e("加密的结果=" + afterencrypt);
            OkHttpUtils.post()
                    .url(Constants.prePayOreder)
                    .addParams("token", afterencrypt)
                    .addParams("name", name)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e(response);
                            final BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                            if (responseData.getStatus() == 200) {

                                // A success response is parsed a third way to reach the WeChat
                                // fields, and a null data block ends the flow with no message.
                                WeixinPayBean weixinPayBean = new Gson().fromJson(response, WeixinPayBean.class);
                                if (weixinPayBean.getData() != null) {
                                    ///////////////////////微信支付////////////////
                                    goToWxPay(ConfirmPayActivity.this, weixinPayBean.getData());
                                }

                            } else {
                                // The error dialog cannot be cancelled, so the user must press the
                                // button to clear it.
                                mAlert = new AlertDialog.Builder(context);
                                mAlert.setTitle("提示");
                                mAlert.setMessage(responseData.getMessage());
                                mAlert.setCancelable(false);
                                mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        mAlert = null;
                                    }
                                });
                                mAlert.show();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("失败！" + e.getMessage());
        }
    }

    /**
     * 微信支付
     */
    public void goToWxPay(Context context, final WeixinPayBean.DataBean data) {
        PayReq request = new PayReq();
        // Without a prepay id nothing is sent to WeChat and the failure only reaches the log.
        if (data.getPrepayid() != null) {
            //商家在微信开发者平台申请的APPID
            request.appId = data.getAppid();
            request.nonceStr = data.getNoncestr();
            request.partnerId = data.getPartnerid();
            //微信后台生成的预支付交易会话标识
            request.prepayId = data.getPrepayid();
            // PayReq holds every field as a string, so the numeric timestamp is converted first.
            request.timeStamp = String.valueOf(data.getTimestamp());
            request.packageValue = data.getPackageX();
            request.sign = data.getSign();
            // Returns once WeChat has the request; the payment outcome arrives later through the
            // broadcast handled by WXPayReceiver.
            api.sendReq(request);
        } else {
            LogUtils.e("PAY_GETprepayid为空");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering makes a second pass through onDestroy skip the
        // unregister call.
        if (wxPayReceiver != null) {
            this.unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
    }

    class WXPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sender puts the result in an "action" extra: "close" closes this screen, "fail"
            // and "cancel" show a dialog, and any other value is only logged.
            Bundle b = intent.getExtras();
            String action = b.getString("action");
            LogUtils.e("WXPayReceiver接收到:" + action);
            if (action != null) {
                switch (action) {

                    case "close":
                        finish();
                        break;
                    case "fail":
                        // Each failure or cancel builds a fresh dialog in mAlert, replacing any
                        // earlier builder held there.
                        mAlert = new AlertDialog.Builder(context);
                        mAlert.setTitle("提示");
                        mAlert.setMessage("支付失败");
                        mAlert.setCancelable(false);
                        mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mAlert = null;
                            }
                        });
                        mAlert.show();
                        break;
                    case "cancel":
                        mAlert = new AlertDialog.Builder(context);
                        mAlert.setTitle("提示");
                        mAlert.setMessage("支付已取消");
                        mAlert.setCancelable(false);
                        mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mAlert = null;
                            }
                        });
                        mAlert.show();
                        break;
                }
            }
        }
    }
}
