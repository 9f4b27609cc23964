/*
 * Pairs a course list and a version list, both of CourseBean.
 */
package com.dralenex.teacher.module_banjixing.bean

import com.dralenex.teacher.module_liyunquan.bean.CourseBean

data class VersionSubjectBean(val course_list : List<CourseBean>, val version_list : List<CourseBean>)
