package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * The reply to a delete: status 200 on success, else msg says why.
 */
public class SuccessEntity {

    /**
     * The fields are read directly; msg matters only when status is not 200.
     */
    public int status;
    public String msg;
}
