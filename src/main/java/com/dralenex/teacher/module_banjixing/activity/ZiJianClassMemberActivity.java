/*
 * Loads the students of one class once the screen opens and builds the list from them. Each row
 * gets an index letter taken from the pinyin of its name. The rows are then sorted with
 * PinyinComparator and handed to WaitStudentAdapter along with the class id. The response callback
 * writes to the views found in initView, so those lookups must be done before any response can
 * arrive. A failed request or a non-200 status only shows a toast and leaves the list as it was.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.adapter.WaitStudentAdapter;
import com.dralenex.teacher.module_banjixing.bean.ClassMember;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.view.sortlistview.CharacterParser;
import com.dralenex.teacher.view.sortlistview.PinyinComparator;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * The students of a teacher's self-built (not yet authenticated) class, given as "classId":
 * students who applied to join (status "1") can be accepted or rejected through WaitStudentAdapter.
 * Opened from the class list, the H5 page, the holiday page and a join push.
 */
public class ZiJianClassMemberActivity extends BaseActivity {

    private ListView lvStudent;
    private TextView tvEmpty;
    /**
     * Read from the "classId" extra and used for both the request and the adapter; it is null when
     * the extra is absent.
     */
    private String classId;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zijian_class_member);
        lvStudent = (ListView) findViewById(R.id.lv_student);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        setTitleText("班级成员");
        classId = getIntent().getStringExtra("classId");
        loadStudents();
    }

    private void loadStudents() {
        // The body is parsed twice: first as ResponseData for status and message, then as
        // ClassMember for the rows.
        JiaoShiXingProtocol.getClassStudents(classId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData == null || responseData.status != 200) {
                    Toast.makeText(context, responseData == null ? "加载失败" : responseData.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                List<ClassMember.DataBean> data = new Gson().fromJson(response, ClassMember.class).getData();
                // A missing data array counts as an empty list, so the empty label shows instead
                // of a null list reaching the sort.
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The adapter indexes rows by the first letter of their pinyin, as
                // XiaoJianClassMemberActivity does; names with none go under "#".
                for (ClassMember.DataBean bean : data) {
                    String pinyin = CharacterParser.getInstance().getSelling(bean.getName());
                    // Locale.ROOT keeps upper-casing the same on every device locale. For example,
                    // pinyin "zhang" gives "Z", while pinyin starting with a digit gives "3",
                    // which the regex below turns into "#".
                    String first = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
                    bean.setSortLetters(first.matches("[A-Z]") ? first : "#");
                }
                Collections.sort(data, new PinyinComparator());
                tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                // A new adapter is built on each load rather than updating an existing one.
                lvStudent.setAdapter(new WaitStudentAdapter(ZiJianClassMemberActivity.this, data, classId));
            }
        });
    }
}
