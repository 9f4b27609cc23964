/*
 * A student or teacher detail reply. It extends ResponseData, so a single parse yields the status,
 * the message and the result.
 */
package com.dralenex.teacher.module_banjixing.bean;

import com.dralenex.teacher.module_loginAndRegister.bean.ResponseData;
import java.util.List;

/**
 * Detail of a student or a teacher (status and message come from ResponseData).
 */
public class StudentEntity extends ResponseData {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The student fields and the plain name field sit side by side; which of them are filled
         * depends on the reply.
         */
        private String student_id;
        private String student_name;
        private String name;
        private String sex;
        private String birth_date;
        private String id_card;
        private String email;
        private String telephone;
        private String img_url;
        private String school_name;
        /**
         * Parent name and phone are carried on the same result object as the person's own details.
         */
        private String parent_name;
        private String parent_tel;
        /**
         * Course and grade labels come as a list of strings.
         */
        private List<String> course_grade_name;

        public String getStudent_id() {
            return student_id;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirth_date() {
            return birth_date;
        }

        public String getId_card() {
            return id_card;
        }

        public String getEmail() {
            return email;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSchool_name() {
            return school_name;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getParent_tel() {
            return parent_tel;
        }

        public List<String> getCourse_grade_name() {
            return course_grade_name;
        }
    }
}
