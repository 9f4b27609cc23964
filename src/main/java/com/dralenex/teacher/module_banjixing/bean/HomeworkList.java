/*
 * Two-level homework list: outer entries carry a date, and each holds the rows published under it.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Published homework grouped by date; content1 to content5 are the class, status, name,
 * submissions and end time lines of a row.
 */
public class HomeworkList {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The text of the date group, kept as it arrives.
         */
        private String date;
        private List<DataBean> data;

        public String getDate() {
            return date;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Both ids are ints, so a missing value reads as 0. StudentHomework keeps the same ids
             * as strings.
             */
            private int homeworkId;
            private int classId;
            /**
             * Each row is kept as five ready-made text lines, so the client does no formatting on
             * them.
             */
            private String content1;
            private String content2;
            private String content3;
            private String content4;
            private String content5;

            public int getHomeworkId() {
                return homeworkId;
            }

            public int getClassId() {
                return classId;
            }

            public String getContent1() {
                return content1;
            }

            public String getContent2() {
                return content2;
            }

            public String getContent3() {
                return content3;
            }

            public String getContent4() {
                return content4;
            }

            public String getContent5() {
                return content5;
            }
        }
    }
}
