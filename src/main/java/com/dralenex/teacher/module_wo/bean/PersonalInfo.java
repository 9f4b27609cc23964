/*
 * Wraps status, message and the profile under result. All profile fields are strings, points and
 * ids included, and only getters exist, so absent keys read as null. One bean carries fields for
 * every role, with student_name and student_id beside school_age and professional, so a caller
 * picks those its role uses.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's profile (teacher, parent or student).
 */
public class PersonalInfo {
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String name;
        private String student_name;
        private String sex;
        private String avatar;
        private String email;
        private String telephone;
        private String school_id;
        private String school_name;
        private String school_age;
        private String professional;
        private String brief_intro;
        /**
         * Declared ArrayList rather than List, so the value can go straight to APIs that require
         * an ArrayList, such as Intent.putStringArrayListExtra. The getter hands out the field
         * itself, so changes a caller makes show up in this bean.
         */
        private ArrayList<String> version_course_grade;
        private List<String> version_course_grade_name;
        private String grade_id;
        private String birth_date;
        private String student_id;
        /**
         * Points arrive as text and need parsing before use as a number.
         */
        private String points;

        public String getName() {
            return name;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getSchool_id() {
            return school_id;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getSchool_age() {
            return school_age;
        }

        public String getProfessional() {
            return professional;
        }

        public String getBrief_intro() {
            return brief_intro;
        }

        public ArrayList<String> getVersion_course_grade() {
            return version_course_grade;
        }

        public List<String> getVersion_course_grade_name() {
            return version_course_grade_name;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getStudent_id() {
            return student_id;
        }

        public String getPoints() {
            return points;
        }
    }
}
