/*
 * Reply holding one student's submission details.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.ArrayList;

/**
 * One student's submission: name, submit time, duration, score out of totalpoint and the
 * exercise groups.
 */
public class StuHomeworkDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String submittime;
        /**
         * An int; the code here does not state its unit.
         */
        private int duration;
        /**
         * The score and its maximum are both ints, for example a point of 80 with a totalpoint of
         * 100.
         */
        private int point;
        private int totalpoint;
        /**
         * The exercise groups use SelectedHomeWork, the same type as a homework's exercise list.
         */
        private ArrayList<SelectedHomeWork> data;

        public String getName() {
            return name;
        }

        public String getSubmittime() {
            return submittime;
        }

        public int getDuration() {
            return duration;
        }

        public int getPoint() {
            return point;
        }

        public int getTotalpoint() {
            return totalpoint;
        }

        public ArrayList<SelectedHomeWork> getData() {
            return data;
        }
    }
}
