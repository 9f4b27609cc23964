/*
 * Feeds an ExpandableListView with homework: each SelectedHomeWork is a group headed by its name,
 * and the items of its getData() list are its children, shown as word or sentence rows. Two flags
 * fixed at construction steer every child row. canEdit and jobDone pick the word layout, decide
 * whether the student playback view shows and which score or progress texts are set, and canEdit
 * is passed on to each FollowButton. Rows are recycled through a holder kept in the view tag,
 * whose fields ButterKnife.bind fills in the holder's constructor.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.bean.SelectedHomeWork;
import com.dralenex.teacher.module_banjixing.bean.SubjectDetails;
import com.dralenex.teacher.view.FollowButton;
import com.dralenex.teacher.view.SelectorImageView;

import java.util.ArrayList;

public class SelectedHomeWorkAdapter extends BaseExpandableListAdapter{
	private Context mContext;
	private ArrayList<SelectedHomeWork> mList = new ArrayList<SelectedHomeWork>();
	/**
	 * Passed to every FollowButton; when it is false, child rows also get score or read-count
	 * text.
	 */
	private final Boolean canEdit;
	private final Boolean jobDone;//true 表示作业已完成

	public SelectedHomeWorkAdapter(Context context, ArrayList<SelectedHomeWork> mList,Boolean canEdit,Boolean jobDone){
		this.mContext =context;
		// The caller's list is held by reference, so later changes to it reach the adapter without
		// a copy.
		this.mList = mList;
		this.canEdit = canEdit;
		this.jobDone = jobDone;
	}
	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mList.get(groupPosition).getData().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Returns the group's child list rather than the SelectedHomeWork; getGroupView reads
		// mList directly instead.
		return mList.get(groupPosition).getData();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition).getData().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, so child ids repeat across groups, e.g. child 0 of every group has id
		// 0.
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
		GroupViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_group, null);
			holder = new GroupViewHolder(convertView);
			convertView.setTag(holder);
		} else {//复用
			holder = (GroupViewHolder) convertView.getTag();
		}
		/**
		 * 绑定grouptitle组数据
		 */
		SelectedHomeWork sh = mList.get(groupPosition);
		holder.tv_group_name.setText(sh.getName());
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Children are cast to SubjectDetails.DataBean, so getData() lists must hold that type;
		// category "1" builds a word row and "2" a sentence row.
		SubjectDetails.DataBean data = (SubjectDetails.DataBean) getChild(groupPosition, childPosition);
		View view = null;
		switch (data.getCategory()){
			//(1表示单词，2表示句子)
			case "1":
				WordViewHolder vh;
				// The instanceof check keeps a recycled sentence row from being reused as a word
				// row, since both kinds arrive through the same convertView.
				if (convertView != null && convertView.getTag() instanceof WordViewHolder) {// 复用
					vh = (WordViewHolder) convertView.getTag();
				} else {
					// Editable or finished homework uses homework_child_word, and only unfinished
					// read-only homework uses homework_child_word2. The choice happens only at
					// inflation, so a recycled row keeps the layout it was built with.
					if (jobDone || canEdit){
						convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_child_word, null);
					}else {
						convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_child_word2, null);
					}
					vh = new WordViewHolder(convertView);
					convertView.setTag(vh);
				}
				/**
				 * 绑定子控件数据
				 */
				//SelectorImageView
				if (jobDone){
					// Visibility is set on every bind in both branches, so a recycled row never
					// carries over the playback view from another item.
					vh.siv_play_stu.setVisibility(View.VISIBLE);
					vh.siv_play_stu.setInfo(data);
				}else {
					vh.siv_play_stu.setVisibility(View.GONE);
				}
				//TextView
				if (!canEdit) {
					// Reached only in read-only mode: finished work shows the score, e.g. point 85
					// gives "85分", while unfinished work shows the read count and the accuracy.
					if (jobDone){
						vh.tv_point.setText(data.getPoint()+"分");
					}else {
						vh.tv_point.setText(data.getFinishcount()+"人已读");
						vh.tv_pointratio.setText("准确率:"+data.getPointratio());
					}
				}
				//FollowButton
				vh.fb_word.setCanEdit(canEdit);
				vh.fb_word.setInfo(data);
				view = convertView;
				break;
			case "2":
				SentenceViewHolder vh1;
				if (convertView != null && convertView.getTag() instanceof SentenceViewHolder) {// 复用
					vh1 = (SentenceViewHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.homework_child_sentence, null);
					vh1 = new SentenceViewHolder(convertView);
					convertView.setTag(vh1);
				}
				/**
				 * 绑定子控件数据
				 */
				//SelectorImageView
				if (jobDone) {
					vh1.siv_play_stu.setVisibility(View.VISIBLE);
					vh1.siv_play_stu.setInfo(data);
				}else {
					vh1.siv_play_stu.setVisibility(View.GONE);
				}
				//TextView
				if (!canEdit) {
					// For sentences the finished score is shown at 14sp, and the unfinished
					// accuracy at 12sp, both on tv_point, while the read count goes to
					// tv_pointratio, the reverse of the word row.
					if (jobDone){
						vh1.tv_point.setText(data.getPoint()+"分");
						vh1.tv_point.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
					}else {
						vh1.tv_pointratio.setText(data.getFinishcount()+"人已读");
						vh1.tv_point.setText("准确率："+data.getPointratio());
						vh1.tv_point.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					}
				}
				//FollowButton
				vh1.fb_word.setCanEdit(canEdit);
				vh1.fb_word.setInfo(data);
				view = convertView;
				break;
		}
		// For a category other than "1" or "2" no branch runs, and the passed-in convertView is
		// returned unchanged.
		return view !=null?view:convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	/**
	 * Holds the four views of a word row, bound from either homework_child_word or
	 * homework_child_word2.
	 */
	static class WordViewHolder{
		@BindView(R.id.tv_point)
		TextView tv_point;
		@BindView(R.id.tv_pointratio)
		TextView tv_pointratio;
		@BindView(R.id.fb_word)
		FollowButton fb_word;
		@BindView(R.id.siv_play_stu)
		SelectorImageView siv_play_stu;
		WordViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	/**
	 * Uses the same ids as WordViewHolder, bound from homework_child_sentence.
	 */
	static class SentenceViewHolder{
		@BindView(R.id.tv_point)
		TextView tv_point;  //evaluate
		@BindView(R.id.tv_pointratio)
		TextView tv_pointratio;  //read
		@BindView(R.id.fb_word)
		FollowButton fb_word; //跟读
		@BindView(R.id.siv_play_stu)
		SelectorImageView siv_play_stu;
		SentenceViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	static class GroupViewHolder {
		@BindView(R.id.tv_group_name)
		TextView tv_group_name;

		GroupViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
