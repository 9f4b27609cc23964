/*
 * Holds the unread-count reply: a status code, a message and a result whose single field num
 * carries the count as text. Nothing in the class assigns these fields, so each stays 0 or null
 * until filled from outside.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * The number of unread messages.
 */
public class NewsCount {
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String num;

        @Override
        public String toString() {
            // The title shows the count itself.
            return num;
        }

        public String getNum() {
            return num;
        }
    }
}
