package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * A student's score curve: setX the dates, setY the scores.
 */
public class StudentStudyPath {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The i-th date pairs with the i-th score. The scores stay strings and must be parsed
         * before plotting.
         */
        private List<String> setX;
        private List<String> setY;

        public List<String> getSetX() {
            return setX;
        }

        public List<String> getSetY() {
            return setY;
        }
    }
}
