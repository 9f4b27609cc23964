/*
 * Holds one resource selection scope: grade, term, learning period, a chapter id and tree point
 * name, a list of chapters, and a flat child list of sections. ChapterListBean nests its own
 * SectionListBean list, and child_curriculem_list reuses that same section type. Each section also
 * has a boolean that starts false and changes only through setChecked. Object fields stay null
 * until set.
 */
package com.dralenex.teacher.module_banjixing.bean;

import java.util.List;

public class ResourceScope {

    /**
     * Both list getters return the stored list objects themselves, so edits made through a getter
     * change this scope.
     */
    private List<ChapterListBean> chapter_list;
    private List<ChapterListBean.SectionListBean> child_curriculem_list;
    private String grade_id;
    private String grade;
    private String school_term;
    private String term_name;
    /**
     * These share names with fields in ChapterListBean but are stored separately; setting one
     * never updates the other.
     */
    private String chapter_id;
    private String tree_point_name;

    private String learning_period_id;


    public String getLearning_period_id() {
        return learning_period_id;
    }

    public void setLearning_period_id(String learning_period_id) {
        this.learning_period_id = learning_period_id;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public String getTree_point_name() {
        return tree_point_name;
    }

    public void setTree_point_name(String tree_point_name) {
        this.tree_point_name = tree_point_name;
    }

    public List<ChapterListBean.SectionListBean> getChild_curriculem_list() {
        return child_curriculem_list;
    }

    public void setChild_curriculem_list(List<ChapterListBean.SectionListBean> child_curriculem_list) {
        this.child_curriculem_list = child_curriculem_list;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    /**
     * getGrade is the only getter in this file that replaces null, returning "" so callers can
     * concatenate or compare it without a null check. Every other object getter can return null.
     */
    public String getGrade() {
        if (grade == null) {
            return "";
        }
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSchool_term() {
        return school_term;
    }

    public void setSchool_term(String school_term) {
        this.school_term = school_term;
    }

    public String getTerm_name() {
        return term_name;
    }

    public void setTerm_name(String term_name) {
        this.term_name = term_name;
    }

    public List<ChapterListBean> getChapter_list() {
        return chapter_list;
    }

    public void setChapter_list(List<ChapterListBean> chapter_list) {
        this.chapter_list = chapter_list;
    }


    /**
     * One chapter: its id, name and its own list of sections, which is held apart from the
     * top-level child_curriculem_list.
     */
    public static class ChapterListBean {
        private String chapter_id;
        private String tree_point_name;
        private List<SectionListBean> section_list;

        public String getChapter_id() {
            return chapter_id;
        }

        public void setChapter_id(String chapter_id) {
            this.chapter_id = chapter_id;
        }

        public String getTree_point_name() {
            return tree_point_name;
        }

        public void setTree_point_name(String tree_point_name) {
            this.tree_point_name = tree_point_name;
        }

        public List<SectionListBean> getSection_list() {
            return section_list;
        }

        public void setSection_list(List<SectionListBean> section_list) {
            this.section_list = section_list;
        }

        /**
         * Each new section starts unchecked, and isChecked reports whatever setChecked last
         * stored.
         */
        public static class SectionListBean {
            //在本地区分点击状态
            private boolean isChecked;
            private String section_id;
            private String tree_point_name;

            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getTree_point_name() {
                return tree_point_name;
            }

            public void setTree_point_name(String tree_point_name) {
                this.tree_point_name = tree_point_name;
            }
        }
    }
}
