/*
 * Lists students waiting to join a class, each row showing name, sex and phone, plus either accept
 * and reject buttons for status "1" or a text giving the outcome. A button press sends the
 * student's id, the adapter's classId and a request code through JiaoShiXingProtocol. On a 200
 * reply the row's item gets its new status. A dialog then reports the result, and confirming it
 * updates the row and redraws the list. Fast-scroll sections come from the first character of each
 * item's sort letters.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseResponseData;
import com.dralenex.teacher.module_banjixing.bean.ClassMember;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class WaitStudentAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Kept by reference, not copied; getCount and every row lookup fail with an exception if it is
     * null.
     */
    private List<ClassMember.DataBean> list = null;
    private Context mContext;
    private String classId;

    public WaitStudentAdapter(Context mContext, List<ClassMember.DataBean> list, String classId) {
        this.mContext = mContext;
        this.list = list;
        this.classId = classId;
    }

    /**
     * 当ListView数据发生变化时,调用此方法来更新ListView
     */
    public void updateListView(List<ClassMember.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row view is reused through the ViewHolder stored in its tag, so findViewById runs
     * only when a new row is inflated.
     */
    public View getView(final int position, View view, ViewGroup arg2) {
        ClassMember.DataBean mContent = list.get(position);
        final ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.stu_wait_item, null);
            viewHolder.tvTitle = (TextView) view.findViewById(R.id.title);
            viewHolder.tvSex = (TextView) view.findViewById(R.id.tv_sex);
            viewHolder.tvTel = (TextView) view.findViewById(R.id.tv_tel);
            viewHolder.btn_accept = (Button) view.findViewById(R.id.btn_accept);
            viewHolder.btn_reject = (Button) view.findViewById(R.id.btn_reject);
            viewHolder.tvDone = (TextView) view.findViewById(R.id.tv_done);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTitle.setText(list.get(position).getName());
        viewHolder.tvSex.setText(list.get(position).getSex());
        viewHolder.tvTel.setText(list.get(position).getTelephone());
        String done = "";
        // A null status throws here, since a String switch dereferences its value; a status other
        // than "1", "2" or "3" leaves the text empty.
        switch (list.get(position).getStatus()) {
            case "1":
                done = "等待审核";
                break;
            case "2":
                done = "已经通过审核";
                break;
            case "3":
                done = "已拒绝";
                break;
        }

        viewHolder.tvDone.setText(done);
        if ("3".equals(list.get(position).getStatus())) {
            viewHolder.tvDone.setTextColor(Color.RED);
        } else {
            viewHolder.tvDone.setTextColor(Color.BLACK);
        }

        // Listeners are set again on every call, so a recycled row acts on the position it now
        // shows, not the one it was built for.
        viewHolder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过
                setClassStudentStatus(position,list.get(position).getId(),"1",viewHolder);
            }
        });
        viewHolder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拒绝
                setClassStudentStatus(position,list.get(position).getId(),"2",viewHolder);
            }
        });
        // Only pending rows ("1") show the buttons; decided rows ("2" approved, "3" rejected) show
        // the outcome text instead.
        if ("1".equals(list.get(position).getStatus())) {
            viewHolder.btn_accept.setVisibility(View.VISIBLE);
            viewHolder.btn_reject.setVisibility(View.VISIBLE);
            viewHolder.tvDone.setVisibility(View.GONE);
        } else {
            viewHolder.btn_accept.setVisibility(View.GONE);
            viewHolder.btn_reject.setVisibility(View.GONE);
            viewHolder.tvDone.setVisibility(View.VISIBLE);
        }

        return view;
    }

    static final class ViewHolder {
        TextView tvTitle;
        TextView tvSex;
        TextView tvTel;
        TextView tvDone;
        Button btn_accept;
        Button btn_reject;
    }

    /**
     * The request code differs from the stored status: "1" (accept) is stored as "2", and "2"
     * (reject) is stored as "3".
     */
    private void setClassStudentStatus(int position, int id, final String status, final ViewHolder viewHolder) {
        // Captured before the asynchronous request, so a 200 reply updates this item even if
        // updateListView has replaced the list by then.
        final ClassMember.DataBean item = list.get(position);
        JiaoShiXingProtocol.setClassStudentStatus(classId, String.valueOf(id),status , new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the status is left as it was and no dialog is shown.
                Toast.makeText(mContext,"网络异常！请稍候重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponseData responseData = new Gson().fromJson(response, BaseResponseData.class);
                // Example: accepting sends "1", and a status of 200 sets the item to "2", which
                // getView renders as approved. Any other status leaves the item unchanged.
                if (responseData.getStatus() == 200) item.setStatus("1".equals(status) ? "2" : "3");
                showDialog(status,responseData,viewHolder);
            }
        });
    }

    /**
     * Builds the result dialog: the success message for 200, otherwise the message from the
     * server's reply.
     */
    private void showDialog(final String status, final BaseResponseData responseData,final ViewHolder viewHolder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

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
                // Only on success are the buttons hidden and the outcome text set;
                // notifyDataSetChanged then rebinds the visible rows from the item statuses
                // changed in onResponse.
                if(responseData.getStatus() == 200){
                    viewHolder.btn_accept.setVisibility(View.GONE);
                    viewHolder.btn_reject.setVisibility(View.GONE);
                    viewHolder.tvDone.setVisibility(View.VISIBLE);
                    if("1".equals(status)){
                        viewHolder.tvDone.setText("已经通过审核");
                        viewHolder.tvDone.setTextColor(Color.BLACK);
                    }else {
                        viewHolder.tvDone.setText("已拒绝");
                        viewHolder.tvDone.setTextColor(Color.RED);
                    }
                    notifyDataSetChanged();

                }
            }
        });
        builder.create().show();
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the char code of the first sort letter, not changed to upper case; for example
        // "B" gives 66.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Linear scan that returns the first row whose upper-cased first sort letter equals the
        // section code, or -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; only the position and section lookups above are used.
        return null;
    }

}
