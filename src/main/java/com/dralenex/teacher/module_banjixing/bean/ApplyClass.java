package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Classes a user can apply to join; status tells whether the user already applied or joined.
 */
public class ApplyClass {
    /**
     * Null when the response has no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String classid;
        private String classname;
        private String classcode;
        /**
         * Kept as the string the server sends, not parsed.
         */
        private String status;

        public String getClassid() {
            return classid;
        }

        public String getClassname() {
            return classname;
        }

        public String getClasscode() {
            return classcode;
        }

        public String getStatus() {
            return status;
        }
    }
}
