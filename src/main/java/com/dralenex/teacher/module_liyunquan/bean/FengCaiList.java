/*
 * Carries the paged teacher list: status and message describe the reply, and result holds the
 * rows, each read-only with id, name, image URL, school, course and points as strings.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * One page of featured teachers (15 a page).
 */
public class FengCaiList {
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
     * FengCaiListAdapter02 reads img_url, name, school_name and points from each row; the rank
     * comes from the row's position, not from here.
     */
    public static class ResultBean {
        private String id;
        private String name;
        private String img_url;
        private String school_name;
        private String course_name;
        private String points;

        public String getId() {
            return id;
        }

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
    }
}
