/*
 * Wraps each backend call for classes, blackboard posts, knowledge points, students and textbooks
 * as one method. Each method builds a POST with OkHttpUtils, takes its endpoint from Constants and
 * hands the response to the caller's Callback. No method reads a response itself, so parsing and
 * error handling belong to the callback, and execute(callback) returns before the reply arrives.
 * Most methods are static, but seven need an instance: getClassInfo, getTeacherBlackBoardDetail,
 * deleteTeacherBlackBoardItem, editTeacherBlackBoardItem, getClassDetailList, getStudentDetail and
 * updateStudentDetail. The methods share no state, so they may be called in any order.
 */
package com.dralenex.teacher.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.dralenex.teacher.module_banjixing.bean.EditStudentEntity;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.HashMap;

/**
 * Description: 获取请求数据
 *
 */
public class JiaoShiXingProtocol {

    private HashMap paramsValue;

    /**
     * Fetches one page of blackboard posts filtered by user, grade, class and keyword. The role
     * sent to the server is the caller's role plus two, so role "1" goes out as "3". role must
     * therefore be a decimal integer string, or Integer.valueOf throws NumberFormatException
     * before anything is sent.
     */
    public static void getBlackBoardList(int pageIndex, String role, String userId, String gradeId,
                                         String classId, String keyword, Callback callback) {
        String url = Constants.BLACK_BOARD_LIST;
        // The log is written before the request is built. It shows a null keyword as an empty
        // string, and it converts role a first time, so a non-numeric role already fails at this
        // step.
        LogUtils.e("请求的参数：keyword=" + (keyword == null ? "" : keyword)
                + ",classId=" + classId
                + ",gradeId=" + gradeId
                + ",userId=" + userId
                + ",role=" + (Integer.valueOf(role) + 2)
                + ",pageIndex" + pageIndex);
        OkHttpUtils.post().
                url(url).
                addParams("pageIndex", String.valueOf(pageIndex)).
                addParams("userId", userId).
                addParams("role", String.valueOf(Integer.valueOf(role) + 2)).
                addParams("gradeId", gradeId).
                addParams("classId", classId).
                addParams("keyword", keyword).
                build().
                execute(callback);
    }

    /**
     * Lists every class of the user. Unlike getBlackBoardList, this method forwards role
     * unchanged.
     */
    public static void getMyClassInfo(String role, String userId, Callback callback) {
        String url = Constants.GET_MY_ALL_CLASSLIST;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    /**
     * Loads class details from one of three endpoints chosen by type: TEACH_CLASS_INFO for "0",
     * STUDENT_CLASS_INFO for "1" and PARENT_CLASS_INFO for "2". id, gradeId and isShow are
     * forwarded under the keys id, grade_id and isShow.
     */
    public void getClassInfo(String isShow, String type, String id, String gradeId, Callback callback) {
        LogUtils.e("=====================isShow=" + isShow);
        // -1 stands for an unrecognised type. It matches no case of the second switch, so the URL
        // keeps its TEACH_CLASS_INFO default.
        int code = -1;
        String url = Constants.TEACH_CLASS_INFO;
        // A switch on a String throws NullPointerException when type is null. For example, type
        // "1" sets code 1, which selects STUDENT_CLASS_INFO in the next switch.
        switch (type) {
            case "0":
                code = 0;
                break;
            case "1":
                code = 1;
                break;
            case "2":
                code = 2;
                break;
        }
        switch (code) {
            case 0:
                url = Constants.TEACH_CLASS_INFO;
                break;
            case 1:
                url = Constants.STUDENT_CLASS_INFO;
                break;
            case 2:
                url = Constants.PARENT_CLASS_INFO;
                break;
        }
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                addParams("grade_id", gradeId).
                addParams("isShow", isShow).
                build().
                execute(callback);
    }

    public void getTeacherBlackBoardDetail(String id, Callback callback) {
        String url = Constants.TEACHER_BLACK_BOARD_DETAIL;
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                build().
                execute(callback);
    }

    /**
     * Marks a blackboard post as read. The parameters go out under the keys id, role_id, b_id and
     * class_id, not the camelCase keys used by the list calls.
     */
    public static void setBlackBoardNewsRead(String id, String roleId, String bId, String classId, Callback callback) {
        String url = Constants.SET_BLACK_BOARD_READ;
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                addParams("role_id", roleId).
                addParams("b_id", bId).
                addParams("class_id", classId).
                build().
                execute(callback);
    }

    public void deleteTeacherBlackBoardItem(String id, Callback callback) {
        String url = Constants.TEACHER_BLACK_BOARD_DELETE;
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                build().
                execute(callback);
    }

    /**
     * Sends the new title and body of an existing post under message_title and message, while
     * publishTeacherBlackBoardItem uses messageTitle.
     */
    public void editTeacherBlackBoardItem(String id, String messageTitle, String message, Callback callback) {
        String url = Constants.TEACHER_BLACK_BOARD_EDIT;
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                addParams("message_title", messageTitle)
                .addParams("message", message)
                .build().
                execute(callback);
    }

    /**
     * Creates a post for the classes in classIds. classIds is forwarded as one string, so the
     * caller builds whatever list format it holds. The five values are collected in a fresh map
     * and passed in a single params() call instead of chained addParams calls.
     */
    public static void publishTeacherBlackBoardItem(String userId, String role, String message
            , String messageTitle, String classIds, Callback callback) {
        String url = Constants.TEACHER_BLACK_BOARD_PUBLISH;
        HashMap<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("role", role);
        param.put("message", message);
        param.put("messageTitle", messageTitle);
        param.put("classIds", classIds);
        OkHttpUtils.post().
                url(url).
                params(param).
                build().
                execute(callback);
    }


    /**
     * Uploads a file under the form field "file", named with the file's own name. file must not be
     * null, because its name is read while the request is built. The type parameter is sent as
     * video/mp4 for every file. The request is tagged with context, so the library can cancel it
     * by that tag.
     */
    public static void upLoadBlackBoardFile(Context context, File file, Callback callback) {
        String url = Constants.TEACHER_BLACK_BOARD_RES_PUBLISH;
        OkHttpUtils.post().
                url(url).
                addFile("file", file.getName(), file).
                addParams("type", "video/mp4").
                tag(context).
                build().
                execute(callback);
    }

    /**
     * Pages through the user's classes; pageIndex is sent as its decimal text.
     */
    public static void getClassList(String userId, String role, int pageIndex, Callback callback) {
        String url = Constants.TEACHER_CLASS_LIST;
        OkHttpUtils.
                post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("pageIndex", String.valueOf(pageIndex)).
                build().
                execute(callback);
    }

    /**
     * Takes the same three parameters as getClassList, sent the same way, but posts them to
     * TEACHER_CLASS_LIST3.
     */
    public static void getPubHomeworkClassList(String userId, String role, int pageIndex, Callback callback) {
        String url = Constants.TEACHER_CLASS_LIST3;
        OkHttpUtils.
                post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("pageIndex", String.valueOf(pageIndex)).
                build().
                execute(callback);
    }


    /**
     * 空间作业 知识点
     ***/
    public static void getTaskKnowledgeName(String paperId,String id, String courseId, Callback callback) {
        // A non-empty paperId switches the endpoint to getPaperTaskKnowledgeName, while null or ""
        // keeps getTaskKnowledgeName. paperId is sent either way, with null turned into "". For
        // example, paperId null posts to the default endpoint with paperId="".
        String url = Constants.getTaskKnowledgeName;
        if(!TextUtils.isEmpty(paperId)){
            url = Constants.getPaperTaskKnowledgeName;
        }
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                addParams("courseId", courseId).
                addParams("paperId",paperId==null?"":paperId).
                build().
                execute(callback);
    }
    
    /***空间作业知识点***/
    public static void doHomeWorkKnowledgeName(String paperId,String id, String courseId, Callback callback){
    	// Unlike getTaskKnowledgeName, this method never lets paperId change the endpoint; it only
    	// forwards it, with null becoming "".
    	String url = Constants.doHomeWorkKnowledgeName;
    	OkHttpUtils.post()
    	.url(url)
    	.addParams("id", id)
    	.addParams("courseId", courseId)
    	.addParams("paperId",paperId==null?"":paperId)
    	.build()
    	.execute(callback);
    }

    /**
     * Unlike getClassInfo, one endpoint serves every role here, and the role travels as a
     * parameter next to classId and userId.
     */
    public static void getClassInfo_New(String classId, String userId, String role, Callback callback) {
        String url = Constants.CLASSINFO;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("classId", classId).
                build().
                execute(callback);
    }

    /**
     * Requests a class transfer. telephone and course are forwarded as plain strings together with
     * the class, the acting user and the role.
     */
    public static void transferClass(String classId, String userId, String role, String telephone, String course, Callback callback) {
        String url = Constants.TRANSFER_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                addParams("role", role).
                addParams("telephone", telephone).
                addParams("course", course).
                build().
                execute(callback);
    }

    public static void getParentStudentList(int pageIndex, String userId, Callback callback) {
        String url = Constants.PARENT_STUDENT_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                build().
                execute(callback);
    }


    /**
     * 获取班级动态列表（家长/老师）
     *
     * @param classId  班级id
     * @param callback
     */
    public void getClassDetailList(String classId, Callback callback) {
        String url = Constants.CLASS_DETAIL_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                build().
                execute(callback);
    }


    /**
     * Renames a class. Only classId and the new name are sent, with no user or role.
     */
    public static void updateClassName(String classId, String className, Callback callback) {
        String url = Constants.UPDATE_CLASS_NAME;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("className", className).
                build().
                execute(callback);
    }

    public static void leaveClass(String classId, String userId, String role, Callback callback) {
        String url = Constants.LEAVE_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    /**
     * Sends the same three parameters as leaveClass and differs only in endpoint.
     */
    public static void deleteClass(String classId, String userId, String role, Callback callback) {
        String url = Constants.DELETE_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    public static void getGrades(String userId, Callback callback) {
        String url = Constants.GET_GRADE;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                build().
                execute(callback);
    }

    public static void getTeacherCourses(String userId, Callback callback) {
        String url = Constants.GET_TEACHER_COURSES;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                build().
                execute(callback);
    }

    public static void getAvailableSchoolClasses(String userId, String role, Callback callback) {
        String url = Constants.GET_AVAILABLE_SCHOOL_CLASSES;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    /**
     * Sends classCode and classId exactly as passed; neither value is derived from the other.
     */
    public static void joinClass(String userId, String role, String classCode, String course, String classId, Callback callback) {
        String url = Constants.JOINT_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("classCode", classCode).
                addParams("course", course).
                addParams("classId", classId).
                build().
                execute(callback);

    }

    /**
     * Pages by the key "index", which arrives already as text, instead of the "pageIndex" used by
     * the other list calls; receiveClassType is forwarded as given.
     */
    public static void getTransferClass(String index, String userId, String receiveClassType, Callback callback) {
        String url = Constants.RECEIVE_CLASS_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("index", index).
                addParams("userId", userId).
                addParams("receiveClassType", receiveClassType).
                build().
                execute(callback);
    }

    /**
     * Creates a class. grade is sent under the key grade, not gradeId as in the list calls.
     */
    public static void createClass(String grade, String className, String userId, String role, Callback callback) {
        String url = Constants.CREATE_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("grade", grade).
                addParams("className", className).
                addParams("userId", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    /**
     * Answers a transfer through RECEIVE_CLASS. The int ids are sent as decimal strings, so
     * classId 42 goes out as "42".
     */
    public static void receiveClass(String userId, String role, int classId, int courseId, Callback callback) {
        String url = Constants.RECEIVE_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("classId", String.valueOf(classId)).
                addParams("courseId", String.valueOf(courseId)).
                build().
                execute(callback);
    }

    /**
     * Sends the same four parameters as receiveClass, posted to REFUSE_RECEIVE_CLASS.
     */
    public static void refuseReceiveClass(String userId, String role, int classId, int courseId, Callback callback) {
        String url = Constants.REFUSE_RECEIVE_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("classId", String.valueOf(classId)).
                addParams("courseId", String.valueOf(courseId)).
                build().
                execute(callback);
    }


    /**
     * Sends the same four parameters as receiveClass, posted to UNDO_TRANSFER_CLASS.
     */
    public static void undoTransferClass(String userId, String role, int classId, int courseId, Callback callback) {
        String url = Constants.UNDO_TRANSFER_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("classId", String.valueOf(classId)).
                addParams("courseId", String.valueOf(courseId)).
                build().
                execute(callback);
    }

    /**
     * Lists the students of a class, narrowed by studentType as passed.
     */
    public static void getClassStudents(String classId, String studentType, Callback callback) {
        String url = Constants.CLASS_STUDENT_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("studentType", studentType).
                build().
                execute(callback);
    }

    public static void getClassTeacher(String classId, Callback callback) {
        String url = Constants.CLASS_TEACHER_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                build().
                execute(callback);
    }

    /**
     * Sets one student's status in a class; status is forwarded as given.
     */
    public static void setClassStudentStatus(String classId, String userId, String status, Callback callback) {
        String url = Constants.SET_STUDENT_STATUS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                addParams("status", status).
                build().
                execute(callback);

    }

    /**
     * Adds a student to a class and links the student to parentId.
     */
    public static void addStudent(String name, String telephone, String classId, String parentId, Callback callback) {
        String url = Constants.ADD_STUDENT;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("name", name).
                addParams("telephone", telephone).
                addParams("parentId", parentId).
                build().
                execute(callback);
    }

    /**
     * Takes the same fields as addStudent except that password replaces parentId, and posts them
     * to REG_STUDENT.
     */
    public static void regStudent(String name, String telephone, String classId, String password, Callback callback) {
        String url = Constants.REG_STUDENT;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("name", name).
                addParams("telephone", telephone).
                addParams("password", password).
                build().
                execute(callback);
    }

    /**
     * Reads a student's profile. The user key here is user_id, where most calls in this class use
     * userId.
     */
    public void getStudentDetail(String userId, String role, Callback callback) {
        String url = Constants.STUDENT_DETAIL;
        OkHttpUtils.post().
                url(url).
                addParams("user_id", userId).
                addParams("role", role).
                build().
                execute(callback);
    }

    /**
     * Pages through JOIN_CLASS_LIST; pageIndex becomes decimal text.
     */
    public static void getApplyClass(int pageIndex, String userId, Callback callback) {
        String url = Constants.JOIN_CLASS_LIST;
        OkHttpUtils.post().
                url(url).
                addParams("pageIndex", String.valueOf(pageIndex)).
                addParams("userId", userId).
                build().
                execute(callback);

    }

    /**
     * addParams is called before url here. The builder only assembles the request at build(), so
     * this order gives the same request.
     */
    public static void getCourseList(String userId, String role, Callback callback) {
        String url = Constants.getCourseList;
        OkHttpUtils.post().
                addParams("userId", userId).
                addParams("role", role).
                url(url).
                build().
                execute(callback);
    }

    /**
     * Posts to the endpoint with no parameters at all.
     */
    public static void getSearchItemList(Callback callback) {
        String url = Constants.getSearchItemList;
        OkHttpUtils.post().
                url(url).
                build().
                execute(callback);
    }


    /**
     * Requests grades for a course, sent with the user and role. As in getCourseList, the
     * parameters are set before the URL.
     */
    public static void getGradeList(String userId, String role, String courseId, Callback callback) {
        String url = Constants.getGradeList;
        OkHttpUtils.post()
                .addParams("userId", userId)
                .addParams("role", role)
                .addParams("courseId", courseId)
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * Requests terms for a course and grade, sent with the user and role.
     */
    public static void getShoolTermList(String userId, String role, String courseId, String gradeId, Callback callback) {
        String url = Constants.getShoolTermList;
        OkHttpUtils.post().
                url(url).
                addParams("userId", userId).
                addParams("role", role).
                addParams("courseId", courseId).
                addParams("gradeId", gradeId).
                build().
                execute(callback);
    }

    /**
     * Requests chapters for the textbook id, sent with the role and the user.
     */
    public static void getChapterByTextbookId(String id, String role, String userId, Callback callback) {
        String url = Constants.getChapterByTextbookId;
        OkHttpUtils.post().
                url(url).
                addParams("id", id).
                addParams("role", role).
                addParams("userId", userId).
                build().
                execute(callback);
    }


    /**
     * 获取知识点
     */
    public static void getKnowledgePointByParentId(String id, String role, String userId, Callback callback) {
        // Sends the parent point's id with the same role and user keys as getChapterByTextbookId,
        // posted to getKnowledgePointByParentPoint.
        String url = Constants.getKnowledgePointByParentPoint;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("id", id)
                .addParams("role", role)
                .addParams("userId", userId)
                .build()
                .execute(callback);
    }


    /***
     * @param userId 用户id
     */

    public static void notifyJoinClass(String classId, String userId, Callback callback) {
        // Posts classId and userId to NOTIFY_JOIN_CLASS; undoJoinClass sends the same pair to
        // UNDO_JOIN_CLASS.
        String url = Constants.NOTIFY_JOIN_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                build().
                execute(callback);
    }

    public static void undoJoinClass(String classId, String userId, Callback callback) {
        String url = Constants.UNDO_JOIN_CLASS;
        OkHttpUtils.post().
                url(url).
                addParams("classId", classId).
                addParams("userId", userId).
                build().
                execute(callback);
    }

    /**
     * Looks up classes by telephone alone, with no user id or role.
     */
    public static void getiZijianClass(String telephone, Callback callback) {
        String url = Constants.ZIJIAN_CLASS;
        OkHttpUtils.post()
                .url(url)
                .addParams("telephone", telephone)
                .build()
                .execute(callback);
    }


    /**
     * Saves an edited student profile from entity, which must not be null because each field is
     * read. The fields are mapped to the server's keys: ic_card_num goes out as identity and
     * student_id as stuID, while the other fields keep their names.
     */
    public void updateStudentDetail(EditStudentEntity entity, Callback callback) {
        String url = Constants.UPDATE_STUDENT_DETAIL;
        OkHttpUtils
                .post()
                .url(url)
                .addParams("name", entity.name)
                .addParams("sex", entity.sex)
                .addParams("birthday", entity.birthday)
                .addParams("email", entity.email)
                .addParams("identity", entity.ic_card_num)
                .addParams("telephone", entity.telephone)
                .addParams("stuID", entity.student_id)
                .addParams("school_id", entity.school_id)
                .addParams("id", entity.id)
                .build()
                .execute(callback);
    }

}
