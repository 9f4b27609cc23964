/*
 * Holds the four filter option lists, each element an id (or a value) with its label. The class
 * has only getters and no setters or constructor. A list whose key was absent from the parsed JSON
 * stays null, so callers must check it.
 */
package com.dralenex.teacher.module_wo.bean;

import java.util.List;

/**
 * The filter lists of the collected resources screen: subjects, grades, textbook kinds and file types.
 */
public class BjResourcePopupWindow {
    private List<CoursesBean> courses;
    private List<GradesBean> grades;
    /**
     * Gson fills these by field name, as WeixinPayBean's SerializedName shows for this project, so
     * renaming a field breaks its mapping.
     */
    private List<BookTypeBean> book_type;
    private List<FileTypeBean> file_type;

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public List<GradesBean> getGrades() {
        return grades;
    }

    public List<BookTypeBean> getBook_type() {
        return book_type;
    }

    public List<FileTypeBean> getFile_type() {
        return file_type;
    }

    public static class CoursesBean {
        private String id;
        private String course_name;

        public String getId() {
            return id;
        }

        public String getCourse_name() {
            return course_name;
        }
    }

    public static class GradesBean {
        private String id;
        private String short_name;

        public String getId() {
            return id;
        }

        public String getShort_name() {
            return short_name;
        }
    }

    public static class BookTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Unlike the other three option kinds, a file type carries name and value rather than an id.
     */
    public static class FileTypeBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
