/*
 * Holds three Course.DataBean picks (version, course and grade) and renders them as display text
 * or id lists. Every renderer needs all three to be set.
 */
package com.dralenex.teacher.module_loginAndRegister.bean;

import java.io.Serializable;

/**
 * 存储用户选择的科目，年级信息
 */
public class SelectSubjectBean implements Serializable {

    Course.DataBean course;
    Course.DataBean grade;
    Course.DataBean version;

    public SelectSubjectBean() {

    }

    /**
     * Takes version first, which differs from the field order.
     */
    public SelectSubjectBean(Course.DataBean version, Course.DataBean course, Course.DataBean grade) {
        this.course = course;
        this.grade = grade;
        this.version = version;
    }

    public Course.DataBean getCourse() {
        return course;
    }

    public void setCourse(Course.DataBean course) {
        this.course = course;
    }

    public Course.DataBean getGrade() {
        return grade;
    }

    public void setGrade(Course.DataBean grade) {
        this.grade = grade;
    }

    public Course.DataBean getVersion() {
        return version;
    }

    public void setVersion(Course.DataBean version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Joins the three names with hyphens in version-course-grade order.
        return version.getName() + "-" + course.getName() + "-" + grade.getName();
    }

    /**
     * Same order as getIds2 but wrapped in double quotes. With ids 3, 7 and 12 this returns
     * "3,7,12" with the quote characters included, while getIds2 returns 3,7,12.
     */
    public String getIds() {
        return "\"" + version.getId() + "," + course.getId() + "," + grade.getId() + "\"";
    }

    public String getIds2() {
        return version.getId() + "," + course.getId() + "," + grade.getId();
    }


}
