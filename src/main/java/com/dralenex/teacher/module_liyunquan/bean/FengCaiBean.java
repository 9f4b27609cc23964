/*
 * Two reply shapes for featured teachers: the outer bean carries a list of FengCaiList.ResultBean
 * rows, the same row type the paged list uses. TeacherDetail wraps status, message and one
 * ResultBean with the fields FengCaiDetailActivity shows.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * Featured teachers as FengCaiBeanCallback parses them, and the detail of one teacher
 * (TeacherDetail, the whole body of the detail reply).
 */
public class FengCaiBean {
    private List<FengCaiList.ResultBean> result;

    public List<FengCaiList.ResultBean> getResult() {
        return result;
    }

    public static class TeacherDetail {
        /**
         * FengCaiDetailActivity shows the result only when this is 200.
         */
        private int status;
        private String message;
        private ResultBean result;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public ResultBean getResult() {
            return result;
        }

        /**
         * Every field is a string, points included, so it goes straight into a TextView.
         */
        public static class ResultBean {
            private String name;
            private String img_url;
            private String school_name;
            private String course_name;
            private String points;
            private String introduction;

            public String getName() {
                return name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getSchool_name() {
                return school_name;
            }

            public String getCourse_name() {
                return course_name;
            }

            public String getPoints() {
                return points;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
