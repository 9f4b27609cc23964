/*
 * Wraps status, message and a flat list of messages, each only an id and a title; unlike
 * MyNewsBean, there is no grouping by day.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * Messages in a plain list.
 */
public class NewsBean {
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
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
