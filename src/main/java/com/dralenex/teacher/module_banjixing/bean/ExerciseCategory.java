package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Exercise types offered for publishing (follow-reading words, texts...), each with its icon.
 */
public class ExerciseCategory {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a string as sent.
         */
        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
