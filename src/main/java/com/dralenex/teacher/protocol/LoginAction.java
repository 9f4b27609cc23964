package com.dralenex.teacher.protocol;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.dralenex.teacher.application.JBYApplication;
import com.dralenex.teacher.utils.Constants;
import com.dralenex.teacher.utils.MD5;
import com.dralenex.teacher.utils.SystemUtil;
import com.dralenex.teacher.utils.Tools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;

public class LoginAction {

	/**
	 * 查询是否显示PDF下载入口
	 * 
	 * @param callback
	 */
	public static void showDownloadIv(Callback callback) {
		OkHttpUtils.get().url(Constants.show_download_pdf).build()
				.execute(callback);
	}

	/**
	 * 登陆
	 * 
	 * @param login_type
	 *            登陆角色
	 * @param sid
	 *            学生姓名
	 * @param parentTel
	 *            手机号码
	 * @param password
	 *            密码
	 * @param callBack
	 *            回调接口
	 */
	public static void login(String login_type, String sid, String parentTel,
			String password, Callback callBack) {
		String loginUrl = "";
		switch (login_type) {
		case "3":
			loginUrl = Constants.STUDENT_LOGIN;
			break;
		case "4":
			loginUrl = Constants.PARENT_LOGIN;
			break;
		default:
			loginUrl = Constants.TEACHER_LOGIN;
			break;
		}

		if (login_type.equals("3")) {
			if (Tools.isPad(JBYApplication.getContext())) {
				OkHttpUtils.post().url(loginUrl)
						.addParams("student_name", sid)
						.addParams("parent_tel", parentTel)
						.addParams("pwd", password)
						.addParams("macToken", Tools.getPhoneSign(JBYApplication.getContext()))
						.addParams("Device", "iPad")
						.addParams("channel_id", JPushInterface.getRegistrationID(JBYApplication.getContext()))
						.build().execute(callBack);
			} else {
				OkHttpUtils.post().url(loginUrl)
						.addParams("student_name", sid)
						.addParams("parent_tel", parentTel)
						.addParams("pwd", password)
						.addParams("macToken", Tools.getPhoneSign(JBYApplication.getContext()))
						.addParams("Device", "iphone")
						.addParams("channel_id", JPushInterface.getRegistrationID(JBYApplication.getContext()))
						.build().execute(callBack);
			}
		} else {
			if (Tools.isPad(JBYApplication.getContext())) {
				OkHttpUtils.post().url(loginUrl)
						.addParams("telephone", parentTel)     //教师和家长
						.addParams("pwd", password)
						.addParams("macToken", Tools.getPhoneSign(JBYApplication.getContext()))
						.addParams("Device", "iPad")
						.addParams("channel_id", JPushInterface.getRegistrationID(JBYApplication.getContext()))
						.addParams("OSType", "Android")
						.addParams("OSVersion", SystemUtil.getSystemVersion())
						.addParams("AppVersion", Tools.getAppVersion(JBYApplication.getContext(), 0))
						.build().execute(callBack);
			} else {
				OkHttpUtils.post()
						.url(loginUrl)
						.addParams("telephone", parentTel)//教师和家长
						.addParams("pwd", password)
						.addParams("macToken", Tools.getPhoneSign(JBYApplication.getContext()))
						.addParams("Device", "iphone")
						.addParams("channel_id", JPushInterface.getRegistrationID(JBYApplication.getContext()))
						.addParams("OSType", "Android")
						.addParams("OSVersion", SystemUtil.getSystemVersion())
						.addParams("AppVersion",Tools.getAppVersion(JBYApplication.getContext(), 0))
						.build().execute(callBack);
			}
		}
	}

	/**
	 * 登陆验证
	 * 
	 * @param role
	 *            用户角色
	 * @param userId
	 *            用户ID
	 * @param telephone
	 *            手机号码
	 * @param name
	 *            姓名
	 * @param password
	 *            密码
	 * @param callBack
	 *            回调接口
	 */
	public static void loginVerify(String role, String userId,
			String telephone, String name, String password, Callback callBack) {
		OkHttpUtils.post().url(Constants.loginVerify)
				.addParams("role", role).addParams("userId", userId)
				.addParams("telephone", telephone).addParams("name", name)
				.addParams("password", password).build().execute(callBack);
	}

	/**
	 * 发送验证码的接口
	 * 
	 * @param telephone
	 *            收验证码的手机号
	 * @param role
	 *            用户角色 家长角色传时role字段传4 学生角色传时role字段传3 教师角色传时role字段传2
	 * @param method
	 *            发送方式
	 * @param name
	 *            姓名
	 * @param callback
	 *            回调接口
	 */
	public static void sendVerificationCode2(Context context, String telephone,
			String role, String method, String name, Callback callback) {
		String userId = Tools.getValueInSharedPreference(context, "user_data",
				"userid");
		long time = System.currentTimeMillis() / 1000;
		// token 为 前缀 + 秒级时间戳 + 后缀 的 MD5
		String tokenSource = "<TOKEN_SALT_PREFIX>" + time + "<TOKEN_SALT_SUFFIX>";
		String token = "";
		try {
			token = MD5.getMessageDigest(tokenSource.getBytes("UTF-8"));
			OkHttpUtils.post().url(Constants.SEND_VERIFY_CODE)
					.addParams("telephone", telephone).addParams("role", role)
					.addParams("method", method).addParams("name", name)
					.addParams("time", String.valueOf(time))
					.addParams("token", token).addParams("userId", userId).build()
					.execute(callback);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改手机号前校验验证码
	 * 
	 * @param originalTelephone
	 *            原手机号
	 * @param role
	 *            角色
	 * @param name
	 *            姓名
	 * @param verifyCode
	 *            验证码
	 */
	public static void verifyCodeForModifyTelephone(String originalTelephone,
			String role, String name, String verifyCode, Callback callBack) {
		OkHttpUtils.post().url(Constants.VERIFYCODEFORMODIFYTELEPHONE)
				.addParams("telephone", originalTelephone)
				.addParams("role", role).addParams("name", name)
				.addParams("verifyCode", verifyCode).build().execute(callBack);
	}

	/**
	 * 验证通过后重新设置的原生接口
	 * 
	 * @param originalTelephone
	 *            原始手机号
	 * @param password
	 *            密码
	 * @param role
	 *            角色
	 * @param method
	 * @param newTelephone
	 *            新的手机号
	 * @param verifyCode
	 *            验证码
	 * @param name
	 *            姓名
	 */
	public static void modifyTelephone(String originalTelephone,
			String password, String role, String method, String newTelephone,
			String verifyCode, String name, Callback callBack) {
		OkHttpUtils.post().url(Constants.MODIFYTELEPHONE)
				.addParams("originalTelephone", originalTelephone)
				.addParams("method", method).addParams("password", password)
				.addParams("newTelephone", newTelephone)
				.addParams("verifyCode", verifyCode).addParams("role", role)
				.addParams("name", name).build().execute(callBack);
	}

	/**
	 * 添加用户反馈信息
	 * 
	 * @param feedInfo
	 *            反馈信息
	 * @param contact
	 *            联系方式
	 * @param userId
	 * @param role
	 */
	public static void addFeedBack(String feedInfo, String contact,
			String userId, String role, Callback callBack) {
		OkHttpUtils.post().url(Constants.ADDFEEDBACK)
				.addParams("feedInfo", feedInfo).addParams("contact", contact)
				.addParams("userId", userId).addParams("role", role).build()
				.execute(callBack);
	}

	/**
	 * 忘记密码（设置新密码)
	 * 
	 * @param role
	 *            用户角色
	 * @param name
	 *            用户姓名
	 * @param tel
	 *            用户手机号码
	 * @param code
	 *            验证码
	 * @param pwd
	 *            用户密码
	 * @param callBack
	 *            回调接口
	 */
	public static void setNewPassword(String role, String name, String tel,
			String code, String pwd, Callback callBack) {
		String setNewPasswordUrl = null;
		switch (role) {
		case "2":
			setNewPasswordUrl = Constants.TEACHER_UPDATE_PASSWORD;
			break;
		case "3":
			setNewPasswordUrl = Constants.STUDENT_UPDATE_PASSWORD;
			break;
		case "4":
			setNewPasswordUrl = Constants.PARENT_UPDATE_PASSWORD;
			break;
		}
		if (role.equals("3")) {
			OkHttpUtils.post().url(setNewPasswordUrl)
					.addParams("name", name).addParams("telephone", tel)
					.addParams("verify_code", code).addParams("newpassword", pwd)
					.build().execute(callBack);
		} else {
			OkHttpUtils.post().url(setNewPasswordUrl).addParams("telephone", tel)
					.addParams("verify_code", code).addParams("newpassword", pwd)
					.build().execute(callBack);
		}

	}

	/**
	 * 教师注册获取所教课程列表
	 * 
	 * @param callBack
	 *            回调
	 */
	public static void getAllSubject(Callback callBack) {
		OkHttpUtils.post().url(Constants.GET_COURSE).build().execute(callBack);
	}

	public static void getVersionList(Callback callback) {
		OkHttpUtils.post().url(Constants.GETVERSIONLIST).build()
				.execute(callback);
	}

	/**
	 * 按课程获取年级信息
	 * 
	 * @param courseId
	 * @param callback
	 */
	public static void getGradeInfoByCourse(String courseId, Callback callback) {
		OkHttpUtils.post().addParams("courseId", courseId)
				.url(Constants.GETGRADEINFOBYCOURSE).build().execute(callback);
	}

	/**
	 * 教师注册获取年纪
	 * 
	 * @param callBack
	 *            回调
	 */
	public static void getAllGrade(Callback callBack) {
		OkHttpUtils.post().url(Constants.GET_GRADE).build().execute(callBack);
	}

	/**
	 * 获取学生或家长年级列表
	 * 
	 * @param callback
	 */
	public static void getStudentParentGradeList(StringCallback callback) {
		OkHttpUtils.post().url(Constants.GETSTUDENTPARENTGRADELIST).build()
				.execute(callback);
	}

	/**
	 * 教师获取职称和教龄
	 * 
	 * @param stringCallback
	 *            回调
	 */
	public static void getProfessionalList(StringCallback stringCallback) {
		OkHttpUtils.post().url(Constants.getProfessionalList).build()
				.execute(stringCallback);
	}

	/**
	 * 注册时验证验证码的合法性
	 * 
	 * @param phoneNumber
	 *            手机号
	 * @param role
	 *            角色
	 * @param username
	 *            姓名
	 * @param verifyCode
	 *            验证码
	 * @param stringCallback
	 *            回调
	 */
	public static void verifyCode(String phoneNumber, String role,
			String username, String verifyCode, StringCallback stringCallback) {
		OkHttpUtils.post().addParams("telephone", phoneNumber)
				.addParams("role", role).addParams("name", username)
				.addParams("verifyCode", verifyCode)
				.url(Constants.CHECK_VERIFYCODE).build().execute(stringCallback);
	}

	/**
	 * 教师注册
	 * 
	 * @param phoneNumber
	 *            手机号
	 * @param username
	 *            姓名
	 * @param pwd
	 *            密码
	 * @param role
	 *            注册角色
	 * @param school
	 *            所在学校
	 * @param jiaoLing
	 *            所教版本、课程和年级
	 * @param gender
	 *            性别
	 * @param stringCallback
	 *            回调
	 */
	public static void teacherRegister(String phoneNumber, String username,
			String pwd, String role, String school, String jiaoLing,
			String gender, StringCallback stringCallback) {
		OkHttpUtils.post().addParams("telephone", phoneNumber)
				.addParams("name", username).addParams("pwd", pwd)
				.addParams("role", role).addParams("school_id", school)
				.addParams("version_course_grade", jiaoLing)
				.addParams("sex", gender).addParams("confirm_pwd", pwd)
				.url(Constants.TEACHERREGISTER).build().execute(stringCallback);
	}

	/**
	 * 学生注册
	 * 
	 * @param parenttel
	 *            家长手机号
	 * @param name
	 *            学生名
	 * @param pwd
	 *            密码
	 * @param school
	 *            所在学校
	 * @param grade
	 *            年级
	 * @param gender
	 *            性别
	 * @param callback
	 *            回调
	 */
	public static void studentRegister(String parenttel, String name,
			String pwd, String school, String grade, String gender,
			StringCallback callback) {
		OkHttpUtils.post().addParams("name", name).addParams("sex", gender)
				.addParams("pwd", pwd).addParams("parent_tel", parenttel)
				.addParams("school_id", school).addParams("gradeId", grade)
				.url(Constants.STUDENTREGISTER).build().execute(callback);
	}

	/**
	 * 家长注册
	 * 
	 * @param telephone
	 *            手机号
	 * @param name
	 *            姓名
	 * @param pwd
	 *            密码
	 * @param grade
	 *            年级
	 * @param gender
	 *            性别
	 * @param callback
	 *            回调
	 */
	public static void partentRegister(String telephone, String name,
			String pwd, String grade, String gender, StringCallback callback) {
		OkHttpUtils.post().addParams("telephone", telephone)
				.addParams("name", name).addParams("pwd", pwd)
				.addParams("confirm_pwd", pwd).addParams("sex", gender)
				.addParams("gradeId", grade).url(Constants.PARENTREGISTER)
				.build().execute(callback);
	}

	/**
	 * 家长修改个人资料
	 * 
	 * @param userName
	 *            用户名
	 * @param email
	 *            邮箱
	 * @param gender
	 *            性别
	 * @param grade
	 *            年级
	 * @param userId
	 *            家长id
	 * @param callback
	 *            回调
	 */
	public static void parentModifyinfo(String userName, String email,
			String gender, String grade, String userId, StringCallback callback) {
		OkHttpUtils.post().addParams("name", userName).addParams("email", email)
				.addParams("sex", gender).addParams("gradeId", grade)
				.addParams("userId", userId).url(Constants.parent_modifyinfo)
				.build().execute(callback);
	}

	/**
	 * 修改学生信息
	 * 
	 * @param userName
	 *            姓名
	 * @param email
	 *            邮箱
	 * @param school
	 *            所在学校
	 * @param id
	 *            学号
	 * @param birthday
	 *            生日
	 * @param gender
	 *            性别
	 * @param gradeId
	 *            年级
	 * @param userId
	 *            学生id
	 * @param callback
	 *            回调
	 */
	public static void studentModifyinfo(String userName, String email,
			String school, String id, String birthday, String gender,
			String gradeId, String userId, StringCallback callback) {
		OkHttpUtils.post().addParams("name", userName).addParams("email", email)
				.addParams("school_id", school).addParams("studentId", id)
				.addParams("birthday", birthday).addParams("sex", gender)
				.addParams("gradeId", gradeId).addParams("userId", userId)
				.url(Constants.student_modifyinfo).build()
				.execute(callback);
	}

	/**
	 * 修改教师信息
	 * 
	 * @param userName
	 *            姓名
	 * @param email
	 *            邮箱
	 * @param school
	 *            所在学校
	 * @param professional
	 *            专业职称
	 * @param state
	 *            所教版本、课程和年级
	 * @param shuoming
	 *            说明
	 * @param gender
	 *            性别
	 * @param jiaoLing
	 *            教龄
	 * @param userId
	 *            教师id
	 * @param callback
	 *            回调
	 */
	public static void teacherModifyInfo(String userName, String email,
			String school, String professional, String state, String shuoming,
			String gender, String jiaoLing, String userId,
			StringCallback callback) {
		OkHttpUtils.post().addParams("name", userName).addParams("email", email)
				.addParams("school_id", school)
				.addParams("professional", professional)
				.addParams("version_course_grade", state)
				.addParams("brief_intro", shuoming)
				.addParams("sex", gender).addParams("schoolAge", jiaoLing)
				.addParams("userId", userId).url(Constants.teacher_modifyinfo)
				.build().execute(callback);
	}

	/**
	 * 获取省份列表
	 * 
	 * @param callBack
	 *            回调
	 */
	public static void getProvince(Callback callBack) {
		OkHttpUtils.post().url(Constants.GET_PROVINCE).build()
				.execute(callBack);
	}

	/**
	 * 获取市列表
	 * 
	 * @param provinceId
	 *            省份id
	 * @param callBack
	 *            回调
	 */
	public static void getCity(int provinceId, Callback callBack) {
		OkHttpUtils.get().url(Constants.GET_CITY + provinceId).build()
				.execute(callBack);
	}

	/**
	 * 获取区列表
	 * 
	 * @param cityId
	 *            市的id
	 * @param callBack
	 *            回调
	 */
	public static void getDistrict(int cityId, Callback callBack) {
		OkHttpUtils.get().url(Constants.GET_DISTRICT + cityId).build()
				.execute(callBack);
	}

	/**
	 * 获取学校列表
	 * 
	 * @param districtId
	 *            区的id
	 * @param callBack
	 *            回调
	 */
	public static void getSchool(int districtId, Callback callBack) {
		OkHttpUtils.get().url(Constants.GET_SCHOOL).addParams("district_id", String.valueOf(districtId)).build()
				.execute(callBack);
	}
}
