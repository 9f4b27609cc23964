/*
 * Holds one activities reply: a status code and a list of rows, each with strings for its id,
 * title, image, publisher, creation time, parent id, class, new flag and works show status.
 * Nothing can be changed after parsing.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of activities (15 a page); classX is the reply's "class" key.
 */
public class HuoDongList {
    private int status;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;
        private String img_url;
        private String publisher;
        private String create_at;
        private String parent_id;
        /**
         * Needed because class is a Java keyword and can't be a field name; Gson maps the key onto
         * classX.
         */
        @SerializedName("class")
        private String classX;
        /**
         * Kept as a string, not a boolean, so any check compares its text.
         */
        private String is_new;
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

        public String getCreate_at() {
            return create_at;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getClassX() {
            return classX;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getWorks_show_status() {
            return works_show_status;
        }
    }
}
