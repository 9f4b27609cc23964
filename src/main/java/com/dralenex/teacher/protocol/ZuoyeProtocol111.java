/*
 * Builds and sends HTTP requests for homework, exercise, score and course endpoints through
 * OkHttpUtils, and hands each asynchronous result to a Callback the caller supplies. Most methods
 * first read the current role and user id from the "user_data" shared preference through Tools.
 * They then convert the stored role code to the one the server takes, and only after that add the
 * request parameters. A few methods take a student id directly and send no stored identity, and
 * one increaseTheIntegral overload reads identity through SPUtil and supplies its own logging
 * callback. The class keeps no state, so calls are independent and may be made in any order.
 */
package com.dralenex.teacher.protocol;

import android.content.Context;

import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.dralenex.teacher.utils.SPUtil;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Holds only static methods; each call builds a fresh request, and results arrive in the Callback
 * rather than as return values, so callers must handle success and failure there.
 */
public class ZuoyeProtocol111 {
    /**
     * 从某节课中取每级内容
     * @param role
     * @param userId
     * @param category
     * @param level 选择级别
     * @param infoId
     * @param courseId
     * @param callback
     */
    public static void getExerciseLevelInfo(String role,String userId,String category,String level,
                                        String infoId,String courseId,Callback callback) {
        // All six arguments go out as GET query parameters exactly as given; no stored identity is
        // read, so the caller must pass role and userId already in the form the server expects.
        OkHttpUtils.get().url(Constants.TEACHER_BLACK_BOARD_LIST)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("category",category)
                .addParams("level",level)
                .addParams("infoId",infoId)
                .addParams("courseId",courseId)
                .build().execute(callback);
    }
    /**
     * 取某节课的可布置
     * @param role
     * @param userId
     * @param infoId
     * @param callback
     */
    public static void getAvailableExerciseCategory(String role,String userId,String infoId,Callback callback) {
        // Follows the same pattern as getExerciseLevelInfo: the caller's role, userId and infoId
        // go out unchanged as query parameters to the available-category endpoint.
        OkHttpUtils.get().url(Constants.getAvailableExerciseCategory)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("infoId",infoId)
                .build().execute(callback);
    }

    /**
     * 表示发布
     * @param context
     * @param homeworkName 作业名称
     * @param publishTime 发表时间
     * @param endTime 结束时间
     * @param requirement 作业要求
     * @param totalScore 总分
     * @param classList 我的班级id集合
     * @param exerciseList 作业内容
     * @param callback
     */
    public static void publishHomework(Context context,String homeworkName,String publishTime,String endTime,String requirement,
                                        String totalScore,String classList,String exerciseList,Callback callback) {
        // Both values must be read before the switch, because the role "5" branch overwrites
        // userId.
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            // Stored "0" sends role=2, "1" sends 3 and "2" sends 4; stored "5" keeps 5 but
            // replaces the user id with "0"; any other value is sent unchanged. The null check is
            // needed because switching on a null String throws NullPointerException. With a null
            // role the switch is skipped and null is passed on to addParams.
            switch(role){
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
                default:
                    break;
            }
        }
        // Sent as a POST form, unlike the GET lookups above; classList and exerciseList are
        // forwarded as already-encoded strings, so the caller sets their format and nothing checks
        // it here.
        OkHttpUtils.post().url(Constants.publishHomework)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("homeworkName",homeworkName)
                .addParams("publishTime",publishTime)
                .addParams("endTime",endTime)
                .addParams("requirement",requirement)
                .addParams("totalScore",totalScore)
                .addParams("classList",classList)
                .addParams("exerciseList",exerciseList)
                .build().execute(callback);
    }

    /**
     * 某节班级作业列表,参数
     * @param context
     * @param classid
     * @param type
     * @param pageindex
     */
    public static void getHomeWorkListByClassId(Context context,int classid,int type,int pageindex,Callback callback){
        // Identity comes from storage rather than from parameters, so the same arguments can
        // produce different requests depending on who is logged in.
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            // Repeats the mapping from publishHomework; any change to the role codes has to be
            // made in every method in this class that contains this switch.
            switch(role){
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
                default:
                    break;
            }
        }
        // The int arguments become strings; for example classid 12, type 0 and pageindex 1 send
        // classId=12, type=0 and pageIndex=1.
        OkHttpUtils.get().url(Constants.getHomeWorkListByClassId)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("classId",String.valueOf(classid))
                .addParams("type",String.valueOf(type))
                .addParams("pageIndex",String.valueOf(pageindex))
                .build().execute(callback);
    }

    /**
     * This overload takes no class or page arguments and calls a different endpoint,
     * getMyClassHomeworkList.
     */
    public static void getHomeWorkListByClassId(Context context,Callback callback){
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // Only the mapped role and user id go out; no classId, type or pageIndex is sent.
        OkHttpUtils.get().url(Constants.getMyClassHomeworkList)
                .addParams("role",role)
                .addParams("userId",userId)
                .build().execute(callback);
    }

    /**
     * @param context
     * @param homeworkid
     * @param classid
     */
    public static void getHomeworkAbstract(Context context,String homeworkid,String classid,Callback callback){
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // homeworkid and classid are forwarded as given with no check, so a null or empty id
        // reaches addParams unchanged.
        OkHttpUtils.get().url(Constants.getHomeworkAbstract)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("homeworkId",homeworkid)
                .addParams("classId",classid)
                .build().execute(callback);
    }

    /**
     * 完成作业或提交人
     * @param context
     * @param homeworkid
     * @param classid
     * @param flag
     * @param pageindex
     * @param callback
     */
    public static void getHomeFinishDetail(Context context,String homeworkid,String classid,String flag,String pageindex,Callback callback){
        // Like every identity-mapped method here, this reads the stored role on each call, so a
        // role written to storage affects the next request.
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // The flag argument is sent under the name "type", and pageindex arrives as a String here,
        // unlike the int paging in getHomeWorkListByClassId.
        OkHttpUtils.get().url(Constants.getHomeFinishDetail)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("homeworkId",homeworkid)
                .addParams("type",flag)
                .addParams("pageIndex",pageindex)
                .addParams("classId",classid)
                .build().execute(callback);
    }

    /**
     * 作业详情，一些参数
     * @param context
     * @param homeworkid
     * @param classid
     * @param callback
     */
    public static void getHomeworkDetail(Context context,String homeworkid,String classid,Callback callback){
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // isFlatten is always sent as "1"; callers of this method cannot ask for any other value.
        OkHttpUtils.get().url(Constants.getHomeworkDetail)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("homeworkId",homeworkid)
                .addParams("classId",classid)
                .addParams("isFlatten","1")
                .build().execute(callback);
    }

    /**
     * Looks up one student's submission by its int id, sent as "id", and uses the same identity
     * mapping as the class-level detail request.
     */
    public static void getStudentHomeworkDetail(Context context,int studenthomeworkid,Callback callback){
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // String.valueOf(1) yields "1", the same isFlatten value that getHomeworkDetail sends as a
        // literal.
        OkHttpUtils.get().url(Constants.getStudentHomeworkDetail)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("id",String.valueOf(studenthomeworkid))
                .addParams("isFlatten",String.valueOf(1))
                .build().execute(callback);
    }

    /**
     * 批阅下一个学生的作业
     * @param context
     * @param currenthomeid
     */
    public static void getHomeworkNextStudent(Context context,int currenthomeid,Callback callback){
        // Here the user id is read before the role, which changes nothing; what matters is that
        // both are read before the switch can overwrite userId.
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // The request carries only the mapped identity and the current submission id; which
        // submission comes next is not worked out in this method.
        OkHttpUtils.get().url(Constants.getHomeworkNextStudent)
                .addParams("role",role)
                .addParams("userId",userId)
                .addParams("id",String.valueOf(currenthomeid))
                .build().execute(callback);
    }

    /**
     * 获取家长下所有学生
     * @param context
     * @param callback
     */
    public static void getParentStudents(Context context,Callback callback){
        // Only the raw stored user id is sent, with no role lookup or mapping, so a role "5" user
        // sends their real id here rather than "0".
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        OkHttpUtils.get().url(Constants.getParentStudents)
                .addParams("userId",userId)
                .build().execute(callback);
    }

    /**
     * 获取学生作业列表
     * @param context
     * @param studentId
     * @param callback
     */
    public static void getStudentHomeworkList(Context context,String studentId,Callback callback){
        // The mapped role and id go out alongside studentId, so a role "5" user asks for the
        // student's list with userId=0.
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // pageSize is fixed at "2" and no page index is sent, so callers cannot page through the
        // list with this method.
        OkHttpUtils.get().url(Constants.getStudentHomeworkList)
                .addParams("userId",userId)
                .addParams("role",role)
                .addParams("studentId",studentId)
                .addParams("pageSize","2")
                .build().execute(callback);
    }

    /**
     * 用户学习情况接口
     * @param studentId
     * @param callback
     */
    public static void getMyLastScore(String studentId,Callback callback){
        // Needs no Context and sends no stored identity; the studentId argument alone selects the
        // data.
        OkHttpUtils.get().url(Constants.getMyLastScore)
                .addParams("studentId",studentId)
                .build().execute(callback);
    }


    /**
     * 增加积分
     * @param context
     * @param pictureBooks
     * @param pictureBooksId
     * @param score
     * @param callback
     */
    public static void increaseTheIntegral(Context context,String pictureBooks,String pictureBooksId,
                                            String score,Callback callback){
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        // Sent as a POST form; pictureBooks goes out as pictureBooksOfPart_Url and pictureBooksId
        // as pictureBooks_id, so renaming the Java arguments does not change the parameter names
        // the server receives.
        OkHttpUtils.post().url(Constants.increaseTheIntegral)
                .addParams("userId",userId)
                .addParams("role",role)
                .addParams("pictureBooksOfPart_Url",pictureBooks)
                .addParams("pictureBooks_id",pictureBooksId)
                .addParams("score",score)
                .build().execute(callback);
    }

    /**
     * This overload takes a Context: it reads and maps the stored identity, then posts the picture
     * book url and id to the getScoreByPage endpoint.
     */
    public static void getScoreByPage(Context context,String id,String pictureBooks,Callback callback){
        String userId = Tools.getValueInSharedPreference(context,"user_data","userid");
        String role = Tools.getValueInSharedPreference(context,"user_data","userrole");
        // map the stored role to the role value expected by the server
        if (role != null){
            switch(role){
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
                default:
                    break;
            }
        }
        OkHttpUtils.post().url(Constants.getScoreByPage)
                .addParams("userId",userId)
                .addParams("role",role)
                .addParams("pictureBooksOfPart_Url",pictureBooks)
                .addParams("id",id)
                .build().execute(callback);
    }

    /**
     * Java picks this overload when the first argument is a String rather than a Context. It posts
     * to getStudentLearningHomeWork, sends no stored identity, and sends page under the name
     * "time".
     */
    public static void getScoreByPage(String studentId,String courseId,String page,Callback callback){
        OkHttpUtils.post().url(Constants.getStudentLearningHomeWork)
                .addParams("studentId",studentId)
                .addParams("courseId",courseId)
                .addParams("time",page)
                .build().execute(callback);
    }

    /**
     * Posts only the student id; no stored identity is read.
     */
    public static void getCourseList_3(String studentId,Callback callback){
        OkHttpUtils.post().url(Constants.getCourseList_3)
                .addParams("studentId",studentId)
                .build().execute(callback);
    }

    /**
     * Sends the same single-parameter POST as getCourseList_3, but to the cycle list endpoint.
     */
    public static void getCycleList(String studentId,Callback callback){
        OkHttpUtils.post().url(Constants.getCycleList)
                .addParams("studentId",studentId)
                .build().execute(callback);
    }

    /**
     * Differs from the Context overload in several ways: identity comes from SPUtil under the keys
     * "userid" and "newrole" with "" as the default, and the role mapping is not applied. It also
     * posts to increaseTheIntegral2 and gives the caller no callback, so the outcome shows up only
     * in the log.
     */
    public static void increaseTheIntegral(String voiceUrl,String url,String textbookId,String score){
        String userId = SPUtil.getString("userid","");
        String role = SPUtil.getString("newrole","");
        OkHttpUtils.post().url(Constants.increaseTheIntegral2)
                .addParams("userId",userId)
                .addParams("role",role)
                .addParams("score",score)
                .addParams("textbookId",textbookId)
                .addParams("url",url)
                .addParams("voiceUrl",voiceUrl)
                .build().execute(new StringCallback() {
            // A failed request is only logged; nothing is retried and the caller is not told.
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("排行榜入库积分失败");
            }

            // The response body is ignored; reaching this branch only writes a log line.
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("排行榜入库积分成功");
            }
        });
    }
}
