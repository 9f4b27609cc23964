/*
 * Holds the category reply: a status code, a message and a list of items, each with an id and name
 * plus either a style or a type_name.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * Search categories; a news column has a style, a resource category a type_name.
 */
public class ResCategory {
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

    public static class DataBean {
        private String id;
        private String name;
        private String type_name;
        /**
         * style is an int, so an item that never gets one reads 0, while an unset type_name reads
         * null.
         */
        private int style;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType_name() {
            return type_name;
        }

        public int getStyle() {
            return style;
        }
    }
}
