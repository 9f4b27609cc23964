package com.dralenex.teacher.module_loginAndRegister.bean;

/**
 * What a web page hands to the app: a link (with vcname and its parameters) to open or share, and the page's title, text, name and id.
 */
public class ShareBean {
    /**
     * Every field is a string and may be absent, which leaves it null. Check url and webUrl before
     * opening either.
     */
    private String url;
    private String webUrl;
    private String title;
    private String content;
    private String name;
    private String id;

    public String getUrl() {
        return url;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
