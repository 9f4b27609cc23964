/*
 * Backs an ExpandableListView of chapters, each expanding to its sections. The adapter holds its
 * own copy of the chapter list; the constructor fills it, and addData, replaceData and clearData
 * change it, each of these three redrawing the list. getGroupView draws the chapter name and an
 * arrow that follows the expanded state. getChildView highlights the sections whose checked flag
 * is set. Ids are plain positions.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.ResourceScope;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeWork的ExpandView的适配器
 */
public class ResScopeAdapter extends BaseExpandableListAdapter {

  /**
   * A private ArrayList; the constructor and replaceData copy elements into it, so later changes
   * to the caller's list do not show here.
   */
  private ArrayList<ResourceScope.ChapterListBean> list = new ArrayList<>();
  private Context mContext;

  public ResScopeAdapter(Context mContext, List<ResourceScope.ChapterListBean> list) {
    this.mContext = mContext;
    this.list.clear();
    this.list.addAll(list);
  }

  /**
   * Returns the internal list itself; edits made through it are not followed by a redraw.
   */
  public ArrayList<ResourceScope.ChapterListBean> getData() {
    return list;
  }

  public void addData(List<ResourceScope.ChapterListBean> list) {
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  public void replaceData(List<ResourceScope.ChapterListBean> list) {
    this.list.clear();
    this.list.addAll(list);
    notifyDataSetChanged();
  }

  public void clearData() {
    this.list.clear();
    this.notifyDataSetChanged();
  }

  @Override
  public int getGroupCount() {
    return list.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Any failure while reading the section list, such as a null list, counts as a chapter with no
    // sections.
    try {
      return list.get(groupPosition).getSection_list().size();
    } catch (Exception e) {
      return 0;
    }
  }

  @Override
  public Object getGroup(int groupPosition) {
    // Returns the chapter's section list rather than the chapter bean.
    return list.get(groupPosition).getSection_list();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return list.get(groupPosition).getSection_list().get(childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder groupViewHolder;
    if (convertView == null) {
      // Inflating with no parent means the layout parameters on the row's root in the XML are not
      // applied.
      convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_scope_group, null);
      groupViewHolder = new GroupViewHolder(convertView);
      convertView.setTag(groupViewHolder);
    } else {
      groupViewHolder = (GroupViewHolder) convertView.getTag();
    }
    ResourceScope.ChapterListBean chapterListBean = list.get(groupPosition);
    groupViewHolder.tv_group_name.setText(chapterListBean.getTree_point_name());
    convertView.setBackgroundResource(R.drawable.divider_bg3);
    // The arrow icon is set on every bind because a recycled view may come from a group in the
    // other state.
    if (isExpanded) {
      groupViewHolder.iv_arrow.setImageResource(R.drawable.icon_shouqi42);
    } else {
      groupViewHolder.iv_arrow.setImageResource(R.drawable.icon_shouqi4);
    }
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                           ViewGroup parent) {
    ResourceScope.ChapterListBean.SectionListBean sectionListBean = list.get(groupPosition).getSection_list().get(childPosition);
    ItemViewHolder itemViewHolder;
    if (convertView != null) {
      itemViewHolder = (ItemViewHolder) convertView.getTag();
    } else {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_scope_child, null);
      itemViewHolder = new ItemViewHolder(convertView);
      convertView.setTag(itemViewHolder);
    }
    itemViewHolder.tv_item_name.setText(sectionListBean.getTree_point_name());
    // The checked flag is read from the data, so the selection survives recycling. Checked
    // sections get the highlight shape and yellow text, the others the divider background and
    // black text, and both are set on every bind.
    if (list.get(groupPosition).getSection_list().get(childPosition).isChecked()) {
      convertView.setBackgroundResource(R.drawable.homework_checked_course_shape);
      itemViewHolder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.homework_yellow));
    } else {
      convertView.setBackgroundResource(R.drawable.divider_bg3);
      itemViewHolder.tv_item_name.setTextColor(mContext.getResources().getColor(R.color.text_black));
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Its text view is bound to the same tv_group_name id as the group holder's.
   */
  static class ItemViewHolder {
    @BindView(R.id.tv_group_name)
    TextView tv_item_name;

    ItemViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  static class GroupViewHolder {
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;

    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    GroupViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
