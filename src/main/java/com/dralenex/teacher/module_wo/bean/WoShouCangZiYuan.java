/*
 * Wraps status, message and the list of collected resources, each with name, textbook, teacher,
 * image link, creation time and two counts, all as text. Only getters exist, so missing keys read
 * as null.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * My collected resources.
 */
public class WoShouCangZiYuan {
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

    public static class ResultBean {
        private String name;
        private String textbook;
        private String teacher_name;
        private String img_url;
        private String create_at;
        /**
         * The counts are strings and must be parsed before arithmetic; Integer.parseInt throws on
         * null or empty text.
         */
        private String follow_count;
        private String zan_count;

        public String getName() {
            return name;
        }

        public String getTextbook() {
            return textbook;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getFollow_count() {
            return follow_count;
        }

        public String getZan_count() {
            return zan_count;
        }
    }
}
