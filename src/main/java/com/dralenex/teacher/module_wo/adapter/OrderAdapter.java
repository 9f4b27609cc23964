/*
 * Backs a ListView of purchase orders: getView inflates or reuses a row, fills it from the
 * OrderBean.DataBean at that position and sets the status text and buttons according to the order
 * status. Pay opens ConfirmPayActivity. Delete and cancel open a confirmation dialog, and
 * handleOrder then posts an RSA-encrypted, Base64-encoded token to the chosen endpoint and drops
 * the row when the server answers status 200. Tapping the row opens an e-book detail page, a URL
 * page or nothing, depending on the order type. The list given to the constructor is used directly
 * and changed in place.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_jiaoxuejia.activity.EBookDetailActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.activity.ConfirmPayActivity;
import com.dralenex.teacher.module_wo.bean.OrderBean;
import com.dralenex.teacher.utils.Base64Utils;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.RSAUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.util.List;

import okhttp3.Call;

public class OrderAdapter extends BaseAdapter {

    /**
     * Shared with whoever built the adapter; replaceData, addData and a successful handleOrder
     * change it in place, so it must be a mutable list.
     */
    private List<OrderBean.DataBean> list;
    private Context context;
    public TextView level;
    public TextView title;
    public TextView type;
    public TextView pbTime;
    /**
     * Rebuilt by every showDoubleConfirmDialog call and set back to null by either dialog button.
     */
    private AlertDialog.Builder mAlert;
    public String userId;
    /**
     * Must hold an integer string: handleOrder parses it with Integer.valueOf, and a non-numeric
     * value throws there and is only logged, so no request is sent.
     */
    public String role;

    public List<OrderBean.DataBean> getList() {
        return list;
    }

    /**
     * Swaps the reference without calling notifyDataSetChanged, so the caller has to trigger the
     * redraw itself.
     */
    public void setList(List<OrderBean.DataBean> list) {
        this.list = list;
    }

    public OrderAdapter(Context context, List<OrderBean.DataBean> list, String uId,String r) {
        this.context = context;
        this.list = list;
        userId = uId;
        role =r;
    }

    @Override
    public int getCount() {
        // The list must not be null, or this throws when the ListView first asks for the count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable after rows are removed.
        return position;
    }

    //刷新数据
    public void replaceData(List<OrderBean.DataBean> list) {
        // Empties the existing list object and refills it, so the caller's original list reference
        // sees the new data too.
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //添加数据
    public void addData(List<OrderBean.DataBean> list) {
        // Appends the new items after the current ones, for example the next page of results.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered; its holder is kept as the
        // view's tag so a reused row skips the lookups.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            //2.复用
            holder = (ViewHolder) convertView.getTag();
        }

        //3.使用复用控件初始化数据
        holder.tv_order_num.setText("订单编号:" + list.get(position).getOrder_sn());

        // Status "1" is awaiting payment, "2" completed and "3" cancelled. Any other value skips
        // the switch and leaves the status, colors and buttons as the recycled row had them. A
        // null status makes the switch on a String throw NullPointerException.
        switch (list.get(position).getOrder_status()) {
            case "1":
                holder.tv_order_status.setText("待付款");
                // A pending order shows cancel and pay, hides delete and the validity line, and
                // widens rl_footer to the pixel width Tools.dpToPx returns for 400 dp.
                holder.btn_del.setVisibility(View.GONE);
                holder.tv_content3.setVisibility(View.GONE);
                holder.btn_cancel.setVisibility(View.VISIBLE);
                holder.btn_pay.setVisibility(View.VISIBLE);

                //得到View的LayoutParams对象
                ViewGroup.LayoutParams layoutParams = holder.rl_footer.getLayoutParams();
                //设置宽度
                layoutParams.width = Tools.dpToPx(400, context.getResources());
                //重新给RelativeLayout的LayoutParams对象赋值
                holder.rl_footer.setLayoutParams(layoutParams);
                break;
            case "2":
                //已完成
                holder.tv_order_status.setText("已完成");
                // The validity text appears only when it is non-empty. The else branch hides the
                // view, so a recycled row does not keep an earlier order's period.
                String validity_period = list.get(position).getValidity_period();
                if (!TextUtils.isEmpty(validity_period)) {
                    holder.tv_content3.setVisibility(View.VISIBLE);
                    holder.tv_content3.setText(validity_period);
                } else {
                    holder.tv_content3.setVisibility(View.GONE);
                }
                holder.tv_order_status.setTextColor(context.getResources().getColor(R.color.green));
                // Completed and cancelled orders share one button layout: only delete stays
                // visible.
                hideBtn(holder);
                break;
            case "3":
                //已取消
                holder.tv_content3.setVisibility(View.GONE);
                holder.tv_order_status.setText("已取消");
                holder.tv_order_status.setTextColor(Color.GRAY);
                hideBtn(holder);
                break;
        }
        // Name, creation time and paid fee are set as plain strings, and Glide loads the cover
        // into the image view, falling back to activity_default when loading fails.
        holder.tv_content1.setText(list.get(position).getName());
        holder.tv_content2.setText(list.get(position).getCreate_at());
        holder.tv_order_pay.setText(list.get(position).getPay_fee());
        Glide.with(context).load(list.get(position).getPc_cover()).error(R.drawable.activity_default).into(holder.iv_order_src);

        // Listeners are set again on every getView, so a recycled row's buttons act on the
        // position it now shows. Delete and cancel both pass their own button label, and the
        // dialog picks the endpoint from that text.
        holder.btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubleConfirmDialog(((Button) v).getText().toString(), position);
            }
        });

        holder.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDoubleConfirmDialog(((Button) v).getText().toString(), position);
            }
        });

        // Pay sends the order number, user, role and a fixed type "jbRes" to ConfirmPayActivity.
        // Order type "3" is sent as "textBook" and every other type as "resourceBundle".
        holder.btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去支付页面
                Intent intent = new Intent(context, ConfirmPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderSn", list.get(position).getOrder_sn());
                bundle.putString("userId", userId);
                bundle.putString("role", role);
                bundle.putString("type", "jbRes");
                if ("3".equals(list.get(position).getOrder_type())) {
                    bundle.putString("orderType", "textBook");
                } else {
                    bundle.putString("orderType", "resourceBundle");
                }
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // Row taps do nothing for order type "2", open EBookDetailActivity with the resource id
        // and name for type "3", and open goDetailsPage with the resource URL for every other
        // type.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //类型2不可点击，3：电子书，其余进入详情页
                if (!"2".equals(list.get(position).getOrder_type())) {
                    if ("3".equals(list.get(position).getOrder_type())) {
                        Intent intent = new Intent(context, EBookDetailActivity.class);
                        intent.putExtra("bookId", list.get(position).getResources_id());
                        intent.putExtra("title", list.get(position).getName());
                        context.startActivity(intent);
                    } else {
                        goDetailsPage(list.get(position).getResource_url());
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * The dialog reads "确定" + label + "?", so the label "删除订单" gives "确定删除订单?". It cannot be
     * cancelled from outside, so only its two buttons close it.
     */
    private void showDoubleConfirmDialog(final String msg, final int position) {
        mAlert = new AlertDialog.Builder(context);
        mAlert.setTitle("提示");
        mAlert.setMessage("确定" + msg + "?");
        mAlert.setCancelable(false);
        mAlert.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                mAlert = null;
            }
        });

        mAlert.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Delete is checked before cancel. A label containing neither phrase only closes
                // the dialog, with no request.
                if (msg.contains("删除订单")) {
                    handleOrder(Constants.delOrder, position);
                } else if (msg.contains("取消订单")) {
                    handleOrder(Constants.cancelOrder, position);
                }
                dialog.dismiss();
                mAlert = null;
            }
        });
        mAlert.show();
    }


    //点detail页面
    private void goDetailsPage(String url) {
        // Opens ZXingActivity with the resource URL and a fixed shareRes value "NewJbRes".
        LogUtils.e("传过去的url地址========" + url);
        Intent intent = new Intent(context, ZXingActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareRes","NewJbRes");
        context.startActivity(intent);
    }

    //删除订单、取消订单
    private void handleOrder(String delOrCancel, final int position) {
        // Builds a plain query string from a fixed prefix, the user id, the role plus 2 and the
        // order number, so role "1" is sent as role=3. The string is RSA-encrypted with the
        // embedded public key, Base64-encoded and posted as the single "token" parameter. Any
        // exception thrown before the request starts is caught below and only logged, with no
        // message to the user.
        try {
            //1.暗语+用户参数，RSA加密后作为token
            String token = "sing=YOUR_SECRET&userId=" + userId +
                    "&role=" + (Integer.valueOf(role)+2) +
                    "&orderSn=" + list.get(position).getOrder_sn();

            // The key is parsed from its Base64 text again on every call.
            PublicKey publicKey = RSAUtils.loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB");
            byte[] encryptByte = RSAUtils.encryptData(token.getBytes(), publicKey);
            String afterencrypt = Base64Utils.encode(encryptByte);

            OkHttpUtils.post().url(delOrCancel).addParams("token", afterencrypt).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Transport failures only show a toast; the row stays in the list.
                    Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e(response);
                    Gson gson = new Gson();
                    // The server's message is shown whatever the status. Only status 200 removes
                    // the row at the position captured when the dialog opened, and then the list
                    // redraws.
                    BaseResponseData mData = gson.fromJson(response, BaseResponseData.class);
                    Toast.makeText(context, mData.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mData.getStatus() == 200) {
                        //刷新数据
                        list.remove(position);
                        notifyDataSetChanged();
                    }

                }
            });

        } catch (Exception e) {
            // Logs the failure; nothing is shown on screen.
            e.printStackTrace();
            LogUtils.e("失败！" + e.getMessage());
        }
    }

    /**
     * Shows delete and hides cancel and pay. Delete is then pinned to the right edge of its
     * RelativeLayout parent with a right margin of whatever Tools.dpToPx returns for 10 dp.
     */
    private void hideBtn(final ViewHolder h) {
        h.btn_del.setVisibility(View.VISIBLE);
        h.btn_cancel.setVisibility(View.GONE);
        h.btn_pay.setVisibility(View.GONE);

        //得到View的LayoutParams对象
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) h.btn_del.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.rl_footer);
        layoutParams.rightMargin = Tools.dpToPx(10, context.getResources());
        //重新给RelativeLayout的LayoutParams对象赋值
        h.btn_del.setLayoutParams(layoutParams);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields, and convertView is kept
     * so getView can attach the row tap listener to the whole row.
     */
    static
    class ViewHolder {
        @BindView(R.id.tv_order_num)
        TextView tv_order_num;
        @BindView(R.id.tv_order_status)
        TextView tv_order_status;
        @BindView(R.id.iv_order_src)
        ImageView iv_order_src;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.tv_order_pay)
        TextView tv_order_pay;
        @BindView(R.id.rl_footer)
        RelativeLayout rl_footer;
        @BindView(R.id.btn_del)
        Button btn_del;
        @BindView(R.id.tv_content3)
        TextView tv_content3;

        @BindView(R.id.btn_cancel)
        Button btn_cancel;

        @BindView(R.id.btn_pay)
        Button btn_pay;
        View convertView;

        public ViewHolder(View convertView) {

            this.convertView = convertView;
            //1.寻找控件初始化控件
            ButterKnife.bind(this, convertView);
        }
    }
}
