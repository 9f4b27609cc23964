package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * The grades offered to students and parents when registering or editing the profile.
 */
public class LoginGrade {
    private int status;
    private String message;
    /**
     * Under data, while Grade's list comes under result; neither reply can be read with the
     * other's type.
     */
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
