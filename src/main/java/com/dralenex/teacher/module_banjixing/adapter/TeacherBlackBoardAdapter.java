/*
 * Fills a ListView of blackboard messages for a teacher app and lets role "0" delete entries.
 * getView picks one of two row layouts by role, marks rows read or unread from is_read ("1" read,
 * "2" unread), and opens the entry URL in X5TestActivity when a row is tapped, marking it read
 * first. For role "0", a row's delete button stores that entry in mBean and shows a confirm popup;
 * confirming posts the delete, and only a response with status 200 removes mBean from the list. A
 * failed request shows a separate error popup, and both popups anchor below the view given to the
 * constructor.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.BlackBoardListEntity2;
import com.dralenex.teacher.module_loginAndRegister.activity.X5TestActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.SuccessEntity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class TeacherBlackBoardAdapter extends BaseAdapter {

    /**
     * Filled only by the constructor's role switch below; any role other than "0", "1", "2" or "5"
     * leaves it null.
     */
    String role_id = null;
    private static final String TAG = "TeacherBlackBoardAd";
    /**
     * Holds the holder bound most recently by getView, not one per row.
     */
    ViewHolder viewHolder;
    public TextView title, level, pbTime, type;

    private Context context;
    private List<BlackBoardListEntity2.ResultBean.DataBean> list;
    private View mViewOne;
    private String mRole;
    private String userId;

    //删除
    private TextView tvCancle;
    private TextView tvConfirm;
    private PopupWindow deletePopupWindow;
    private View deletePopupWindowview;
    /**
     * Entry picked for deletion; it is set when a delete button is tapped and read when the server
     * answers, so it must stay unchanged between those two moments.
     */
    private BlackBoardListEntity2.ResultBean.DataBean mBean;
    //失败
    private PopupWindow failPopupWindow;
    private View failPopupWindowview;
    private TextView tvConfirmPop;

    public List<BlackBoardListEntity2.ResultBean.DataBean> getList() {
        return list;
    }

    public void setList(List<BlackBoardListEntity2.ResultBean.DataBean> list) {
        this.list = list;
    }

    public TeacherBlackBoardAdapter(Context context, List<BlackBoardListEntity2.ResultBean.DataBean> list, String mRole, String userId, View view) {
        this.context = context;
        this.list = list;
        this.mRole = mRole;
        this.userId = userId;
        this.mViewOne = view;
        // Maps the role to a role ID, for example "1" gives "3"; role "5" also replaces the given
        // user ID with "0", which later goes out as the delete request's userId.
        if (mRole != null) {
            switch (mRole) {
                case "0":

                    role_id = "2";
                    break;
                case "1":

                    role_id = "3";
                    break;
                case "2":

                    role_id = "4";
                    break;
                case "5":
                    role_id = "5";
                    this.userId = "0";
                    break;
            }
        }
        initDeletePop();
        initFailePop();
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
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Role "0" rows use a layout that holds a delete button; the other layout has
            // tv_content3 filled and no delete button.
            if (mRole.equals("0")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_black_board_teacher2, viewGroup, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_black_board_teacher_new, viewGroup, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //根据返回数据及时修改已读状态
        if ("1".equals(list.get(position).getIs_read())) {
            viewHolder.iv_isRead.setVisibility(View.INVISIBLE);
        } else if ("2".equals(list.get(position).getIs_read())) {
            viewHolder.iv_isRead.setVisibility(View.VISIBLE);
        }
        viewHolder.tv_title.setText(list.get(position).getTitle());
        viewHolder.tv_dec.setText(list.get(position).getDes());
        viewHolder.tv_content1.setText(list.get(position).getContent1());
        viewHolder.tv_content2.setText(list.get(position).getContent2());
        if (mRole.equals("0")) {
            viewHolder.tv_content3.setVisibility(View.GONE);
        } else {
            viewHolder.tv_content3.setVisibility(View.VISIBLE);
            viewHolder.tv_content3.setText(list.get(position).getContent3());
        }
        // The listener captures position, so each tap acts on the entry this row showed when it
        // was last bound.
        viewHolder.rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断当前条目是否是已读，是的话不处理，没读的话把这条变成已读
                if ("2".equals(list.get(position).getIs_read())) {
                    list.get(position).setIs_read("1");
                    viewHolder.iv_isRead.setVisibility(View.INVISIBLE);
                    notifyDataSetChanged();
                }
                // 点击条目进个URl
                String url = list.get(position).getUrl();
                LogUtils.e(TAG + "传过去的url地址========" + url);
                Intent intent = new Intent(context, X5TestActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("comefrom", "消息详情");
                context.startActivity(intent);
            }
        });
        //删除黑板列表
        if (mRole.equals("0")) {
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Store the entry before showing the popup; the confirm button has no position
                    // of its own and deletes whatever mBean holds.
                    mBean = list.get(position);
                    deletePopupWindow.showAsDropDown(mViewOne);
                }
            });
        }
        return convertView;
    }

    private void initDeletePop() {
        deletePopupWindowview = LayoutInflater.from(context).inflate(R.layout.pop_delete_layout, null);
        tvCancle = (TextView) deletePopupWindowview.findViewById(R.id.tv_cancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deletePopupWindow.dismiss();
            }
        });
        tvConfirm = (TextView) deletePopupWindowview.findViewById(R.id.tv_confirm);
        // Confirm sends the delete request, with the role number raised by 2 (role "0" goes out as
        // "2"), and then closes the popup; the request runs in the background, so the dismissal
        // does not wait for the answer.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //网络请求删除
                doDeleteWork();
                deletePopupWindow.dismiss();
            }
        });
        // Both popups fill the screen and take focus, so the screen behind them gets no touches
        // while one is open.
        deletePopupWindow = new PopupWindow(deletePopupWindowview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        deletePopupWindow.setFocusable(true);
        deletePopupWindow.setOutsideTouchable(true);
        deletePopupWindow.update();
        // A fully transparent background drawable is set so the popup shows no backdrop of its own
        // and a touch outside it can close it.
        ColorDrawable dw = new ColorDrawable(0x0000);
        deletePopupWindow.setBackgroundDrawable(dw);
    }

    private void initFailePop() {

        // Built once per adapter and shown only by the delete request's error callback.
        failPopupWindowview = LayoutInflater.from(context).inflate(R.layout.pop_system_error_layout, null);
        tvConfirmPop = (TextView) failPopupWindowview.findViewById(R.id.tv_confirm_success);

        tvConfirmPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                failPopupWindow.dismiss();
            }
        });

        failPopupWindow = new PopupWindow(failPopupWindowview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        failPopupWindow.setFocusable(true);
        failPopupWindow.setOutsideTouchable(true);
        failPopupWindow.update();
        ColorDrawable dw = new ColorDrawable(0x0000);
        failPopupWindow.setBackgroundDrawable(dw);
    }

    //调用删除网络请求
    private void doDeleteWork() {
        //请求网络删除
        OkHttpUtils.post()
                .url(Constants.TEACHER_BLACK_BOARD_DELETE)
                .addParams("id", mBean.getId())
                .addParams("userId", userId)
                .addParams("role", String.valueOf(Integer.valueOf(mRole) + 2))
                .build()
                .execute(new StringCallback() {
                    // Reached when the request itself fails, such as a network error; server-side
                    // refusals arrive in onResponse.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        failPopupWindow.showAsDropDown(mViewOne);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        SuccessEntity successEntity = new Gson().fromJson(s, SuccessEntity.class);
                        // Any status other than 200 keeps the entry and shows the server's msg
                        // text in a toast.
                        if (successEntity.status == 200) {
                            //删除成功刷新
                            list.remove(mBean);
                            notifyDataSetChanged();
                        } else {
                            Toast.makeText(context, successEntity.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Row views are bound by ID through its binding class; tv_delete is bound by hand because only
     * the role "0" layout has that view.
     */
    class ViewHolder {
        @BindView(R.id.iv_isRead)
        ImageView iv_isRead;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_dec)
        TextView tv_dec;
        @BindView(R.id.tv_content1)
        TextView tv_content1;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.tv_content3)
        TextView tv_content3;
        @BindView(R.id.rl_content)
        RelativeLayout rl_content;
        TextView tv_delete;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // For other roles tv_delete stays null, matching the check in getView before a
            // listener is attached.
            if (mRole.equals("0")) {
                tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            }
        }
    }

    /**
     * The adapter's own list is cleared and refilled rather than swapped, so callers that keep a
     * reference from getList see the new rows; passing that same list here would clear it before
     * the copy.
     */
    public void replaceData(List<BlackBoardListEntity2.ResultBean.DataBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, for example a next page, and redraws once for the whole
     * batch.
     */
    public void addData(List<BlackBoardListEntity2.ResultBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first entry whose is_read is "2", or -1 when the list is empty or
     * every entry is read.
     */
    public int firstUnreadPosition() {
        for (int i = 0; i < list.size(); i++) {
            if ("2".equals(list.get(i).getIs_read())) {
                return i;
            }
        }
        return -1;
    }
}
