/*
 * Wraps the order summary of a resource. It holds resource and course names, quantity, price and
 * cover link, all as strings that stay null when the reply lacks them.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

/**
 * The order to confirm for a resource: names of the resources, course, quantity, price and cover.
 */
public class ConfirmOrderBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String resource_name;
        private String course_name;
        /**
         * num and real_price are strings, so computing a total needs a parse and a null check.
         */
        private String num;
        private String real_price;
        private String pc_cover;

        public String getResource_name() {
            return resource_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getNum() {
            return num;
        }

        public String getReal_price() {
            return real_price;
        }

        public String getPc_cover() {
            return pc_cover;
        }
    }
}
