/*
 * Two-level grade and term data shaped for a linkage picker. A grade acts as a first level, its
 * terms act as the second level, and each term's third level is empty. Both levels return their
 * name from toString.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.LinkageFirst;
import cn.qqtheme.framework.entity.LinkageSecond;

/**
 * Grades, each with its school terms, for the two-level grade/term picker.
 */
public class GradeSchoolTermBean {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    /**
     * Implements LinkageFirst so a grade can be handed to the picker directly.
     */
    public static class DataBeanX implements LinkageFirst<DataBeanX.DataBean> {
        private String id;
        private String name;
        private List<DataBean> data;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Returns the same list as getData, not a copy; changes made through one are seen through
         * the other.
         */
        @Override
        public List<DataBean> getSeconds() {
            return data;
        }

        /**
         * Returns null when the name is absent.
         */
        @Override
        public String toString() {
            return name;
        }

        public static class DataBean implements LinkageSecond<String> {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Builds a new empty list on each call, so no term ever has a third level.
             */
            @Override
            public List<String> getThirds() {
                return new ArrayList<>();
            }

            @Override
            public String toString() {
                return name;
            }
        }
    }
}
