package com.dralenex.teacher.module_jiaoxuejia.bean;

/**
 * A created order: data is the order number (orderSn) that the payment screen pays.
 */
public class ProductOrderBean {
    /**
     * This is null when the reply carries no order number, so check it before paying.
     */
    private String data;

    public String getData() {
        return data;
    }
}
