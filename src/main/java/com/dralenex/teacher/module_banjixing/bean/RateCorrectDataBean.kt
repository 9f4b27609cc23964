/*
 * Data holder pairing class-wide counts with a nullable list of per-exercise entries and two
 * nullable string lists, setX and setY.
 */
package com.dralenex.teacher.module_banjixing.bean

/**
 * Counts are kept as strings, so callers must parse them before doing arithmetic.
 */
data class RateCorrectDataBean(
        var exercise_count: String,
        var submit_student_count: String,
        var class_student_count: String,
        var exercise_list: ArrayList<Exercise>?,
        var setX:ArrayList<String>?,
        var setY:ArrayList<String>?
) {
    /**
     * Per-exercise entry; percent is stored as given and is not derived from the student counts.
     */
    data class Exercise(
            var right_student_count: String,
            var submit_student_count: String,
            var exercises_id :String,
            var percent :String,
            var name :String
    )
}
