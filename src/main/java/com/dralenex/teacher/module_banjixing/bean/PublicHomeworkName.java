package com.dralenex.teacher.module_banjixing.bean;

/**
 * The suggested homework name: name, or fname when name is null; id is kept as the homework id.
 */
public class PublicHomeworkName {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        /**
         * Read when name is null.
         */
        private String fname;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFname() {
            return fname;
        }
    }
}
