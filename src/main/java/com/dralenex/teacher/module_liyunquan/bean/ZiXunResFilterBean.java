/*
 * Holds the decoded reply listing the articles of one column or of a search: a status, a message
 * and a flat list of items, each with a title, picture URL, link and two text lines.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * Articles of one column or of a search.
 */
public class ZiXunResFilterBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply lacks a "data" key, so callers check it before use.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String img_url;
        private String url;
        private String content1;
        private String content2;

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }
    }
}
