/*
 * Mutable entry that carries an id, a name, a SchoolAdapter.ITEM_TYPE and a pinyin string.
 */
package com.dralenex.teacher.module_loginAndRegister.bean

import com.dralenex.teacher.module_loginAndRegister.adapter.SchoolAdapter

data class SortItemBean(
    var id: String,
    var name: String,
    var type: SchoolAdapter.ITEM_TYPE,
    var pinyin: String
)
