/*
 * Holds the decoded subject list: a status, a message and items that carry a course id and name as
 * strings, filled by Gson from keys of the same names. Unlike Course.DataBean, its items have no
 * toString override.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * The subjects that a class can be joined for.
 */
public class CourseList {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String course_id;
        private String course_name;

        public String getCourse_id() {
            return course_id;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}
