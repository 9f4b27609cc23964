/*
 * Lists recorded voice clips, one row per PublishBlackBoardActivity.Recorder, showing the clip's
 * rounded length in seconds and a bar whose width grows with that length. Rows are reused: getView
 * inflates item_layout only when no recycled view is passed in, and keeps the bound ViewHolder in
 * the view's tag for later calls. The list in data is shared with the caller. replaceData and
 * addData change that list in place, while setData points the adapter at another list. Each of the
 * three then asks the attached list view to redraw.
 */
package com.dralenex.teacher.module_banjixing.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralenex.teacher.R;
import com.dralenex.teacher.module_banjixing.activity.PublishBlackBoardActivity;
import com.dralenex.teacher.utils.Tools;

import java.util.List;

public class XiaoHeiBanAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<PublishBlackBoardActivity.Recorder> data;
    private String userID;
    private int mMaxItemWith;
    private int mMinItemWith;
    private int yuyinWidth;
    private String role;

    public XiaoHeiBanAdapter(Context context, List<PublishBlackBoardActivity.Recorder> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Reads the user id and role from the "user_data" shared preferences; either can come back
        // null.
        userID = Tools.getValueInSharedPreference(context, "user_data", "userid");
        role = Tools.getValueInSharedPreference(context, "user_data", "userrole");

        // Maps role to backRole: "0" to "2", "1" to "3", "2" to "4", and "5" to "5" while also
        // forcing userID to "0". Any other role, or a null role, leaves backRole null.
        if (role != null) {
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
                case "5":
                    backRole = "5";
                    userID = "0";
                    break;
            }
        }
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an item's id shifts when items before it are inserted or
        // removed.
        return position;
    }

    private String backRole;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no row is available for reuse, so a new row is inflated and
        // bound once. Otherwise the holder stored in its tag is reused without repeating the id
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //设置语音的时间
        viewHolder.recorder_time.setText(Math.round(data.get(position).time) + "\"");

        ViewGroup.LayoutParams lp = viewHolder.recorder_length.getLayoutParams();
        // The bar takes 15% of the screen width plus one sixtieth of 65% of it for each second. On
        // a 1080-pixel-wide screen, min is 162 and max is 702, so a 10-second clip gets 162 + 702
        // / 60 × 10 = 162 + 117 = 279 pixels. A clip longer than 60 seconds grows past min + max.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.65f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
        yuyinWidth = (int) (mMinItemWith + mMaxItemWith / 60f * data.get(position).time);
        lp.width = yuyinWidth;
        viewHolder.recorder_length.setLayoutParams(lp);

        // Listeners are set again on every call, so a recycled row's handler reports the position
        // it now shows, not the one it was first built for.
        viewHolder.recorder_length.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了条目"+position, Toast.LENGTH_SHORT).show();
            }
        });

        // Returning false leaves the long press unconsumed, so it passes on to other handlers.
        viewHolder.recorder_length.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });

        return convertView;
    }


    /**
     * 当数据更新或者刷新时，
     * 设置将value值的代替data；
     */
    public void replaceData(List<PublishBlackBoardActivity.Recorder> value) {
        // Empties and refills the adapter's own list object, so a caller holding that list sees
        // the change. If value is that same list, clear empties it first and nothing is added
        // back.
        data.clear();
        data.addAll(value);
        notifyDataSetChanged();
    }

    /**
     * 当数据需要追加时
     */
    public void addData(List<PublishBlackBoardActivity.Recorder> value) {
        data.addAll(value);
        notifyDataSetChanged();
    }

    /**
     * Stores the reference without copying it, so later caller edits to this list show on the next
     * redraw, and replaceData or addData will modify the caller's list.
     */
    public void setData(List<PublishBlackBoardActivity.Recorder> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled through ButterKnife.bind and the ViewBinding class, so the ids
     * are looked up once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.recorder_length)
        FrameLayout recorder_length;
        @BindView(R.id.id_recorder_anim)
        View id_recorder_anim;
        @BindView(R.id.recorder_time)
        TextView recorder_time;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
