/*
 * Wraps the app's server endpoints in static calls. Each call builds an OkHttpUtils GET with query
 * parameters or POST with form parameters, and passes the reply to a caller-supplied Callback. The
 * exception is the four-argument increaseTheIntegral, which uses its own StringCallback that only
 * logs. Many calls first read the user id and role from the "user_data" shared preferences and
 * turn the stored role code into the code the request carries. The class has no fields, so calls
 * share no state and need no set order.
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
import java.util.Map;

import okhttp3.Call;

/**
 * Ten methods repeat the same role translation block, so a change to the role codes must be made
 * in each copy. These are the two getHomeWorkListByClassId overloads, getHomeworkAbstract,
 * getHomeFinishDetail, getHomeworkDetail, getStudentHomeworkDetail, getHomeworkNextStudent,
 * getStudentHomeworkList, and the Context overloads of increaseTheIntegral and getScoreByPage.
 */
public class ZuoyeProtocol333 {


    /**
     * The caller passes role and userId directly, so no preference lookup or role translation
     * happens here. All six values go to the server exactly as given.
     */
    public static void getExerciseLevelInfo(String role, String userId, String category, String level, String infoId, String courseId,Callback callback) {
        OkHttpUtils//
                .get()//
                .url(Constants.TEACHER_BLACK_BOARD_LIST)//
                .addParams("role",role)//
                .addParams("userId",userId)
                .addParams("category",category)
                .addParams("level",level)
                .addParams("infoId",infoId)
                .addParams("courseId",courseId)
                .build()//
                .execute(callback);
    }

    /**
     * Like getExerciseLevelInfo, this sends the caller's role and userId unchanged, together with
     * infoId, as query parameters.
     */
    public static void getAvailableExerciseCategory(String role, String userId, String infoId, Callback callback) {
        OkHttpUtils
                .get()
                .url(Constants.getAvailableExerciseCategory)
                .addParams("role", role)
                .addParams("userId", userId)
                .addParams("infoId", infoId)
                .build()
                .execute(callback);
    }

    /**
     * 发布作业
     * @param context:上下文
     * @param name:该作业名称
     * @param release_time:该作业发布时间
     * @param deadline:该作业截至日期
     * @param jobsments:作业要求
     * @param exercises_num:习题个数
     * @param total_score:作业的总分
     * @param reserved:备用
     * @param course_id:课程id
     * @param versionId:教材版本id
     * @param course_name:课程名称
     * @param grade_class_list:年级班级集合
     * @param exercise_list:习题Id列表
     * @param paperId:试卷id，不为空时发布测试
     * @param callback
     */

    public static void publishHomework(Context context, String name, String release_time, String deadline, String jobsments,
                                       String exercises_num, String total_score, String reserved, String course_id, String versionId,
                                       String course_name, String grade_class_list, String exercise_list, String paperId,String knowledgeId,
                                       String chapterId,Callback callback) {

        // The user name and id come from saved login data rather than from parameters. A caller
        // must be logged in for these values to be meaningful.
        String userName = Tools.getValueInSharedPreference(context, "user_data", "username");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        // The endpoint starts as the homework one and is replaced only in the test branch below,
        // so the same parameter map can be posted to either endpoint.
        String url = Constants.publishHomework;
        // These ten entries are sent in both cases. A null argument is stored as a null value,
        // because HashMap accepts nulls.
        Map<String, String> params = new HashMap<>();

        params.put("userName", userName);
        params.put("userId", userId);
        params.put("name", name);
        params.put("release_time", release_time);
        params.put("deadline", deadline);
        params.put("jobsments", jobsments);
        params.put("version_id", versionId);
        params.put("grade_class_list", grade_class_list);
        params.put("knowledge_id", knowledgeId);
        params.put("chapter_id", chapterId);
        // TextUtils.isEmpty is true for both null and "", so either value publishes ordinary
        // homework. For example, paperId "" sends the ten common fields plus exercises_num,
        // total_score, course_id, course_name and exercise_list, which is 15 entries in all. A
        // paperId of "7" instead sends the ten common fields plus paperId, 11 entries, and the
        // five exercise fields are dropped even if the caller filled them.
        if (TextUtils.isEmpty(paperId)) {
            params.put("exercises_num", exercises_num);
            params.put("total_score", total_score);
            params.put("course_id", course_id);
            params.put("course_name", course_name);
            params.put("exercise_list", exercise_list);
        } else {
            params.put("paperId", paperId);
            // Switching the URL here means the test publish goes to a separate endpoint with a
            // smaller parameter set.
            url = Constants.publishTest;
        }
        LogUtil.e("这里有个非必须的崩溃：" + params);
        // The whole map is posted as form parameters to whichever URL the branch above chose.
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(callback);

    }

    /**
     * 根据班级id获取作业列表
     */

    //    role
    //    userId
    //    classId
    //    type
    //    pageIndex
    public static void getHomeWorkListByClassId(Context context, int classId, int type, int pageIndex, Callback callback) {

        // Both values come from the same "user_data" preference file. The role here is the code
        // the app stores at login, which is not yet the code the server expects.
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        // Role starts as the stored value, so a code that no case matches, such as "3", is sent
        // unchanged.
        String role = userrole;
        // This null check is required because a Java switch on a null String throws
        // NullPointerException. Without it, a missing stored role would crash before any request
        // is made. When the stored role is null, it is passed on as null.
        if (userrole != null) {
            switch (userrole) {

                // Stored code "0" becomes request code "2". In the same way, "1" becomes "3" and
                // "2" becomes "4". Each case must end with break, or it falls into the next case
                // and overwrites role.
                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                // The guest code stays "5", but this case also replaces the stored user id, so
                // every guest request is sent as user "0".
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        // The int arguments become decimal strings, so classId 12, type 0 and pageIndex 1 are sent
        // as "12", "0" and "1".
        OkHttpUtils//
                .get()//
                .url(Constants.getHomeWorkListByClassId)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("classId", String.valueOf(classId))//
                .addParams("type", String.valueOf(type))//
                .addParams("pageIndex", String.valueOf(pageIndex))//
                .build()//
                .execute(callback);
    }

    //    role
    //    userId
    public static void getHomeWorkListByClassId(Context context, Callback callback) {

        // This overload uses the same role translation but calls a different endpoint, with only
        // role and userId. There is no class, type or paging filter.
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }
        //最近布置作业
        OkHttpUtils//
                .get()//
                .url(Constants.getMyClassHomeworkList)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .build()//
                .execute(callback);
    }

    /**
     * 获取作业抽象
     *
     * @param context
     * @param homeWorkId
     * @param classId
     * @param callback
     */

    //    role
    //    userId
    //    homeworkId
    //    classId
    public static void getHomeworkAbstract(Context context, String homeWorkId, String classId, Callback callback) {

        // The role translation matches the list calls. Here, homeworkId and classId are passed
        // through as the caller's strings without any conversion.
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }


        OkHttpUtils//
                .get()//
                .url(Constants.getHomeworkAbstract)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("homeworkId", homeWorkId)//
                .addParams("classId", classId)//
                .build()//
                .execute(callback);
    }

    /**
     * 获取作业完成的详情
     *
     * @param context
     * @param callback
     */

    //    role
    //    userId
    //    homeworkId
    //    type
    //    pageIndex
    //    classId
    public static void getHomeFinishDetail(Context context, String homeWorkId, String classId, String type, String pageIndex, Callback callback) {

        // Unlike the int overload of getHomeWorkListByClassId, type and pageIndex arrive here
        // already as strings and are sent exactly as given.
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        OkHttpUtils//
                .get()//
                .url(Constants.getHomeFinishDetail)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("homeworkId", homeWorkId)//
                .addParams("type", type)//
                .addParams("pageIndex", pageIndex)//
                .addParams("classId", classId)//
                .build()//
                .execute(callback);
    }

    /**
     * 获取作业详情
     *
     * @param context
     * @param homeWorkId
     * @param classId
     * @param callback
     */
    //    role
    //    userId
    //    homeworkId
    //    classId
    public static void getHomeworkDetail(Context context, String homeWorkId, String classId, Callback callback) {

        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        // The isFlatten flag is always "1" for this request. Callers cannot choose any other
        // value.
        OkHttpUtils//
                .get()//
                .url(Constants.getHomeworkDetail)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("homeworkId", homeWorkId)//
                .addParams("classId", classId)//
                .addParams("isFlatten", "1")//
                .build()//
                .execute(callback);
    }


    /**
     * 获取学生的作业定情
     *
     * @param context
     * @param studentId
     */
    //    role
    //    userId
    //    id
    public static void getStudentHomeworkDetail(Context context, int studentId, Callback callback) {

        // This call uses the same role translation. The studentId int goes out under the key "id",
        // not "studentId".
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        // String.valueOf(1) yields "1", which is the same flag value getHomeworkDetail sends as a
        // literal.
        OkHttpUtils//
                .get()//
                .url(Constants.getStudentHomeworkDetail)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("id", String.valueOf(studentId))//
                .addParams("isFlatten", String.valueOf(1))//
                .build()//
                .execute(callback);
    }

    /**
     * 获取上一个学生的作业完成详情
     *
     * @param context
     * @param studentId
     * @param callback
     */
    //    role
    //    userId
    //    id

    public static void getHomeworkNextStudent(Context context, int studentId, Callback callback) {

        // The user id is read before the role here, the reverse of most methods. This order is
        // harmless because the guest override of userId runs after both reads.
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");


        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }


        // The student id is sent under the key "id", as in getStudentHomeworkDetail, but without
        // the isFlatten flag.
        OkHttpUtils//
                .get()//
                .url(Constants.getHomeworkNextStudent)//
                .addParams("role", role)//
                .addParams("userId", userId)//
                .addParams("id", String.valueOf(studentId))//
                .build()//
                .execute(callback);
    }


    /**
     * 家长端-学习报告-查看孩子列表
     *
     * @param context
     * @param callback
     */
    //    userId
    public static void getParentStudents(Context context, Callback callback) {
        // Only the stored user id is read, and no role is translated or sent. A guest therefore
        // sends their stored id here, not "0".
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");

        OkHttpUtils//
                .get()//
                .url(Constants.getParentStudents)//
                .addParams("userId", userId)//
                .build()//
                .execute(callback);
    }

    /**
     * 获取学生的作业列表
     *
     * @param context
     * @param studentId
     * @param callback
     */

    //    userId
    //    role
    //    studentId
    //    pageSize
    public static void getStudentHomeworkList(Context context, String studentId, Callback callback) {

        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        // pageSize is always "2", so callers cannot ask for a different page size through this
        // method.
        OkHttpUtils//
                .get()//
                .url(Constants.getStudentHomeworkList)//
                .addParams("userId", userId)//
                .addParams("role", role)//
                .addParams("studentId", studentId)//
                .addParams("pageSize", "2")//
                .build()//
                .execute(callback);
    }

    /**
     * 学习报告-专属报告
     *
     * @param studentId
     * @param callback
     */
    //    studentId：学生的id
    public static void getMyLastScore(String studentId, Callback callback) {
        // No preferences are read. Only the caller's studentId is sent.
        OkHttpUtils//
                .get()//
                .url(Constants.getMyLastScore)//
                .addParams("studentId", studentId)//
                .build()//
                .execute(callback);
    }


    /**
     * 增加我的积分
     *
     * @param context:
     * @param pictureBooksOfPart_Url: 绘本部分的url
     * @param pictureBooks_id:        绘本id
     * @param score:                  试卷的分数
     */
    public static void increaseTheIntegral(Context context, String pictureBooksOfPart_Url,
                                           String pictureBooks_id, String score, Callback callback) {

        // This overload reads the stored id and role and translates the role in the same way as
        // the other Context-based calls. Like them, it replaces a guest's id with "0".
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");


        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        //提交到服务器
        OkHttpUtils.post()
                .url(Constants.increaseTheIntegral)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("pictureBooksOfPart_Url", pictureBooksOfPart_Url)
                .addParams("pictureBooks_id", pictureBooks_id)
                .addParams("score", score)
                .build()
                .execute(callback);


    }

    /**
     * 获取奖励积分
     *
     * @param context:
     * @param pictureBooks_id:        绘本id
     * @param pictureBooksOfPart_Url: 绘本部分的url
     */
    public static void getScoreByPage(Context context, String pictureBooks_id,
                                      String pictureBooksOfPart_Url, Callback callback) {
        // The parameter order here is id then URL, the reverse of increaseTheIntegral(Context,
        // ...). Callers moving between the two must take care not to swap the arguments.
        String userId = Tools.getValueInSharedPreference(context, "user_data", "userid");
        String userrole = Tools.getValueInSharedPreference(context, "user_data", "userrole");

        String role = userrole;
        if (userrole != null) {
            switch (userrole) {

                case "0":
                    //老师
                    role = "2";
                    break;

                case "1":
                    //管理员
                    role = "3";
                    break;

                case "2":
                    //家长
                    role = "4";
                    break;
                case "5":
                    //游客
                    role = "5";
                    userId = "0";
                    break;
            }
        }

        //向服务器请求奖励积分
        OkHttpUtils.post()
                .url(Constants.getScoreByPage)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("pictureBooksOfPart_Url", pictureBooksOfPart_Url)
                .addParams("id", pictureBooks_id)
                .build()
                .execute(callback);

    }

    /**
     * 根据课程获取后台提交的作业成绩
     *
     * @param studentId
     * @param courseId
     * @param time
     * @param callback
     */
    public static void getScoreByPage(String studentId, String courseId, String time, Callback callback) {
        // Despite sharing its name with the Context overload, this one reads no preferences and
        // posts to a different endpoint, with studentId, courseId and time.
        OkHttpUtils
                .post()
                .url(Constants.getStudentLearningHomeWork)
                .addParams("studentId", studentId)
                .addParams("courseId", courseId)
                .addParams("time", time)
                .build()
                .execute(callback);
    }

    public static void getCourseList_3(String studentId, Callback callback) {
        // The only parameter posted is studentId.
        OkHttpUtils
                .post()
                .url(Constants.getCourseList_3)
                .addParams("studentId", studentId)
                .build()
                .execute(callback);
    }


    /**
     * 学习报告获取周列表
     *
     * @param studentId
     * @param callback
     */
    public static void getCycleList(String studentId, Callback callback) {
        // Like getCourseList_3, this posts only studentId, here to the cycle list endpoint.
        OkHttpUtils
                .post()
                .url(Constants.getCycleList)
                .addParams("studentId", studentId)
                .build()
                .execute(callback);
    }

    /**
     * This overload takes no Callback, so the caller never learns whether the post succeeded.
     */
    public static void increaseTheIntegral(String voiceUrl,String url,String textbookId,String score){
        // Unlike the other methods, this reads through SPUtil rather than Tools, and falls back to
        // "" when the key is absent.
        String userId = SPUtil.getString("userid", "");
        // The role comes from the "newrole" key and is sent without the code translation the other
        // methods apply.
        String role = SPUtil.getString("newrole", "");

        // The post goes to a separate endpoint, with the keys score, textbookId, url and voiceUrl.
        OkHttpUtils.post()
                .url(Constants.increaseTheIntegral2)
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("score", score)
                .addParams("textbookId", textbookId)
                .addParams("url", url)
                .addParams("voiceUrl", voiceUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged, and nothing retries it or reports it
                        // back.
                        LogUtils.e("排行榜入库积分失败");
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The response body is ignored, and success is only logged.
                        LogUtils.e("排行榜入库积分成功");
                    }
                });
    }
}
