/*
 * Reply holding the id of the next submission.
 */
package com.dralenex.teacher.module_banjixing.bean;

/**
 * The next student's submission to check.
 */
public class NextStuId {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reads as 0 when the reply has no id.
         */
        private int id;

        public int getId() {
            return id;
        }
    }
}
