/*
 * Reply holding the teacher's classes as id and name pairs.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * The teacher's classes for the homework filter; id 0 stands for "all".
 */
public class MyClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a row without an id reads as 0.
         */
        private int id;
        private String name;

        /**
         * Lets the client add entries of its own beside the parsed ones.
         */
        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
