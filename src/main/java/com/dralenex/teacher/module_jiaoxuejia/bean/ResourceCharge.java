/*
 * Pairs an integer status with one ResultBean describing a resource's charge details: bought,
 * file_type, charge_status and ownVip. Each is kept as a String through plain getters and setters
 * with no checks. status reads 0 and result reads null until set.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

public class ResourceCharge {

    private int status;
    private ResultBean result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * All four values are text, so callers compare them with equals; none is turned into a
         * boolean or a number here.
         */
        private String bought;
        private String file_type;
        private String charge_status;
        private String ownVip;

        public String getBought() {
            return bought;
        }

        public void setBought(String bought) {
            this.bought = bought;
        }

        public String getOwnVip() {
            return ownVip;
        }

        public void setOwnVip(String ownVip) {
            this.ownVip = ownVip;
        }

        public String getFile_type() {
            return file_type;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public String getCharge_status() {
            return charge_status;
        }

        public void setCharge_status(String charge_status) {
            this.charge_status = charge_status;
        }

    }
}
