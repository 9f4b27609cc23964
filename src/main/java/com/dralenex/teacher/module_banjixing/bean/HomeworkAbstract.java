/*
 * Reply holding the summary of one homework.
 */
package com.dralenex.teacher.module_banjixing.bean;

/**
 * Summary of one published homework: name, publish and end times, submitted and pending counts.
 */
public class HomeworkAbstract {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String content1;
        private String content2;
        /**
         * Both counts are strings and have to be parsed before any arithmetic on them.
         */
        private String finishCount;
        private String unFinishCount;

        public String getName() {
            return name;
        }

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }

        public String getFinishCount() {
            return finishCount;
        }

        public String getUnFinishCount() {
            return unFinishCount;
        }
    }
}
