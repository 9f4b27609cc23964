package com.dralenex.teacher.base;

import java.io.Serializable;

/**
 * The status code and message that every backend reply carries ({"status":200,"message":"..."}); status 200 is
 * success. Callers parse a reply into this first and into its own bean after.
 */
public class BaseResponseData implements Serializable {

    /**
     * Stays 0 when the reply has no status, which is a failure because only 200 succeeds.
     */
    public int status;
    public String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
