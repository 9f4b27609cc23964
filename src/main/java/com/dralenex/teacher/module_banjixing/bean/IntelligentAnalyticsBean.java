/*
 * Knowledge point analysis, nested as resultMsg, then groupList, then childList.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * Knowledge point analysis: groups (groupName) of points (childName, openTime). A group's
 * header row is a ChildListBean with group set.
 */
public class IntelligentAnalyticsBean {
    private ResultMsgBean resultMsg;

    public ResultMsgBean getResultMsg() {
        return resultMsg;
    }

    public static class ResultMsgBean {
        private List<GroupListBean> groupList;

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public static class GroupListBean {
            private String groupName;
            private List<ChildListBean> childList;

            public String getGroupName() {
                return groupName;
            }

            public List<ChildListBean> getChildList() {
                return childList;
            }

            public static class ChildListBean {
                private String childName;
                private String openTime;
                /**
                 * Tells a group header row apart from an ordinary point row in a flattened list.
                 */
                private boolean group;

                /**
                 * Lets the client build rows itself, for example a header row with group true
                 * placed before a group's points.
                 */
                public ChildListBean(String childName, String openTime, boolean group) {
                    this.childName = childName;
                    this.openTime = openTime;
                    this.group = group;
                }

                public String getChildName() {
                    return childName;
                }

                /**
                 * True for header rows, false for point rows.
                 */
                public boolean isGroup() {
                    return group;
                }
            }
        }
    }
}
