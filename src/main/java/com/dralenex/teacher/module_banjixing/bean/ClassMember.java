/*
 * Holds one list of member rows; students and teachers use the same row type, and each row fills
 * the fields that apply to it.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Members of a class: students (name, sex, telephone, status) and teachers (teacher_name,
 * course_name); sortLetters is filled on the client for the letter index.
 */
public class ClassMember {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Declared as an int, so a row without an id reads as 0.
         */
        private int id;
        private String name;
        private String sex;
        private String telephone;
        private String status;
        private String teacher_name;
        private String course_name;
        /**
         * Never comes from the server. It stays null until a screen sets it;
         * ZiJianClassMemberActivity sets it to one capital letter A to Z or "#" before sorting.
         */
        private String sortLetters;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * The teacher fields have getters only, so the client cannot change them after parsing.
         */
        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }
    }
}
