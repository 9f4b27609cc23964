package com.dralenex.teacher.module_banjixing.bean;

import java.util.ArrayList;

/**
 * Exercises of one homework, grouped as SelectedHomeWork; total is the number of exercises.
 */
public class HomeworkDetailList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total is a string; it need not equal the size of data.
         */
        private String total;
        private ArrayList<SelectedHomeWork> data;

        public String getTotal() {
            return total;
        }

        public ArrayList<SelectedHomeWork> getData() {
            return data;
        }
    }
}
