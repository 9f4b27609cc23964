package com.dralenex.teacher.module_banjixing.bean;

/**
 * A class picked for a homework, sent to the server as JSON (Gson writes the fields).
 */
public class TeacherClassEntity3 {
    /**
     * Gson takes the keys from these field names, so renaming any of them changes what the server
     * receives.
     */
    private String grade_id;
    private String classid;
    private String gradename;
    private String classshortname;

    public TeacherClassEntity3(String grade_id, String classid, String gradename, String classshortname) {
        this.grade_id = grade_id;
        this.classid = classid;
        this.gradename = gradename;
        this.classshortname = classshortname;
    }
}
