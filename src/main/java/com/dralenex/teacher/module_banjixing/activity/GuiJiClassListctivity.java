/*
 * Shows the teacher's classes in one list and, once a class is picked, swaps the same list to that
 * class's students fetched from the server. The classes and students lists hold the rows on screen
 * in display order, and showingStudents decides whether a click indexes classes or students and
 * whether back leaves the screen. initData wires the click handler and starts loadClasses; picking
 * a class runs loadStudents, which switches modes only after a good reply; show builds a fresh
 * adapter and empty-text state for whichever names it is given.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.ClassMember;
import com.dralenex.teacher.module_banjixing.bean.TeacherClassEntity2;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The teacher's study tracks (轨迹): the teacher's classes, then the students of the picked class;
 * a student opens his study path (StuStudyPathActivity). Back from the students returns to the
 * classes.
 */
public class GuiJiClassListctivity extends BaseActivity {

    private ListView lvList;
    private TextView tvEmpty;
    /**
     * Filled in server order; in class mode a row position indexes straight into it, because
     * showClasses lists the names in this same order.
     */
    private final List<TeacherClassEntity2.DataBean> classes = new ArrayList<>();
    /**
     * Filled in server order by loadStudents; row positions in student mode index into it.
     */
    private final List<ClassMember.DataBean> students = new ArrayList<>();
    /**
     * Set true only after a student list has loaded and reset by showClasses; read by the click
     * handler and onBackPressed.
     */
    private boolean showingStudents = false;

    /**
     * context must be an Activity, as for the other class screens.
     */
    public static void jumpToGuiJiClassListctivity(Context context) {
        ((Activity) context).startActivity(new Intent(context, GuiJiClassListctivity.class));
    }

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_guiji_class_list);
        lvList = (ListView) findViewById(R.id.lv_list);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        setTitleText("轨迹");
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row position means a student while the student list is up, a class otherwise.
                if (showingStudents) {
                    Intent intent = new Intent(context, StuStudyPathActivity.class);
                    // The id is passed as text under the key studentId, so StuStudyPathActivity
                    // has to read it as a String extra.
                    intent.putExtra("studentId", String.valueOf(students.get(position).getId()));
                    startActivity(intent);
                } else {
                    TeacherClassEntity2.DataBean bean = classes.get(position);
                    // Grade name and class name are joined with no separator and become the title
                    // of the student view.
                    loadStudents(bean.getClassid(), bean.getGradename() + bean.getClassname());
                }
            }
        });
        // Classes are fetched once here; later returns to class mode reuse the cached list.
        loadClasses();
    }

    private void loadClasses() {
        JiaoShiXingProtocol.getClassList(userId, teaRole, 1, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                TeacherClassEntity2 entity = new Gson().fromJson(response, TeacherClassEntity2.class);
                // Cleared before the status check, so a non-200 or data-less answer leaves no
                // classes and the empty text shows.
                classes.clear();
                if (entity != null && entity.status == 200 && entity.getData() != null) {
                    classes.addAll(entity.getData());
                }
                // Also forces class mode, even if a student list was open.
                showClasses();
            }
        });
    }

    private void showClasses() {
        showingStudents = false;
        setTitleText("轨迹");
        List<String> names = new ArrayList<>();
        for (TeacherClassEntity2.DataBean bean : classes) {
            names.add(bean.getGradename() + bean.getClassname());
        }
        show(names, "暂无班级");
    }

    private void loadStudents(String classId, final String className) {
        JiaoShiXingProtocol.getClassStudents(classId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The reply is parsed twice: first as ResponseData only to check status and
                // message, then as ClassMember for the rows.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData == null || responseData.status != 200) {
                    // On failure the screen stays in class mode and shows the server's message, or
                    // a fixed text when nothing parsed.
                    Toast.makeText(context, responseData == null ? "加载失败" : responseData.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                ClassMember member = new Gson().fromJson(response, ClassMember.class);
                students.clear();
                if (member.getData() != null) {
                    students.addAll(member.getData());
                }
                // The mode flips only here, after a good reply, so a failed load leaves the class
                // view and the back behaviour as they were.
                showingStudents = true;
                setTitleText(className);
                List<String> names = new ArrayList<>();
                for (ClassMember.DataBean bean : students) {
                    names.add(bean.getName());
                }
                show(names, "该班级暂无学生");
            }
        });
    }

    private void show(List<String> names, String empty) {
        // A new adapter over the given names replaces the old one, so the one ListView serves both
        // the class and the student list.
        lvList.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        tvEmpty.setText(empty);
        // The empty text shows only when there are no rows, e.g. a class with no students shows
        // its own message instead of a blank list.
        tvEmpty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // From the students, back rebuilds the class list from the cache without a new request;
        // from the classes it closes the screen.
        if (showingStudents) {
            showClasses();
        } else {
            super.onBackPressed();
        }
    }
}
