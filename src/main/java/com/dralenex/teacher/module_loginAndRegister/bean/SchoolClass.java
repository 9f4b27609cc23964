package com.dralenex.teacher.module_loginAndRegister.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's classes by grade: name and classid hold the grade's classes, separated by dots, in the same order.
 */
public class SchoolClass implements Serializable {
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

    /**
     * Split name and classid on the dot and pair them by index. With String.split the dot must be
     * escaped, e.g. "1班.2班" with "11.12" gives 1班→11, 2班→12.
     */
    public static class DataBean implements Serializable {
        private String grade;
        private String name;
        private String classid;

        public String getGrade() {
            return grade;
        }

        public String getName() {
            return name;
        }

        public String getClassid() {
            return classid;
        }
    }
}
