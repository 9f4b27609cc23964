/*
 * Feeds a ListView with a teacher's join-class requests and turns the row buttons into server
 * calls. getView fills each recycled row from the list and shows the remind and withdraw buttons
 * only for requests that are not yet approved, refused or withdrawn. A remind tap calls
 * notifyJoinClass, which only shows a toast with the outcome. A withdraw tap calls undoJoinClass,
 * which removes the row after the server answers with status 200. Both calls send the userId given
 * at construction.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.ApplyClass;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * List adapter for join-class requests; each row shows class name, code and status, with remind
 * and withdraw buttons while the request is still open.
 */
public class ApplyClassAdapter extends BaseAdapter {
    /**
     * The caller's list object itself, not a copy; replaceData and addData change it in place, so
     * the caller sees the same edits.
     */
    private List<ApplyClass.DataBean> list;
    private Context context;
    public String userId;
    public TextView title;
    public TextView pbTime;
    public TextView level;
    public TextView type;

    public List<ApplyClass.DataBean> getList() {
        return list;
    }

    public void setList(List<ApplyClass.DataBean> list) {
        this.list = list;
    }

    /**
     * Empties the held list, refills it from lists, then redraws all rows.
     */
    public void replaceData(List<ApplyClass.DataBean> lists) {
        list.clear();
        list.addAll(lists);
        this.notifyDataSetChanged();

    }

    public void addData(List<ApplyClass.DataBean> lists) {
        list.addAll(lists);
        this.notifyDataSetChanged();
    }

    public ApplyClassAdapter(Context context, List<ApplyClass.DataBean> list, String userId) {
        this.context = context;
        this.list = list;
        this.userId = userId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when the ListView has no view to recycle; the holder is kept
        // in the view's tag so later binds skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_class_stu, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_className.setText(list.get(position).getClassname());
        viewHolder.tv_classCode.setText("班级编码:" + list.get(position).getClasscode());
        String status = list.get(position).getStatus();
        viewHolder.tv_classStatus.setText(status);
        // Approved (已通过), refused (已拒绝) and withdrawn (已撤销) requests are final, so both buttons
        // are hidden but keep their layout space. Refused text turns red, approved gray and
        // withdrawn black; any other status string shows both buttons.
        if ("已通过".equals(status) || "已拒绝".equals(status) || "已撤销".equals(status)  ) {
            viewHolder.btn_receive.setVisibility(View.INVISIBLE);
            viewHolder.btn_refuse.setVisibility(View.INVISIBLE);
            if ("已拒绝".equals(status)) {
                viewHolder.tv_classStatus.setTextColor(Color.RED);
            } else if("已通过".equals(status)) {
                viewHolder.tv_classStatus.setTextColor(Color.GRAY);
            } else {
                viewHolder.tv_classStatus.setTextColor(Color.BLACK);
            }
        } else {
            viewHolder.btn_receive.setVisibility(View.VISIBLE);
            viewHolder.btn_refuse.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind so a recycled row never acts on the item it showed
        // before; each listener captures the current position.
        viewHolder.btn_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyJoinClass(list.get(position).getClassid());
            }
        });
        viewHolder.btn_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is used now to pick the item; the callback later removes that item
                // wherever it then sits in the list.
                undoJoinClass(position, list.get(position).getClassid());
            }
        });
        return view;
    }

    /**
     * 撤销请求
     *
     * @param position 列表中的位置
     * @param classId  班级id
     */
    private void undoJoinClass(final int position, String classId) {
        final ApplyClass.DataBean item = list.get(position);
        JiaoShiXingProtocol.undoJoinClass(classId, userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the list is left unchanged and only a toast appears.
                Toast.makeText(context, "网络异常，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                // The body is parsed with Gson into ResponseData, whose status and message fields
                // decide the outcome.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                // Only status 200 counts as success; any other status shows the server's message
                // and leaves the row in place.
                if (responseData.status == 200) {
                    list.remove(item);
                    notifyDataSetChanged();

                } else {
                    Toast.makeText(context, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加入班级申请
     *
     * @param classId 班级id
     */
    private void notifyJoinClass(String classId) {
        // Unlike undoJoinClass, the result never changes the list; success and failure are
        // reported only by toast.
        JiaoShiXingProtocol.notifyJoinClass(classId, userId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "发送失败，请稍后重试!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    Toast.makeText(context, "发送成功!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    static class ViewHolder {
        @BindView(R.id.tv_className)
        TextView tv_className;
        @BindView(R.id.tv_classCode)
        TextView tv_classCode;
        @BindView(R.id.tv_classStatus)
        TextView tv_classStatus;
        @BindView(R.id.btn_receive)
        Button btn_receive;//提醒按钮

        @BindView(R.id.btn_refuse)
        Button btn_refuse;//撤销按钮

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
