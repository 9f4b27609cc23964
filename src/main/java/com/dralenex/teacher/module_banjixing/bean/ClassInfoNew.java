/*
 * Reply holding a status, a message and a list of class settings rows.
 */
package com.dralenex.teacher.module_banjixing.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Class settings: grade, class name, subjects and subject ids of one class.
 */
public class ClassInfoNew {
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
        private String grade;
        /**
         * "class" is a Java keyword, so SerializedName maps the JSON key "class" onto classX.
         */
        @SerializedName("class")
        private String classX;
        /**
         * Subject names and their ids come as single strings, not lists.
         */
        private String courses;
        private String courseid;

        public String getGrade() {
            return grade;
        }

        public String getClassX() {
            return classX;
        }

        public String getCourses() {
            return courses;
        }

        public String getCourseid() {
            return courseid;
        }
    }
}
