/*
 * Shows grouped study items in a RecyclerView as one flat list of header and child rows. setList
 * flattens the groups into mList, inserting a header entry before the children of each non-empty
 * group. getItemViewType tells headers from children through isGroup, onCreateViewHolder picks the
 * matching layout, and onBindViewHolder writes the name. changeTitleStyle must run before rows are
 * bound to restyle the headers.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.IntelligentAnalyticsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组适配器
 */

 public class  IntelligentAnalyticsAdapter extends RecyclerView.Adapter {
    /**
     * Flattened rows, with the header entries mixed in as ChildListBean objects.
     */
    private ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean.ChildListBean> mList = new ArrayList<>();
    private int GROUP_ITEM_TYPE = 1;
    private int CHILD_ITEM_TYPE = 2;
    /**
     * True keeps the header layout's own look; changeTitleStyle sets it to false, and nothing sets
     * it back.
     */
    private boolean dotStyle=true;
    private Context context;

    public IntelligentAnalyticsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP_ITEM_TYPE) {
            return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_header_item, parent, false));
        } else {
            return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_content_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntelligentAnalyticsBean.ResultMsgBean.GroupListBean.ChildListBean dataBean = mList.get(position);
        if (holder.getItemViewType() == GROUP_ITEM_TYPE) {
            GroupViewHolder viewHolder = (GroupViewHolder) holder;
            viewHolder.textView.setText(dataBean.getChildName());
            // The plain style removes any drawables around the header text and sets its color;
            // with the default style the layout's values are left untouched.
            if (!dotStyle){
                viewHolder.textView.setCompoundDrawables(null,null,null,null);
                viewHolder.textView.setTextColor(ContextCompat.getColor(context,R.color.study_text_black));
            }
        } else {
            //说明这是子项
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            viewHolder.textView.setText(dataBean.getChildName());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).isGroup()) {
            return GROUP_ITEM_TYPE;
        } else {
            return CHILD_ITEM_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends rather than replaces, and does not notify the RecyclerView. For groups A with 2
     * children, B with none and C with 1, mList gains A's header, its 2 children, C's header and
     * its child, for 5 rows; B adds nothing.
     */
    public void setList(ArrayList<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean> list) {

        for (int i = 0; i < list.size(); i++) {
            List<IntelligentAnalyticsBean.ResultMsgBean.GroupListBean.ChildListBean> childList = list.get(i).getChildList();
            if (childList.size()>0){
                mList.add(new IntelligentAnalyticsBean.ResultMsgBean.GroupListBean.ChildListBean(list.get(i).getGroupName(),"2019-08-12",true));
                mList.addAll(childList);
            }

        }

    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public IntelligentAnalyticsAdapter changeTitleStyle(){
        dotStyle=false;
        return this;
    }


    /**
     * 分组Holder
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * 孩子Holder
     */
    class ChildViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ChildViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_study_point);
        }
    }
}
