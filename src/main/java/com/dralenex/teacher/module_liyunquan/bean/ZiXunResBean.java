/*
 * Holds the decoded reply for the news home: a status and message, then a list of columns, each
 * with its id, name, display style and its own list of articles. Gson fills every level from JSON
 * keys of the same names, and the key "data" appears at both levels, once as the column list and
 * once as each column's article list.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * The news home: columns (name, id, row style 1 to 4) with their articles.
 */
public class ZiXunResBean {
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

    public static class DataBeanX {
        private int id;
        private String name;
        private int style;
        private List<DataBean> data;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStyle() {
            return style;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Has the same fields as ZiXunResFilterBean.DataBean but is a separate type, so an item
         * can't be passed where the other is expected without copying its fields.
         */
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
}
