/*
 * Wraps status, message and one page of resource entries. Only getters exist, so result is null if
 * the reply lacks it.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * A page of resources (collected ones) with counts, publisher and textbook.
 */
public class JingBanResource {
    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Every field is a string, counts and the new flag included. Numeric use needs parsing, and
     * Integer.parseInt throws on empty or null text.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String url;
        private String type;
        private String textbook;
        private String teacher_name;
        private String follow_count;
        private String zan_count;
        private String favorite_count;
        private String create_at;
        private String is_new;
        /**
         * Each entry carries two separate links, url and image_url.
         */
        private String image_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getType() {
            return type;
        }

        public String getTextbook() {
            return textbook;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getZan_count() {
            return zan_count;
        }

        public String getFavorite_count() {
            return favorite_count;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
