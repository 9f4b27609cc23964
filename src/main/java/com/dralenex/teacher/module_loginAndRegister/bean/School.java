/*
 * Holds the school list reply: one list of results, each with an int id and a name, and unlike the
 * other replies no status or message.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.util.List;

/**
 * The schools of a district.
 */
public class School {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
