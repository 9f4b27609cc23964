/*
 * Wraps status, message and a page given as a list of groups, each group itself a list of items.
 * One item class serves both kinds the flag tells apart. It therefore carries works_name,
 * course_name, grade and activity_class next to name, textbook and the counts, and a reader checks
 * flag before choosing which to show.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * My published resources (flag 1) and works (flag 2), a page as groups of items.
 */
public class WoFaBuDeZiYuan {
    private int status;
    private String message;
    /**
     * There are two levels of lists: the outer list or any inner group may be null or empty, and
     * getResult returns the field itself.
     */
    private List<List<ResultBean>> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<List<ResultBean>> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * flag is text, so compare it as "1" or "2", not as a number.
         */
        private String flag;
        private String name;
        private String type;
        private String url;
        private String textbook;
        private String create_at;
        private String follow_count;
        private String zan_count;
        private String favorite_count;
        private String browse_number;
        /**
         * favor_count and favorite_count are separate fields read from separate keys.
         */
        private String favor_count;
        private String works_name;
        private String course_name;
        private String grade;
        private String activity_class;

        public String getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTextbook() {
            return textbook;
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

        public String getFavorite_count() {
            return favorite_count;
        }

        public String getBrowse_number() {
            return browse_number;
        }

        public String getFavor_count() {
            return favor_count;
        }

        public String getWorks_name() {
            return works_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getGrade() {
            return grade;
        }

        public String getActivity_class() {
            return activity_class;
        }
    }
}
