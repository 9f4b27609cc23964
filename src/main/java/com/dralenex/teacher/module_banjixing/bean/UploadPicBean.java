/*
 * Pairs an int state with an ossurl string for a picture upload. The constructor sets both values,
 * and the setters can change either one later.
 */
package com.dralenex.teacher.module_banjixing.bean;

public class UploadPicBean {
    private int state;
    private String ossurl;

    public UploadPicBean(int state, String ossurl) {
        this.state = state;
        this.ossurl = ossurl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOssurl() {
        return ossurl;
    }

    public void setOssurl(String ossurl) {
        this.ossurl = ossurl;
    }
}
