/*
 * Guides a teacher through two two-column pickers, first grade and term, then unit and section,
 * and lists the homework categories for the chosen section in a two-column grid. initData requests
 * the top-level list and builds the grade picker from it. Picking a term stores schoolTermId,
 * resets the section state and requests the unit list, which builds the unit picker. Picking a
 * section stores classId and requests the categories, and tapping a category opens
 * FollowWordActivity. A broadcast with the action "finish publish homework" closes the activity;
 * the receiver is registered in initData and unregistered in onDestroy.
 */
package com.dralenex.teacher.module_banjixing.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.LinkagePicker;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_banjixing.bean.ExerciseCategory;
import com.dralenex.teacher.module_banjixing.bean.GradeSchoolTermBean;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.ZuoyeProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ToPublishActivity extends BaseActivity {

    @BindView(R.id.tv_grade_schoolterm)
    TextView tv_grade_schoolterm;
    @BindView(R.id.tv_unit_class)
    TextView tv_unit_class;
    @BindView(R.id.tv_header)
    TextView tv_header;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.rv_type)
    RecyclerView rv_type;

    /**
     * Each successful response replaces the whole list that backs its picker.
     */
    private List<GradeSchoolTermBean.DataBeanX> gradeSchoolTerm;
    private List<GradeSchoolTermBean.DataBeanX> unitClass;
    /**
     * Holds the id of the item picked in the unit picker. It is null until a pick and reset to
     * null whenever a new term is picked.
     */
    private String classId;
    private String schoolTermId;
    /**
     * gradeLevel is sent when asking for the top-level list. unitLevel is sent together with
     * schoolTermId when asking for the list under a term.
     */
    private final String gradeLevel = "1";
    private final String unitLevel = "2";
    private LinkagePicker<GradeSchoolTermBean.DataBeanX, GradeSchoolTermBean.DataBeanX.DataBean, String> gradePicker;
    private LinkagePicker unitPicker;
    private CommonAdapter<ExerciseCategory.DataBean> adapter;
    /**
     * Stored at unit pick time so the category click can append it to the subName extra.
     */
    private String secondName;

    @Override
    protected void initView() {
        setContentLayout(R.layout.activity_zuoye_teacher);
    }

    @Override
    public void initData() {
        setTitleText("作业系统");
        // Also called from onRestart, so the tv_timu visibility is refreshed when the user returns
        // from a started activity.
        showSelectedTotal();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish publish homework");
        registerReceiver(broadcastReceiver, intentFilter);
        getGradeList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        showSelectedTotal();
    }

    private void showSelectedTotal() {
        // Any count of zero or below hides tv_timu.
        if (totalSelectedSubject > 0) {
            tv_timu.setVisibility(View.VISIBLE);
        } else {
            tv_timu.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({2131231593, 2131231629})
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231593:
                // A null picker means the list request failed or came back empty. This retries
                // building from gradeSchoolTerm, and building alone does not show the picker.
                if (gradePicker == null) {
                    gradeLinkagePicker();
                } else {
                    gradePicker.show();
                }
                break;
            case 2131231629:
                // schoolTermId is set only by a grade pick, so the second button stays blocked
                // until a term has been chosen.
                if (schoolTermId == null) {
                    Toast.makeText(this, "请先选择年级/分册", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (unitPicker == null) {
                    // true makes the freshly built picker open at once, because the user asked for
                    // it.
                    classLinkagePicker(true);
                } else {
                    unitPicker.show();
                }
                break;
        }
    }

    // 请求年级和分册
    public void getGradeList() {
        // The body is parsed twice: first as ResponseData to read status and message, then, only
        // on status 200, as GradeSchoolTermBean for the data.
        ZuoyeProtocol.getExerciseLevelInfo(newRole, userId, "", gradeLevel, "1", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    GradeSchoolTermBean gradeSchoolTermBean = new Gson().fromJson(response, GradeSchoolTermBean.class);
                    gradeSchoolTerm = gradeSchoolTermBean.getData();
                    gradeLinkagePicker();
                } else {
                    Toast.makeText(ToPublishActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void gradeLinkagePicker() {
        // With a null or empty list, no new picker is built and gradePicker keeps its previous
        // value.
        if (gradeSchoolTerm == null || gradeSchoolTerm.size() == 0) {
            ToastUtil.longShow("暂无信息");
            return;
        }
        LinkagePicker.Provider provider = new LinkagePicker.Provider<GradeSchoolTermBean.DataBeanX, GradeSchoolTermBean.DataBeanX.DataBean, String>() {
            @Override
            public List<GradeSchoolTermBean.DataBeanX> initFirstData() {
                return gradeSchoolTerm;
            }

            @Override
            public List<GradeSchoolTermBean.DataBeanX.DataBean> linkageSecondData(int firstIndex) {
                // The second column follows the first: firstIndex 2 shows the children of the
                // third top-level item.
                return gradeSchoolTerm.get(firstIndex).getData();
            }

            @Override
            public List<String> linkageThirdData(int firstIndex, int secondIndex) {
                // The third column is always empty and isOnlyTwo returns true, so only two columns
                // are shown.
                List<String> strings = new ArrayList<>();
                return strings;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        gradePicker = new LinkagePicker<>(this, provider);
        gradePicker.setCycleDisable(true);
        // Both columns open on their first entry.
        gradePicker.setSelectedIndex(0, 0);
        gradePicker.setUseWeight(true);
        gradePicker.setDividerRatio(0);
        gradePicker.setOnPickListener(new LinkagePicker.OnPickListener<GradeSchoolTermBean.DataBeanX, GradeSchoolTermBean.DataBeanX.DataBean, String>() {
            @Override
            public void onPicked(GradeSchoolTermBean.DataBeanX first, GradeSchoolTermBean.DataBeanX.DataBean second, String third) {
                // A new term makes the old section invalid. The unit text, classId, header, line
                // and category grid are all cleared before getUnitList runs, so no stale section
                // stays usable while the request is pending.
                schoolTermId = second.getId();
                tv_unit_class.setText(null);
                tv_unit_class.setHint("请选择章/节");
                classId = null;
                tv_header.setVisibility(View.INVISIBLE);
                v_line.setVisibility(View.INVISIBLE);
                if (adapter != null) {
                    adapter.getDatas().clear();
                    adapter.notifyDataSetChanged();
                }
                getUnitList();
                // The label depends on the beans' toString output, joined as "first/second".
                String text = first + "/" + second;
                tv_grade_schoolterm.setText(text);
            }
        });
    }

    // 请求章/节
    public void getUnitList() {
        // The unit list is requested under the term picked in the grade picker.
        ZuoyeProtocol.getExerciseLevelInfo(newRole, userId, "", unitLevel, schoolTermId, "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    GradeSchoolTermBean unitClassBean = new Gson().fromJson(response, GradeSchoolTermBean.class);
                    unitClass = unitClassBean.getData();
                    // false builds the picker without opening it, since this runs after a term
                    // pick; the user opens it with the second button.
                    classLinkagePicker(false);
                } else {
                    Toast.makeText(ToPublishActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void classLinkagePicker(boolean isFirst) {
        // Like the grade picker, an empty unit list builds no picker and drops the old one.
        if (unitClass == null || unitClass.size() == 0) {
            // With unitPicker null, the next press of the second button calls
            // classLinkagePicker(true) again, which re-checks unitClass.
            unitPicker = null;
            ToastUtil.longShow("暂无信息");
            return;
        }
        LinkagePicker.Provider provider = new LinkagePicker.Provider<GradeSchoolTermBean.DataBeanX, GradeSchoolTermBean.DataBeanX.DataBean, String>() {
            @Override
            public List<GradeSchoolTermBean.DataBeanX> initFirstData() {
                return unitClass;
            }

            @Override
            public List<GradeSchoolTermBean.DataBeanX.DataBean> linkageSecondData(int firstIndex) {
                return unitClass.get(firstIndex).getData();
            }

            @Override
            public List<String> linkageThirdData(int firstIndex, int secondIndex) {
                List<String> strings = new ArrayList<>();
                return strings;
            }

            @Override
            public boolean isOnlyTwo() {
                return true;
            }
        };

        unitPicker = new LinkagePicker<>(this, provider);
        unitPicker.setCycleDisable(true);
        unitPicker.setSelectedIndex(0, 0);
        unitPicker.setUseWeight(true);
        unitPicker.setDividerRatio(0);
        unitPicker.setOnPickListener(new LinkagePicker.OnPickListener<GradeSchoolTermBean.DataBeanX, GradeSchoolTermBean.DataBeanX.DataBean, String>() {
            @Override
            public void onPicked(GradeSchoolTermBean.DataBeanX first, GradeSchoolTermBean.DataBeanX.DataBean second, String third) {
                // classId and secondName are set before getHomeWordType, which reads classId for
                // its request.
                classId = second.getId();
                secondName = second.getName();
                tv_header.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
                // 请求类型接口
                getHomeWordType();
                String text = first + "/" + second;
                tv_unit_class.setText(text);
            }
        });
        LogUtils.e("unitPicker=" + unitPicker);
        // The picker opens only when the build was triggered from the button.
        if (isFirst && unitPicker != null) {
            unitPicker.show();
        }
    }

    // 请求作业类型
    public void getHomeWordType() {
        ZuoyeProtocol.getAvailableExerciseCategory(newRole, userId, classId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    ExerciseCategory exerciseCategory = new Gson().fromJson(response, ExerciseCategory.class);
                    final List<ExerciseCategory.DataBean> typeList = exerciseCategory.getData();
                    // The first successful response creates the adapter, its click handler and the
                    // grid. Later responses swap the contents of the adapter's own list and
                    // refresh it, so the RecyclerView setup is done only once.
                    if (adapter == null) {
                        adapter = new CommonAdapter<ExerciseCategory.DataBean>(ToPublishActivity.this, R.layout.item_class_type, typeList) {
                            @Override
                            protected void convert(ViewHolder holder, ExerciseCategory.DataBean dataBean, int position) {
                                holder.setText(R.id.tv_follow_word, dataBean.getName());
                                // When the image fails to load, the gendu drawable is shown
                                // instead.
                                Glide.with(JBYApplication.getContext()).load(dataBean.getUrl()).error(R.drawable.gendu).into((ImageView) holder.getView(R.id.iv_type));
                            }
                        };
                        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                Intent intent = new Intent();
                                intent.putExtra("classId", classId);
                                // The extras carry classId, the tapped category's id and name, and
                                // subName, which is the grade/term label, a space, then the
                                // section name.
                                intent.putExtra("titleId", typeList.get(position).getId());
                                intent.putExtra("name",typeList.get(position).getName());
                                intent.putExtra("subName",tv_grade_schoolterm.getText().toString() +" " + secondName);
                                intent.setClass(ToPublishActivity.this, FollowWordActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                return false;
                            }
                        });
                        // The categories are laid out in two columns.
                        rv_type.setLayoutManager(new GridLayoutManager(ToPublishActivity.this, 2));
                        rv_type.setAdapter(adapter);
                    } else {
                        List<ExerciseCategory.DataBean> datas = adapter.getDatas();
                        datas.clear();
                        datas.addAll(typeList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(ToPublishActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 定义广播接收者对象
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the "finish publish homework" action closes this screen; every other action
            // does nothing.
            switch (action) {
                case "finish publish homework":
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The receiver is unregistered after the base teardown.
        super.onDestroy();
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            // Only that case is swallowed, and any other IllegalArgumentException is rethrown.
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }
}
