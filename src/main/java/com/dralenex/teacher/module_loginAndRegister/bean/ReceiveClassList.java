/*
 * Holds the reply listing classes handed over between teachers: a status code, a message and a
 * list of records. Each record describes one class, the course being transferred and the teachers
 * on both sides. Nothing in the class assigns its fields, so each keeps its default (0 or null)
 * until filled from outside, and callers only read them through the getters.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * Classes handed over between teachers (to receive or handed over by me).
 */
public class ReceiveClassList {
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
        private int id;
        /**
         * isauth is text, not a boolean, so callers compare it as a string.
         */
        private String isauth;
        private String classname;
        private String classcode;
        /**
         * The course is held twice: transfercourse as an int and transfercoursename as text.
         */
        private int transfercourse;
        private String transfercoursename;
        /**
         * The handing-over teacher's id is text, while the record's own id is an int.
         */
        private String transferteacherid;
        private String transferteachername;
        private String transferteachertel;
        /**
         * The receiving teacher has only a name and a tel here, with no id field.
         */
        private String receiveteachername;
        private String receiveteachertel;

        public int getId() {
            return id;
        }

        public String getIsauth() {
            return isauth;
        }

        public String getClassname() {
            return classname;
        }

        public String getClasscode() {
            return classcode;
        }

        public int getTransfercourse() {
            return transfercourse;
        }

        public String getTransfercoursename() {
            return transfercoursename;
        }

        public String getTransferteacherid() {
            return transferteacherid;
        }

        public String getTransferteachername() {
            return transferteachername;
        }

        public String getTransferteachertel() {
            return transferteachertel;
        }

        public String getReceiveteachername() {
            return receiveteachername;
        }

        public String getReceiveteachertel() {
            return receiveteachertel;
        }
    }
}
