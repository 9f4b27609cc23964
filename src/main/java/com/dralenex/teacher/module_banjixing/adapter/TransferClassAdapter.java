package com.dralenex.teacher.module_banjixing.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.ReceiveClassList;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TransferClassAdapter extends BaseAdapter {

    private List<ReceiveClassList.DataBean> list;
    private Context context;
    private String receiveClassType;
    public ImageView iv_empty_bg;
    private String userId;
    private String backRole;
    private String role;
    private String token;
    public TextView title;
    public TextView level;
    public TextView pbTime;
    public TextView type;

    public TransferClassAdapter(Context context, List<ReceiveClassList.DataBean> list, String receiveClassType, ImageView iv_empty_bg){
        this.context = context;
        this.list = list;
        this.receiveClassType = receiveClassType;
        this.iv_empty_bg = iv_empty_bg;
        userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        if (role != null) {
            switch (role) {
                case "0":
                    backRole = "2";
                    break;
                case "1":
                    backRole = "3";
                    break;
                case "2":
                    backRole = "4";
                    break;
                case "5":
                    backRole = "5";
                    userId="0";
                    break;
            }
        }
    }
    public List<ReceiveClassList.DataBean> getList() {
        return list;
    }

    public void setList(List<ReceiveClassList.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public void replaceData(List<ReceiveClassList.DataBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<ReceiveClassList.DataBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_receive_class,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if ("1".equals(list.get(position).getIsauth())) {
            holder.iv_isAuth.setImageResource(R.drawable.icon_xiaojian);
            holder.tv_transfer_class.setVisibility(View.VISIBLE);
        } else {
            holder.iv_isAuth.setImageResource(R.drawable.icon_zijian);
            holder.tv_transfer_class.setVisibility(View.GONE);
        }
        holder.tv_className.setText(list.get(position).getClassname());
        holder.tv_classCode.setText("班级编码:"+list.get(position).getClasscode());
        holder.tv_transfer_class.setText("移交学科:"+list.get(position).getTransfercoursename());

        if("2".equals(receiveClassType)){
            holder.btn_cancel_receive.setVisibility(View.GONE);

            holder.btn_receive.setVisibility(View.VISIBLE);
            holder.btn_refuse.setVisibility(View.VISIBLE);

            holder.tv_received_tea.setText("移交老师:"+list.get(position).getTransferteachername());
            holder.tv_teacher_tel.setText(list.get(position).getTransferteachertel());
        }else {
            holder.btn_cancel_receive.setVisibility(View.VISIBLE);

            holder.btn_receive.setVisibility(View.INVISIBLE);
            holder.btn_refuse.setVisibility(View.INVISIBLE);

            holder.tv_received_tea.setText("接收老师:"+list.get(position).getReceiveteachername());
            holder.tv_teacher_tel.setText(list.get(position).getReceiveteachertel());
        }

        holder.btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接收班级
                LogUtils.e("接收班级");
                JiaoShiXingProtocol.receiveClass(list.get(position).getTransferteacherid(), backRole,list.get(position).getId(),list.get(position).getTransfercourse(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context,"网络异常！请稍候重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                        showDialog(responseData, position);
                    }
                });
            }
        });
        holder.btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("拒绝接收班级");
                JiaoShiXingProtocol.refuseReceiveClass(list.get(position).getTransferteacherid(), backRole, list.get(position).getId(),list.get(position).getTransfercourse(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context,"网络异常！请稍候重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                        showDialog(responseData, position);
                    }
                });
            }
        });
        holder.btn_cancel_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("撤销接收班级");
                JiaoShiXingProtocol.undoTransferClass(userId, backRole, list.get(position).getId(),list.get(position).getTransfercourse(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context,"网络异常！请稍候重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                        showDialog(responseData, position);
                    }
                });

            }
        });

        return convertView;
    }

    private void showDialog(final BaseResponseData responseData, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setTitle("提示");
        if (responseData.getStatus() == 200) {
            builder.setMessage("操作成功!");
        } else {
            builder.setMessage(responseData.getMessage());
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (responseData.getStatus() == 200) {
                    list.remove(position);
                    notifyDataSetChanged();
                    if (list.size()==0){
                        iv_empty_bg.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        builder.create().show();
    }


    static class ViewHolder {
        @BindView(R.id.iv_isAuth)
        ImageView iv_isAuth;
        @BindView(R.id.tv_className)
        TextView tv_className;
        @BindView(R.id.tv_classCode)
        TextView tv_classCode;
        @BindView(R.id.tv_transfer_class)
        TextView tv_transfer_class;
        @BindView(R.id.tv_received_tea)
        TextView tv_received_tea;
        @BindView(R.id.tv_teacher_tel)
        TextView tv_teacher_tel;
        @BindView(R.id.btn_receive)
        Button btn_receive;
        @BindView(R.id.btn_refuse)
        Button btn_refuse;
        @BindView(R.id.btn_cancel_receive)
        Button btn_cancel_receive;
        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }
}
