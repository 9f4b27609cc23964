package com.dralenex.teacher.module_banjixing.bean;

/**
 * One exercise picked for a homework, as the H5 page sends it (SQadd) and as the
 * homeworklistNew table stores it; point is the score and category the exercise group (1 to 3).
 */
public class CheckedHomeWorkDataBean {
    /**
     * Gson fills these fields by their JSON key names, so renaming one breaks the mapping.
     */
    private int id;
    private String is_media;
    /**
     * The score stays a string and must be parsed wherever a number is needed.
     */
    private String point;
    private String version_id;
    private String course_id;
    private String category;

    /**
     * All values are stored as given, with no checks or conversion.
     */
    public CheckedHomeWorkDataBean(int id, String is_media, String point, String version_id, String course_id, String category) {
        this.id = id;
        this.is_media = is_media;
        this.point = point;
        this.version_id = version_id;
        this.course_id = course_id;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getIs_media() {
        return is_media;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getVersion_id() {
        return version_id;
    }

    public void setVersion_id(String version_id) {
        this.version_id = version_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCategory() {
        return category;
    }

    /**
     * The category is a string here, within 1 to 3 as described above.
     */
    public void setCategory(String category) {
        this.category = category;
    }
}
