/*
 * Builds and sends the app's homework, exam, score and course requests to server endpoints named
 * in Constants, using OkHttpUtils. Every method is static and keeps no state of its own. Most of
 * them read the signed-in user's id and role from the "user_data" shared preferences, rewrite the
 * stored role code into the code the endpoints take, and add these with the caller's arguments as
 * query or form parameters. Each request runs through execute, so the reply or error reaches the
 * given Callback rather than a return value. No call depends on another having run first.
 */
package com.dralenex.teacher.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtil;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Holds only static request builders and caches nothing, so each call reads preferences afresh and
 * a change of stored user takes effect on the next request.
 */
public class ZuoyeProtocol {
    /**
     * Sends the caller's role and userId exactly as given, with no role rewriting, together with
     * the category, level, infoId and courseId filters, as a GET to TEACHER_BLACK_BOARD_LIST.
     */
    public static void getExerciseLevelInfo(String role, String userId,
                                            String category, String level, String infoId, String courseId,
                                            Callback callback) {
        // category 作业分类
        // courseId 当前科目
        OkHttpUtils
                .get()
                .url(Constants.TEACHER_BLACK_BOARD_LIST)
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("category", category)
                .addParams("level", level)
                .addParams("infoId", infoId)
                .addParams("courseId", courseId)
                .build()
                .execute(callback);

    }

    /**
     * Like the method above, it passes role and userId through unchanged, and infoId is the only
     * filter.
     */
    public static void getAvailableExerciseCategory(String role, String userId,
                                                    String infoId, Callback callback) {
        OkHttpUtils.get().url(Constants.getAvailableExerciseCategory).addParams("role", role)
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build()
                .execute(callback);
    }

    /**
     * 发布作业
     *
     * @param context
     * @param name
     * @param releaseTime
     * @param deadline
     * @param jobsments
     * @param exercisesNum
     * @param totalScore
     * @param reserved
     * @param courseId
     * @param versionId
     * @param courseName
     * @param gradeClassList
     * @param exerciseList
     * @param paperId        试题id  发布考试的时候需要
     * @param knowledgeId    知识点ID
     * @param chapterId      章节ID
     * @param callback
     */
    public static void publishHomework(Context context, String name,
                                       String releaseTime, String deadline,
                                       String jobsments,
                                       String exercisesNum, String totalScore,
                                       String reserved, String courseId,
                                       String versionId,
                                       String courseName,
                                       String gradeClassList,
                                       String exerciseList,
                                       String paperId,
                                       String knowledgeId,
                                       String chapterId,
                                       Callback callback) {

        // The user name and user id come from the stored login data, not from the arguments, so
        // the request always publishes as the currently signed-in user.
        String userName = Tools.getValueInSharedPreference(context,
                "user_data", "username");
        String userId = Tools.getValueInSharedPreference(context,
                "user_data", "userid");
        // The URL starts as the homework endpoint and is replaced only when a paper id is given
        // below.
        String url = Constants.publishHomework;
        // A map is used so that the parameter set can differ between the homework and exam
        // branches before everything is posted in one call.
        HashMap<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userId", userId);
        params.put("name", name);
        params.put("release_time", releaseTime);
        params.put("deadline", deadline);
        params.put("jobsments", jobsments);
        params.put("version_id", versionId);
        params.put("grade_class_list", gradeClassList);
        params.put("knowledge_id", knowledgeId);
        params.put("chapter_id", chapterId);
        // A null or empty paperId selects homework: five course and exercise fields are added and
        // the URL stays publishHomework. Any non-empty paperId selects an exam: only paperId is
        // added and the URL becomes publishTest, so exercisesNum, totalScore, courseId, courseName
        // and exerciseList are not sent. For example, paperId "" posts 15 keys to publishHomework,
        // while paperId "12" posts 11 keys to publishTest.
        if (TextUtils.isEmpty(paperId)) {
            // 不是考试,那就是作业
            params.put("exercises_num", exercisesNum);
            params.put("total_score", totalScore);
            params.put("course_id", courseId);
            params.put("course_name", courseName);
            params.put("exercise_list", exerciseList);
        } else {
            // 是考试
            params.put("paperId", paperId);
            url = Constants.publishTest;
        }
        // Logs the whole parameter map before sending, so every published field appears in the log
        // output.
        LogUtil.e("这里有个非必须的崩溃：" + params);
        // Sent as a form POST, and the ten common fields set before the branch go to either
        // endpoint.
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * The int arguments are turned into text with String.valueOf, so classPosition 3, type 1 and
     * page 2 become classId "3", type "1" and pageIndex "2". classPosition is sent as the class id
     * itself and is not looked up.
     */
    public static void getHomeWorkListByClassId(Context mContext, int classPosition, int type, int page, Callback callback) {
        // If no role is stored and the value read is null, the switch below is skipped and that
        // null is passed to the builder.
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
//        "0"老师,"1"家长,"2"学生,IT教育--"3"老师,"4"学生,"5"教研员
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        if (role != null) {
            // Rewrites stored role codes into the endpoint's codes: "0" becomes "2", "1" becomes
            // "3" and "2" becomes "4". Role "5" keeps its code but has its user id replaced. Any
            // other value, such as "3" or "4", matches no case and is sent unchanged together with
            // the real user id. The same switch is repeated in the methods below, so a change to
            // the mapping must be made in each copy.
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    // For role "5" the request no longer carries the signed-in user's id, and the
                    // server receives userId "0" instead.
                    userId = "0";
                    break;
            }
        }
        // Because this is a GET, all five values go into the query string.
        OkHttpUtils
                .get()
                .url(Constants.getHomeWorkListByClassId)
//                      classId 班级ID
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("classId", String.valueOf(classPosition))
                .addParams("type", String.valueOf(type))
                .addParams("pageIndex", String.valueOf(page))
                .build()
                .execute(callback);
    }

    /**
     * Applies the same role and user rewrite as the paged variant, but sends no class, type or
     * page filters and queries getMyClassHomeworkList instead.
     */
    public static void getHomeWorkListByClassId(Context mContext, Callback callback) {
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
//        "0"老师,"1"家长,"2"学生,IT教育--"3"老师,"4"学生,"5"教研员
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        OkHttpUtils
                .get()
                .url(Constants.getMyClassHomeworkList)
                .addParams("role", role)
                .addParams("userId", userId)
                .build()
                .execute(callback);
    }

    /**
     * Fetches the summary of one homework in one class, after the shared role rewrite.
     */
    public static void getHomeworkAbstract(Context mContext, String homework_id, String classId, Callback callback) {
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // The homework_id argument goes out under the key "homeworkId", so the server's name
        // differs from the Java parameter name.
        OkHttpUtils
                .get()
                .url(Constants.getHomeworkAbstract)
//                      classId 班级ID
//                      homework_id 作业ID
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("homeworkId", homework_id)
                .addParams("classId", classId)
                .build()
                .execute(callback);
    }

    /**
     * type and page are passed through as strings without parsing, so the caller decides their
     * format, and page goes out under the key "pageIndex".
     */
    public static void getHomeFinishDetail(Context mContext, String homework_id, String classId, String type, String page, Callback callback) {
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        OkHttpUtils
                .get()
                .url(Constants.getHomeFinishDetail)
//                      classId 班级ID
//                      homework_id 作业ID
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("homeworkId", homework_id)
                .addParams("type", type)
                .addParams("pageIndex", page)
                .addParams("classId", classId)
                .build()
                .execute(callback);
    }

    /**
     * The value of the next argument is sent under the key "classId", and isFlatten is fixed at
     * "1" on every call.
     */
    public static void getHomeworkDetail(Context mContext, String homework_id, String next, Callback callback) {
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        OkHttpUtils
                .get()
                .url(Constants.getHomeworkDetail)
//                      classId 班级ID
//                      homework_id 作业ID
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("homeworkId", homework_id)
                .addParams("classId", next)
                .addParams("isFlatten", "1")
                .build()
                .execute(callback);
    }

    /**
     * Get获取学生作答详情 老师
     *
     * @param mContext
     * @param id
     * @param callback
     */
    public static void getStudentHomeworkDetail(Context mContext, int id, Callback callback) {
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // The int id is sent as text, and isFlatten is always "1", built with String.valueOf(1).
        OkHttpUtils
                .get()
                .url(Constants.getStudentHomeworkDetail)
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("id", String.valueOf(id))
                .addParams("isFlatten", String.valueOf(1))
                .build()
                .execute(callback);
    }

    /**
     * Get学生作业下一位 老师
     *
     * @param mContext
     * @param id
     * @param callback
     */
    public static void getHomeworkNextStudent(Context mContext, int id, Callback callback) {
//        接口使用1学生端，2教研端，3学校端，4老师端，5家长端，6管理端，7校方
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        // Here the user id is read before the role. The result is the same as in the other
        // methods, because the switch replaces userId for role "5" only after both values are
        // read.
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // Sends only the role, the user id and the numeric id, and unlike the detail request it
        // has no isFlatten flag.
        OkHttpUtils
                .get()
                .url(Constants.getHomeworkNextStudent)
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(callback);
    }

    /**
     * 获取监管的学生列表 家长
     *
     * @param mContext
     * @param callback
     */
    public static void getParentStudents(Context mContext, Callback callback) {
        // Uses only the stored user id, so no role is read or sent and the role rewrite does not
        // apply.
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        OkHttpUtils.get().url(Constants.getParentStudents)
                .addParams("userId", userId).build()
                .execute(callback);
    }

    /**
     * 获取监管的学生的作业列表 家长
     * studentId 学生ID
     * isFlatten2 是否扁平 1.扁平
     *
     * @param mContext
     * @param callback
     */
    public static void getStudentHomeworkList(Context mContext, String studentId, Callback callback) {
        // Applies the same rewrite, so for a stored role "5" the list is requested with userId "0"
        // and only studentId identifies the child.
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // pageSize is fixed at "2" and isFlatten2 at "1" on every call, and the studentId argument
        // selects whose list is requested.
        OkHttpUtils.get().url(Constants.getStudentHomeworkList)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("studentId", studentId)
                .addParams("isFlatten2", "1")
                .addParams("pageSize", "2")
                .build()
                .execute(callback);
    }

    /**
     * 获取最新的积分  学生
     * studentId  学生id
     *
     * @param callback
     */
    public static void getMyLastScore(String studentId, Callback callback) {
        // Needs no context or stored user data, and studentId is its only parameter.
        OkHttpUtils.get().url(Constants.getMyLastScore)
                .addParams("studentId", studentId)
                .build()
                .execute(callback);
    }

    /**
     * 跟读上传积分   学生
     *
     * @param url
     * @param pictureBooks_id
     * @param score
     * @param callback
     */
    public static void increaseTheIntegral(Context mContext, String url, String pictureBooks_id, String score, Callback callback) {
        // Both identity values come from "user_data", while the page image address, picture id and
        // score come from the caller.
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // Posts as form data after the role rewrite, and the server's reply goes to the caller's
        // callback.
        OkHttpUtils.post().url(Constants.increaseTheIntegral)
                .addParams("userId", userId)
                .addParams("role", role)
//                当前切图片地址
                .addParams("pictureBooksOfPart_Url", url)
//                当前说话的图片id
                .addParams("pictureBooks_id", pictureBooks_id)
                .addParams("score", score)
                .build()
                .execute(callback);
    }

    /**
     * 点读获取积分   学生
     *
     * @param url
     * @param id
     * @param callback
     */
    public static void getScoreByPage(Context mContext, String id, String url, Callback callback) {
        String userId = Tools.getValueInSharedPreference(mContext, "user_data", "userid");
        String role = Tools.getValueInSharedPreference(mContext, "user_data", "userrole");
        if (role != null) {
            switch (role) {
                case "0":
                    role = "2";
                    break;
                case "1":
                    role = "3";
                    break;
                case "2":
                    role = "4";
                    break;
                case "5":
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        // Although it shares its name with the overload below, this variant posts to
        // getScoreByPage and carries the user's identity, while the other posts to
        // getStudentLearningHomeWork with no user fields.
        OkHttpUtils.post().url(Constants.getScoreByPage)
                .addParams("userId", userId)
                .addParams("role", role)
//                切图片地址
                .addParams("pictureBooksOfPart_Url", url)
                .addParams("id", id)
                .build()
                .execute(callback);
    }

    /**
     * @param studentId 学生id
     * @param courseId
     * @param time
     * @param callback
     */
    public static void getScoreByPage(String studentId, String courseId, String time, Callback callback) {
        // Java picks this overload when called with three Strings and a Callback and no Context.
        // It posts studentId, courseId and time, and reads nothing from preferences.
        OkHttpUtils.post().url(Constants.getStudentLearningHomeWork)
                .addParams("studentId", studentId)
                .addParams("courseId", courseId)
                .addParams("time", time)
                .build()
                .execute(callback);
    }

    /**
     * 获取课本列表 学生
     *
     * @param studentId 学生id
     * @param callback
     */
    public static void getCourseList_3(String studentId, Callback callback) {
        // Posts only the studentId, and no stored data is read.
        OkHttpUtils.post().url(Constants.getCourseList_3)
                .addParams("studentId", studentId)
                .build()
                .execute(callback);
    }

    /**
     * 获取期次列表 学生
     *
     * @param studentId 学生id
     * @param callback
     */
    public static void getCycleList(String studentId, Callback callback) {
        // Has the same shape as the course list request but targets the getCycleList endpoint.
        OkHttpUtils.post().url(Constants.getCycleList)
                .addParams("studentId", studentId)
                .build()
                .execute(callback);
    }


    /**
     * 跟读上传积分   学生
     *
     * @param voiceUrl   录音文件
     * @param url        点读页面的路径
     * @param textbookId 课本id
     * @param score
     */
    public static void increaseTheIntegral(String voiceUrl, String url,
                                           String textbookId, String score) {
        // Reads the user id and role through SPUtil under the keys "userid" and "newrole", with ""
        // as the default, rather than from "user_data" through Tools. If a key is missing, an
        // empty string is posted. The role is sent as stored, with no rewrite.
        String userId = SPUtil.getString("userid", "");
        String role = SPUtil.getString("newrole", "");
        // Posts to increaseTheIntegral2, not to the increaseTheIntegral endpoint used by the
        // overload that takes a Context.
        OkHttpUtils.post().url(Constants.increaseTheIntegral2)
                .addParams("userId", userId)
//                角色 0老师 1家长 2学生 5管理者
                .addParams("role", role)
                .addParams("score", score)
//                课本id
                .addParams("textbookId", textbookId)
//                点读页面的路径
                .addParams("url", url)
//                录音路径
                .addParams("voiceUrl", voiceUrl)
                .build()
                .execute(new StringCallback() {
                    // The caller passes no callback, so it cannot learn whether the score was
                    // stored, and both outcomes are only written to the log.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is neither logged nor rethrown, and only a fixed message
                        // records the failure.
                        LogUtils.e("排行榜入库积分失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is ignored, and reaching onResponse is logged as
                        // success whatever the body contains.
                        LogUtils.e("排行榜入库积分成功");
                    }
                });
    }
}
