/*
 * Holds a resource list reply: result has one ResultBean a resource, with strings for its name,
 * type, image and icon paths, school, textbook, teacher, creation time and link. Only name can be
 * set after parsing; every other field is read-only.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * Resources shared by teachers; name is also used for the channel header rows.
 */
public class TeaResBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One resource; every field is a string, create_at included, so any date formatting is left to
     * the code that reads it.
     */
    public static class ResultBean {
        private String name;
        private String type;
        private String img_path;
        private String icon_url;
        private String school_name;
        private String textbook;
        private String teacher_name;
        private String create_at;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getTextbook() {
            return textbook;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getUrl() {
            return url;
        }
    }
}
