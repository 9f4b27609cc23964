/*
 * Reply holding the homework list of one student.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

/**
 * A student's homework list for the parent; content1 to content6 are the row lines.
 */
public class StudentHomework {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The ids are strings here, unlike the int ids in HomeworkList.
         */
        private String homeworkId;
        private String classId;
        /**
         * Identifies this student's submission, separately from the homework id.
         */
        private String submitId;
        /**
         * Picture address of the row as the server sends it.
         */
        private String img_url;
        /**
         * Each row is kept as six ready-made text lines, so the client does no formatting on them.
         */
        private String content1;
        private String content2;
        private String content3;
        private String content4;
        private String content5;
        private String content6;

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getClassId() {
            return classId;
        }

        public String getSubmitId() {
            return submitId;
        }

        public String getImg_url() {
            return img_url;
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

        public String getContent5() {
            return content5;
        }

        public String getContent6() {
            return content6;
        }
    }
}
