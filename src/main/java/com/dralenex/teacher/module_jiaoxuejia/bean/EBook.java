/*
 * Holds one e-book record inside a status envelope. The outer object carries a message, an integer
 * status, task_points and a single ResultBean, and ResultBean carries the book's descriptive
 * fields. Each member is reached through a getter and setter pair that stores or returns the value
 * as given, with no checks, copies or derived values.
 */
package com.dralenex.teacher.module_jiaoxuejia.bean;

public class EBook {

    /**
     * No defaults are set, so unset references read as null and unset ints read as 0.
     */
    private String message;
    /**
     * A single object, not a list; callers should check it for null before reading the book
     * fields.
     */
    private ResultBean result;
    private int status;
    /**
     * Kept as an int, unlike every ResultBean field, so it needs no parsing.
     */
    private int task_points;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTask_points() {
        return task_points;
    }

    public void setTask_points(int task_points) {
        this.task_points = task_points;
    }

    /**
     * Every field here is a String, including ids, counts, price and timestamps, so any
     * arithmetic, ordering or date handling needs parsing by the caller first.
     */
    public static class ResultBean {

        private String author;
        private String class_id;
        private String course_id;
        private String cover;
        /**
         * Stored as raw text; this class does no date parsing or formatting.
         */
        private String create_at;
        private String edition;
        /**
         * A count held as text: Integer.parseInt on an empty or non-numeric value throws
         * NumberFormatException.
         */
        private String favorite_count;
        private String flag;
        private String grade_id;
        /**
         * A String rather than a boolean, so callers compare its text; no boolean form is offered.
         */
        private String has_ebook;
        /**
         * Ids are text, so equality checks must use equals rather than ==.
         */
        private String id;
        private String name;
        /**
         * Text, not a number; parse it before any price arithmetic.
         */
        private String price;
        private String print;
        private String publish_version;
        private String publishing_house;
        private String publishing_house_id;
        private String school_term;
        private String server_path;
        private String sort_order;
        private String update_at;
        /**
         * Like favorite_count, a count kept as text that needs parsing before use as a number.
         */
        private String zan_count;

        /**
         * Returns the stored reference unchanged, or null if it was never set.
         */
        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getFavorite_count() {
            return favorite_count;
        }

        public void setFavorite_count(String favorite_count) {
            this.favorite_count = favorite_count;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public void setGrade_id(String grade_id) {
            this.grade_id = grade_id;
        }

        public String getHas_ebook() {
            return has_ebook;
        }

        public void setHas_ebook(String has_ebook) {
            this.has_ebook = has_ebook;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrint() {
            return print;
        }

        public void setPrint(String print) {
            this.print = print;
        }

        public String getPublish_version() {
            return publish_version;
        }

        public void setPublish_version(String publish_version) {
            this.publish_version = publish_version;
        }

        public String getPublishing_house() {
            return publishing_house;
        }

        public void setPublishing_house(String publishing_house) {
            this.publishing_house = publishing_house;
        }

        public String getPublishing_house_id() {
            return publishing_house_id;
        }

        public void setPublishing_house_id(String publishing_house_id) {
            this.publishing_house_id = publishing_house_id;
        }

        public String getSchool_term() {
            return school_term;
        }

        public void setSchool_term(String school_term) {
            this.school_term = school_term;
        }

        public String getServer_path() {
            return server_path;
        }

        public void setServer_path(String server_path) {
            this.server_path = server_path;
        }

        public String getSort_order() {
            return sort_order;
        }

        public void setSort_order(String sort_order) {
            this.sort_order = sort_order;
        }

        public String getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(String update_at) {
            this.update_at = update_at;
        }

        public String getZan_count() {
            return zan_count;
        }

        public void setZan_count(String zan_count) {
            this.zan_count = zan_count;
        }
    }
}
