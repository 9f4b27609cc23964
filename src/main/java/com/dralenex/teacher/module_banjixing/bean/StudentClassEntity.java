/*
 * Maps a response that extends ResponseData and carries a list of classes. Each entry holds id,
 * name, grade id, class teacher and teacher id, student count and school id as strings, with
 * school name and grade as untyped Objects. The list is kept in a field named result, but its
 * accessors are called getData and setData.
 */
package com.dralenex.teacher.module_banjixing.bean;

import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;

import java.util.List;

public class StudentClassEntity extends ResponseData {


    /**
     * getData and setData read and write this field. A parser that works from field names fills
     * result, while code that goes through the accessors sees the same list as data.
     */
    private List<DataBean> result;

    public List<DataBean> getData() {
        return result;
    }

    public void setData(List<DataBean> data) {
        this.result = data;
    }

    /**
     * Ids and student_count are strings, so counts need parsing before arithmetic. school_name and
     * grade are plain Objects that callers must type-check.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String grade_id;
        private String class_teacher_id;
        private String class_teacher;
        private String student_count;
        private String school_id;
        private Object school_name;
        private Object grade;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getClass_teacher_id() {
            return class_teacher_id;
        }

        public void setClass_teacher_id(String class_teacher_id) {
            this.class_teacher_id = class_teacher_id;
        }

        public String getClass_teacher() {
            return class_teacher;
        }

        public void setClass_teacher(String class_teacher) {
            this.class_teacher = class_teacher;
        }

        public String getStudent_count() {
            return student_count;
        }

        public void setStudent_count(String student_count) {
            this.student_count = student_count;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public Object getSchool_name() {
            return school_name;
        }

        public void setSchool_name(Object school_name) {
            this.school_name = school_name;
        }

        public Object getGrade() {
            return grade;
        }

        public void setGrade(Object grade) {
            this.grade = grade;
        }
    }
}
