package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * 轮播图: the banner items and the rotation interval in seconds.
 */
public class BannerInfoBean {
    private int status;
    private String message;
    /**
     * Seconds between slides; 0 when the reply omits it, so check it before using it as a delay.
     */
    private int timeInterval;
    /**
     * Null when the reply has no data key.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner: its picture, title and the page it opens.
     */
    public static class DataBean {
        private String file_path;
        private String title;
        private String url;

        public String getFile_path() {
            return file_path;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
