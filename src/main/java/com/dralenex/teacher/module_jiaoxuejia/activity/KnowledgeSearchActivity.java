/*
 * Drives a seven-level cascading search form: subject, grade, textbook volume, unit, section, and
 * first- and second-level knowledge point. Every level after subject loads its options from the
 * server using the ids chosen above it. A choice in a SinglePicker stores the id and writes the
 * name into that level's EditText. That field's TextWatcher then clears the next level through
 * resetData and requests its options, and because clearing a field fires its own watcher, every
 * lower level is wiped in turn. Confirm sends whatever ids are set to NewResSearchResultActivity,
 * right_tv clears everything from subject down, and a three-step ChainTourGuide tour runs while a
 * shared-preference flag is unset.
 */
package com.dralenex.teacher.module_jiaoxuejia.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.google.gson.Gson;
import com.dralenex.teacher.R;
import com.dralenex.teacher.base.BaseActivity;
import com.dralenex.teacher.module_loginAndRegister.bean.Course;
import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import com.dralenex.teacher.protocol.JiaoShiXingProtocol;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

/**
 * Views are bound with ButterKnife; userId, newRole, v_trans_content and the title-bar helpers
 * used below come from BaseActivity.
 */
public class KnowledgeSearchActivity extends BaseActivity {

    /**
     * The seven fields show the chosen name for each level. Changes to their text, not the pickers
     * themselves, trigger the downstream reset and fetch.
     */
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.et_grade)
    EditText et_grade;
    @BindView(R.id.shool_term)
    EditText et_shool_term;
    @BindView(R.id.et_unit)
    EditText et_unit;
    @BindView(R.id.et_class)
    EditText et_class;
    @BindView(R.id.et_kn1)
    EditText et_kn1;
    @BindView(R.id.et_kn2)
    EditText et_kn2;

    /**
     * Highlighted by the first tutorial step.
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    /**
     * The three slots show the first three subject names from updateSubject; tv_hole_1 is also the
     * target of the second tutorial step.
     */
    @BindView(R.id.tv_hole_1)
    TextView tv_hole_1;
    @BindView(R.id.tv_hole_2)
    TextView tv_hole_2;
    @BindView(R.id.tv_hole_3)
    TextView tv_hole_3;
    /**
     * Starts the result search and is the target of the third tutorial step.
     */
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Each level keeps the last fetched option list and a picker built from it. Both start null
     * and are nulled together by resetData, so a null list means not yet loaded, failed or
     * cleared, and the picker methods report each of these as no data.
     */
    private List<Course.ResultBean> subjectResult;
    private SinglePicker<Course.ResultBean> subjectDialog;
    private List<Course.ResultBean> gradeResult;
    private SinglePicker<Course.ResultBean> gradeDialog;
    /**
     * Volume options are Course.DataBean items read from getData(), while every other level uses
     * Course.ResultBean from getResult().
     */
    private List<Course.DataBean> schoolTermResult;
    private SinglePicker<Course.DataBean> schoolTermDialog;
    private List<Course.ResultBean> unitResult;
    private SinglePicker<Course.ResultBean> unitDialog;
    private List<Course.ResultBean> classResult;
    private SinglePicker<Course.ResultBean> classDialog;
    private List<Course.ResultBean> kn1Result;
    private SinglePicker<Course.ResultBean> kn1Dialog;
    private List<Course.ResultBean> kn2Result;
    private SinglePicker<Course.ResultBean> kn2Dialog;

    /**
     * Level codes 1 to 7 in cascade order; resetData switches on these same values, so renumbering
     * them means changing its cases too.
     */
    private final int subjectLevel = 1;
    private final int gradeLevel = 2;
    private final int schoolTermLevel = 3;
    private final int unitLevel = 4;
    private final int classLevel = 5;
    private final int kn1Level = 6;
    private final int kn2Level = 7;

    /**
     * Chosen ids, null while unset. Each fetch is keyed on the ids above it, and every picker
     * checks all higher ids before it opens.
     */
    private String subjectId;
    private String gradeId;
    private String schoolTermId;
    private String unitId;
    private String classId;
    private String kn1Id;
    private String kn2Id;

    @Override
    protected void initView() {
        // Only the layout is set here; listeners and the first request are set up in initData.
        setContentLayout(R.layout.activity_knowledge_search);
    }

    @Override
    public void initData() {
        // After the title comes the subject list, the only level fetched without a parent id.
        initTitle();
        updateSubject();
        // Fired by setText from the subject picker and by resetData(1) clearing the field; the
        // other TextWatcher callbacks are unused.
        et_subject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the grade first matters: emptying et_grade fires its watcher, which
                // clears the volume, and so on down to the second knowledge point, all before the
                // new grade request is sent. Example: switching from subject A to B leaves gradeId
                // through kn2Id null and then fetches grades for B.
                resetData(gradeLevel);
                // Sends nothing when subjectId is empty, as after a reset.
                updateGrade();
            }
        });

        et_grade.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern one level down. When this runs from the cascade, gradeId has just
                // been nulled, so updateShoolTerm sends no request.
                resetData(schoolTermLevel);
                updateShoolTerm();
            }
        });
        et_shool_term.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Volume changed: clear unit and below, then load the chapters of the new volume.
                resetData(unitLevel);
                updateUnit();
            }
        });
        et_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unit changed: clear section and below, then load the sections under the new
                // unit.
                resetData(classLevel);
                updateClass();
            }
        });
        et_class.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Section changed: clear both knowledge point levels, then load first-level points
                // under it.
                resetData(kn1Level);
                updateKn1();
            }
        });
        et_kn1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // First-level point changed: clear and reload only the second level. et_kn2 has no
                // watcher, so the cascade stops there.
                resetData(kn2Level);
                updateKn2();
            }
        });
    }

    /**
     * 获取学科
     */
    private void updateSubject() {
        // Asks for the subject list for the current user and role. A transport error only shows a
        // toast and leaves subjectResult unchanged.
        JiaoShiXingProtocol.getCourseList(userId, newRole, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed twice: first as ResponseData to read status and message, then
                // as Course for the payload.
                ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                if (responseData.status == 200) {
                    Course course = new Gson().fromJson(response, Course.class);
                    subjectResult = course.getResult();
                    LogUtils.e("学科列表response：  " + response);
                    if (subjectResult != null) {
                        // Fills the three quick slots from the first three entries. Missing
                        // entries give empty text; for example, a two-subject list leaves
                        // tv_hole_3 blank.
                        String hole1Name = subjectResult.size() > 0 ? subjectResult.get(0).getName() : null;
                        String hole2Name = subjectResult.size() > 1 ? subjectResult.get(1).getName() : null;
                        String hole3Name = subjectResult.size() > 2 ? subjectResult.get(2).getName() : null;
                        tv_hole_1.setText(hole1Name == null ? "" : hole1Name);
                        tv_hole_2.setText(hole2Name == null ? "" : hole2Name);
                        tv_hole_3.setText(hole3Name == null ? "" : hole3Name);
                    }
                } else {
                    // A non-200 status shows the server message and leaves the list as it was.
                    Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 获取年级
     */
    private void updateGrade() {
        // Skipped without a subject id, which is the case when the cascade comes from a reset.
        if (!TextUtils.isEmpty(subjectId)) {
            // The id this request is sent for, compared with the current one when the reply
            // arrives.
            final String requestSubjectId = subjectId;
            JiaoShiXingProtocol.getGradeList(userId, newRole, requestSubjectId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Drops a reply for a subject that is no longer selected. Example: pick A,
                    // then B before A's grades arrive; A's reply sees subjectId equal to B and
                    // returns, so gradeResult only ever holds B's grades.
                    if (!requestSubjectId.equals(subjectId)) {
                        return;
                    }
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        gradeResult = course.getResult();
                        LogUtils.e(" 年级列表: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * 获取学期
     */
    private void updateShoolTerm() {
        // Volumes are looked up by the subject and grade pair, so both must be set.
        if (!TextUtils.isEmpty(subjectId) & !TextUtils.isEmpty(gradeId)) {
            JiaoShiXingProtocol.getShoolTermList(userId, newRole, subjectId, gradeId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        // Stored from getData(), matching the DataBean type schoolTermDialog is
                        // built on.
                        schoolTermResult = course.getData();
                        LogUtils.e(" 分册列表: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取单元/章节
     */
    private void updateUnit() {
        // Chapters are looked up by the chosen volume's id alone. The argument order here is id,
        // role, user, unlike the list calls above.
        if (!TextUtils.isEmpty(schoolTermId)) {
            JiaoShiXingProtocol.getChapterByTextbookId(schoolTermId, newRole, userId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        unitResult = course.getResult();
                        LogUtils.e(" 章节列表: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取节/课
     */
    private void updateClass() {
        if (!TextUtils.isEmpty(unitId)) {
            // Sections are the children of the chosen unit. They are fetched through the same
            // parent-id lookup used for both knowledge point levels.
            JiaoShiXingProtocol.getKnowledgePointByParentId(unitId, newRole, userId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        classResult = course.getResult();
                        LogUtils.e(" 小节列表: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取知识点1
     */
    private void updateKn1() {
        if (!TextUtils.isEmpty(classId)) {
            // First-level knowledge points are the children of the chosen section.
            JiaoShiXingProtocol.getKnowledgePointByParentId(classId, newRole, userId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        kn1Result = course.getResult();
                        LogUtils.e(" 知识点1: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 获取知识点2
     */
    private void updateKn2() {
        if (!TextUtils.isEmpty(kn1Id)) {
            // Second-level points are the children of the chosen first-level point; no level below
            // this is fetched.
            JiaoShiXingProtocol.getKnowledgePointByParentId(kn1Id, newRole, userId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(KnowledgeSearchActivity.this, "网络加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(String response, int id) {
                    ResponseData responseData = new Gson().fromJson(response, ResponseData.class);
                    if (responseData.status == 200) {
                        Course course = new Gson().fromJson(response, Course.class);
                        kn2Result = course.getResult();
                        LogUtils.e(" 知识点2: " + response);
                    } else {
                        Toast.makeText(KnowledgeSearchActivity.this, responseData.message, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }


    /**
     * 点击事件
     */
    @OnClick({R.id.tv_confirm, R.id.right_tv, R.id.v_trans_content})
    @Override
    public void onClick(View view) {
        // One Intent is built for every click but is only started in the confirm case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_confirm:
                LogUtils.e("subjectId=" + subjectId + ",gradeId=" + gradeId + ",schoolTermId=" + schoolTermId + ",unitId=" + unitId + ",classId=" + classId + ",kn1Id=" + kn1Id + ",kn2Id=" + kn2Id);
                // Every id is passed, null for levels not chosen. This branch checks none of them,
                // so a search can start with all seven unset.
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("gradeId", gradeId);
                intent.putExtra("schoolTermId", schoolTermId);
                intent.putExtra("unitId", unitId);
                intent.putExtra("classId", classId);
                intent.putExtra("kn1Id", kn1Id);
                intent.putExtra("kn2Id", kn2Id);
                // The fixed search type "1" goes with every search started from this screen.
                intent.putExtra("searchType", "1");
                intent.setClass(this, NewResSearchResultActivity.class);
                startActivity(intent);
                break;
            case R.id.right_tv:
                // Clears from the subject level, and the watcher cascade clears every level below.
                // subjectResult and subjectDialog are kept, so the subject picker reopens with the
                // list loaded in initData.
                resetData(1);
                break;
            // Taps on the transparent layer step the tour in the same way as the per-step overlay
            // listeners.
            case R.id.v_trans_content: {
                LogUtils.e("mTutorialHandler 蒙层：hasNext()=" + mTutorialHandler.hasNext() + ",mCurrentSequence=" + mTutorialHandler.mSequence.mCurrentSequence);
                if (mTutorialHandler != null) {
                    if (mTutorialHandler.hasNext()) {
                        // On the first step the bottom guide slides in before the tour moves on;
                        // on later steps it slides out and is hidden.
                        if (mTutorialHandler.first()) {
                            ll_bottom_guide.setVisibility(View.VISIBLE);
                            final Animation slide_bottom_in = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
                            ll_bottom_guide.startAnimation(slide_bottom_in);
                        } else {
                            ll_bottom_guide.setVisibility(View.GONE);
                            final Animation slide_bottom_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);
                            ll_bottom_guide.startAnimation(slide_bottom_out);
                        }
                        // Advancing comes after the bottom guide is adjusted, so first() reflects
                        // the step being left.
                        mTutorialHandler.next();
                    } else {
                        // After the last step the layer is hidden and the tour is torn down.
                        v_trans_content.setVisibility(View.GONE);
                        mTutorialHandler.cleanUp();
                    }
                }
                break;
            }
        }
    }


    /**
     * 弹出学科
     */
    public void onSubjectPicker(View view) {
        // The list is null until updateSubject's reply arrives, or after an error; in that case
        // only a toast is shown.
        if (subjectResult == null || subjectResult.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        // Built once and reused. resetData never clears subjectDialog, so it keeps the list it was
        // given on first open.
        if (subjectDialog == null) {
            subjectDialog = new SinglePicker<Course.ResultBean>(this, subjectResult);
            subjectDialog.setSelectedIndex(0);
            subjectDialog.setTextSize(16);
            // A picked row is applied only if its id differs from the current one. Otherwise,
            // picking the same subject again would rewrite the field and, through the watcher,
            // clear every level below. A null subjectId equals no id, so the first pick is
            // applied.
            subjectDialog.setOnItemPickListener((index, item) -> {
                if (!subjectResult.get(index).getId().equals(subjectId)) {
                    subjectId = subjectResult.get(index).getId();
                    LogUtils.e("  setOnItemPickListener  subjectId=" + subjectId);
                    et_subject.setText(subjectResult.get(index).getName());
                }

            });
            // The wheel listener applies the same rule to rows reached by turning the wheel. These
            // take effect at once, clearing lower levels and requesting grades, without waiting
            // for the dialog to be confirmed.
            subjectDialog.setOnWheelListener((index, item) -> {
                if (!subjectResult.get(index).getId().equals(subjectId)) {
                    subjectId = subjectResult.get(index).getId();
                    LogUtils.e("  setOnWheelListener  subjectId=" + subjectId);
                    et_subject.setText(subjectResult.get(index).getName());
                }

            });

        }
        subjectDialog.show();

    }

    /**
     * 弹出年级
     */
    public void onGradePicker(View view) {
        // Grade options depend on the subject, so that comes first.
        if (TextUtils.isEmpty(subjectId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科", Toast.LENGTH_SHORT).show();
            return;
        }
        // Also reached while the grade request is in flight, because resetData nulled gradeResult
        // before the request was sent.
        if (gradeResult == null || gradeResult.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        // A new picker is built whenever resetData has nulled gradeDialog, which happens on each
        // subject change, so it wraps the list fetched for the current subject.
        if (gradeDialog == null) {
            gradeDialog = new SinglePicker<Course.ResultBean>(this, gradeResult);
            gradeDialog.setSelectedIndex(0);
            gradeDialog.setOnItemPickListener((index, item) -> {
                if (!gradeResult.get(index).getId().equals(gradeId)) {
                    gradeId = gradeResult.get(index).getId();
                    LogUtils.e("gradeId=" + gradeId);
                    et_grade.setText(gradeResult.get(index).getName());
                }

            });
            gradeDialog.setOnWheelListener((index, item) -> {
                if (!gradeResult.get(index).getId().equals(gradeId)) {
                    gradeId = gradeResult.get(index).getId();
                    LogUtils.e("gradeId=" + gradeId);
                    et_grade.setText(gradeResult.get(index).getName());
                }

            });

        }
        gradeDialog.show();

    }

    /**
     * 弹出学期
     */
    public void onSchoolTermPicker(View view) {
        // Volumes need both subject and grade chosen.
        if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(gradeId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科和年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (schoolTermResult == null || schoolTermResult.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        // Built over the DataBean items read from getData().
        if (schoolTermDialog == null) {
            schoolTermDialog = new SinglePicker<Course.DataBean>(this, schoolTermResult);
            schoolTermDialog.setSelectedIndex(0);
            schoolTermDialog.setOnItemPickListener((index, item) -> {
                if (!schoolTermResult.get(index).getId().equals(schoolTermId)) {
                    schoolTermId = schoolTermResult.get(index).getId();
                    LogUtils.e("schoolTermId=" + schoolTermId);
                    et_shool_term.setText(schoolTermResult.get(index).getName());
                }


            });
            schoolTermDialog.setOnWheelListener((index, item) -> {
                if (!schoolTermResult.get(index).getId().equals(schoolTermId)) {
                    schoolTermId = schoolTermResult.get(index).getId();
                    LogUtils.e("schoolTermId=" + schoolTermId);
                    et_shool_term.setText(schoolTermResult.get(index).getName());
                }

            });

        }
        schoolTermDialog.show();

    }

    /**
     * 弹出章节/单元
     */
    public void onUnitPicker(View view) {

        // Checks run from the top and stop at the first unset level, so the toast names the
        // highest missing choice. For example, with subject and grade set but no volume, the user
        // is asked to pick the textbook volume.
        if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(gradeId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科和年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(schoolTermId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择教材分册", Toast.LENGTH_SHORT).show();
            return;
        }

        if (unitResult == null || unitResult.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        if (unitDialog == null) {
            unitDialog = new SinglePicker<Course.ResultBean>(this, unitResult);
            unitDialog.setSelectedIndex(0);
            unitDialog.setOnItemPickListener((index, item) -> {
                if (!unitResult.get(index).getId().equals(unitId)) {
                    unitId = unitResult.get(index).getId();
                    LogUtils.e("unitId=" + unitId);
                    et_unit.setText(unitResult.get(index).getName());
                }


            });
            unitDialog.setOnWheelListener((index, item) -> {
                if (!unitResult.get(index).getId().equals(unitId)) {
                    unitId = unitResult.get(index).getId();
                    LogUtils.e("unitId=" + unitId);
                    et_unit.setText(unitResult.get(index).getName());
                }

            });

        }
        unitDialog.show();

    }

    /**
     * 弹出节/课
     */
    public void onClassPicker(View view) {

        // Same top-down checks as the unit picker, plus the unit itself.
        if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(gradeId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科和年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(schoolTermId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择教材分册", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择章/单元", Toast.LENGTH_SHORT).show();
            return;
        }

        if (classResult == null || classResult.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        if (classDialog == null) {
            classDialog = new SinglePicker<Course.ResultBean>(this, classResult);
            classDialog.setSelectedIndex(0);
            classDialog.setOnItemPickListener((index, item) -> {
                if (!classResult.get(index).getId().equals(classId)) {
                    classId = classResult.get(index).getId();
                    LogUtils.e("classId=" + classId);
                    et_class.setText(classResult.get(index).getName());
                }

            });
            classDialog.setOnWheelListener((index, item) -> {
                if (!classResult.get(index).getId().equals(classId)) {
                    classId = classResult.get(index).getId();
                    LogUtils.e("classId=" + classId);
                    et_class.setText(classResult.get(index).getName());
                }

            });

        }
        classDialog.show();

    }

    /**
     * 弹出一级知识点
     */
    public void onkn1Picker(View view) {

        // Requires every level from subject through section before first-level points can be
        // picked.
        if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(gradeId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科和年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(schoolTermId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择教材分册", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择章/单元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(classId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择节/课", Toast.LENGTH_SHORT).show();
            return;
        }

        if (kn1Result == null || kn1Result.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        if (kn1Dialog == null) {
            kn1Dialog = new SinglePicker<Course.ResultBean>(this, kn1Result);
            kn1Dialog.setSelectedIndex(0);
            kn1Dialog.setOnItemPickListener((index, item) -> {
                if (!kn1Result.get(index).getId().equals(kn1Id)) {
                    kn1Id = kn1Result.get(index).getId();
                    LogUtils.e("kn1Id=" + kn1Id);
                    et_kn1.setText(kn1Result.get(index).getName());
                }

            });
            kn1Dialog.setOnWheelListener((index, item) -> {
                if (!kn1Result.get(index).getId().equals(kn1Id)) {
                    kn1Id = kn1Result.get(index).getId();
                    LogUtils.e("kn1Id=" + kn1Id);
                    et_kn1.setText(kn1Result.get(index).getName());
                }

            });

        }
        kn1Dialog.show();

    }

    /**
     * 弹出二级知识点
     */
    public void onkn2Picker(View view) {

        // Deepest picker: all six higher ids must be set.
        if (TextUtils.isEmpty(subjectId) || TextUtils.isEmpty(gradeId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择学科和年级", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(schoolTermId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择教材分册", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(unitId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择章/单元", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(classId)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择节/课", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(kn1Id)) {
            Toast.makeText(KnowledgeSearchActivity.this, "请先选择一级知识点", Toast.LENGTH_SHORT).show();
            return;
        }

        if (kn2Result == null || kn2Result.size() == 0) {
            Toast.makeText(KnowledgeSearchActivity.this, "暂无相关数据", Toast.LENGTH_SHORT).show();
            return;
        }


        // Picks here only set kn2Id and the field. et_kn2 has no watcher, so nothing further is
        // cleared or fetched.
        if (kn2Dialog == null) {
            kn2Dialog = new SinglePicker<Course.ResultBean>(this, kn2Result);
            kn2Dialog.setSelectedIndex(0);
            kn2Dialog.setOnItemPickListener((index, item) -> {
                if (!kn2Result.get(index).getId().equals(kn2Id)) {
                    kn2Id = kn2Result.get(index).getId();
                    LogUtils.e("kn2Id=" + kn2Id);
                    et_kn2.setText(kn2Result.get(index).getName());
                }

            });
            kn2Dialog.setOnWheelListener((index, item) -> {
                if (!kn2Result.get(index).getId().equals(kn2Id)) {
                    kn2Id = kn2Result.get(index).getId();
                    LogUtils.e("kn2Id=" + kn2Id);
                    et_kn2.setText(kn2Result.get(index).getName());
                }

            });

        }
        kn2Dialog.show();

    }

    /**
     * 清空某一级的选择；下级由各输入框的文字监听依次清空
     */
    private void resetData(int i) {
        // Resets one level: its id, list and picker, then its field. Clearing the field is what
        // drives the cascade, because the field's watcher resets the next level and calls that
        // level's fetch, which sends nothing since the id it needs was just nulled. Example:
        // resetData(4) clears the unit, et_unit's watcher calls resetData(5), and so on through 7.
        switch (i) {
            // Level 1 keeps the subject list and picker; subjects are fetched only once, in
            // initData.
            case 1:
                LogUtils.e("resetData=1");
                subjectId = null;
                et_subject.setText("");
                break;
            case 2:
                LogUtils.e("resetData=2");
                gradeId = null;
                gradeResult = null;
                gradeDialog = null;
                et_grade.setText("");
                break;
            case 3:
                LogUtils.e("resetData=3");
                schoolTermId = null;
                schoolTermResult = null;
                schoolTermDialog = null;
                et_shool_term.setText("");
                break;
            case 4:
                LogUtils.e("resetData=4");
                unitId = null;
                unitResult = null;
                unitDialog = null;
                et_unit.setText("");
                break;
            case 5:
                LogUtils.e("resetData=5");
                classId = null;
                classResult = null;
                classDialog = null;
                et_class.setText("");
                break;
            case 6:
                LogUtils.e("resetData=6");
                kn1Id = null;
                kn1Result = null;
                kn1Dialog = null;
                et_kn1.setText("");
                break;
            case 7:
                LogUtils.e("resetData=7");
                kn2Id = null;
                kn2Result = null;
                kn2Dialog = null;
                // et_kn2 has no watcher, so the cascade ends here.
                et_kn2.setText("");
                break;
            // Codes outside 1 to 7 do nothing.
            default:
                break;
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Title bar with a right-hand reset label, plus the background colors and back icon for
        // this screen.
        setTitleText("知识检索");
        setTitleTextColorBlack();
        setLayoutBg(R.color.white);
        setRightText("重置");
        setContentLayoutBg(getResources().getColor(R.color.whitesmoke));
        setRightTextColor(R.color.grass_green);
        setLeftBg(R.drawable.icon_fanhui_black);
    }


    /**
     * Handle for the whole tour sequence, null until runOverlayListenerContinueMethod assigns it.
     * It is read by the per-step overlay listeners and by the v_trans_content tap handler.
     */
    public ChainTourGuide mTutorialHandler;

    /**
     * 引导页相关
     */

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Flag in the user_data preferences that records whether this screen's tour has been
        // shown. onWindowFocusChanged runs on every focus change, so this check limits the tour to
        // the first time.
        boolean isGuide = Tools.getBooleanValueInSharedPreference(this, "user_data", "GUIDE_RES_KN");
        if (!isGuide) {
            v_trans_content.setVisibility(View.VISIBLE);
            // The flag is saved before the tour is built, so leaving mid-tour does not bring it
            // back later.
            Tools.setValueInSharedPreference(this, "user_data", "GUIDE_RES_KN", true);
            runOverlayListenerContinueMethod();
        }

    }

    /**
     * Bottom guide panel that slides in after step 1 and slides out on later steps.
     */
    @BindView(R.id.ll_bottom_guide)
    LinearLayout ll_bottom_guide;

    /**
     * Builds three tour steps, each an image tooltip over a highlight overlay, prepared with
     * playLater against rl_content, tv_hole_1 and tv_confirm. It then chains them into one
     * Sequence and starts it.
     */
    private void runOverlayListenerContinueMethod() {
        // Locals for the three steps; only the combined handle is kept in the field.
        ChainTourGuide mTutorialHandler1;
        ChainTourGuide mTutorialHandler2;
        ChainTourGuide mTutorialHandler3;
        Sequence sequence;

        // The tooltip content is a plain image rather than text.
        ImageView img1 = new ImageView(this);
        img1.setImageResource(R.drawable.kn_search1);
        // playLater only prepares the step against its target view; nothing shows until the
        // sequence is played.
        mTutorialHandler1 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip()
                        .setCustomView(img1)
                        .setShadow(false)
                        .setGravity(Gravity.TOP))
                .setOverlay(new Overlay()
                        .setStyle(Overlay.Style.ROUNDED_RECTANGLE)
                        .setHolePadding(0)
                        .setOnClickListener(new View.OnClickListener() {
                            // This listener advances the tour from step 1. It reads the
                            // mTutorialHandler field, which is assigned at the end of the
                            // enclosing method; that works because clicks only arrive after the
                            // sequence has started.
                            @Override
                            public void onClick(View v) {
                                LogUtils.e("mTutorialHandler 1 hasNext()=" + mTutorialHandler.hasNext() + ",mCurrentSequence=" + mTutorialHandler.mSequence.mCurrentSequence);
                                if (mTutorialHandler.hasNext()) {
                                    mTutorialHandler.next();
                                    // Leaving step 1 shows the bottom guide with a slide-in, the
                                    // same as the first-step branch of the v_trans_content
                                    // handler.
                                    ll_bottom_guide.setVisibility(View.VISIBLE);
                                    final Animation slide_bottom_in = AnimationUtils.loadAnimation(KnowledgeSearchActivity.this, R.anim.slide_bottom_in);
                                    ll_bottom_guide.startAnimation(slide_bottom_in);
                                } else {
                                    v_trans_content.setVisibility(View.GONE);
                                    mTutorialHandler.cleanUp();
                                }
                            }
                        }))
                .playLater(rl_content);


        ImageView img2 = new ImageView(this);
        img2.setImageResource(R.drawable.kn_search2);
        // A top padding of 15 dp, converted to pixels for the screen density, moves the image down
        // inside the tooltip.
        img2.setPadding(0, Tools.dpToPx(15, getResources()), 0, 0);
        mTutorialHandler2 = ChainTourGuide.init(this)

                .setToolTip(new ToolTip()

                        .setCustomView(img2)
                        .setShadow(false)
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(Color.TRANSPARENT))
                .setOverlay(new Overlay()
                        .setStyle(Overlay.Style.ROUNDED_RECTANGLE)
                        .setHolePadding(5)

                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.e("mTutorialHandler 2 hasNext()=" + mTutorialHandler.hasNext() + ",mCurrentSequence=" + mTutorialHandler.mSequence.mCurrentSequence);
                                if (mTutorialHandler.hasNext()) {
                                    // Step 2 hides the bottom guide before moving to step 3.
                                    ll_bottom_guide.setVisibility(View.GONE);
                                    mTutorialHandler.next();

                                } else {
                                    v_trans_content.setVisibility(View.GONE);
                                    mTutorialHandler.cleanUp();
                                    LogUtils.e("mTutorialHandler 清除");
                                }
                            }
                        }))
                .playLater(tv_hole_1);

        ImageView img3 = new ImageView(this);
        img3.setImageResource(R.drawable.kn_search3);
        img3.setPadding(0, Tools.dpToPx(15, getResources()), 0, 0);
        mTutorialHandler3 = ChainTourGuide.init(this)

                .setToolTip(new ToolTip()

                        .setCustomView(img3)
                        .setShadow(false)
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(Color.parseColor("#c0392b")))
                .setOverlay(new Overlay()
                        .setStyle(Overlay.Style.RECTANGLE)
                        .setHolePadding(2)

                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtils.e("mTutorialHandler 3 hasNext()=" + mTutorialHandler.hasNext() + ",mCurrentSequence=" + mTutorialHandler.mSequence.mCurrentSequence);
                                // Step 3 ends the tour on either branch; when a further step is
                                // reported, the bottom guide also plays its slide-out first.
                                if (mTutorialHandler.hasNext()) {
                                    final Animation slide_bottom_out = AnimationUtils.loadAnimation(KnowledgeSearchActivity.this, R.anim.slide_bottom_out);
                                    ll_bottom_guide.startAnimation(slide_bottom_out);
                                    v_trans_content.setVisibility(View.GONE);
                                    mTutorialHandler.cleanUp();
                                } else {
                                    v_trans_content.setVisibility(View.GONE);
                                    mTutorialHandler.cleanUp();
                                }
                            }
                        }))
                .playLater(tv_confirm);


        // Steps play in the order added: content area, first subject slot, confirm button.
        sequence = new Sequence.SequenceBuilder()
                .add(mTutorialHandler1, mTutorialHandler2, mTutorialHandler3)
                .setDefaultOverlay(new Overlay().setOnClickListener(v -> {
                    mTutorialHandler.next();
                }))
                .setDefaultOverlay(null)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.OVERLAY_LISTENER)
                .build();
        // The handle is stored last; the listeners above rely on it being set by the time they are
        // tapped.
        mTutorialHandler = ChainTourGuide.init(this).playInSequence(sequence);

    }
}
