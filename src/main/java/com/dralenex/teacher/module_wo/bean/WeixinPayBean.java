/*
 * Carries the prepay reply, whose data holds the parameters for opening WeChat pay. Only getters
 * exist, so data is null when the reply does not include it.
 */
package com.dralenex.teacher.module_wo.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The prepay order for WeChat pay.
 */
public class WeixinPayBean {
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * The timestamp is a long, unlike the other text fields.
         */
        private long timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps the
         * JSON key "package" to it. Changing the annotation value would leave the field null.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
