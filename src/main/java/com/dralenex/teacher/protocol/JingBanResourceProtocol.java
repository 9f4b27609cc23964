/*
 * Builds POST requests with OkHttpUtils for resource lists, resource details, popup lists and
 * e-book data, and passes each response to the caller's callback without reading it. Some methods
 * take the endpoint from the caller, while others use a fixed Constants entry. Several list calls
 * page by a pageIndex sent as text. No state is kept between calls.
 */
package com.dralenex.teacher.protocol;

import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

/**资源协议请求**/
public class JingBanResourceProtocol {
	
	/**
	 * The caller supplies the endpoint. index goes out as pageIndex, and userId is sent twice,
	 * under user_id and under userId.
	 */
	public static void getNewResourceList(String url,int index,String role,String userId,Callback callback){
		OkHttpUtils.post()
		.url(url)
		.addParams("pageIndex", String.valueOf(index))
		.addParams("role", role)
		.addParams("user_id", userId)
		.addParams("userId", userId)
		.build()
		.execute(callback);
	}
	
    /**
     * 资源管理
     * @param index
     * @param role
     * @param userId
     * @param callback
     */
    public static void getJingBanResourceList(String url, int index, String type, String courseId, String gradeId,
                                              String textbookId, String role, String userId, Callback callback) {
        // Adds type, course, grade and textbook filters to the same paging and doubled user keys
        // that getNewResourceList sends.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("pageIndex", String.valueOf(index))
                .addParams("role", role)
                .addParams("user_id", userId)
                .addParams("userId", userId)
                .addParams("type", type)
                .addParams("course_id", courseId)
                .addParams("grade_id", gradeId)
                .addParams("textbook_id", textbookId)
                .build()
                .execute(callback);
    }
    
    /**
     * 资源管理列表头部内容
     * @param role
     * @param userId
     * @param callback
     */
    public static void getResourceListHeader(String role,String userId,Callback callback){
    	OkHttpUtils
    	.post()
    	.addParams("role", role)
    	.addParams("userId", userId)
    	.url(Constants.GET_RESOURCE_LIST_HEADER)
    	.build()
    	.execute(callback);
    }

    

    /**
     * 获取特定页面的列表
     * @param map
     * @param callback
     */
    public static void getSpecificMoreResourceList(HashMap map,Callback callback){
    	// map.toString() runs before the request, so a null map throws NullPointerException here.
    	// The map's entries become the form parameters unchanged.
    	LogUtils.e("请求的参数:  "+map.toString());
    	OkHttpUtils.post()
    	.params(map)
    	.url(Constants.getSpecificMoreResourceList)
    	.build()
    	.execute(callback);
    }
    
    /**
     * Works like getSpecificMoreResourceList but posts to getSpecificMoreResourceList_TEA.
     */
    public static void getSpecificMoreResourceList_Tea(HashMap map,Callback callback){
    	LogUtils.e("请求的参数:  "+map.toString());
    	OkHttpUtils.post()
    	.params(map)
    	.url(Constants.getSpecificMoreResourceList_TEA)
    	.build()
    	.execute(callback);
    }
    
    /**
     * 获取栏目列表的网络请求
     */
    public static void getColumnList(String url,Callback callback){
    	OkHttpUtils.post()
    	.url(url)
    	.build()
    	.execute(callback);
    }
    
    public static void getJingBanResourceDetail(String id,String userId,String role,Callback callback){
    	// The resource id is appended to the detail endpoint by string concatenation, so a null id
    	// adds the text "null". The user and role go in the body.
    	OkHttpUtils
    	.post()
    	.url(Constants.GET_JINGBAN_RESOURCE_DETAIL+id)
    	.addParams("user_id", userId)
    	.addParams("role", role)
    	.build()
    	.execute(callback);
    }
    
    public static void getJingBanResourcePopupWindowDetail(Callback callback){
    	OkHttpUtils
    	.post()
    	.url(Constants.POPUPWINDOW_LIST)
    	.build()
    	.execute(callback);
    }
    
    /**获取首页弹框中的展示的资源列表**/
    public static void getJingBanHongDongPopupWindowDetail(String cate,Callback callback){
    	OkHttpUtils
    	.post()
    	.addParams("cate",cate)
    	.url(Constants.HONGDONG_POPUPWINDOW_LIST)
    	.build()
    	.execute(callback);
    }

    
    /**
     * 获取首页老师资源
     *
     * @param callback
     */
    public static void getTeacherResourceList(String pageIndex, String course_id, String grade_id, String textbook_id, StringCallback callback) {
        // pageIndex arrives as text and is forwarded as is, whereas getEBookAll converts its ints.
        OkHttpUtils.post().
                url(Constants.TEACHER_RESSOURCE_LIST).
                addParams("course_id", course_id).
                addParams("grade_id", grade_id).
                addParams("textbook_id", textbook_id).
                addParams("pageIndex", pageIndex).
                build().
                execute(callback);
    }


    /*** 获取电子图书列表*/
    public static void getEBookAll(int courseId, int gradeId, int textbookId, int pageIndex, StringCallback callback) {
        // Each int filter is turned into decimal text, so gradeId 7 is sent as "7".
        OkHttpUtils.post()
                .addParams("course_id", String.valueOf(courseId))
                .addParams("grade_id", String.valueOf(gradeId))
                .addParams("textbook_id", String.valueOf(textbookId))
                .addParams("pageIndex", String.valueOf(pageIndex))
                .url(Constants.E_BOOK_ALL)
                .build()
                .execute(callback);
    }


    /**
     * 获取首页老师电子图书i-book网络请求
     *
     * @param id
     * @param callback
     */
    public static void getEBook(String id, Callback callback) {
        OkHttpUtils.post().
                url(Constants.E_BOOK).
                addParams("id", id).
                build().
                execute(callback);
    }


}
