/*
 * Maps a response that extends ResponseData and carries a list of a teacher's classes. Each entry
 * holds the class id, full and short names, code, status, auth flag, grade id and name, school
 * name, and counts of students, teachers and unauthorized students, all as strings. It also holds
 * a boolean selected, which is the only value that is not a string.
 */
package com.dralenex.teacher.module_banjixing.bean;

import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;

import java.util.List;

public class TeacherClassEntity2 extends ResponseData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String classid;
        private String classname;
        private String classcode;
        private String classstatus;
        /**
         * selected starts false on each new instance and changes only through setSelected.
         */
        private boolean selected;
        /**
         * studentcount, teachercount and unauthstudentcount are strings, so adding or comparing
         * them numerically needs parsing first, and parsing fails on non-numeric text.
         */
        private String studentcount;
        private String teachercount;
        /**
         * isauth is a string, not a boolean, so it must be tested by comparing text.
         */
        private String isauth;
        private String unauthstudentcount;
        private String grade_id;
        private String classshortname;
        private String gradename;
        private String schoolname;

        public String getClassshortname() {
            return classshortname;
        }

        public void setClassshortname(String classshortname) {
            this.classshortname = classshortname;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getGradename() {
            return gradename;
        }

        public void setGradename(String gradename) {
            this.gradename = gradename;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getIsauth() {
            return isauth;
        }

        public void setIsauth(String isauth) {
            this.isauth = isauth;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getClasscode() {
            return classcode;
        }

        public void setClasscode(String classcode) {
            this.classcode = classcode;
        }

        public String getClassstatus() {
            return classstatus;
        }

        public void setClassstatus(String classstatus) {
            this.classstatus = classstatus;
        }

        public String getStudentcount() {
            return studentcount;
        }

        public void setStudentcount(String studentcount) {
            this.studentcount = studentcount;
        }

        public String getTeachercount() {
            return teachercount;
        }

        public void setTeachercount(String teachercount) {
            this.teachercount = teachercount;
        }

        public String getUnauthstudentcount() {
            return unauthstudentcount;
        }

        public void setUnauthstudentcount(String unauthstudentcount) {
            this.unauthstudentcount = unauthstudentcount;
        }
    }
}
