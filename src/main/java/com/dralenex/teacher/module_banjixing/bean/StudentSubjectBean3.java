/*
 * Wraps the subjects a student's study path can be filtered by. Each entry pairs an id, kept as a
 * string, with its display name.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Subjects of a student for the study path filter.
 */
public class StudentSubjectBean3 {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
