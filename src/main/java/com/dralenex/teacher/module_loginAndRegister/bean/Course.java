package com.dralenex.teacher.module_loginAndRegister.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A dictionary list (subjects, versions, grades, titles, units...): some replies carry it under "data", others under "result".
 */
public class Course implements Serializable {
    private int status;
    private String message;
    /**
     * Each reply fills one of data and result; the other stays null, so callers read the list
     * their endpoint uses.
     */
    private List<DataBean> data;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Course is Serializable, so its nested types must be too, or passing a Course in an Intent
     * extra fails.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;

        public DataBean() {
        }

        public DataBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String toString() {
            // Pickers show an item by its text.
            return name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ResultBean implements Serializable {
        private String id;
        private String name;

        @Override
        public String toString() {
            // Pickers show an item by its text.
            return name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
