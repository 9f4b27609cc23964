package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * What the H5 page's rightUI() returns: the menu type, whether the page is a favourite,
 * the JS function names of the menu entries (data) and the share content.
 */
public class HuoDongWebContent {
    /**
     * No setters: the fields are filled from the page's reply and only read.
     */
    private int type;
    private int isfavor;
    private List<String> data;
    private ShareBean share;

    public int getType() {
        return type;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public List<String> getData() {
        return data;
    }

    public ShareBean getShare() {
        return share;
    }

    /**
     * NewResJsContent uses this type for its share too, so a field added or renamed here changes
     * what both menus carry.
     */
    public static class ShareBean {
        private String title;
        private String content;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
