/*
 * Gives a ListView a fixed height that fits all its rows. It builds each row from the adapter,
 * measures it, and writes the total into the list's layout params.
 */
package com.dralenex.teacher.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sizing of list views placed inside scrolling parents.
 */
public class ListViewUtil {

    private ListViewUtil() {
    }

    /** Sets the list's height to the sum of its rows and dividers, so it shows every row without scrolling. */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at most as wide as the list's inner width. Before layout the width is
        // 0, so the row width is left unspecified.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(
                Math.max(listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for every position. Rows
            // without layout params get match-parent width and wrap-content height before they are
            // measured.
            View item = adapter.getView(i, null, listView);
            if (item.getLayoutParams() == null) {
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three 100 px rows, a 2 px divider and 8 px
        // top and bottom padding give 300 + 4 + 16 = 320. An empty adapter gives just the padding.
        int height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
