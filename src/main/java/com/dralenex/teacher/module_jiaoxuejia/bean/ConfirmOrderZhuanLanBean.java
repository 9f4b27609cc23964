/*
 * Holds one column question to buy, with its author avatar, course, title, grade, type, visit
 * count, creation time, name and price. The whole bean is passed on between screens through Java
 * serialization.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.io.Serializable;

/**
 * A column (zhuanlan) question to buy; handed on to ConfirmPayActivity as a Serializable extra.
 */
public class ConfirmOrderZhuanLanBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The nested bean must be Serializable as well, because serializing the outer bean writes data
     * with it. A non-serializable field anywhere in it would make that write fail with
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String avatar;
        private String course_name;
        private String special_column_question_title;
        private String grade;
        private String fascicule_id;
        private String special_column_type;
        private String special_column_question_visit_count;
        private String creat_time;
        private String name;
        /**
         * The price is a string, like every field here, so any arithmetic on it needs a parse and
         * must handle null.
         */
        private String special_column_price;

        public String getAvatar() {
            return avatar;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getSpecial_column_question_title() {
            return special_column_question_title;
        }

        public String getGrade() {
            return grade;
        }

        public String getFascicule_id() {
            return fascicule_id;
        }

        public String getSpecial_column_type() {
            return special_column_type;
        }

        public String getSpecial_column_question_visit_count() {
            return special_column_question_visit_count;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public String getName() {
            return name;
        }

        public String getSpecial_column_price() {
            return special_column_price;
        }
    }
}
