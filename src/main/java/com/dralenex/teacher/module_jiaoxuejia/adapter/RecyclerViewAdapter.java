/*
 * Builds an expandable filter panel on RecyclerView, with optional single header and footer views
 * wrapped around one row per filter group. Each data row shows the group title and a nested grid
 * of option labels. The grid starts at a fixed height and can be expanded or collapsed with an
 * arrow button. Picking an option hides the grid, shows the chosen title in its place and reports
 * the group's fieldName and option value through ItemClickListener. Tapping that label brings the
 * grid back and reports that the choice was cancelled.
 */
package com.dralenex.teacher.module_jiaoxuejia.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_jiaoxuejia.bean.TeaAllResource;
import com.dralenex.teacher.utils.Tools;
import com.dralenex.teacher.view.CustomGridLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	//条目类型
	public static final int TYPE_HEADER = 0;//头部
	public static final int TYPE_FOOTER = 1;//尾部
	public static final int TYPE_NORMAL = 2;//正常

	private View mHeaderView;
	private View mFooterView;
	/**
	 * Filter groups, each with a title, a fieldName and its option list. Data rows read index
	 * position - 1, so row 1 shows mDatas[0].
	 */
	private List<TeaAllResource.ResultBeanX.WherelistBean> mDatas;
	private Context context;
	/**
	 * Optional, and every call on it is null-checked.
	 */
	private ItemClickListener itemClickListener;

	public RecyclerViewAdapter(List<TeaAllResource.ResultBeanX.WherelistBean> mDatas, Context context) {
		this.mDatas = mDatas;
		this.context = context;
	}

	public View getHeaderView() {
		return mHeaderView;
	}

	public void setHeaderView(View headerView) {
		mHeaderView = headerView;
		// The header always occupies index 0.
		notifyItemInserted(0);
	}

	public View getFooterView() {
		return mFooterView;
	}

	public void setFooterView(View footerView) {
		mFooterView = footerView;
		// getItemCount already counts the new footer here, so this is the last index. For example,
		// 4 groups plus a header gives 6 rows, and index 5 is notified.
		notifyItemInserted(getItemCount() - 1);
	}

	@Override
	public int getItemViewType(int position) {
		// With no header and no footer, every row is a data row.
		if (mHeaderView == null && mFooterView == null) {
			return TYPE_NORMAL;
		}
		if (position == 0) {
			//第一个item应该加载Header
			return TYPE_HEADER;
		}
		if (position == getItemCount() - 1) {
			//最后一个,应该加载Footer
			return TYPE_FOOTER;
		}
		return TYPE_NORMAL;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Header and footer rows reuse the single views set earlier instead of inflating new ones.
		if (mHeaderView != null && viewType == TYPE_HEADER) {
			return new ListHolder(mHeaderView);
		}
		if (mFooterView != null && viewType == TYPE_FOOTER) {
			return new ListHolder(mFooterView);
		}

		View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.popmenu_conditions_order_item, parent, false);
		ListHolder holder = new ListHolder(layout);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		//如果是headView或者FooterView, 则将内容空出作为Header和Footer.
		if (getItemViewType(position) == TYPE_HEADER) {
			return;
		} else if (getItemViewType(position) == TYPE_FOOTER) {
			return;
		} else {
			if (holder instanceof ListHolder) {
				if (itemClickListener != null) {
					// Called on every bind, before this method sets the row's title and listeners.
					itemClickListener.createListHolder(((ListHolder) holder));
				}
				final ListHolder listHolder = ((ListHolder) holder);
				listHolder.tv.setText(mDatas.get(position - 1).getTitle());

				listHolder.imageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						extendOrCloseView(listHolder.childRecyclerView, ((ImageButton) view));
					}
				});

				listHolder.tv_selected.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listHolder.childRecyclerView.setVisibility(View.VISIBLE);
						view.setVisibility(View.INVISIBLE);

						// Restoring the grid brings the expand arrow back only when the group has
						// more than 6 options.
						if (listHolder.childRecyclerView.getAdapter().getItemCount() > 6) {
							listHolder.imageButton.setVisibility(View.VISIBLE);
						}
						if (itemClickListener != null) {
							itemClickListener.cancle(mDatas.get(position - 1).getFieldName());
						}
					}
				});

				//设置右下角抬头箭头可见
				if (mDatas.get(position - 1).getData().size() <= 3) {
					listHolder.imageButton.setVisibility(View.INVISIBLE);
					listHolder.tv_all.setVisibility(View.INVISIBLE);
				} else {
					listHolder.imageButton.setVisibility(View.VISIBLE);
				}

				setChildRecyclerView(listHolder.childRecyclerView, mDatas.get(position - 1).getData(), (mDatas.get(position - 1).getFieldName()), listHolder.tv_selected, listHolder.imageButton);
			}
		}
	}

	private void setChildRecyclerView(final RecyclerView rv, final List<TeaAllResource.ResultBeanX.WherelistBean.DataBean> data, final String fieldName, final TextView tv_selected, final ImageButton imageButton) {

		// A new layout manager and adapter are set on each bind, so a recycled row never keeps the
		// previous group's options.
		rv.setLayoutManager(new CustomGridLayoutManager(context, 3));

		if (data != null) {
			CommonAdapter<TeaAllResource.ResultBeanX.WherelistBean.DataBean> adapter = new CommonAdapter<TeaAllResource.ResultBeanX.WherelistBean.DataBean>(context, R.layout.item_list2, data) {
				@Override
				protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, TeaAllResource.ResultBeanX.WherelistBean.DataBean o, int position) {
					holder.setText(R.id.id_item_list_title, o.getTitle());
				}
			};

			adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

					// A selection replaces the grid with a label sized to the tapped cell's width
					// and height, and hides the arrow.
					tv_selected.setText(data.get(position).getTitle());

					rv.setVisibility(View.GONE);

					ViewGroup.LayoutParams layoutParams = tv_selected.getLayoutParams();
					layoutParams.width = view.getWidth();
					layoutParams.height = view.getHeight();

					tv_selected.setVisibility(View.VISIBLE);

					if (imageButton.getVisibility()==View.VISIBLE) {
							imageButton.setVisibility(View.INVISIBLE);
					}
					if (itemClickListener != null) {
						itemClickListener.checked(fieldName, data.get(position).getValue());
					}
				}

				@Override
				public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
					return false;
				}
			});
			rv.setAdapter(adapter);

			ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
			// The condition reduces to size <= 3. So 1 to 3 options get 45dp, an empty list gets
			// 0, and 4 or more (for example 5 or 10) get 90dp. Expanding later switches the height
			// to WRAP_CONTENT.
			if (data.size() < 6 && (data.size() >= 6 || data.size() <= 3)) {
				if (data.size() <= 3 && data.size() > 0) {
					layoutParams.height = Tools.dpToPx(45, context.getResources());
				} else {
					layoutParams.height = 0;
				}
			} else {
				layoutParams.height = Tools.dpToPx(90, context.getResources());
			}
			rv.setLayoutParams(layoutParams);
		}
	}

	@Override
	public int getItemCount() {
		// One extra row is added for each of header and footer that is set, so 5 groups with both
		// gives 7.
		if (mHeaderView == null && mFooterView == null) {
			return mDatas.size();
		} else if (mHeaderView == null && mFooterView != null) {
			return mDatas.size() + 1;
		} else if (mHeaderView != null && mFooterView == null) {
			return mDatas.size() + 1;
		} else {
			return mDatas.size() + 2;
		}
	}

	public class ListHolder extends RecyclerView.ViewHolder {

		TextView tv, tv_all;
		public RecyclerView childRecyclerView;
		public ImageButton imageButton;
		public TextView tv_selected;

		/**
		 * For header or footer views the child lookups are skipped, leaving those fields null.
		 */
		public ListHolder(View view) {
			super(view);
			if (view == mHeaderView) {
				return;
			}
			if (view == mFooterView) {
				return;
			}
			tv = (TextView) view.findViewById(R.id.textView5);
			tv_all = (TextView) view.findViewById(R.id.tv_all);
			childRecyclerView = (RecyclerView) view.findViewById(R.id.rv_data);
			imageButton = (ImageButton) view.findViewById(R.id.tv_course_lable);
			tv_selected = (TextView) view.findViewById(R.id.tv_selected);
		}
	}

	/**
	 * @Description: 会根据recyclerView高度判断是拉伸还是压缩并且处理旋转方向
	 */
	private void extendOrCloseView(RecyclerView rv, ImageButton button) {
		// WRAP_CONTENT marks the expanded state. Any fixed height (45dp, 90dp or 0) expands to
		// wrap and turns the arrow from 0 to 180 degrees. An expanded grid collapses to 90dp and
		// turns the arrow back.
		RotateAnimation rotateAnimation;
		if (rv.getLayoutParams().height != LinearLayout.LayoutParams.WRAP_CONTENT) {
			ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
			rv.setLayoutParams(layoutParams);
			rotateAnimation = new RotateAnimation(0f, 180f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {

			ViewGroup.LayoutParams layoutParams = rv.getLayoutParams();
			layoutParams.height = Tools.dpToPx(90, context.getResources());
			rv.setLayoutParams(layoutParams);
			rotateAnimation = new RotateAnimation(180f, 0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		rotateAnimation.setDuration(300);
		// Keeps the arrow at its end angle once the 300 ms animation finishes; otherwise it would
		// snap back to its start angle.
		rotateAnimation.setFillAfter(true);
		button.startAnimation(rotateAnimation);
	}

	/**
	 * checked reports a chosen option's fieldName and value, and cancle reports that the group's
	 * choice was cleared. createListHolder receives each data row's holder as it is bound.
	 */
	public interface ItemClickListener {
		void checked(String fid, String value);
		void cancle(String fid);
		void createListHolder(ListHolder listHolder);
	}

	public ItemClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}
