/*
 * Carries one order about to be paid, with status and message on top and the order under data,
 * which is null if absent. pay_fee is text, so it must be parsed before any arithmetic.
 */
package com.dralenex.teacher.module_wo.bean;

/**
 * The order to pay: what it buys and its fee.
 */
public class OrderInfo {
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
        /**
         * Uses the same key name as OrderBean, so one order number reads alike from both beans.
         */
        private String order_sn;
        private String name;
        private String dec;
        private String pay_fee;
        private String pc_cover;
        private String resource_url;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getName() {
            return name;
        }

        public String getDec() {
            return dec;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPc_cover() {
            return pc_cover;
        }

        public String getResource_url() {
            return resource_url;
        }
    }
}
