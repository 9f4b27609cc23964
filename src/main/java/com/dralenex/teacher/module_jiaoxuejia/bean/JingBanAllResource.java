/*
 * Holds a resource search reply: the matching resources in data and the filter rows in
 * additionalData. Each filter row lists title and value pairs under a title and a fieldName. All
 * values are strings filled by field name, so any of them may be null.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

import java.util.List;

/**
 * Resource search result: the resources (data) and the filter rows (additionalData), each
 * row a field name with its choices.
 */
public class JingBanAllResource {
    private List<DataBean> data;
    private List<AdditionalDataBean> additionalData;

    public List<DataBean> getData() {
        return data;
    }

    public List<AdditionalDataBean> getAdditionalData() {
        return additionalData;
    }

    /**
     * Each resource carries an id, a title, a link, two image links, a type string and four
     * generic text slots for its row.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String url;
        private String img_url;
        private String icon_url;
        private String resource_type;
        private String content1;
        private String content2;
        private String content3;
        private String content4;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getResource_type() {
            return resource_type;
        }

        public String getContent1() {
            return content1;
        }

        public String getContent2() {
            return content2;
        }

        public String getContent3() {
            return content3;
        }

        public String getContent4() {
            return content4;
        }
    }

    public static class AdditionalDataBean {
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
         * This has the same simple name as the resource DataBean above but is a different type
         * holding a label and its value. Refer to it as AdditionalDataBean.DataBean so the two are
         * not mixed up.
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
