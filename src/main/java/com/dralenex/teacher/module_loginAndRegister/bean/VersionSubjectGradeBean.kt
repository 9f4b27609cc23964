/*
 * Mutable holder for three string ids: versionId, couserId and gradeId.
 */
package com.dralenex.teacher.module_loginAndRegister.bean

data class VersionSubjectGradeBean(var versionId: String, var couserId: String, var gradeId: String)
