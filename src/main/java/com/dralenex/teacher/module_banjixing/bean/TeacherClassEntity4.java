/*
 * Wraps a single score: data holds total_score as a string, and data itself may be null.
 */
package com.dralenex.teacher.module_banjixing.bean;

/**
 * A student's last score.
 */
public class TeacherClassEntity4 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total_score;

        public String getTotal_score() {
            return total_score;
        }
    }
}
