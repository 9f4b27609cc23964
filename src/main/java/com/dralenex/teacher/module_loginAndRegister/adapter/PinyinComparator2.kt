package com.dralenex.teacher.module_loginAndRegister.adapter

import com.dralenex.teacher.module_loginAndRegister.bean.SortItemBean
import java.util.Comparator

/**
 * 用于对学校列表中的学校名称进行排序
 */
class PinyinComparator2 : Comparator<SortItemBean> {


    /**
     * Rows whose uppercased first pinyin character's hash falls between the hashes of "A" (65) and "Z" (90) sort
     * before those outside. Otherwise the raw pinyin strings are compared. Pinyin must be
     * non-null.
     */
    override fun compare(o1: SortItemBean, o2: SortItemBean): Int {
        val bo1 = o1.pinyin!!.toUpperCase().take(1).hashCode() >= "A".hashCode() &&
                o1.pinyin!!.toUpperCase().take(1).hashCode() <= "Z".hashCode()

        val bo2 = o2.pinyin!!.toUpperCase().take(1).hashCode() < "A".hashCode() ||
                o2.pinyin!!.toUpperCase().take(1).hashCode() > "Z".hashCode()
        if (bo1 && bo2) {
            return -1
        } else if (!bo1 && !bo2) {
            return 1
        }
        return (o1.pinyin!!.compareTo(o2.pinyin!!))
    }
}
