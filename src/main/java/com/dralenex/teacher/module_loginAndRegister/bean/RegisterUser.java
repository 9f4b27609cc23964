/*
 * Holds the registration reply: a status code, a message and a result with the new account's id,
 * token and name, all as text. Nothing here assigns them, so each stays null or 0 until filled
 * from outside.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * The account that registration created.
 */
public class RegisterUser {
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
        private String id;
        private String token;
        private String name;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }
    }
}
