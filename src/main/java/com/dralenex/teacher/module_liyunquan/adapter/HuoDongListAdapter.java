/*
 * Feeds a ListView with activity entries. getView inflates or recycles a row, binds its views
 * through ViewHolder, and fills them from the entry at that position. The list passed to the
 * constructor is kept by reference, so replaceData and addData change the caller's list in place
 * before notifyDataSetChanged asks the view to redraw. Tapping the works button opens
 * WorkListActivity with the entry's id.
 */
package com.dralenex.teacher.module_liyunquan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_liyunquan.bean.HuoDongList;
import com.dralenex.teacher.module_loginAndRegister.activity.WorkListActivity;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HuoDongListAdapter extends BaseAdapter {

    /**
     * Backing entries. The constructor argument replaces this initial list, so the list given
     * there must not be null.
     */
    private List<HuoDongList.ResultBean> mList = new ArrayList<HuoDongList.ResultBean>();

    public HuoDongListAdapter(Context context, List<HuoDongList.ResultBean> list) {
        _Context = context;
        this.mList = list;
    }

    private Context _Context;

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
     * A fresh row is inflated and tagged with a new holder only when convertView is null;
     * otherwise the tagged holder is reused. Because rows are recycled, every view must be set on
     * every call, or a row would keep an earlier entry's state.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_Context).inflate(R.layout.layout_huodong_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HuoDongList.ResultBean bean = mList.get(position);
        Tools.showPic(bean.getImg_url(), viewHolder.ivIconHd);
        String publisher = bean.getPublisher();
        // Both "admin" and "publisher" are shown as a fixed organisation label. Any other value,
        // including null, is shown as is.
        if ("admin".equals(publisher) || "publisher".equals(publisher)) {
            viewHolder.tvPublisherHd.setText("示例机构");
        } else {
            viewHolder.tvPublisherHd.setText(publisher);
        }
        viewHolder.tvTitleHd.setText(bean.getTitle());
        // create_at must be a numeric string, since Long.parseLong throws NumberFormatException on
        // anything else. The parsed number is handed to Tools.getFormatedDateTime.
        viewHolder.tvUpdateAtHd.setText(Tools.getFormatedDateTime(Long.parseLong(bean.getCreate_at())));
        // Only entries with parent_id "5" get a category badge, chosen by the classX text. Other
        // entries hide the badge with INVISIBLE, which keeps its space in the layout.
        if ("5".equals(bean.getParent_id())) {
            String classX = bean.getClassX();
            LogUtils.e("classX:" + classX);

            if (classX != null) {
                switch (classX) {
                    case "教学设计":
                        viewHolder.ivClass.setImageResource(R.drawable.jiaoxuesheji);
                        break;
                    case "教学案例":
                        viewHolder.ivClass.setImageResource(R.drawable.jiaoxueanli);
                        break;
                    case "课件/教案":
                        viewHolder.ivClass.setImageResource(R.drawable.jiaoan_kejian);
                        break;
                    case "教学论文":
                        viewHolder.ivClass.setImageResource(R.drawable.jiaoxuelunwen);
                        break;
                    case "教学微课":
                        viewHolder.ivClass.setImageResource(R.drawable.jiaoxueweike);
                        break;
                }
                viewHolder.ivClass.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivClass.setVisibility(View.INVISIBLE);
            }
        } else {
            viewHolder.ivClass.setVisibility(View.INVISIBLE);
        }
        // is_new "yes" shows the new icon; anything else hides it but keeps its space.
        if ("yes".equals(bean.getIs_new())) {
            viewHolder.ivIconNew.setImageResource(R.drawable.new_icon);
            viewHolder.ivIconNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivIconNew.setVisibility(View.INVISIBLE);
        }
        // GONE, unlike INVISIBLE above, removes the button from the layout when works_show_status
        // is not "1".
        if ("1".equals(bean.getWorks_show_status())) {
            viewHolder.btn_view_works.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btn_view_works.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a recycled row opens the entry for its current
        // position, not the one it first showed.
        viewHolder.btn_view_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(_Context, WorkListActivity.class);
                intent.putExtra("activity_id", mList.get(position).getId());
                _Context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Clears and refills the same list object, so the list handed to the constructor sees the
     * change too.
     */
    public void replaceData(List<HuoDongList.ResultBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current entries, so positions of rows already shown are unchanged.
     */
    public void addData(List<HuoDongList.ResultBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views so they are looked up once per inflated row. ButterKnife.bind fills
     * the annotated fields from that row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon_hd)
        ImageView ivIconHd;
        @BindView(R.id.iv_icon_new)
        ImageView ivIconNew;
        @BindView(R.id.iv_class)
        ImageView ivClass;
        @BindView(R.id.tv_title_hd)
        TextView tvTitleHd;
        @BindView(R.id.tv_publisher_hd)
        TextView tvPublisherHd;
        @BindView(R.id.tv_update_at_hd)
        TextView tvUpdateAtHd;
        @BindView(R.id.btn_view_works)
        Button btn_view_works;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
