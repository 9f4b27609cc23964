/*
 * Builds form-encoded POST requests through OkHttpUtils for resource lists, resource details,
 * popup lists and electronic textbook queries, and hands each request to the caller's callback.
 * Each method is a standalone static call with no shared state. It sets a URL, either passed in or
 * taken from Constants, adds string parameters and executes, so responses and errors reach only
 * the supplied callback. Numeric arguments are turned into strings with String.valueOf before they
 * are added.
 */
package com.dralenex.teacher.mode;

import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

public class JingBanResourceProtocol {


    /**
     * Sends the same user_id value under both the "user_id" and "userId" keys, so the server
     * receives the id under either spelling; pageIndex is sent as its decimal string, e.g. 3
     * becomes "3".
     */
    public static void getNewResourceList(String url, int pageIndex, String role, String user_id, Callback callback) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("role", role)
                .addParams("user_id", user_id)
                .addParams("userId", user_id)
                .build()
                .execute(callback);
    }

    /**
     * Adds type, course, grade and textbook filters to the parameters of getNewResourceList, and
     * again posts the user id under both key spellings.
     */
    public static void getJingBanResourceList(String url, int pageIndex, String type, String course_id, String grade_id, String textbook_id, String role, String user_id, Callback callback) {
        OkHttpUtils
                .post()
                .url(url)
                .addParams("pageIndex", String.valueOf(pageIndex))
                .addParams("role", role)
                .addParams("user_id", user_id)
                .addParams("userId", user_id)
                .addParams("type", type)
                .addParams("course_id", course_id)
                .addParams("grade_id", grade_id)
                .addParams("textbook_id", textbook_id)
                .build()
                .execute(callback);
    }

    /**
     * Unlike the list calls above, the URL is fixed and the id goes only under "userId"; calling
     * url after addParams works because the builder collects both before build.
     */
    public static void getResourceListHeader(String role, String user_id, Callback callback) {
        OkHttpUtils
                .post()
                .addParams("role", role)
                .addParams("userId", user_id)
                .url(Constants.GET_RESOURCE_LIST_HEADER)
                .build()
                .execute(callback);
    }

    //获取多个关键字查询资源
    public static void getSpecificMoreResourceList(HashMap map,Callback callback){
        // Logs the whole parameter map, then posts every entry of the map as a form field, so the
        // caller's keys alone decide which filters the search applies.
        LogUtils.e("请求的参数:  "+map.toString());
        OkHttpUtils
                .post()
                .params(map)
                .url(Constants.getSpecificMoreResourceList)
                .build()
                .execute(callback);
    }

    /**
     * 获取教师版精搜
     * @param map
     * @param callback
     */
    public static void getSpecificMoreResourceList_Tea(HashMap map, Callback callback) {
        // Same flow as getSpecificMoreResourceList, but posted to the teacher search URL.
        LogUtils.e("请求的参数:  " + map.toString());
        OkHttpUtils
                .post()
                .params(map)
                .url(Constants.getSpecificMoreResourceList_TEA)
                .build()
                .execute(callback);
    }


    /**
     * Posts no parameters at all, so the caller's URL alone selects what is returned.
     */
    public static void getColumnList(String url,Callback callback){
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * The resource id is appended to the end of the detail URL rather than sent as a form field,
     * so it must already be in the form the path expects; only user_id and role go in the body.
     */
    public static void getJingBanResourceDetail(String resource_id, String user_id, String role, Callback callback) {
        OkHttpUtils
                .post()
                .url(Constants.GET_JINGBAN_RESOURCE_DETAIL + resource_id)
                .addParams("user_id", user_id)
                .addParams("role", role)
                .build()
                .execute(callback);
    }

    public static void getJingBanResourcePopupWindowDetail(Callback callback) {
        OkHttpUtils
                .post()
                .url(Constants.POPUPWINDOW_LIST)
                .build()
                .execute(callback);
    }

    public static void getJingBanHongDongPopupWindowDetail(String cate,Callback callback) {
        OkHttpUtils
                .post()
                .addParams("cate",cate)
                .url(Constants.HONGDONG_POPUPWINDOW_LIST)
                .build()
                .execute(callback);
    }

    /**
     * Takes pageIndex already as a string, unlike getEBookAll, which converts its int arguments;
     * the four values go out under course_id, grade_id, textbook_id and pageIndex.
     */
    public static void getTeacherResourceList(String pageIndex,String course_id,String grade_id,String textbook_id, StringCallback callback) {

        OkHttpUtils
                .post()
                .url(Constants.TEACHER_RESSOURCE_LIST)
                .addParams("course_id",course_id)
                .addParams("grade_id",grade_id)
                .addParams("textbook_id",textbook_id)
                .addParams("pageIndex", pageIndex)
                .build()
                .execute(callback);
    }

    /**
     * Maps subjectId, gradeId and bookId onto the course_id, grade_id and textbook_id keys, so a
     * call with (2, 7, 1, 0) posts course_id=2, grade_id=7, textbook_id=1, pageIndex=0.
     */
    public static void getEBookAll(int subjectId,int gradeId,int bookId,int pageIndex,StringCallback callback){
        OkHttpUtils
                .post()
                .addParams("course_id",String.valueOf(subjectId))
                .addParams("grade_id",String.valueOf(gradeId))
                .addParams("textbook_id",String.valueOf(bookId))
                .addParams("pageIndex", String.valueOf(pageIndex))
                .url(Constants.E_BOOK_ALL)
                .build()
                .execute(callback);
    }

    /**
     * Fetches one electronic textbook by its id, sent as the single "id" form field.
     */
    public static void getEBook(String id,Callback callback){
        OkHttpUtils
                .post()
                .url(Constants.E_BOOK)
                .addParams("id",id)
                .build()
                .execute(callback);
    }


}
