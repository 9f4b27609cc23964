/*
 * Lists the homework questions already chosen, read from HomeWorkSQLiteOpenHelper into an
 * expandable list whose groups all start open and ignore header taps. A title shows how many
 * questions are chosen, with the number coloured, and is rebuilt from the database each time an
 * "updateTitle" broadcast arrives. The publish button opens PublishHomeWorkActivity for a result,
 * and this screen closes on RESULT_OK or on a "finish publish homework" broadcast. The receiver is
 * registered in initData and removed in onDestroy.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper;
import com.dralenex.teacher.module_banjixing.adapter.SelectedHomeWorkAdapter;
import com.dralenex.teacher.module_banjixing.bean.SelectedHomeWork;

import java.util.ArrayList;

public class SelectedHomeWorkActivity extends BaseActivity {

    /**
     * Request code for the publish screen; onActivityResult acts only on results carrying it.
     */
    private static final int TOPUBLISH = 777;

    @BindView(R.id.elv_all_selected)
    ExpandableListView elv_all_selected;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private SelectedHomeWorkAdapter adapter;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_selected_home_work);
    }

    @Override
    public void initData() {
        setTitleText("  已选试题");
        RightWrapContent();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateTitle");
        intentFilter.addAction("finish publish homework");
        // broadcastReceiver is set by a field initializer, which runs at construction, so it is
        // non-null by the time it is registered here.
        registerReceiver(broadcastReceiver, intentFilter);

        elv_all_selected.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a group header cannot collapse its group.
                return true;
            }
        });

        // The count is read here. updateTitle reads it again before each repaint.
        totalSelectedSubject = HomeWorkSQLiteOpenHelper.getInstance(this).getTotal();

        ArrayList<SelectedHomeWork> list = HomeWorkSQLiteOpenHelper.getInstance(this).getAllSelectedHomeWorkGroup();
        adapter = new SelectedHomeWorkAdapter(this, list, true, false);
        elv_all_selected.setAdapter(adapter);

        // Opens every group from 0 to getGroupCount() - 1; with an empty list the loop does not
        // run.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elv_all_selected.collapseGroup(i);
            elv_all_selected.expandGroup(i);
        }

        // First paint of the title; later repaints come from the "updateTitle" broadcast.
        updateTitle();
    }

    @OnClick({R.id.left_tv, R.id.tv_publish_homework})
    void finish(View view) {
        // Both bound ids arrive here; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;

            case R.id.tv_publish_homework:
                // The result is awaited instead of finishing now, so the user returns to this list
                // unless the publish screen reports success.
                startActivityForResult(new Intent(this, PublishHomeWorkActivity.class), TOPUBLISH);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel or any other request code leaves this screen open.
        if (requestCode == TOPUBLISH && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    private void updateTitle() {
        // Read again on every call so the title tracks the current database count rather than the
        // value from initData.
        totalSelectedSubject = HomeWorkSQLiteOpenHelper.getInstance(this).getTotal();
        String total = String.valueOf(totalSelectedSubject);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("本次已选" + total + "道题");
        // The four leading characters of the text come before the number, so the colour starts at
        // index 4 and spans the digits; for a total of 12 it covers indices 4 to 6, end exclusive.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#f3b91a")), 4, 4 + total.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableStringBuilder);
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched as plain strings; any other action is ignored.
            switch (intent.getAction()) {
                case "updateTitle":
                    updateTitle();
                    break;

                case "finish publish homework":
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; only that case is swallowed here.
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            if (!e.getMessage().contains("Receiver not registered")) {
                // Raise unregister errors which are not related to register state.
                throw e;
            }
        }
    }
}
