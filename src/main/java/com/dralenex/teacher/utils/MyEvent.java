/*
 * Message object carrying one of four payloads, chosen by which constructor is used; the other
 * fields keep their defaults of false, 0 or null, so a receiver must already know which kind of
 * event it got.
 */
package com.dralenex.teacher.utils;

import com.dralenex.teacher.module_loginAndRegister.bean.VxUserInfor;

public class MyEvent {
    private boolean isExit;
    private int ishow;
    private String shareResult;
    private VxUserInfor vxUserInfor;

    public MyEvent(int ishow) {
        this.ishow = ishow;
    }

    public MyEvent(String shareResult) {
        this.shareResult = shareResult;
    }

    public MyEvent(VxUserInfor vxUserInfor) {
        this.vxUserInfor = vxUserInfor;
    }

    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException.
     */
    public MyEvent(Boolean exit) {
        isExit = exit;
    }

    public String getShareResult() {
        return shareResult;
    }

    public VxUserInfor getWXUserInfor() {
        return vxUserInfor;
    }

    public boolean getExit() {
        return isExit;
    }

    public int getIshow() {
        return ishow;
    }
}
