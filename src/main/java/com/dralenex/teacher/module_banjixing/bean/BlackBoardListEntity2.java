/*
 * Read-only holder for the notice list reply; the only thing that can change after parsing is a
 * notice's read flag, so a notice can be marked read on the client.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Blackboard notice list: result holds the unread count and one page of notices.
 */
public class BlackBoardListEntity2 {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The unread count is kept as a string and has to be parsed before any arithmetic on it.
         */
        private String unReadCount;
        /**
         * Null when the reply has no notice array, so callers must check before iterating.
         */
        private List<DataBean> data;

        public String getUnReadCount() {
            return unReadCount;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String des;
            private String content1;
            private String content2;
            private String content3;
            private String url;
            /**
             * The read state is a string flag rather than a boolean, and it is the only notice
             * field with a setter.
             */
            private String is_read;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDes() {
                return des;
            }

            public String getContent1() {
                return content1;
            }

            public String getContent2() {
                return content2;
            }

            public String getContent3() {
                return content3;
            }

            public String getUrl() {
                return url;
            }

            public String getIs_read() {
                return is_read;
            }

            /**
             * Changes the flag on this object only; nothing here sends the change anywhere.
             */
            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }
        }
    }
}
