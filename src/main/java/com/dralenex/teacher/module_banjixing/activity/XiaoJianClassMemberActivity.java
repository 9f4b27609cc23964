/*
 * Shows a class's members in two lists switched by a radio group: students come from
 * getClassStudents and teachers from getClassTeacher. Each list is fetched from the server again
 * whenever its tab is checked or the activity restarts. Each reply is parsed with Gson and copied
 * into new ClassMember.DataBean objects, each tagged with an index letter taken from the name's
 * pinyin. The copies are sorted with PinyinComparator and handed to a fresh SortAdapter. The side
 * letter bar jumps within whichever list is visible, and the search box filters only the student
 * list. The title shows an add icon only when the role extra is "2", and tapping the right title
 * view opens the student-adding screen for this class.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.ClassMember;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.view.sortlistview.CharacterParser;
import com.dralenex.teacher.view.sortlistview.ClearEditText;
import com.dralenex.teacher.view.sortlistview.PinyinComparator;
import com.dralenex.teacher.view.sortlistview.SideBar;
import com.dralenex.teacher.view.sortlistview.SortAdapter;
import com.dralenex.teacher.view.sortlistview.SortModel;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

/**
 * 班级成员 Activity
 */
public class XiaoJianClassMemberActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_class_member)
    RadioGroup rg_class_member;
    @BindView(R.id.lv_student)
    ListView lv_student;
    @BindView(R.id.lv_teacher)
    ListView lv_teacher;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.filter_edit)
    ClearEditText mClearEditText;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * The student list's adapter. It stays null until the first student reply arrives, and both
     * the side bar and the filter check for that.
     */
    private SortAdapter adapter;

    private CharacterParser characterParser;
    /**
     * The full sorted student list from the last reply. The filter always searches this list,
     * never the subset currently shown.
     */
    private List<ClassMember.DataBean> SourceDateList;
    private PinyinComparator pinyinComparator;
    private String classId;
    /**
     * Role read from the "newRole" extra; only the value "2" turns on the add icon.
     */
    private String backRole;

    /**
     * The teacher counterparts of adapter and SourceDateList, replaced on every teacher reload.
     */
    private SortAdapter adapter2;
    private List<ClassMember.DataBean> SourceDateList2;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_xiaojian_class_member);
    }

    @Override
    public void initData() {
        classId = getIntent().getStringExtra("classId");
        backRole = getIntent().getStringExtra("newRole");

        initTitle();
        rg_class_member.setOnCheckedChangeListener(this);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                boolean showTeacher = lv_teacher.getVisibility() == View.VISIBLE;
                // Picks the adapter of the list on screen. Until that list's first reply arrives
                // its adapter is null, and the touch is ignored.
                SortAdapter current = showTeacher ? adapter2 : adapter;
                if (current == null) {
                    return;
                }
                // getPositionForSection returns -1 when no entry carries that letter, and in that
                // case the list is not scrolled.
                int position = current.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    (showTeacher ? lv_teacher : lv_student).setSelection(position);
                }
            }
        });

        // Students are loaded at once; teachers are loaded only when their tab is checked.
        loadStuDataFormNet(classId,"");

        lv_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View viewClicked, int position, long l) {
                ClassMember.DataBean item = (ClassMember.DataBean) adapter.getItem(position);
                Toast.makeText(getApplication(), item.getName(), Toast.LENGTH_SHORT).show();
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //根据输入框输入值的改变来过滤搜索
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadStuDataFormNet(String classId,String class_name) {
        JiaoShiXingProtocol.getClassStudents(classId,class_name, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                int createStatus = responseData.status;
                if (createStatus == 200) {
                    ClassMember classMember = new Gson().fromJson(response, ClassMember.class);
                    List<ClassMember.DataBean> data = classMember.getData();
                    // An empty student reply shows the empty image, while the teacher load always
                    // hides it.
                    if (data.size() == 0) {
                        iv_empty.setVisibility(View.VISIBLE);
                    } else {
                        iv_empty.setVisibility(View.INVISIBLE);
                    }
                    LogUtils.e("size: " + data.size());
                    SourceDateList = sortData(data);
                    // 根据a-z进行排序源数据
                    Collections.sort(SourceDateList, pinyinComparator);
                    // A new adapter built from the full list replaces the old one on each reload,
                    // so any filter applied before is dropped from view.
                    adapter = new SortAdapter(XiaoJianClassMemberActivity.this, SourceDateList, "Student");
                    lv_student.setAdapter(adapter);
                } else {
                    Toast.makeText(XiaoJianClassMemberActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadTeaDataFormNet(String classId) {
        JiaoShiXingProtocol.getClassTeacher(classId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("response: " + response);
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                int createStatus = responseData.status;
                if (createStatus == 200) {
                    ClassMember classMember = new Gson().fromJson(response, ClassMember.class);
                    List<ClassMember.DataBean> data = classMember.getData();
                    iv_empty.setVisibility(View.INVISIBLE);
                    LogUtils.e("size: " + data.size());
                    SourceDateList2 = sortData2(data);
                    // 根据a-z进行排序源数据
                    Collections.sort(SourceDateList2, pinyinComparator);
                    adapter2 = new SortAdapter(XiaoJianClassMemberActivity.this, SourceDateList2,"Teacher");
                    lv_teacher.setAdapter(adapter2);
                } else {
                    Toast.makeText(XiaoJianClassMemberActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //返回一个ClassMember.DataBean实例的集合
    private List<ClassMember.DataBean> sortData(List<ClassMember.DataBean> data1) {
        // Builds new DataBean copies holding id, name, sex, telephone and status, plus a sort
        // letter. The letter is the upper-cased first character of the pinyin that getSelling
        // returns for the name when that character is A to Z, and "#" otherwise. Empty pinyin
        // falls back to "Z". For example, pinyin "wang" gives "W", "3ban" gives "#", and an empty
        // result gives "Z".
        List<ClassMember.DataBean> mSortList = new ArrayList<>();//准备一个空集合

        for (int i = 0; i < data1.size(); i++) {
            ClassMember.DataBean dataBean = new ClassMember.DataBean();
            dataBean.setId(data1.get(i).getId());
            dataBean.setName(data1.get(i).getName());
            dataBean.setSex(data1.get(i).getSex());
            dataBean.setTelephone(data1.get(i).getTelephone());
            dataBean.setStatus(data1.get(i).getStatus());
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(data1.get(i).getName());
            String sortString;
            if ((pinyin).length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "Z";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {//判断是否是大写字母，顺便实现搜索列表自定义侧边快速索引中没有的抬头放到集合下方的功能
                dataBean.setSortLetters(sortString.toUpperCase());
            } else {
                dataBean.setSortLetters("#");
            }
            mSortList.add(dataBean);
        }
        return mSortList;//return 集合对象mSortList -> ClassMember.DataBean实例的集合
    }

    /**
     * Uses the same letter rule as sortData, but the copy's name comes from teacher_name and its
     * sex field holds course_name; id, telephone and status are copied unchanged.
     */
    private List<ClassMember.DataBean> sortData2(List<ClassMember.DataBean> data1) {
        List<ClassMember.DataBean> mSortList = new ArrayList<>();

        for (int i = 0; i < data1.size(); i++) {
            ClassMember.DataBean dataBean = new ClassMember.DataBean();
            dataBean.setId(data1.get(i).getId());
            dataBean.setName(data1.get(i).getTeacher_name());
            dataBean.setSex(data1.get(i).getCourse_name());
            dataBean.setTelephone(data1.get(i).getTelephone());
            dataBean.setStatus(data1.get(i).getStatus());
            String pinyin = characterParser.getSelling(data1.get(i).getTeacher_name());
            String sortString;
            if ((pinyin).length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "Z";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {//判断是否是大写字母，顺便实现搜索列表自定义侧边快速索引中没有的抬头放到集合下方的功能
                dataBean.setSortLetters(sortString.toUpperCase());
            } else {
                dataBean.setSortLetters("#");
            }
            mSortList.add(dataBean);
        }
        return mSortList;
    }



    /**
     * Applies the same letter rule to plain strings, producing SortModel entries that carry only a
     * name and a sort letter.
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString;
            if ((pinyin).length() > 0) {
                sortString = pinyin.substring(0, 1).toUpperCase();
            } else {
                sortString = "Z";
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {//判断是否是大写字母，顺便实现搜索列表自定义侧边快速索引中没有的抬头放到集合下方的功能
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void filterData(String filterStr) {
        // Does nothing until the first student reply has built SourceDateList and adapter; the
        // teacher list is never filtered.
        if (SourceDateList == null || adapter == null) {
            return;
        }
        List<ClassMember.DataBean> filterDateList = new ArrayList<>();
        // Empty text reuses the source list itself, so the sort below runs on that list in place.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (ClassMember.DataBean dataBean : SourceDateList) {
                String name = dataBean.getName();
                // A member matches when the typed text appears anywhere in the name, or when the
                // name's pinyin begins with it; both tests compare case-sensitively.
                if (name.indexOf(filterStr.toString()) != -1 ||
                        characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(dataBean);
                }
            }
        }

        // 根据a-z进行排序
        if (filterDateList != null) {
            Collections.sort(filterDateList, pinyinComparator);
            adapter.updateListView(filterDateList);
        }
    }

    @OnClick(R.id.right_tv)
    @Override
    public void onClick(View v) {
        // Opens AddStudentSimpleActivity with this class's id. Students added there show up on
        // return because onRestart reloads the list.
        if (v.getId() == R.id.right_tv) {
            //跳转到学生添加页面
            Intent intent = new Intent(XiaoJianClassMemberActivity.this, AddStudentSimpleActivity.class);
            intent.putExtra("classId", classId);
            startActivity(intent);
        }
    }

    private void initTitle() {
        setTitleText("班级成员");
        setLayoutBg(R.color.teacher_yellow);

        if ("2".equals(backRole)) //角色为 2 时才显示 添加 按钮
            setRightBg(R.drawable.icon_add);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_class_stu:
                // Each tab switch fetches its list again instead of reusing the last result, and
                // the search box is shown only with the student list.
                loadStuDataFormNet(classId,"");
                lv_student.setVisibility(View.VISIBLE);
                mClearEditText.setVisibility(View.VISIBLE);
                lv_teacher.setVisibility(View.GONE);
                break;
            case R.id.rb_class_tea:
                loadTeaDataFormNet(classId);
                lv_student.setVisibility(View.GONE);
                mClearEditText.setVisibility(View.GONE);
                lv_teacher.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //每次回到页面都还原搜索条件
        mClearEditText.setText("");
        if (lv_teacher.getVisibility() == View.VISIBLE) {
            loadTeaDataFormNet(classId);
        } else {
            loadStuDataFormNet(classId,"");
        }
    }
}
