/*
 * Nests three levels: the reply holds result, whose own result lists the days, and each day lists
 * its messages under data. Reading one message takes
 * getResult().getResult().get(day).getData().get(n). Only getters exist, and any level may be null
 * when its key is missing.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * A page of my messages, grouped by day.
 */
public class MyNewsBean {
    private int status;
    private String message;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<ResultBeanInner> result;

        public List<ResultBeanInner> getResult() {
            return result;
        }

        /**
         * The messages of one day.
         */
        public static class ResultBeanInner {
            private String date;
            private String week;
            /**
             * The count is text, not a number.
             */
            private String message_count;
            private List<DataBean> data;

            public String getDate() {
                return date;
            }

            public String getWeek() {
                return week;
            }

            public String getMessage_count() {
                return message_count;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String id;
                private String receive_id;
                private String title;
                /**
                 * The read state is text as well, so callers compare strings rather than booleans.
                 */
                private String is_read;

                public String getId() {
                    return id;
                }

                public String getReceive_id() {
                    return receive_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getIs_read() {
                    return is_read;
                }
            }
        }
    }
}
