/*
 * Shows grouped activity entries as one flat ListView timeline. The groups are flattened into
 * allData, and getView puts a date header before the first entry of each run of equal dates. The
 * signed-in user's id and role are read from shared preferences in the constructor, and the role
 * is mapped to backRole. Tapping a row opens ZXingActivity with a detail URL built from the
 * entry's id, while the works button opens WorkListActivity. replaceData, addData and setData
 * change data, rebuild allData, then notify the view, so getCount and getView read only allData.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_loginAndRegister.activity.WorkListActivity;
import com.dralenex.teacher.module_loginAndRegister.activity.ZXingActivity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class JointHuoDongListAdapter extends BaseAdapter {

    /**
     * Flat copy of every group's entries in order. All positions used by getView and the click
     * handlers index into this list, not into data.
     */
    public final ArrayList<JointHuoDongList.ResultBean> allData;
    private Context context;
    /**
     * Entries grouped as received. They are only read when flattening into allData.
     */
    private List<List<JointHuoDongList.ResultBean>> data = new ArrayList<>();
    private LayoutInflater inflater;
    private String userID;
    private String role;
    /**
     * Server role code derived from role. It stays null when role is null or not one of "0", "1",
     * "2" or "5".
     */
    private String backRole;

    public final static int TYPE_RES = 0,TYPE_WORKS=1;

    public JointHuoDongListAdapter(Context context, List<List<JointHuoDongList.ResultBean>> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
        this.context = context;
        // allData is built here and rebuilt whenever replaceData, addData or setData change data.
        allData = new ArrayList<>();
        // Flatten the grouped lists into one list for display
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).size(); j++) {
                allData.add(data.get(i).get(j));
            }
        }
        userID = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        // Switching on a null String throws NullPointerException, hence this check. For example,
        // role "1" yields backRole "3".
        if (role != null) {
            // Map the local role to the role code used by the server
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
                // For role "5" the code is kept as "5", and userID is replaced with "0",
                // overriding the stored id.
                case "5":
                    backRole = "5";
                    userID = "0";
            }
        }
    }

    @Override
    public int getCount() {
        return allData.size();
    }

    @Override
    public Object getItem(int position) {
        return allData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A row is inflated and tagged with a holder only when convertView is null; otherwise the
     * tagged holder is reused. So every view state must be set on each call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_joint_huodong, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The line beside each row is positioned by RelativeLayout rules against rl_content. These
        // params are edited below and set back after the header decision.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.vLine.getLayoutParams();
        // Worked example: for dates A, A, B at positions 0, 1, 2, position 0 shows the header with
        // A, position 1 matches its predecessor and hides it, and position 2 differs from position
        // 1 and shows B. Only the previous entry is compared, so allData must be ordered by date
        // for each date to get a single header.
        if (position == 0) {
            viewHolder.rlTitle.setVisibility(View.VISIBLE);
            // The yyyyMMdd date is rewritten as MM/dd, with leading spaces as indent.
            viewHolder.txtDateTime.setText("    " + Tools.dateToDate(allData.get(position).getDate(),"yyyyMMdd","MM/dd"));
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
        } else if (allData.get(position).getDate().equals(allData.get(position - 1).getDate())) {
            viewHolder.rlTitle.setVisibility(View.GONE);
            // With no header, the line is aligned to both the top and bottom of rl_content.
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_content);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
        } else {
            viewHolder.rlTitle.setVisibility(View.VISIBLE);
            viewHolder.txtDateTime.setText("    " + Tools.dateToDate(allData.get(position).getDate(),"yyyyMMdd","MM/dd"));
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_content);
        }
        viewHolder.vLine.setLayoutParams(params);

        JointHuoDongList.ResultBean bean = allData.get(position);
        Tools.showPic(bean.getImg_url(), viewHolder.ivIconHd);
        String publisher = bean.getPublisher();
        if ("admin".equals(publisher) || "publisher".equals(publisher)) {
            viewHolder.tvPublisherHd.setText("示例机构");
        } else {
            viewHolder.tvPublisherHd.setText(publisher);
        }
        viewHolder.tvTitleHd.setText(bean.getTitle());

        // Same source date, shown in full as yyyy-MM-dd.
        viewHolder.tvUpdateAtHd.setText(Tools.dateToDate(bean.getDate(),"yyyyMMdd","yyyy-MM-dd"));
        // In this layout ivIconNew serves as the category badge. Hiding it first stops a recycled
        // row from keeping the badge of an earlier entry.
        viewHolder.ivIconNew.setVisibility(View.GONE);
        if ("5".equals(bean.getParent_id())) {
            String classX = bean.getClassX();
            LogUtils.e("classX:" + classX);
            // When classX is null or parent_id is not "5", the badge stays hidden.
            if (classX != null) {
                switch (classX) {
                    case "教学设计":
                        viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxuesheji);
                        break;
                    case "教学案例":
                        viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxueanli);
                        break;
                    case "课件/教案":
                        viewHolder.ivIconNew.setImageResource(R.drawable.jiaoan_kejian);
                        break;
                    case "教学论文":
                        viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxuelunwen);
                        break;
                    case "教学微课":
                        viewHolder.ivIconNew.setImageResource(R.drawable.jiaoxueweike);
                        break;
                }
                viewHolder.ivIconNew.setVisibility(View.VISIBLE);
            }
        }
        if ("1".equals(bean.getWorks_show_status())) {
            viewHolder.btn_view_works.setVisibility(View.VISIBLE);
        } else if("0".equals(bean.getWorks_show_status())){
            viewHolder.btn_view_works.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so a reused row acts on its current position.
        viewHolder.btn_view_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WorkListActivity.class);
                intent.putExtra("activity_id", allData.get(position).getId());
                context.startActivity(intent);
            }
        });
        // Tapping anywhere on the row opens the detail page for the entry at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goHuoDongDetail(allData.get(position).getId());
            }
        });
        return convertView;
    }

    /**
     * Fills the id into the Constants.POST_HUODONG_DETAIL format string and hands the result to
     * ZXingActivity as the "url" extra.
     */
    private void goHuoDongDetail(String id) {
        String url = String.format(Constants.POST_HUODONG_DETAIL, id);
        Intent intent=new Intent(context, ZXingActivity.class);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    /**
     * Empties data and refills it from list, keeping the same list object, then flattens again.
     */
    public void replaceData(List<List<JointHuoDongList.ResultBean>> list) {
        data.clear();
        data.addAll(list);
        rebuildAllData();
        notifyDataSetChanged();
    }

    /**
     * New groups go after existing ones, so positions already shown stay the same.
     */
    public void addData(List<List<JointHuoDongList.ResultBean>> list) {
        data.addAll(list);
        rebuildAllData();
        notifyDataSetChanged();
    }

    /**
     * Unlike replaceData, this adopts the given list itself as data, so later addData and
     * replaceData calls modify that list.
     */
    public void setData(List<List<JointHuoDongList.ResultBean>> list) {
        this.data = list;
        rebuildAllData();
        notifyDataSetChanged();
    }

    /**
     * Clears and refills allData instead of replacing it, because the field is final. Group order
     * and the order within each group are kept.
     */
    private void rebuildAllData() {
        allData.clear();
        for (List<JointHuoDongList.ResultBean> group : data) {
            allData.addAll(group);
        }
    }


    /**
     * Caches the row's views; ButterKnife.bind fills the annotated fields from the row.
     */
    static class ViewHolder {
        @BindView(R.id.iv_icon_hd)
        ImageView ivIconHd;
        @BindView(R.id.iv_icon_new)
        ImageView ivIconNew;
        @BindView(R.id.tv_title_hd)
        TextView tvTitleHd;
        @BindView(R.id.tv_publisher_hd)
        TextView tvPublisherHd;
        @BindView(R.id.tv_update_at_hd)
        TextView tvUpdateAtHd;
        @BindView(R.id.btn_view_works)
        Button btn_view_works;
        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.txt_date_time)
        TextView txtDateTime;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
