package com.dralenex.teacher.module_wo.bean;

/**
 * The reply to resetting the password.
 */
public class ForgotPassword {
    /**
     * The outcome code and the text to show for it.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
