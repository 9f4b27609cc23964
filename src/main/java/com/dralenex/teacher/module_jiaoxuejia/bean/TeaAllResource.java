/*
 * Wraps a teacher resource search reply in one more level, result, which holds the filter rows and
 * the matching resources. Each filter row has a title, a fieldName and its title and value
 * choices.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * Teacher resource search: result holds the filter rows (wherelist) and the resources.
 */
public class TeaAllResource {
    private ResultBeanX result;

    public ResultBeanX getResult() {
        return result;
    }

    public static class ResultBeanX {
        private List<WherelistBean> wherelist;
        /**
         * The resource items reuse TeaResBean.ResultBean, so any change to that class changes how
         * these items are read as well.
         */
        private List<TeaResBean.ResultBean> result;

        public List<WherelistBean> getWherelist() {
            return wherelist;
        }

        public List<TeaResBean.ResultBean> getResult() {
            return result;
        }

        public static class WherelistBean {
            private String title;
            private String fieldName;
            private List<DataBean> data;

            public String getTitle() {
                return title;
            }

            public String getFieldName() {
                return fieldName;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * This has the same simple name as other beans' DataBean, so refer to it as
             * WherelistBean.DataBean.
             */
            public static class DataBean {
                private String title;
                private String value;

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
