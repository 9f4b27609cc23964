/*
 * Holds a two-level reply: a status code and message, then a list of categories (DataBeanX), each
 * carrying its own list of resources (DataBean). A resource has a title, a link, icon and image
 * addresses and a text field content1, all as strings.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * Resource categories, each with its recommended resources.
 */
public class ResourceHeader {
    private int status;
    private String message;
    private List<DataBeanX> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * One category: its id, name and resources.
     */
    public static class DataBeanX {
        private String id;
        private String name;
        /**
         * This list is also named data, one level below the outer data: the outer list holds
         * DataBeanX, this one holds DataBean.
         */
        private List<DataBean> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A resource keeps its link, icon_url and img_url as separate strings; besides title,
         * content1 is its only text field.
         */
        public static class DataBean {
            private String id;
            private String title;
            private String url;
            private String icon_url;
            private String img_url;
            private String content1;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getContent1() {
                return content1;
            }
        }
    }
}
