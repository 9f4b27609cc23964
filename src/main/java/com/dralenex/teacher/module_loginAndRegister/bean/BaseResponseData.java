/*
 * Serializable holder for a reply's numeric status code and message text.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.io.Serializable;

public class BaseResponseData implements Serializable {

    public int status;
    public String message;
}
