/*
 * Carries one class submission tally: the student counts and, possibly null, the unsubmitted
 * students.
 */
package com.dralenex.teacher.module_banjixing.bean

data class RateFinishDataBean(
        var count_student: Int,//总人数
        var count_submit_student: Int,//已提交人数
        var count_unsubmit_student: Int,//未提交人数
        var count_unsubmit_student_list: ArrayList<Student>?//未提交学生
) {
        /**
         * Each unsubmitted student is kept by name only.
         */
        data class Student(
                var student_name:String
        )
}
