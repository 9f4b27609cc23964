/*
 * Lays out the radio buttons left to right, starting a new row when the next child would pass the
 * width inside the padding. onMeasure measures each child at its natural size, groups the children
 * into RowView objects kept in rowViews, and sizes the group from the row heights. onLayout then
 * places the children from that same list, so it needs a measure pass to have run first.
 */
package com.dralenex.teacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group that wraps its children into rows
 */
public class CustomRadioGroup extends RadioGroup {

	/**
	 * a row of child views
	 */
	class RowView {
		private int rowWidth;
		private int rowHeight;
		private List<View> lineViews = new ArrayList<View>();

		public RowView() {
		}

		public List<View> getRowViews() {
			return lineViews;
		}

		public int getRowWidth() {
			return rowWidth;
		}

		public int getRowHeight() {
			return rowHeight;
		}

		/**
		 * add a child view to the row
		 */
		public void addChidView(View view) {
			// A view already in the row is ignored. The first view sets the width, and each later
			// one adds horizontalSpacing plus its own width, so children 60 and 80 px wide with a
			// spacing of 40 give 180.
			if (!lineViews.contains(view)) {
				if (lineViews.size() == 0) {
					rowWidth = view.getMeasuredWidth();
				} else {
					rowWidth += (horizontalSpacing + view.getMeasuredWidth());

				}
				rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
				lineViews.add(view);
			}
		}
	}

	private Context mContext;

	/**
	 * This default is in pixels, while the setters below take dp and convert it.
	 */
	private int horizontalSpacing = 40; // horizontal space between buttons

	private int verticalSpacing = 40; // vertical space between rows

	private List<RowView> rowViews; // all rows

	public CustomRadioGroup(Context context) {
		this(context, null);
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		rowViews = new ArrayList<RowView>();
	}

	public void setHorizontalSpacing(int dp) {
		this.horizontalSpacing = dip2px(this.mContext, dp);
	}

	public void setVerticalSpacing(int dp) {
		this.verticalSpacing = dip2px(this.mContext, dp);
	}

	/**
	 * Converts dp to px using the density of the current display
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 +
		// 0.5 = 11.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		rowViews.clear();
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		RowView rowView = null;
		int paddingWidth = widthSize - getPaddingLeft() - getPaddingRight();
		for (int l_i = 0; l_i < getChildCount(); l_i++) {
			View it_v = getChildAt(l_i);
			// Zero specs are UNSPECIFIED, so each child reports its natural size whatever the
			// group's width is.
			it_v.measure(0, 0);
			if (rowView == null) {
				rowView = new RowView();
			}
			// A row's first child is kept even if it alone is wider than paddingWidth, so a row is
			// never empty.
			if (rowView.getRowViews().size() == 0) {
				rowView.addChidView(it_v);
			} else if (rowView.getRowWidth() + it_v.getMeasuredWidth()
					+ horizontalSpacing > paddingWidth) {
				rowViews.add(rowView);
				rowView = new RowView();
				rowView.addChidView(it_v);
			} else {
				rowView.addChidView(it_v);
			}
			// The open row is stored only after the last child; earlier rows are stored when a
			// break happens.
			if (l_i == getChildCount() - 1) {
				rowViews.add(rowView);
			}
		}
		int actualHeight = getPaddingTop() + getPaddingBottom();
		for (int l_i = 0; l_i < rowViews.size(); l_i++) {
			actualHeight += rowViews.get(l_i).getRowHeight();
		}
		// With no children this subtracts one spacing, which the zero-size check below then
		// overrides.
		actualHeight += (rowViews.size() - 1) * verticalSpacing;
		setMeasuredDimension(widthSize, actualHeight);

		if (getChildCount() == 0) {
			setMeasuredDimension(0, 0);
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int currentX = this.getPaddingLeft();
		int currentY = this.getPaddingTop();
		for (int l_i = 0; l_i < rowViews.size(); l_i++) {
			RowView rowView = rowViews.get(l_i);
			if (l_i > 0) {
				currentY += (rowViews.get(l_i - 1).getRowHeight() + verticalSpacing);
			}
			List<View> lineViews = rowView.getRowViews();
			for (int j_i = 0; j_i < lineViews.size(); j_i++) {
				View it_v = lineViews.get(j_i);
				// Each later child sits horizontalSpacing past its left neighbour and takes that
				// neighbour's top and bottom edges.
				if (j_i == 0) {
					int right = currentX + it_v.getMeasuredWidth();
					int bottom = currentY + it_v.getMeasuredHeight();
					it_v.layout(currentX, currentY, right, bottom);
				} else {
					View left_view = lineViews.get(j_i - 1);
					int left = left_view.getRight() + horizontalSpacing;
					int right = left + it_v.getMeasuredWidth();
					int bottom = left_view.getBottom();
					it_v.layout(left, left_view.getTop(), right, bottom);
				}
			}
		}
	}
}
