/*
 * A BaseAdapter over the list it is given, held by reference, with one TextView per row built in
 * code and reused through convertView. The highlight comes from a single selectedEntity rather
 * than each entity's selected flag; setSelectedEntity stores it and redraws the rows.
 */
package com.dralenex.teacher.view.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralenex.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one filter list: each choice's name, the selected one in the accent colour.
 */
public class FilterOneAdapter extends BaseAdapter {

    private final Context context;
    private final List<FilterEntity> list;
    private FilterEntity selectedEntity;

    public FilterOneAdapter(Context context, List<FilterEntity> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.list = list == null ? new ArrayList<FilterEntity>() : list;
    }

    public void setSelectedEntity(FilterEntity entity) {
        this.selectedEntity = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FilterEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled TextView keeps the padding, size and layout params it got when it was
        // created; only its text and colour change for each row.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                    context.getResources().getDisplayMetrics());
            // Vertical padding is two thirds of the horizontal: 15 dp at density 2 gives 30 px at
            // the sides and 20 px at top and bottom.
            tv.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        FilterEntity entity = list.get(position);
        tv.setText(entity.getName());
        // A row matches by identity or by an equal non-null id, so a selection taken from another
        // copy of the list still highlights its row; a null id matches only the same object.
        boolean selected = selectedEntity != null && (selectedEntity == entity
                || (selectedEntity.getId() != null && selectedEntity.getId().equals(entity.getId())));
        tv.setTextColor(selected ? context.getResources().getColor(R.color.redColorPrimary) : 0xFF333333);
        return tv;
    }
}
