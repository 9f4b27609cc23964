package com.dralenex.teacher.module_liyunquan.adapter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Activities the user joined, grouped by day (date as yyyyMMdd); classX is the reply's
 * "class" key. No other bean has this grouped shape, so it stands here, beside its adapter.
 */
public class JointHuoDongList {
    private int status;
    /**
     * Outer list: one entry a day. Inner list: that day's activities. Null when the reply omits
     * it.
     */
    private List<List<ResultBean>> result;

    public int getStatus() {
        return status;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String img_url;
        private String publisher;
        private String date;
        private String parent_id;
        /**
         * class is a Java keyword, so the field is classX and Gson maps it to the reply's key by
         * this name.
         */
        @SerializedName("class")
        private String classX;
        /**
         * Kept as text, as the reply sends it.
         */
        private String works_show_status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getDate() {
            return date;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getClassX() {
            return classX;
        }

        public String getWorks_show_status() {
            return works_show_status;
        }
    }
}
