package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * The grades a teacher can create a class in.
 */
public class Grade {
    private int status;
    private String message;
    /**
     * The grades come under result, not data as in LoginGrade; null when the reply omits it.
     */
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
        private String name;

        @Override
        public String toString() {
            // Pickers show an item by its text.
            return name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
