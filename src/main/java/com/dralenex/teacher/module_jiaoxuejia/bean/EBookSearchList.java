package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * Filter items (subjects, grades, textbooks) of the e-book screen; checked marks the picked one.
 */
public class EBookSearchList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * id is an int; a non-numeric id in the reply fails the parse.
         */
        private int id;
        private String name;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * This touches only this item; clearing the previous pick is up to the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
