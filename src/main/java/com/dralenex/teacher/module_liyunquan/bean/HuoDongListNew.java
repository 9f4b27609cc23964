/*
 * Holds the activity home reply that HuoDongActivity checks and draws: status and message, then
 * data with the banner items and the columns. Each column has a name, a style, an expand flag and
 * its activities. Each activity has titles, texts, an image, a link, a live flag and live times.
 * Only expand and serverTime have setters, so they are the fields that change after parsing.
 */
package com.dralenex.teacher.module_liyunquan.bean;

import java.util.List;

/**
 * The activity home: the banner columns (specialColumn) and the activity columns (column),
 * each column with its activities (style 2: shown as a grid); expand is client state of a
 * column.
 */
public class HuoDongListNew {
    private int status;
    private String message;
    /**
     * HuoDongActivity draws nothing unless this is present and status is 200.
     */
    private DataBeanXX data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {
        /**
         * Drawn as one header section only when non-empty.
         */
        private List<SpecialColumnBean> specialColumn;
        private List<ColumnBean> column;

        public List<SpecialColumnBean> getSpecialColumn() {
            return specialColumn;
        }

        public List<ColumnBean> getColumn() {
            return column;
        }

        public static class SpecialColumnBean {
            private String img_url;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class ColumnBean {
            private String name;
            /**
             * 2 selects the grid row layout in HuoDongActivity; any other value selects the list
             * row.
             */
            private int style;
            /**
             * Starts false unless the reply sets it; setExpand changes it in place, so the change
             * lasts only as long as this parsed reply is kept.
             */
            private boolean expand;
            /**
             * A column with null or empty data gets no section in HuoDongActivity.
             */
            private List<DataBeanX> data;

            public String getName() {
                return name;
            }

            public int getStyle() {
                return style;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public static class DataBeanX {
                private String title;
                private String name;
                private String img_url;
                private String url;
                private String content1;
                private String content2;
                /**
                 * Kept as a string, so any check compares its text.
                 */
                private String isLive;
                private LiveDataBean liveData;

                public String getTitle() {
                    return title;
                }

                public String getName() {
                    return name;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getUrl() {
                    return url;
                }

                public String getContent1() {
                    return content1;
                }

                public String getContent2() {
                    return content2;
                }

                public String getIsLive() {
                    return isLive;
                }

                public LiveDataBean getLiveData() {
                    return liveData;
                }

                /**
                 * Times in seconds; serverTime is moved on by the screen as the live status changes.
                 */
                public static class LiveDataBean {
                    /**
                     * Example: with serverTime 1000, liveStart 1600 and liveEnd 4600, the start is
                     * 600 seconds away and the live lasts 3000 seconds.
                     */
                    private long serverTime;
                    private long liveStart;
                    private long liveEnd;

                    public long getServerTime() {
                        return serverTime;
                    }

                    public void setServerTime(long serverTime) {
                        this.serverTime = serverTime;
                    }

                    public long getLiveStart() {
                        return liveStart;
                    }

                    public long getLiveEnd() {
                        return liveEnd;
                    }
                }
            }
        }
    }
}
