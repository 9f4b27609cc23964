/*
 * Reply holding the list of children bound to a parent account.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * The children bound to a parent account.
 */
public class ParentStudent {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The child id is kept as a string.
         */
        private String id;
        private String name;
        /**
         * Avatar address of the child as the server sends it.
         */
        private String img_url;
        private String school_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSchool_name() {
            return school_name;
        }
    }
}
