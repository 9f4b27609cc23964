/*
 * Wraps status, message and one page of orders. Every order field is text, including pay_fee and
 * order_status, so callers parse amounts and compare states as strings.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * A page of my orders.
 */
public class OrderBean {
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_sn;
        private String order_status;
        private String order_type;
        private String name;
        private String create_at;
        private String pay_fee;
        private String pc_cover;
        private String validity_period;
        private String resource_url;
        /**
         * resources_id and resource_url refer to what the order bought, while order_sn names the
         * order itself.
         */
        private String resources_id;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getName() {
            return name;
        }

        public String getCreate_at() {
            return create_at;
        }

        public String getPay_fee() {
            return pay_fee;
        }

        public String getPc_cover() {
            return pc_cover;
        }

        public String getValidity_period() {
            return validity_period;
        }

        public String getResource_url() {
            return resource_url;
        }

        public String getResources_id() {
            return resources_id;
        }
    }
}
