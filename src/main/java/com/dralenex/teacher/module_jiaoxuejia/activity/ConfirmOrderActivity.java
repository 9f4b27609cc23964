/*
 * Confirms a purchase for one of two kinds of item, chosen by the "type" extra: "jbRes" or
 * "zhuanlan". initView picks the layout and binds the views for that kind. initData reads the item
 * id, loads the order details from the matching endpoint and registers a broadcast receiver.
 * Clicking confirm builds a parameter string, RSA-encrypts it, Base64-encodes it as a token and
 * posts it to the matching order endpoint; on success ConfirmPayActivity opens with the returned
 * order number. The receiver finishes this screen when a broadcast with action "close" arrives,
 * and it is unregistered in onDestroy.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.bean.ConfirmOrderBean;
import com.dralenex.teacher.module_jiaoxuejia.bean.ConfirmOrderZhuanLanBean;
import com.dralenex.teacher.module_jiaoxuejia.bean.ProductOrderBean;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;
import com.dralenex.teacher.utils.Base64Utils;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.GlideCircleTransform;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.RSAUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;

import okhttp3.Call;

public class ConfirmOrderActivity extends BaseActivity {
    TextView tv_content1;
    TextView tv_content11;
    TextView tv_content2;
    TextView tv_spec;
    TextView tv_fee;
    Button btn_confrim;
    Button btn_confrim2;
    Button btn_fee;
    ImageView iv_cover;
    TextView tv_fascicule;
    TextView tv_creat_time;
    TextView tv_watch_count;
    ImageView iv_special_column_type;
    TextView tv_name;
    ImageView iv_title;
    ImageView iv_avatar;
    TextView tv_special_column_price;
    TextView tv_title;
    TextView tv_grade;
    /**
     * Every branch in this class compares against "jbRes" or "zhuanlan". Any other value binds no
     * views and leaves the request url null.
     */
    private String type;//标识判断哪个类型   精办资源  专栏
    private ConfirmOrderBean orderInfo;
    private ConfirmOrderZhuanLanBean orderInfoZhuanLan;
    private String resId;
    private WXPayReceiver wxPayReceiver;
    /**
     * Optional. When it is present, the quantity view is hidden, and every request sends it; an
     * absent value is sent as an empty string.
     */
    private String orderType;
    private AlertDialog.Builder mAlert;

    @Override
    protected void initView() {

        // The launching intent must carry extras, because getExtras() returns null without them
        // and this call would then throw.
        type = getIntent().getExtras().getString("type");
        orderType = getIntent().getExtras().getString("orderType");
        if ("jbRes".equals(type)) {//精办资源
            setContentLayout(R.layout.activity_confirm_order);
            tv_content1 = (TextView) findViewById(R.id.tv_content1);
            tv_content11 = (TextView) findViewById(R.id.tv_content11);
            tv_content2 = (TextView) findViewById(R.id.tv_content2);
            tv_spec = (TextView) findViewById(R.id.tv_spec);
            tv_fee = (TextView) findViewById(R.id.tv_fee);
            btn_fee = (Button) findViewById(R.id.btn_fee);
            iv_cover = (ImageView) findViewById(R.id.iv_cover);
            btn_confrim = (Button) findViewById(R.id.btn_confrim);
            //有orderType时隐藏数量
            tv_spec.setVisibility(orderType == null ? View.VISIBLE : View.GONE);
        } else if ("zhuanlan".equals(type)) {//专栏
            setContentLayout(R.layout.activity_confirm_order_zhuanlan);
            iv_avatar = (ImageView) findViewById(R.id.iv_avatar);
            tv_title = (TextView) findViewById(R.id.tv_title);
            iv_title = (ImageView) findViewById(R.id.iv_title);
            tv_grade = (TextView) findViewById(R.id.tv_grade);
            tv_fascicule = (TextView) findViewById(R.id.tv_fascicule);
            iv_special_column_type = (ImageView) findViewById(R.id.iv_special_column_type);
            tv_watch_count = (TextView) findViewById(R.id.tv_watch_count);
            tv_creat_time = (TextView) findViewById(R.id.tv_creat_time);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_special_column_price = (TextView) findViewById(R.id.tv_special_column_price);
            btn_confrim2 = (Button) findViewById(R.id.btn_confrim2);
            // Both layouts use the same btn_fee id, so one field serves either kind.
            btn_fee = (Button) findViewById(R.id.btn_fee);
        }

    }

    @Override
    public void initData() {

        setTitleText("确认订单");
        // resId must be read before loadData, which sends it as "id".
        resId = getIntent().getExtras().getString("id");

        loadData();

        //注册广播
        wxPayReceiver = new WXPayReceiver();
        // Only broadcasts with this exact action reach WXPayReceiver.
        registerReceiver(wxPayReceiver, new IntentFilter("com.broadcast..weixinpay"));

    }

    private void loadData() {

        //输入id,用户id  ,role获取下单信息
        String url = null;
        if ("jbRes".equals(type)) {//精办资源
            url = Constants.getResourceDetailspc;
        } else if ("zhuanlan".equals(type)) {//专栏
            url = Constants.getZhuanlanDetailspc;
        }
        // The userId and newRole fields are sent with the item id to get the details shown on this
        // page.
        OkHttpUtils.post().url(url).addParams("id", resId).addParams("userId", userId)
                .addParams("role", newRole).addParams("orderType", orderType == null ? "" : orderType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                if (baseResponseData.getStatus() == 200) {//成功
                    if ("jbRes".equals(type)) {//精办资源
                        orderInfo = new Gson().fromJson(response, ConfirmOrderBean.class);
                        // Splits the resource name on the full-width comma first and retries on
                        // the ASCII comma if that gives one piece. For example, "A,B" gives
                        // ["A,B"] on the first split and ["A","B"] on the retry. Only the first
                        // two pieces are shown.
                        String[] sourceNames = orderInfo.getResult().getResource_name().split("，");
                        if (sourceNames.length == 1) {
                            sourceNames = orderInfo.getResult().getResource_name().split(",");
                        }
                        if (sourceNames.length > 1) {
                            tv_content1.setText(sourceNames[0]);
                            tv_content11.setText(sourceNames[1]);
                        } else {
                            tv_content1.setText(sourceNames[0]);
                        }

                        tv_content2.setText(orderInfo.getResult().getCourse_name());
                        tv_spec.setText(orderInfo.getResult().getNum());
                        tv_fee.setText(orderInfo.getResult().getReal_price());
                        btn_fee.setText(orderInfo.getResult().getReal_price());
                        Glide.with(context).load(orderInfo.getResult().getPc_cover()).error(R.drawable.activity_default).into(iv_cover);
                        // The confirm click is wired only after the details have been parsed, so
                        // onClick always finds orderInfo here.
                        btn_confrim.setOnClickListener(ConfirmOrderActivity.this);
                    } else if ("zhuanlan".equals(type)) {//专栏
                        orderInfoZhuanLan = new Gson().fromJson(response, ConfirmOrderZhuanLanBean.class);
                        ConfirmOrderZhuanLanBean.DataBean dataBean = orderInfoZhuanLan.getData();
                        Glide.with(context).load(dataBean.getAvatar()).transform(new GlideCircleTransform(context)).into(iv_avatar);
                        tv_title.setText(dataBean.getSpecial_column_question_title());
                        Glide.with(context).load(dataBean.getCourse_name()).into(iv_title);
                        tv_grade.setText(dataBean.getGrade());
                        tv_fascicule.setText(dataBean.getFascicule_id());
                        Glide.with(context).load(dataBean.getSpecial_column_type()).fitCenter().into(iv_special_column_type);
                        tv_watch_count.setText(dataBean.getSpecial_column_question_visit_count());
                        tv_creat_time.setText(dataBean.getCreat_time());
                        tv_name.setText("讲授人：" + dataBean.getName());
                        btn_fee.setText("价格: ￥" + dataBean.getSpecial_column_price());
                        btn_confrim2.setOnClickListener(ConfirmOrderActivity.this);

                        // The price string is parsed as a float, so "0" and "0.00" both show as
                        // free while "9.9" shows the price. A non-numeric value makes
                        // Float.valueOf throw NumberFormatException.
                        if (Float.valueOf(dataBean.getSpecial_column_price()) == 0) {//说明是免费的
                            tv_special_column_price.setText("免费");
                        } else {
                            tv_special_column_price.setText("价格： ￥" + dataBean.getSpecial_column_price());
                        }
                    }
                } else {//失败
                    Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confrim://精办资源支付
                // Clicks do nothing until the details response has filled orderInfo.
                if (orderInfo != null) {
                    // Builds a key=value string joined with & from the user, role, item id and the
                    // price returned by loadData. productOrder encrypts it before it is sent.
                    String orgin = "sing=YOUR_SIGN_SECRET&userId=" + userId + "&role=" + newRole + "&id=" + resId + "&real_price=" + orderInfo.getResult().getReal_price();
                    productOrder(orgin);
                }
                break;
            case R.id.btn_confrim2://专栏确认支付
                if (orderInfoZhuanLan != null) {
                    // Same parameter layout as the jbRes case, but the price comes from the column
                    // details.
                    String orgin = "sing=YOUR_SIGN_SECRET&userId=" + userId + "&role=" + newRole + "&id=" + resId + "&real_price=" + orderInfoZhuanLan.getData().getSpecial_column_price();
                    productOrder(orgin);

                }
                break;
            default:
                break;

        }

    }

    /**
     * 生成订单 加密token
     *
     * @param orgin 加密明文字符串
     */
    private void productOrder(String orgin) {
        try {
            String clearText = orgin;
            // The public key is built from fixed Base64 text, and RSAUtils turns it into a
            // PublicKey.
            PublicKey publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB");
            // getBytes() without arguments uses the platform default charset for the plain text.
            byte[] encryptData = RSAUtils.encryptData(clearText.getBytes(), publicKey);
            // The Base64 text of the encrypted bytes becomes the "token" parameter; the plain
            // values themselves are not sent.
            String code = Base64Utils.encode(encryptData);

            LogUtils.e("加密的结果=" + code);

            String confirmPayUrl = null;
            if ("jbRes".equals(type)) {//精办资源
                confirmPayUrl = Constants.addOrderGo;
            } else if ("zhuanlan".equals(type)) {//专栏
                confirmPayUrl = Constants.addOrderZhuanLan;
            }
            //加密后的密文做参数
            OkHttpUtils.post().url(confirmPayUrl).addParams("token", code).addParams("orderType", orderType == null ? "" : orderType).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("确认支付页面:===" + response);
                    BaseResponseData baseResponseData = new Gson().fromJson(response, BaseResponseData.class);
                    if (baseResponseData.getStatus() == 200) {//成功
                        ProductOrderBean order = new Gson().fromJson(response, ProductOrderBean.class);
                        // Continuing needs the order number in data; a success status without it
                        // shows the network-error toast.
                        if (order != null && order.getData() != null) {
                            Intent intent = new Intent(context, ConfirmPayActivity.class);
                            Bundle extra = new Bundle();
                            extra.putString("orderSn", order.getData());
                            extra.putString("orderType", orderType);
                            extra.putString("type", type);//支付类型
                            // "info" is attached only when column details were loaded, so a jbRes
                            // order passes no "info".
                            if (orderInfoZhuanLan != null)
                                extra.putSerializable("info", orderInfoZhuanLan);//专栏详情
                            intent.putExtras(extra);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {//失败
                        Toast.makeText(context, baseResponseData.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });
        } catch (Exception e) {
            // Failures in loading the key or encrypting land here before any request is sent, so
            // the user sees nothing beyond the log.
            e.printStackTrace();
            LogUtils.e("失败！" + e.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset make sure the receiver is unregistered only once.
        if (wxPayReceiver != null) {
            unregisterReceiver(wxPayReceiver);
            wxPayReceiver = null;
        }
    }

    class WXPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The broadcast must carry extras. Only the "close" action finishes this screen, and
            // any other action is just logged.
            String action = extras.getString("action");
            LogUtils.e("WXPayReceiver接收到:" + action);
            if ("close".equals(action)) {//关闭
                finish();
            }
        }
    }

}
