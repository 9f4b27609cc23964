/*
 * Maps a response with an int status, a message and a data object. The data carries a single
 * SetOrderBean in setOrder and a list of SetOrderBean in list. Each entry gives a name, a chapter
 * and an exercise count. ListBean has the same three names, but its chapter is an int; the list
 * field holds SetOrderBean items, not ListBean ones.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

public class HomeworkTypeBean {

    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * setOrder and list are set separately and stay null until assigned; nothing here links the
     * single entry to any member of the list.
     */
    public static class DataBean {

        private SetOrderBean setOrder;
        private List<SetOrderBean> list;

        public SetOrderBean getSetOrder() {
            return setOrder;
        }

        public void setSetOrder(SetOrderBean setOrder) {
            this.setOrder = setOrder;
        }

        public List<SetOrderBean> getList() {
            return list;
        }

        public void setList(List<SetOrderBean> list) {
            this.list = list;
        }

        /**
         * All three values are strings, so chapter and exercise_id_count must be parsed before any
         * numeric use.
         */
        public static class SetOrderBean {

            private String fname;
            private String chapter;
            private String exercise_id_count;

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public String getChapter() {
                return chapter;
            }

            public void setChapter(String chapter) {
                this.chapter = chapter;
            }

            public String getExercise_id_count() {
                return exercise_id_count;
            }

            public void setExercise_id_count(String exercise_id_count) {
                this.exercise_id_count = exercise_id_count;
            }
        }

        /**
         * chapter is an int here, unlike in SetOrderBean, so it defaults to 0 and can only hold
         * whole numbers.
         */
        public static class ListBean {

            private String fname;
            private int chapter;
            private String exercise_id_count;

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public int getChapter() {
                return chapter;
            }

            public void setChapter(int chapter) {
                this.chapter = chapter;
            }

            public String getExercise_id_count() {
                return exercise_id_count;
            }

            public void setExercise_id_count(String exercise_id_count) {
                this.exercise_id_count = exercise_id_count;
            }
        }
    }
}
