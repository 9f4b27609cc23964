/*
 * Maps a response with an int status and a result describing a resource's charge state: bought,
 * charge_status and file_type as strings, and ownVip as an untyped Object. Until set, status is 0
 * and the other fields are null.
 */
package com.dralenex.teacher.module_banjixing.bean;

public class ResourseChargeBean {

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

        private String bought;
        /**
         * ownVip is typed Object, so callers must test its runtime type before using it; the
         * getter returns whatever was stored, unchanged.
         */
        private Object ownVip;
        private String charge_status;
        private String file_type;

        public String getBought() {
            return bought;
        }

        public void setBought(String bought) {
            this.bought = bought;
        }

        public Object getOwnVip() {
            return ownVip;
        }

        public void setOwnVip(Object ownVip) {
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
