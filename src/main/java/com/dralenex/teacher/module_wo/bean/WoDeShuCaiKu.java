/*
 * Wraps status, message and the list of uploaded items, each with an id, a type, one image path
 * and its creation time, all as text.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * My materials: pictures and videos I uploaded.
 */
public class WoDeShuCaiKu {
    private int status;
    private String message;
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String type;
        /**
         * This is the single link per item, whatever its type.
         */
        private String vid_image_path;
        private String create_at;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getVid_image_path() {
            return vid_image_path;
        }

        public String getCreate_at() {
            return create_at;
        }
    }
}
