package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * The videos of a resource that can be downloaded; status, checked and visiable are
 * client state (download state from the local table, the check box, the filter).
 */
public class DownloadInfoBean {
    private String count;
    private String title;
    private String des;
    private String img;
    private List<DataBean> data;

    public String getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getImg() {
        return img;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String vid;
        private int level;
        private long size;
        private String title;
        private String img;
        /**
         * A bean parsed without a status has 0, so it shows its tick box until setStatus changes
         * it.
         */
        private int status;
        /**
         * checked is not cleared when status changes; reset it separately when the box hides.
         */
        private boolean checked;

        public String getVid() {
            return vid;
        }

        public int getLevel() {
            return level;
        }

        public long getSize() {
            return size;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getStatus() {
            return status;
        }

        /**
         * isVisiable is derived from status, so setting any value but 0 also hides the tick box.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /** Whether the row shows its tick box: only episodes not yet in the download list (status 0) have one. */
        public boolean isVisiable() {
            return status == 0;
        }
    }
}
