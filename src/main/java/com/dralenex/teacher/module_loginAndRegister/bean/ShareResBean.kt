/*
 * Pairs an integer count with a list of ShareResList records.
 */
package com.dralenex.teacher.module_loginAndRegister.bean

data class ShareResBean(val count: Int, val data: List<ShareResList>)
