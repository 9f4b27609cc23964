/*
 * Holds a list of a student's homework rows read from a reply. The outer object only wraps the
 * list, and each DataBean carries one row's texts, counts, picture and links. Nothing here assigns
 * the fields, so each stays null until a reflective reader such as Gson fills it by field name.
 * Renaming a field therefore breaks its mapping.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * A student's homework for the parent, pending ones included: content1 to content11 are
 * the row texts, status_url the status badge, web_url the report page.
 */
public class StudentHomeworkPending {
    /**
     * This is null, not empty, when the reply carries no data list, so callers must check it
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img_url;
        private String content1;
        private String content2;
        private String content3;
        private String content4;
        private String content5;
        private String content6;
        private String content7;
        private String content11;
        /**
         * Both counts are typed as String, so any comparison or sum needs a parse first and must
         * handle null.
         */
        private String subjectNum;
        private String wrongNum;
        private String status_url;
        private String web_url;

        public String getImg_url() {
            return img_url;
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

        public String getContent6() {
            return content6;
        }

        public String getContent7() {
            return content7;
        }

        public String getContent11() {
            return content11;
        }

        public String getSubjectNum() {
            return subjectNum;
        }

        public String getWrongNum() {
            return wrongNum;
        }

        public String getStatus_url() {
            return status_url;
        }

        public String getWeb_url() {
            return web_url;
        }
    }
}
