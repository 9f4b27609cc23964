/*
 * Serializable reply holder with a status code and two separate text fields, msg and message.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.io.Serializable;

public class ResponseData implements Serializable {

    /**
     * status : 200
     * msg :
     * message :
     */

    public int status;
    public String msg;
    public String message;
}
