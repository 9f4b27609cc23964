/*
 * Holds the app's shared string constants as fields of one interface, so every field is implicitly
 * public, static and final. Most fields are server addresses built by appending a path to URL,
 * which takes its value from AppEnvironment.baseUrl() when the interface is first initialized. The
 * rest are relative paths, a fixed asset host, preference store and key names, role codes and
 * identifiers. Several addresses contain %s placeholders or end in a parameter name such as
 * "?id=", so callers must format or append values before a request is sent. Fields that do not
 * depend on URL are compile-time constants and are copied into the classes that read them.
 */
package com.dralenex.teacher.utils;

/**
 * @类名 Constants
 */
public interface Constants {
    /**
     * A method call is not a constant expression, so URL and every field built from it are
     * computed once, in textual order, when Constants is first initialized, and callers read them
     * at run time instead of inlining them. Whatever baseUrl() returns at that moment stays fixed
     * for the life of the process. If that call throws, initialization fails with
     * ExceptionInInitializerError and later reads throw NoClassDefFoundError. Every path below
     * starts with "/", so a base ending in "/" would give each joined address a double slash.
     */
    String URL = AppEnvironment.baseUrl();


    /**
     * Relative path only: it is not joined to URL or OSS here, so a caller has to add a host
     * itself. Both ends carry a slash, so a file name can be appended directly.
     */
    String FILE_OTHERS_URL = "/Resources/jb/";
    /**
     * Fixed asset host, independent of URL and AppEnvironment. It ends with "/", so paths joined
     * to it start without one, as in ic_luncher_oss below.
     */
    String OSS = "http://app-assets.example/";
    /**
     * Both operands are literals, so unlike the URL-based fields this is a compile-time constant
     * and is inlined into callers.
     */
    String ic_luncher_oss = OSS + "public/web_img/App/ic_launcher_white_bg.png";


    /**
     * USER further down holds the same string, so the two names are interchangeable wherever
     * either is used as a store name.
     */
    String SP_NAME = "user_data";
    String SP_DOWNLOAD_PATH = "download.path";

    // 获取版本号
    String REQUEST_GET_VERSION_INFO = URL + "/index.php?m=Home&c=Download&a=version&ostype=Android";
    // 用户设备信息上传
    String SEND_USER_DEVICE_INFO = URL + "/ApiInterface/Version1_1/Common/addAccessRecord";
    // 用户VIP信息获取
    String REQUEST_GET_VIP_INFO = URL + "/index.php?m=api&c=Account&a=AccountOwnerAuthList";
    //百度推送 上传userId 和 channelId
    String send_baidu_channelId = URL + "/ApiInterface/Version1_1/Account/userBindBaidu";

    //节日信息
    String Get_Holiday_Info = URL + "/ApiInterface/Version1_1/activity/getNewHolidayInfo";

    // 获取banner信息
    String GET_BANNER_INFO_1 = URL + "/ApiInterface/Version1_1/Ad/workList";
    /**
     * Same Ad controller as GET_BANNER_INFO_1; each banner slot has its own list action, so the
     * three are separate requests.
     */
    String GET_BANNER_INFO_2 = URL + "/ApiInterface/Version1_1/Ad/teachingList";
    String GET_BANNER_INFO_3 = URL + "/ApiInterface/Version1_1/Ad/classinfoList";

    // TODO 登陆注册
    // 老师的登陆注册和密码修改
    String TEACHER_LOGIN = URL + "/ApiInterface/Version1_2/Teacher/login";
    /**
     * Login is split by role, each role having its own Version1_2 controller. The role codes
     * teaRole, stuRole and parRole near the end are separate strings and are not embedded in these
     * addresses.
     */
    String STUDENT_LOGIN = URL + "/ApiInterface/Version1_2/Student/login";
    String PARENT_LOGIN = URL + "/ApiInterface/Version1_2/Parent/login";

    String loginVerify = URL + "/ApiInterface/Version1_2/Common/loginVerify";

    /**
     * Uses the Version1_2 Common controller, unlike the per-role SEND_REGISTER_VERIFY_CODE_*
     * addresses further down, which are path-style index.php routes.
     */
    String SEND_VERIFY_CODE = URL + "/ApiInterface/Version1_2/Common/sendVerifyCodeEncrypt";
    String CHECK_VERIFYCODE = URL + "/ApiInterface/Version1_2/Common/verifyCode";

    /**
     * Version1_3 fast-registration addresses. The Version1_2 TEACHERREGISTER, STUDENTREGISTER and
     * PARENTREGISTER further down are different endpoints, and only this group has a surveyor
     * variant.
     */
    String TEACHER_REGISTER = URL + "/ApiInterface/Version1_3/Register/fastRegisterTeacher";
    String STUDENT_REGISTER = URL + "/ApiInterface/Version1_3/Register/fastRegisterStudent";
    String PARENT_REGISTER = URL + "/ApiInterface/Version1_3/Register/fastRegisterParent";
    String SURVEYOR_REGISTER = URL + "/ApiInterface/Version1_3/Register/fastRegisterSurveyor";

    /**
     * Routed through index.php with m, c and a query parameters, so the address already contains
     * "?" and any added parameter must start with "&". getVersionList_H and GETVERSIONLIST name
     * different endpoints.
     */
    String getVersionList = URL + "/index.php?m=Home&c=TeacherHomework&a=getVersionList";
    String setVersionIdgetCourseList = URL + "/index.php?m=Home&c=TeacherHomework&a=setVersionIdgetCourseList";
    /**
     * Same address as GETGRADEINFOBYCOURSE further down; they are separate fields, so editing one
     * leaves the other unchanged.
     */
    String getGradeInfoByCourse = URL + "/ApiInterface/Version1_2/Dict/getGradeInfoByCourse";
    String addVersionCourseGrade = URL + "/ApiInterface/Version1_3/Register/addVCG";

    String VERIFYCODEFORMODIFYTELEPHONE = URL + "/ApiInterface/Version1_2/Common/verifyCodeForModifyTelephone";
    String MODIFYTELEPHONE = URL + "/ApiInterface/Version1_2/Common/modifyTelephone";
    String ADDFEEDBACK = URL + "/ApiInterface/Version1_2/Common/addFeedBack";

    /**
     * Path-style index.php routes with no query string; the role is chosen only by the controller
     * segment (Teach, Student, Parent).
     */
    String SEND_REGISTER_VERIFY_CODE_TEA = URL + "/index.php/Home/Teach/sendRegisterPhoneCode";
    String SEND_REGISTER_VERIFY_CODE_STU = URL + "/index.php/Home/Student/sendRegisterPhoneCode";
    String SEND_REGISTER_VERIFY_CODE_PAR = URL + "/index.php/Home/Parent/sendRegisterPhoneCode";

    String TEACHER_UPDATE_PASSWORD = URL + "/ApiInterface/Version1_1/Teacher/setNewPassword";
    String STUDENT_UPDATE_PASSWORD = URL + "/ApiInterface/Version1_1/Student/setNewPassword";
    String PARENT_UPDATE_PASSWORD = URL + "/ApiInterface/Version1_1/Parent/setNewPassword";
    /**
     * Served through index.php with its query string already attached, so further parameters join
     * with "&".
     */
    String USERAGREEMENT = URL + "/index.php?m=Home&c=Help&a=protocol_app";

    String GET_PROVINCE = URL + "/ApiInterface/Version1_3/Register/getProvince";
    /**
     * Ends with "province_id=", so the id is concatenated directly: GET_CITY + "11" asks for the
     * cities of province 11. GET_DISTRICT works the same with a city id, while GET_PROVINCE and
     * GET_SCHOOL carry no parameter in the address.
     */
    String GET_CITY = URL + "/ApiInterface/Version1_3/Register/getCityByProvince?province_id=";
    String GET_DISTRICT = URL + "/ApiInterface/Version1_3/Register/getDistrictByCity?city_id=";
    String GET_SCHOOL = URL + "/ApiInterface/Version1_3/Register/getSchoolByDistrict";

    /**
     * Java names are case-sensitive: this is a different field and a different endpoint
     * (Version1_2 Dict) from getVersionList above.
     */
    String GETVERSIONLIST = URL + "/ApiInterface/Version1_2/Dict/getVersionList";
    String GET_COURSE = URL + "/ApiInterface/Version1_1/Dict/getCourseList";
    String GET_GRADE = URL + "/ApiInterface/Version1_1/Dict/getGradeList";

    String GETSTUDENTPARENTGRADELIST = URL + "/ApiInterface/Version1_2/Dict/getStudentParentGradeList";
    String getProfessionalList = URL + "/ApiInterface/Version1_2/Common/getProfessionalList";
    String GETGRADEINFOBYCOURSE = URL + "/ApiInterface/Version1_2/Dict/getGradeInfoByCourse";

    String TEACHERREGISTER = URL + "/ApiInterface/Version1_2/Teacher/register";
    String STUDENTREGISTER = URL + "/ApiInterface/Version1_2/Student/register";
    String PARENTREGISTER = URL + "/ApiInterface/Version1_2/Parent/register";

    // 修改个人信息   User->Teacher/Parent/Student->modifyInfo
    String parent_modifyinfo = URL + "/ApiInterface/Version1_2/Parent/modifyInfo";
    String student_modifyinfo = URL + "/ApiInterface/Version1_2/Student/modifyInfo";
    String teacher_modifyinfo = URL + "/ApiInterface/Version1_2/Teacher/modifyInfo";

    // @根据老师的课程和版本id获取精研资源。
    String GET_JingBanResourceList = URL + "/ApiInterface/Version1_1/BjResource/getResourceList";
    /**
     * KnowledgeResource path, distinct from the BjResource path of GET_JingBanResourceList just
     * above.
     */
    String GET_JingBanResourceListNew = URL + "/ApiInterface/Version1_1/KnowledgeResource/getAllResourceList";

    // 教辅资源
    String haveYouEverBoughtOrIsVip = URL + "/ApiInterface/Version1_1/KnowledgeResource/HaveYouEverBoughtOrIsVip";
    String haveYouEverBoughtTextBook = URL + "/ApiInterface/Version1_1/KnowledgeResource/HaveYouEverBoughtTextBook";
    String popoutData = URL + "/ApiInterface/Version1_1/KnowledgeResource/popoutData";
    String getSpecificMoreResourceList = URL + "/ApiInterface/Version1_1/KnowledgeResource/getFilteredResourceList";
    /**
     * The _TEA variant targets the Version1_2 Resource search, not the KnowledgeResource filter
     * that getSpecificMoreResourceList uses.
     */
    String getSpecificMoreResourceList_TEA = URL + "/ApiInterface/Version1_2/Resource/resourceSearch";

    String COLLECTED_JingBanResourceList = URL + "/ApiInterface/Version1_1/knowledgeResource/getMyCollected";

    String COLLECTED_TeacherResourceList = URL + "/ApiInterface/Version1_1/Resource/getMyCollected";
    String getColumnList = URL + "/ApiInterface/Version1_1/KnowledgeResource/getColumnList";
    String getColumnListZixun = URL + "/ApiInterface/Version1_2/ExpertInformation/getColumnType";
    String GET_RESOURCE_LIST_HEADER = URL + "/ApiInterface/Version1_1/KnowledgeResource/getHomeResourceList";
    /**
     * Three %s slots filled in order: id, user_id, role. For example
     * String.format(GET_JINGBAN_RESOURCE_DETAIL, "8", "21", teaRole) ends in
     * "?id=8&user_id=21&role=2". The next field keeps the order but names the user parameter
     * userId.
     */
    String GET_JINGBAN_RESOURCE_DETAIL = URL + "/ApiInterface/Version1_1/BjResource/bjResourceDetails?id=%s&user_id=%s&role=%s";
    String GET_NEW_JINGBAN_RESOURCE_DETAIL = URL + "/ApiInterface/Version1_1/KnowledgeResource/resourceDetails?id=%s&userId=%s&role=%s";
    String POPUPWINDOW_LIST = URL + "/index.php?m=Home&c=Teach&a=bjResourceJsonOption";

    // 备课申请公开资源@getResourcesByCourseAndTextbook
    String TEACHER_RESSOURCE_LIST = URL + "/ApiInterface/Version1_1/Resource/getResourcesByCourseAndTextbook";
    /**
     * Same three-slot id, user_id, role order as GET_JINGBAN_RESOURCE_DETAIL, but on the Resource
     * controller. The hot, new and all lists below move to Version1_2 and take no placeholders.
     */
    String TEACHER_RESSOURCE_DETAIL = URL + "/ApiInterface/Version1_1/Resource/resourceDetails?id=%s&user_id=%s&role=%s";
    String TEACHER_RESSOURCE_LIST_HOT = URL + "/ApiInterface/Version1_2/Resource/getResourceHot";
    String TEACHER_RESSOURCE_LIST_NEW = URL + "/ApiInterface/Version1_2/Resource/getResourceNewShare";
    String TEACHER_RESSOURCE_LIST_ALL = URL + "/ApiInterface/Version1_2/Resource/resourceList";

    //电子课本
    String getSelfVoiceResult = URL + "/ApiInterface/Version1_2/EtextBook/getSelfVoiceResult";
    String E_BOOK_ALL = URL + "/ApiInterface/Version1_2/EtextBook/getETextBook";
    String E_BOOK = URL + "/ApiInterface/Version1_1/EtextBook/textBookDetails";
    //教材搜索
    String E_BOOK_SEARCH_SUBJECT = URL + "/ApiInterface/Version1_1/EtextBook/getCourseList";
    String E_BOOK_SEARCH_GRADE = URL + "/ApiInterface/Version1_1/EtextBook/getGradeList";
    String E_BOOK_SEARCH_SCHOOLERM = URL + "/ApiInterface/Version1_1/EtextBook/getSchoolermList";
    // 活动
    String getMoreSpecialColumn = URL + "/ApiInterface/Version1_1/Activity/getMoreSpecialColumn";
    /**
     * Same address as HONGDONG_POPUPWINDOW_LIST in the home section; changing one does not change
     * the other.
     */
    String getAllType = URL + "/ApiInterface/Version1_1/Activity/getClassList";
    String getFilteredActivityList = URL + "/ApiInterface/Version1_1/Activity/getFilteredActivityList";

    // 备课的搜索筛选  /ApiInterface/Version1_2/Resource/getSearchWhereList
    String getSearchItemList = URL + "/ApiInterface/Version1_2/Resource/getSearchWhereList";

    // 家长 学生版本    筛选接口
    // 科目
    String getCourseList = URL + "/ApiInterface/Version1_1/KnowledgeResource/getResourceCourse";
    // 年级
    String getGradeList = URL + "/ApiInterface/Version1_1/KnowledgeResource/getGradeByCourse";
    // 学期
    String getShoolTermList = URL + "/ApiInterface/Version1_1/KnowledgeResource/getETextBookByCourseGrade";
    // 章节
    String getChapterByTextbookId = URL + "/ApiInterface/Version1_1/KnowledgeResource/getChapterByTextbookId";
    // 考点
    String getKnowledgePointByParentPoint = URL + "/ApiInterface/Version1_1/KnowledgeResource/getKnowledgePointByParentPoint";

    String getResourceDownloadInfo = URL + "/ApiInterface/Version1_1/KnowledgeResource/getResourceDownloadInfo";

    // 有声绘本
    String pictureBookList = URL + "/ApiInterface/Version1_2/PictureBooks/pictureBookList";

    /**
     * Version1_3 ShareResource family; getSourceList and the version, course, textbook, chapter
     * and festival lookups below all share this controller.
     */
    String getResourceList = URL + "/ApiInterface/Version1_3/ShareResource/getResourceList";

    String getSourceList = URL + "/ApiInterface/Version1_3/ShareResource/getSourceList";
    //获取备课版本
    String getVersionList_s = URL + "/ApiInterface/Version1_3/ShareResource/getVersionList";
    //获取备课科目
    String getCourseListByVersionId = URL + "/ApiInterface/Version1_3/ShareResource/getCourseListByVersionId";
    //获取备课教材
    String getTextbookListByVersionCourseId = URL + "/ApiInterface/Version1_3/ShareResource/getTextbookListByVersionCourseId";
    //获取备课章节
    String getChapterByBookId = URL + "/ApiInterface/Version1_3/ShareResource/getChapterByBookId";
    //获取备课节次
    String getFestivalByChapterId = URL + "/ApiInterface/Version1_3/ShareResource/getFestivalByChapterId";

    String getResourceAttrList = URL + "/ApiInterface/Version1_3/ShareResource/getResourceAttrList";
    String getResourceTypeList = URL + "/ApiInterface/Version1_3/ShareResource/getResourceTypeList";

    String getModuleDisplayFlag = URL + "/ApiInterface/Version1_3/ShareResource/getModuleDisplayFlag";


    //老师黑板报
    String TEACHER_BLACK_BOARD_LIST = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getExerciseLevelInfo";
    //老师试卷类型筛选器数据
    String getAvailableExerciseCategory = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getAvailableExerciseCategory";
    //老师给学生布置普通作业
    String publishHomework = URL + "/ApiInterface/Version1_3/TeacherHomework/selectExerciseIdMakeHomeWork";
    //老师给学生布置测试
    String publishTest = URL + "/ApiInterface/Version1_3/TeacherHomework/accordingPaperAssignment";
    //老师获取选中班级的作业的列表
    String getHomeWorkListByClassId = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getHomeWorkListByClassId";
    //老师获取给具体班级的作业的列表
    String getMyClassHomeworkList = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getMyClassHomeworkList";
    //获取完成情况详情
    String getHomeFinishDetail = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getHomeFinishDetail";
    // 获取作业解析以上
    String getHomeworkAbstract = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getHomeworkAbstract";
    //老师获取作业详情
    String getHomeworkDetail = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getHomeworkDetail";
    //老师作业批改，获取单个学生详情。
    String getStudentHomeworkDetail = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getStudentHomeworkDetail";
    //老师获取下一个学生。
    String getHomeworkNextStudent = URL + "/ApiInterface/Version1_2/HomeworkTeacher/getHomeworkNextStudent";


    //学生作业模块相关接口开始
    String getParentStudents = URL + "/ApiInterface/Version1_1/ClassManagement/getParentStudents";

    /**
     * getParentStudents just above has the same address as PARENT_STUDENT_LIST in the class
     * section. The student-homework addresses below span two controllers, HomeworkParent and
     * ParentHomework.
     */
    String getStudentHomeworkList = URL + "/ApiInterface/Version1_3/HomeworkParent/getStudentHomeworkList";
    // 最近分数
    String getMyLastScore = URL + "/ApiInterface/Version1_3/HomeworkParent/getStudentLatelyHomeWork";
    // 作业详情
    String homeworkDetails = URL + "/ApiInterface/Version1_3/ParentHomework/homeworkDetails?homeworkId=%s&classId=%s&submitId=%s";
    // 完成情况
    String completionDetails = URL + "/ApiInterface/Version1_3/ParentHomework/completionDetails?homeworkId=%s&classId=%s&submitId=%s";
    // 家长作业
    String homeworkList = URL + "/ApiInterface/Version1_3/ParentHomework/homeworkList?studentId=%s";

    //课程筛选 （带筛选条件）下面是孩子们所学课程
    String getCourseList_3 = URL + "/ApiInterface/Version1_3/HomeworkParent/getCourseList?studentId";
    //周列表
    String getCycleList = URL + "/ApiInterface/Version1_3/HomeworkParent/getCycleList?studentId";
    //家长查看学生某个课程一段时间时间段内的作业
    String getStudentLearningHomeWork = URL + "/ApiInterface/Version1_3/HomeworkParent/getStudentLearningHomeWork";

    /**
     * Unlike the ParentHomework addresses above, nothing is embedded here. homeworkDetails and
     * completionDetails each take three %s values in the order homeworkId, classId, submitId, and
     * homeworkList takes one, the studentId.
     */
    String studentHomework = URL + "/ApiInterface/Version1_3/HomeworkStudent/index";


    //学生作业模块相关接口结束


    //学生获取绘本积分
    String increaseTheIntegral = URL + "/ApiInterface/Version1_2/PictureBooks/increaseTheIntegral";
    //学生获取当前页获取积分
    String increaseTheIntegral2 = URL + "/ApiInterface/Version1_2/EtextBook/increaseTheIntegral";

    //学生获取当前页面积分
    String getScoreByPage = URL + "/ApiInterface/Version1_2/PictureBooks/getScoreByPage";

    //新黑板报接口
    String BLACK_BOARD_LIST = URL + "/ApiInterface/Version1_2/Blackboard/getBlackboardList";
    /**
     * The grade-info and class-info lookups below each come in a teacher, student and parent form;
     * choose the one that matches the user's role.
     */
    String GET_MY_ALL_CLASSLIST = URL + "/ApiInterface/Version1_2/Blackboard/getMyAllClassList";
    String TEACH_GRADE_INFO = URL + "/ApiInterface/Version1_1/Blackboard/teachGradeInfo";
    String STUDENT_GRADE_INFO = URL + "/ApiInterface/Version1_1/Blackboard/studentGradeInfo";
    String PARENT_GRADE_INFO = URL + "/ApiInterface/Version1_1/Blackboard/ParentGradeInfo";
    String TEACH_CLASS_INFO = URL + "/ApiInterface/Version1_1/Blackboard/getTeachClassS";
    String STUDENT_CLASS_INFO = URL + "/ApiInterface/Version1_1/Blackboard/getStudentClass  ";
    String PARENT_CLASS_INFO = URL + "/ApiInterface/Version1_1/Blackboard/getParentClass";

    //查看黑板报详情
    String TEACHER_BLACK_BOARD_DETAIL = URL + "/index.php?m=api&c=Blackboard&a=browseBlackboard";
    /**
     * Delete uses a Version1_2 ApiInterface path, while browse and save go through index.php with
     * m, c and a parameters, so only those two already carry a query string.
     */
    String TEACHER_BLACK_BOARD_DELETE = URL + "/ApiInterface/Version1_2/Blackboard/deleteBlackboard";
    String TEACHER_BLACK_BOARD_EDIT = URL + "/index.php?m=api&c=Blackboard&a=saveBlackboard";
    //发布黑板报
    String TEACHER_BLACK_BOARD_PUBLISH = URL + "/ApiInterface/Version1_2/Blackboard/addBlackboard";

    //oss
    String getSTSToken = URL + "/index.php?m=Home&c=Common&a=getSTSToken";


    //发布资源黑板报
    String TEACHER_BLACK_BOARD_RES_PUBLISH = URL + "/ApiInterface/Version1_2/Blackboard/boardFileUpload";
    //设置黑板报阅读状态
    String SET_BLACK_BOARD_READ = URL + "/ApiInterface/Version1_1/Blackboard/is_read_write";
    //黑板报详情
    String BLACK_BOARD_DETAIL = URL + "/ApiInterface/Version1_1/Blackboard/blackboardDetail?id=";

    //TODO 以下是班级管理相关API
    String TEACHER_CLASS_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/getMyClassList";

    /**
     * Version1_3 TeacherHomework list of the teacher's classes, a separate endpoint from the
     * Version1_1 ClassManagement one in TEACHER_CLASS_LIST.
     */
    String TEACHER_CLASS_LIST3 = URL + "/ApiInterface/Version1_3/TeacherHomework/getMyClassList";
    //学生班级列表
    String STUDENT_CLASS_LIST = URL + "/ApiInterface/Version1_1/ClassInfo/studentClassList";
    //家长对应的孩子班级列表
    String PARENT_STUDENT_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/getParentStudents";
    //从班级列表中点出来班级详情的列表
    String CLASS_DETAIL_LIST = URL + "/ApiInterface/Version1_1/ClassInfo/classStudent";


    String UPDATE_CLASS_NAME = URL + "/ApiInterface/Version1_1/ClassManagement/modifyClassName";


    //学案入口url改为动态的url
    String TEACHER_WEBURL_PRE = URL + "/ApiInterface/Version1_1/Study/teachStudyList?id=";
    /**
     * Ends with "?id=" like TEACHER_WEBURL_PRE, so an id is concatenated rather than formatted in.
     */
    String PARENT_WEBURL_PRE = URL + "/ApiInterface/Version1_1/Study/parentStudyList?id=";

    //课程表入口url
    String KECHENGBIAO_URL = URL + "/ApiInterface/Version1_1/ClassInfo/classTimeatable?classId=";

    //自建班级-课程表url
    String XIAOJIAN_TEACHERTIMETABLE_URL = URL + "/ApiInterface/Version1_1/ClassManagement/teacherTimeTable?userId=%s";
    /**
     * Two %s slots, userId then classId: String.format(ZIJIAN_TEACHERTIMETABLE_URL, "5", "12")
     * ends in "teacherTimeTable?userId=5&classId=12". XIAOJIAN_TEACHERTIMETABLE_URL uses the same
     * action with userId alone, and CLASSTIMETABLE_URL uses classTimeTable with classId alone.
     */
    String ZIJIAN_TEACHERTIMETABLE_URL = URL + "/ApiInterface/Version1_1/ClassManagement/teacherTimeTable?userId=%s&classId=%s";
    //校建班级-课程表url
    String CLASSTIMETABLE_URL = URL + "/ApiInterface/Version1_1/ClassManagement/classTimeTable?classId=%s";
    //TODO 以下是班级管理新增

    //班级详情（班级管理）
    String CLASSINFO = URL + "/ApiInterface/Version1_1/ClassManagement/getClassInfo";

    //班级详情转让班级
    String TRANSFER_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/transferClass";
    String LEAVE_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/leaveClass";

    String DELETE_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/deleteClass";

    String GET_TEACHER_COURSES = URL + "/ApiInterface/Version1_1/Teacher/getTeacherCourses";
    String CREATE_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/createClass";

    String RECEIVE_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/receiveClass";
    String REFUSE_RECEIVE_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/rejectReceiveClass";

    String UNDO_TRANSFER_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/undoTransferClass";

    //可加入班级列表
    String GET_AVAILABLE_SCHOOL_CLASSES = URL + "/ApiInterface/Version1_1/ClassManagement/getAvailableSchoolClasses";
    /**
     * Points at the joinClass action; NOTIFY_JOIN_CLASS and UNDO_JOIN_CLASS below are different
     * actions on the same controller.
     */
    String JOINT_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/joinClass";

    String RECEIVE_CLASS_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/receiveClassList";

    String CLASS_STUDENT_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/getClassStudents";
    String CLASS_TEACHER_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/getClassTeachers";

    String SET_STUDENT_STATUS = URL + "/ApiInterface/Version1_1/ClassManagement/setClassStudentStatus";

    //老师添加学生api,加入班级。
    String ADD_STUDENT = URL + "/ApiInterface/Version1_1/ClassManagement/addStudent";
    //老师注册学生。
    String REG_STUDENT = URL + "/ApiInterface/Version1_1/ClassManagement/regStudent";

    //老师创建班级后，手动录入学生信息。
    String ADD_STUDENT_INFO = URL + "/ApiInterface/Version1_1/ClassInfo/addClassStudent";
    //更新学生的详情(家长没有班级的那个页面)
    String ADD_STUDENT_INFO_FOR_PARENT = URL + "/ApiInterface/Version1_1/ClassInfo/updateStudentParent";
    //用户详情获取
    String STUDENT_DETAIL = URL + "/ApiInterface/Version1_1/Common/getPersonalInfo";


    //教师申请加入的班级列表。
    String JOIN_CLASS_LIST = URL + "/ApiInterface/Version1_1/ClassManagement/joinClassList";
    //教师申请加入某个班级.
    String NOTIFY_JOIN_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/notifyJoinClass";
    //教师撤销加入班级申请。
    String UNDO_JOIN_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/undoJoinClass";
    //可加入自建班级列表
    String ZIJIAN_CLASS = URL + "/ApiInterface/Version1_1/ClassManagement/getAvailableTeacherClasses";
    /**
     * TODO 新版 以上是新增 班级管理相关API
     */

    //学生老师里面的修改头像
    String UPDATE_STUDENT_DETAIL = URL + "/index.php?m=Home&c=student&a=updata";
    //注意事项
    String closeRing = URL + "/Home/ClockNotice/closeUserClock";


    // TODO 备课相关 获取列表
    String getVersionList_H = URL + "/ApiInterface/Version1_3/TeacherHomework/getVersionList";
    /**
     * Same action name as setVersionIdgetCourseList near the top, but under the Version1_3
     * ApiInterface path instead of an index.php route.
     */
    String getCourseList_H = URL + "/ApiInterface/Version1_3/TeacherHomework/setVersionIdgetCourseList";
    //获取版本和课程
    String getVersionAndCourseList = URL + "/ApiInterface/Version1_3/TeacherHomework/getVersionAndCourseList";
    // versionId+courseId条件下返回年级来划分
    String getGradeAndF = URL + "/ApiInterface/Version1_3/TeacherHomework/getGradeAndF";
    String getVoiceGradeAndF = URL + "/ApiInterface/Version1_3/TeacherHomework/getVoiceGradeAndF";
    //versionId+courseId条件下返回年级来划分
    String getGradeAndFList = URL + "/ApiInterface/Version1_3/TeacherHomework/getGradeAndFList";

    //备课习题列表
    String exerciseList = URL + "/ApiInterface/Version1_3/TeacherHomework/exerciseList?versionId=%s&courseId=%s&gradeId=%s&schoolTerm=%s&chapterId=%s&festivalId=%s";
    //添加家长作业知识点
    String exerciseEnhance = URL + "/ApiInterface/Version1_3/TeacherHomework/exerciseList?versionId=%s&courseId=%s&learning_period_id=%s&modelId=3&parentId=%s&chapter_id=%s&knowledge_id=%s";
    //我的备课列表
    String teaHomeworkList = URL + "/ApiInterface/Version1_3/TeacherHomework/homeworkList";
    //我的标准试卷列表接口
    String testAssembly = URL + "/ApiInterface/Version1_3/TeacherHomework/testAssembly";
    //试卷列表/ApiInterface/Version1_3/TeacherHomework/paperList
    String paperList = URL + "/ApiInterface/Version1_3/TeacherHomework/paperList?paper_type=%s";


    //我的收藏题目列表接口
    String myCollectionSubject = URL + "/ApiInterface/Version1_3/TeacherHomework/myCollectionSubject";
    //学生错题
    String studentHomeworkWrongSubject = URL + "/ApiInterface/Version1_3/TeacherHomework/studentHomeworkWrongSubject";
    //有声作业筛选
    String voiceWork = URL + "/ApiInterface/Version1_3/TeacherHomework/voiceWork?category=%s&infoId=%s&courseId=%s&grade_id=%s&term_id=%s&chapter_id=%s&section_id=%s";
    //电子课本有声作业筛选
    String textBookWork = URL + "/ApiInterface/Version1_3/TeacherHomework/textBookWork?category=%s&infoId=%s&courseId=%s&grade_id=%s&term_id=%s&chapter_id=%s&section_id=%s";
    //作业详情接口
    String completionRateCount = URL + "/ApiInterface/Version1_3/TeacherHomework/completionRateCount";
    /**
     * Unlike exerciseList (six %s), exerciseEnhance (six %s, with modelId fixed at 3), paperList
     * (one %s) and voiceWork and textBookWork (seven %s each) above, these count addresses take no
     * placeholders. For the formatted ones, arguments go to String.format in the order the
     * parameter names appear; too few throws MissingFormatArgumentException, and extras are
     * ignored.
     */
    String submitPeedCount = URL + "/ApiInterface/Version1_3/TeacherHomework/submitPeedCount";
    String totalScoreCount = URL + "/ApiInterface/Version1_3/TeacherHomework/totalScoreCount";
    String correctRateCount = URL + "/ApiInterface/Version1_3/TeacherHomework/correctRateCount";
    //学生作业
    String studentHomeworkCheck = URL + "/ApiInterface/Version1_3/TeacherHomework/studentHomeworkCheck?homeworkId=%s&classId=%s&exerciseId=%s";
    //提醒作业
    String teacherSendMessage = URL + "/index.php/ApiInterface/Version1_3/TeacherHomework/teacherSendMessage";
    //老师发布作业选择题目
    String choose_exercise = URL + "/index.php/ApiInterface/Version1_3/TeacherHomework/exerciseListPublish";
    //作业批改

    String getStudentCorrectCount = URL + "/index.php/ApiInterface/Version1_3/TeacherHomework/getStudentCorrectCount";
    //备课习题的知识点
    String getTaskKnowledgeName = URL + "/ApiInterface/Version1_3/TeacherHomework/getTaskKnowledgeName";
    //标准试卷知识点
    String getPaperTaskKnowledgeName = URL + "/ApiInterface/Version1_3/TeacherHomework/getPaperTaskKnowledgeName";
    //已经布置的作业知识点。
    String doHomeWorkKnowledgeName = URL + "/ApiInterface/Version1_3/TeacherHomework/doHomeWorkKnowledgeName";


    /**
     * 首页API
     */
    // 首页概览
    String POST_GAILAN = URL + "/ApiInterface/Version1_1/JbOverView/jbOverView";
    // 精辟风采
    String FENGCAI = URL + "/index.php/ApiInterface/Version1_2/TeachStyle/teachStyleList";
    // 精品活动PopupWindow
    String HONGDONG_POPUPWINDOW_LIST = URL + "/ApiInterface/Version1_1/Activity/getClassList";
    // 精品活动
    String POST_JINGBANHUODONG = URL + "/ApiInterface/Version1_1/Activity/getHomeActivityList";
    // 精研活动作品列表
    String POST_WORK_LIST = URL + "/ApiInterface/Version1_1/Activity/getActivityWorks";
    // 精研活动详情
    String POST_HUODONG_DETAIL = URL + "/ApiInterface/Version1_1/Activity/activityDetails?id=%s";
    // 资讯列表
    String EXPORT_INFO_LIST = URL + "/ApiInterface/Version1_2/ExpertInformation/getHomeInformationList";
    /**
     * The filtered list and the home list are separate ExpertInformation actions.
     * POST_EXPORT_INFO_DETAIL below ends with "?id=" and takes its id by concatenation.
     */
    String EXPORT_INFO_FILTER_LIST = URL + "/ApiInterface/Version1_2/ExpertInformation/getFilteredInfoList";
    // 资讯详情
    String POST_EXPORT_INFO_DETAIL = URL + "/ApiInterface/Version1_1/ExpertInformation/informationDetails?id=";
    // 精品教师列表
    String POST_GOOD_TEACHER_LIST = URL + "/ApiInterface/Version1_1/Teacher/getGoodTeachers";
    // 精品教师详情
    String POST_TEACHER_DETAIL = URL + "/api/teacher.action.php/details/";
    //分享
    String POST_SHARE = URL + "/api/resource.action.php/mypublished?id=%s&token=%s";

    //TODO 直通车API
    //首页列表
    String getAllList = URL + "/ApiInterface/Version1_3/DirectCar/getAllList";
    /**
     * Same address as getSpecialColumn; each field is set on its own, so keep them in step by hand
     * if one changes.
     */
    String getSearchZhuanlanList = URL + "/ApiInterface/Version1_3/DirectCar/getSpecialColumn";
    /**
     * Same address as getHistoryQuestions on the next line.
     */
    String getSearchQAList = URL + "/ApiInterface/Version1_3/DirectCar/getHistoryQuestions";
    String getHistoryQuestions = URL + "/ApiInterface/Version1_3/DirectCar/getHistoryQuestions";
    String getMyQuestions = URL + "/ApiInterface/Version1_3/DirectCar/getMyQuestions";
    String getMyHistoryQuestions = URL + "/ApiInterface/Version1_3/DirectCar/getMyHistoryQuestions";
    String getTags = URL + "/ApiInterface/Version1_3/DirectCar/getTags";
    String getSpecialColumn = URL + "/ApiInterface/Version1_3/DirectCar/getSpecialColumn";
    String getPurchaseSpecialColumn = URL + "/ApiInterface/Version1_3/DirectCar/getPurchaseSpecialColumn";
    String getSearchWhere = URL + "/ApiInterface/Version1_3/DirectCar/getSerachWhere";
    //我要提问
    String addQuestion = URL + "/ApiInterface/Version1_3/DirectCar/addQuestion";

    //TODO 用户个人信息API
    // 获取老师头像 @小写
    String GET_TEACHER_PIC = URL + "/Uploads/Avatars/";
    // 熟采库头像
    String GET_SUCAIKU_PIC = URL + "/Uploads/TeacherMaterials/";
    // 获取个人信息
    String GET_ME_INFO = URL + "/ApiInterface/Version1_1/Common/getPersonalInfo";

    /**
     * Version1_2 form of GET_ME_INFO, which itself has the same Version1_1 address as
     * STUDENT_DETAIL.
     */
    String GET_ME_INFO2 = URL + "/ApiInterface/Version1_2/Common/getPersonalInfo";


    // 查看是否有未读新闻
    String GET_UNREAD_NEWS = URL + "/ApiInterface/Version1_1/Message/unreadMessageCount";
    // 获取新闻
    String GET_NEWS_LIST = URL + "/ApiInterface/Version1_1/Message/messageList";
    // 获取新闻详情
    String GET_NEWS_DETAIL = URL + "/ApiInterface/Version1_1/Message/messageDetail?id=%s&receive_id=%s";
    // 关于旧版的网址返回web数据。
    String GET_ABOUT = URL + "/Home/Help/about_app";
    //我的分享
    String POST_MYSHARE_LIST = URL + "/ApiInterface/Version1_1/Resource/getMyPublished";
    String POST_MYSHARE_LIST_NEW = URL + "/ApiInterface/Version1_2/Resource/myPublishResource";
    //我的熟菜库
    String GET_MYSUCAIKU = URL + "/ApiInterface/Version1_1/Material/getMyMaterialList";
    /**
     * Ends with "?id=", so the material id is appended. UPLOAD_MYSUCAIKU next is a plain address
     * with nothing to fill.
     */
    String GET_MYSUCAIKU_DETAIL = URL + "/ApiInterface/Version1_1/Material/MaterialDetails?id=";
    String UPLOAD_MYSUCAIKU = URL + "/ApiInterface/Version1_1/Material/upload_material";
    // 我收藏的精研活动
    String POST_MYCOLLECT_ACTIVITY = URL + "/ApiInterface/Version1_1/Activity/getMyFavor";
    // 我参与的精研活动
    String POST_MYJOINT_ACTIVITY = URL + "/ApiInterface/Version1_1/Activity/getMyInvolvementActivity";
    // 精研活动获奖作品
    String POST_MYCOLLECT_ACTIVITY_WORKS = URL + "/ApiInterface/Version1_1/Activity/getCollectActivityWorksList";
    // 活动作品
    String GET_WORKS_DETAIL = URL + "/ApiInterface/Version1_1/Activity/activityWorksDetail?id=%s";
    // 资料修改提交
    String POST_PERSONAL_ICON = URL + "/ApiInterface/Version1_1/Common/uploadAvatar";
    // 家长修改信息
    String UPDATE_PERSONAL_INFO_PARENT = URL + "/index.php?m=Home&c=parent&a=updata";
    /**
     * Same address as UPDATE_STUDENT_DETAIL. The three per-role updata routes differ only in the c
     * parameter: parent, student, Teach.
     */
    String UPDATE_PERSONAL_INFO_STUDENT = URL + "/index.php?m=Home&c=student&a=updata";
    String UPDATE_PERSONAL_INFO_Teacher = URL + "/index.php?m=Home&c=Teach&a=updata";

    // 显现公告
    String SEHGNJIXUZHI_TEACHER = URL + "/ApiInterface/Version1_1/Notice/teacherNotice";
    String SEHGNJIXUZHI_STUDENT = URL + "/ApiInterface/Version1_1/Notice/studentNotice";
    String SEHGNJIXUZHI_PARENT = URL + "/ApiInterface/Version1_1/Notice/parentNotice";

    String getAESString = URL + "/index.php?m=Home&c=Parent&a=getAESString";
    // TODO 新版百度推送
    String UnBindBaiduChannelId = URL + "/ApiInterface/Version1_1/Account/userUnBindBaidu";
    //TODO 订单中心
    // 购买订单
    String orderList = URL + "/ApiInterface/Version1_1/OrderMgmt/orderList";
    String delOrder = URL + "/ApiInterface/Version1_1/OrderMgmt/delOrder";
    String cancelOrder = URL + "/ApiInterface/Version1_1/OrderMgmt/cancelOrder";
    // 填充对应的订单数据
    String accordOrdergetInfo = URL + "/ApiInterface/Version1_1/OrderMgmt/accordOrdergetInfo";
    //TODO 微信回调
    // 买资源时候的回调
    String wxAppNotify = URL + "/index.php/Home/OrderManage/wxAppNotify";
    // PC网页版本需要签名认证的数据。
    String prePayOreder = URL + "/index.php?m=Home&c=OrderManage&a=payAppOrder";
    // 买直通车的时候 判断是否要打开支付界面。
    String getResourceDetailspc = URL + "/ApiInterface/Version1_1/KnowledgeResource/getresourceDetails";
    String getZhuanlanDetailspc = URL + "/ApiInterface/Version1_3/DirectCar/questionDetails";
    /**
     * Two order-creation addresses share the addOrderGo action but sit on different controllers:
     * OrderMgmt here and DirectCar in addOrderZhuanLan next.
     */
    String addOrderGo = URL + "/ApiInterface/Version1_1/OrderMgmt/addOrderGo";
    String addOrderZhuanLan = URL + "/ApiInterface/Version1_3/DirectCar/addOrderGo";
    //TODO 点读笔下载PDF
    String download_pdf = URL + "/ApiInterface/Version1_3/TextbookDownload/pdflist";
    String show_download_pdf = URL + "/ApiInterface/Version1_3/TextbookDownload/showDownloadBook";

    //分享地址
    String shareWebUrl = URL + "/Home/Help/about_app";

    //TODO 封装 SharePreference所用成员名称。
    String preUserName = "preUserName";
    /**
     * Preference key names. These are compile-time constants copied into every class that reads
     * them, so changing one means rebuilding all readers, and values already saved under the old
     * key are not found under the new one.
     */
    String preUserPhone = "preUserPhone";
    String preUserRole = "preUserRole";
    String preUserPWD = "preUserPWD";
    /**
     * Same string as SP_NAME.
     */
    String USER = "user_data";
    String is_editor = "is_editor";

    // 旧版本
    String webviewUrl = "%s&userId=%s&user_id=%s&role=%s";
    // 新版本
    String webviewUrl2 = "%s?&userId=%s&user_id=%s&role=%s";

    /**
     * webviewUrl and webviewUrl2 above take four values: base address, userId, user_id, role. The
     * first joins with "&" for a base that already has a query. The second adds "?&" for one that
     * has none: String.format(webviewUrl2, base, "5", "5", teaRole) gives base +
     * "?&userId=5&user_id=5&role=2". The keys that follow store subject and version, each as an id
     * and name pair.
     */
    String localSubjectId = "localSubjectId";
    String localSubjectName = "localSubjectName";
    String localVersionId = "localVersionId";
    String localVersionName = "localVersionName";

    String is_auth = "is_auth";


    /**
     * Base64 text kept as a single literal; it is inlined into readers at compile time, so
     * replacing it needs every reader rebuilt.
     */
    String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCyPyxsF7mc+RMi0axpmzuM0DHV5QeaqUoilPNjBCt9Oyph3ZWgZ/xdNNimRhGp6qjlL7vp69B3b2bt/ooTRjjNo8RbpADEJuGtDIywwI6PYD1XroomkfIMMBPho3oFdxPQqbDh0msi5IY6u6EOedfGHM7jkbt9FrZ6FsE0hU4NzwIDAQAB";


    String PASSWORD = "password";


    String V = "1.1";
    String isFirstOpen = "isFirstOpen";


    /**
     * Role codes are strings, not numbers, so compare them with equals; == on strings tests
     * identity. Passed as the role argument of the %s detail addresses, teaRole yields role=2.
     */
    String teaRole = "2";
    String stuRole = "3";
    String parRole = "4";
    String PARM = "v";
    String OSTYPE = "OSType";
    String OSVERSION = "OSVersion";

    /**
     * Each search area has its own key, so histories saved under different keys never overwrite
     * each other.
     */
    String SEARCH_HISTORY_RES = "search_history_res";
    String SEARCH_HISTORY_TEA = "search_history_tea";
    String SEARCH_HISTORY_BIANJIAO = "search_history_bianjiao";
    String SEARCH_HISTORY_BLACKBOARD = "search_history_blackboard";
    String SEARCH_HISTORY_ZIXUN = "search_history_zixun";
    String HUODONG_SEARCH_HISTORY = "huodong_search_history";

    /**
     * The holiday pair and the window pair use distinct keys (holiday_code versus
     * holiday_code_window), so their codes and show times are stored separately.
     */
    String HOLIDAY_CODE = "holiday_code";
    String HOLIDAY_SHOW_TIME = "holiday_show_time";

    String WINDOW_CODE = "holiday_code_window";
    String WINDOW_SHOW_TIME = "window_show_time";
    String IS_VISITOR = "isvisitor";


    //家长APP是否显示孩子的学号
    String SHOW_STU_ID = "showstuid";

    String AVATAR = "avatar";
    String NEW_ROLE = "newrole";
    String USERID = "userid";
    String USERNAME = "username";
    String USERPHONE = "userphone";
    String USERROLE = "userrole";
    String SCHOOL = "school";

    String GUIDE_RES = "GUIDE_RES";
    String GUIDE_RES_KN = "GUIDE_RES_KN";
    String GUIDE_RES_SEARCH = "GUIDE_RES_SEARCH";

    // 是否需要完善信息
    String NEED_UPDATE_INFO = "updateInfo";
    //是否为家长版的顾问。
    String IS_Instructor = "isinstructor";

    // 用户积分
    String POINTS = "points";

    // 日历控件信息获取( 用来判断老师是否设置不显示 没有册的课程 )
    String not_show_nobook_reminder = "not_show_nobook_reminder";
    // 是否显示分享找精研资源按钮
    String show_share_resource = "show_share_resource";

    //微信分享
    String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * APP_ID and WECHAT_APPID_SHARE hold the same string; QQ_APPID_SHARE is a separate value.
     */
    String QQ_APPID_SHARE = "YOUR_QQ_APP_ID";
    String WECHAT_APPID_SHARE = "YOUR_WECHAT_APP_ID";

    String WATCHINWIFI = "watch_in_wifi";
    //  用户权限文件的文件名
    String userPermissions = "user_permissions.txt";


}
