/*
 * Adapts day groups of messages to rows that show a week label with the group's message count, a
 * date, and a nested list of that day's messages. Each getView call attaches a fresh CommonAdapter
 * for the group's messages to the nested list and then has ListViewUtil size that list. Tapping a
 * message description builds a detail URL from the message's ids and opens ZXingActivity with it.
 * replaceData, addData and clearData edit the backing list in place and notify the list view.
 */
package com.dralenex.teacher.module_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.module_wo.bean.MyNewsBean;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.ListViewUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {

    private Context _Context;


    /**
     * The constructor replaces this initial list with the caller's list. The data methods below
     * therefore mutate that caller-owned list, which must support clear and addAll.
     */
    private List<MyNewsBean.ResultBean.ResultBeanInner> mList = new ArrayList<>();

    public NewsListAdapter(Context context, List<MyNewsBean.ResultBean.ResultBeanInner> list) {
        this._Context = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 已阅读 item_news_data.xml 的点击事件
     */
    @Override
    public View getView(final int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(R.layout.item_news, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, a week value "Mon" with message count 3 shows as "Mon(3)".
        holder.tv_week.setText(mList.get(index).getWeek() + "(" + mList.get(index).getMessage_count() + ")");
        holder.tv_data.setText(mList.get(index).getDate());
        // A new inner adapter is built on every call, including for recycled rows. index is final
        // so the callbacks below can read this group.
        holder.lv_news_data.setAdapter(new CommonAdapter<MyNewsBean.ResultBean.ResultBeanInner.DataBean>(_Context, R.layout.item_news_data, mList.get(index).getData()) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, MyNewsBean.ResultBean.ResultBeanInner.DataBean bean, final int position) {
                // Only the group's last message hides its separator line; other positions leave
                // the line's visibility unchanged.
                if (position == mList.get(index).getData().size() - 1) {
                    holder.setVisible(R.id.line, false);//设置显示or隐藏分隔线
                }

                // An is_read of "1" draws the unread icon and a bold description, and "2" draws
                // the read icon and normal weight; any other value changes neither.
                if ("1".equals(mList.get(index).getData().get(position).getIs_read())) {//1未读
                    holder.setImageResource(R.id.iv_read, R.drawable.news);//设置已阅读or未阅读图标
                    holder.setTypeface(Typeface.DEFAULT_BOLD, R.id.tv_news_desc);//设置信息描述粗体字体
                } else if ("2".equals(mList.get(index).getData().get(position).getIs_read())) {//2已读
                    holder.setImageResource(R.id.iv_read, R.drawable.open);//设置已阅读or未阅读图标
                    holder.setTypeface(Typeface.DEFAULT, R.id.tv_news_desc);//设置信息描述正常字体
                }

                holder.setText(R.id.tv_news_desc, mList.get(index).getData().get(position).getTitle());//信息描述

                // 点击已阅读 item_news_data.xml 跳转到消息详情
                holder.setOnClickListener(R.id.tv_news_desc, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message id and receive id fill the template's placeholders in that
                        // order.
                        String url = String.format(Constants.GET_NEWS_DETAIL, mList.get(index).getData().get(position).getId(), mList.get(index).getData().get(position).getReceive_id());
                        LogUtils.e("传过去的url地址========" + url);

                        Intent intent = new Intent(_Context, ZXingActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("comefrom", "消息详情");
                        _Context.startActivity(intent);
                    }
                });
            }
        });

        LogUtils.e("getView执行了，position为" + index + "，集合为" + String.valueOf(mList.get(index)));
        //设置listview高度
        ListViewUtil.setListViewHeightBasedOnChildren(holder.lv_news_data);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_week)
        TextView tv_week;//周几
        @BindView(R.id.tv_data)
        TextView tv_data;//具体日期
        @BindView(R.id.lv_news_data)
        ListView lv_news_data;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 刷新数据
    public void replaceData(List<MyNewsBean.ResultBean.ResultBeanInner> list) {
        // Passing the adapter's own list empties it, since it is cleared before its contents are
        // copied back.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    // 添加数据
    public void addData(List<MyNewsBean.ResultBean.ResultBeanInner> list) {
        // Appends in place, so existing rows keep their positions and ids.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    // 清空数据
    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

}
