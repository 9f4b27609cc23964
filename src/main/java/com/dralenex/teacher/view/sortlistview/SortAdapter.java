/*
 * Feeds a ListView with class members that must already be grouped by letter, as PinyinComparator
 * orders them, and builds each row in code. getView shows a letter header only on the row that
 * getPositionForSection finds first for that row's letter, so headers are right only on a grouped
 * list; the same pair of methods lets a side index jump to a letter. updateListView replaces the
 * whole list, and a null list becomes an empty one on both paths.
 */
package com.dralenex.teacher.view.sortlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralenex.teacher.module_banjixing.bean.ClassMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the class member list, sorted by letter: a letter header over the first row of each letter, then the
 * name and the second column (a student's sex, "男"/"女" as sent, or a teacher's subject). type is "Student" or
 * "Teacher".
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private List<ClassMember.DataBean> list;
    private final String type;

    public SortAdapter(Context context, List<ClassMember.DataBean> list, String type) {
        this.mContext = context;
        // A null list is replaced by an empty one so getCount and the scans below never meet null.
        this.list = list == null ? new ArrayList<ClassMember.DataBean>() : list;
        this.type = type;
    }

    /** Shows another list (the search result). */
    public void updateListView(List<ClassMember.DataBean> list) {
        this.list = list == null ? new ArrayList<ClassMember.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts dp to whole pixels by truncation; on a density of 3, dp(15) is 45.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    private static class Holder {
        TextView letter;
        TextView name;
        TextView second;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is built only when there is no recycled view; its Holder goes in the tag so a
        // reused row needs no lookups.
        if (convertView == null) {
            LinearLayout row = new LinearLayout(mContext);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new Holder();
            holder.letter = new TextView(mContext);
            holder.letter.setBackgroundColor(0xFFF0F0F0);
            holder.letter.setTextColor(0xFF666666);
            holder.letter.setPadding(dp(15), dp(4), dp(15), dp(4));
            row.addView(holder.letter);
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setPadding(dp(15), dp(12), dp(15), dp(12));
            holder.name = new TextView(mContext);
            holder.name.setTextColor(Color.BLACK);
            holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Zero width with weight 1 gives the name all the room left over, pushing the second
            // column to the right edge.
            line.addView(holder.name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            holder.second = new TextView(mContext);
            holder.second.setTextColor(0xFF888888);
            line.addView(holder.second);
            row.addView(line);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        ClassMember.DataBean item = list.get(position);
        int section = getSectionForPosition(position);
        // With letters A, A, B the header shows on rows 0 and 2 only. getPositionForSection scans
        // from the top on every call, so each row costs time linear in the list size.
        if (position == getPositionForSection(section)) {
            holder.letter.setVisibility(View.VISIBLE);
            holder.letter.setText(item.getSortLetters());
        } else {
            holder.letter.setVisibility(View.GONE);
        }
        holder.name.setText(item.getName());
        holder.second.setText(item.getSex() == null ? "" : item.getSex());
        return convertView;
    }

    /** The letter (as a char) of the row. */
    @Override
    public int getSectionForPosition(int position) {
        String letters = list.get(position).getSortLetters();
        // Returns the character code of the first letter, e.g. "B" gives 66; null or empty letters
        // count as '#'.
        return letters == null || letters.isEmpty() ? '#' : letters.charAt(0);
    }

    /** The first row under the letter, or -1 when there is none. */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = list.get(i).getSortLetters();
            // The first letter is upper-cased before comparing; rows with null or empty letters
            // are skipped by this scan.
            if (letters != null && !letters.isEmpty() && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        // The section labels are SideBar's 27 letters.
        return SideBar.LETTERS;
    }
}
