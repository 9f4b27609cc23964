/*
 * Flattens the "schoolClass" extra into a single-choice list, keeping the display names and the
 * class ids in two lists whose positions match. A tap stores the chosen id. The join button sends
 * a join request with the user id and a role code from backRole. The server's message is shown in
 * a dialog, and the screen closes only when the user confirms a 200 reply.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.module_loginAndRegister.bean.SchoolClass;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.Tools;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The classes that a teacher built, found by the teacher's phone on StuJointClassActivity (the
 * "schoolClass" extra): each grade's classes come dot-joined in name and classid. The student (or
 * parent) picks one and applies to join it.
 */
public class ZijianClassActivity extends BaseActivity {

    private ListView lvClass;
    private Button btnJoin;
    /**
     * Position i here is the id of row i in the adapter's names list; the same loop fills both
     * lists, so they stay aligned.
     */
    private final List<String> classIds = new ArrayList<>();
    /**
     * Stays null until a row is tapped, and join refuses to send while it is null.
     */
    private String chosenClassId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zijian_class);
        lvClass = (ListView) findViewById(R.id.lv_class);
        btnJoin = (Button) findViewById(R.id.btn_join);
    }

    @Override
    public void initData() {
        setTitleText("选择班级");
        SchoolClass schoolClass = (SchoolClass) getIntent().getSerializableExtra("schoolClass");
        List<String> names = new ArrayList<>();
        if (schoolClass != null && schoolClass.getData() != null) {
            for (SchoolClass.DataBean bean : schoolClass.getData()) {
                // A grade missing either its names or its ids adds no rows at all.
                if (bean.getName() == null || bean.getClassid() == null) continue;
                // split takes a regex, so the dot is escaped to split on a literal ".". Example:
                // grade "一年级", name "1班.2班", classid "11.12" give rows "一年级1班" with id 11 and
                // "一年级2班" with id 12. If the two counts differ, the extra pieces of the longer one
                // are dropped.
                String[] classNames = bean.getName().split("\\.");
                String[] ids = bean.getClassid().split("\\.");
                for (int i = 0; i < classNames.length && i < ids.length; i++) {
                    names.add(bean.getGrade() + classNames[i]);
                    classIds.add(ids[i]);
                }
            }
        }
        // Single-choice mode only draws the check mark; the selection the code acts on is
        // chosenClassId.
        lvClass.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvClass.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chosenClassId = classIds.get(position);
            }
        });
        btnJoin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then acts only on the join button.
        super.onClick(v);
        if (v.getId() == R.id.btn_join) {
            join();
        }
    }

    private void join() {
        if (chosenClassId == null) {
            Toast.makeText(this, "请选择班级!", Toast.LENGTH_SHORT).show();
            return;
        }
        JiaoShiXingProtocol.joinClass(userId, backRole(), "", "", chosenClassId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // A dialog is shown for any parsed reply, success or failure; a body that parses
                // to null shows "申请失败".
                final ResponseData data = new Gson().fromJson(response, ResponseData.class);
                new AlertDialog.Builder(ZijianClassActivity.this)
                        .setTitle("提示")
                        .setMessage(data == null ? "申请失败" : data.message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only status 200 closes the screen; any other status keeps it
                                // open so another class can be picked.
                                if (data != null && data.status == 200) {
                                    finish();
                                }
                            }
                        }).show();
            }
        });
    }

    /**
     * The server's role code of the local role (teacher "0" is 2, student "1" is 3, parent "2" is 4).
     */
    private String backRole() {
        // Any stored role other than "0" or "2", including a missing one, falls through to "3".
        String role = Tools.getValueInSharedPreference(this, "user_data", "userrole");
        if ("0".equals(role)) return "2";
        if ("2".equals(role)) return "4";
        return "3";
    }
}
