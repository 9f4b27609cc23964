/*
 * Wraps one page of e-book entries, each with an id, a display name and a cover link. result is
 * null when the reply had none.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * One page of e-books.
 */
public class EBookAll {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String name;
        private String cover;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
