package com.dralenex.teacher.module_banjixing.bean;

/**
 * A teacher's classes; only the class rows (grade and name), which PopClassNameAdapter lists, are read.
 */
public class TeacherClassEntity {

    public static class DataBean {

        /**
         * Both fields stay null when the reply omits them, so check before showing them.
         */
        public static class ClassDataBean {
            private String grade;
            private String name;

            public String getGrade() {
                return grade;
            }

            public String getName() {
                return name;
            }
        }
    }
}
