/*
 * Plain holder of one student's editable profile, with every field a public string.
 */
package com.dralenex.teacher.module_banjixing.bean;

public class EditStudentEntity {
    public String id;
    public String student_id;
    public String name;
    public String sex;
    public String birthday;
    public String ic_card_num;
    public String telephone;
    public String school_id;
    public String email;
}
