/*
 * Holds the decoded reply of an activity's works request: a status code and a list of works, each
 * with its ids, title, counts and author details, all as strings. Gson fills the private fields by
 * matching their names to the reply's JSON keys, so renaming a field breaks the mapping unless it
 * is annotated. There are no setters, so an instance only ever holds what the parse put in.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Works of an activity (15 a page); classX is the reply's "class" key.
 */
public class WorkList {
    private int status;
    /**
     * Left null when the reply has no "result" key, so callers check it before iterating.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String works_id;
        private String works_name;
        private String activity_id;
        private String title;
        /**
         * "class" is a Java keyword and can't name a field, so the annotation maps that key onto
         * classX; the field may be renamed freely, but the annotation's value must stay.
         */
        @SerializedName("class")
        private String classX;
        /**
         * Kept as the reply's raw text; no date parsing happens here.
         */
        private String create_at;
        /**
         * The counts and ranking arrive as strings, so code that sorts or adds them must parse
         * them, and Integer.parseInt throws on an empty or non-numeric value.
         */
        private String browse_number;
        private String zan_count;
        private String favor_count;
        private String publish_people;
        private String ranking;
        private String course_name;
        private String grade;
        private String user_name;

        public String getWorks_id() {
            return works_id;
        }

        public String getWorks_name() {
            return works_name;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getTitle() {
            return title;
        }

        public String getClassX() {
            return classX;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getBrowse_number() {
            return browse_number;
        }

        public String getZan_count() {
            return zan_count;
        }

        public String getFavor_count() {
            return favor_count;
        }

        public String getPublish_people() {
            return publish_people;
        }

        public String getRanking() {
            return ranking;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
