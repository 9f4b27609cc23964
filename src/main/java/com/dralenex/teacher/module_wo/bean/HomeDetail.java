/*
 * Wraps status, message and the list of student rows. With only getters, data is null when its key
 * is missing.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * Students of one homework state: name, avatar, score or state text and time.
 */
public class HomeDetail {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike most beans in this package, the id is an int, so an absent id reads as 0 rather than
     * null. content1 and content2 are plain text shown as given.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String avatar;
        private String content1;
        private String content2;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }
    }
}
