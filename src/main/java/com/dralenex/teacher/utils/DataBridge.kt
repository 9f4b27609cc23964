/*
 * Converts cached SelectSubjectBean entries into display pairs and back. Each pair holds a
 * space-separated label and a VersionSubjectGradeBean of three ids. The first function builds the
 * label from the bean's text and the ids from its comma-separated ids2. The second splits the
 * label back on spaces and pairs each part with its id.
 */
package com.dralenex.teacher.utils

import com.dralenex.teacher.module_loginAndRegister.bean.Course
import com.dralenex.teacher.module_loginAndRegister.bean.SelectSubjectBean
import com.dralenex.teacher.module_loginAndRegister.bean.VersionSubjectGradeBean

/**
 * 数据桥
 */
object DataBridge {

    /**
     * 从缓存中取得的数据转化为显示的数据
     */
    fun SelectSubjectBean2VersionSubjectGradeBean(oldBeans:ArrayList<SelectSubjectBean>):List<Pair<String,VersionSubjectGradeBean>>
    {
        val newBeans = ArrayList<Pair<String,VersionSubjectGradeBean>>()
        for (bean in oldBeans){
            var str = bean.toString()
            // Joining the parts with single spaces turns each "-" into a space, so "a-b-c" becomes
            // "a b c".
            val ss = str.split("-")
            str = ""
            for (i in ss.indices)
            {
                str += ss[i]
                if (i != ss.size -1)
                    str+=" "
            }
            val id = bean.ids2
            // ids2 needs at least three comma-separated parts, passed to the constructor in order;
            // fewer throws IndexOutOfBoundsException.
            val ids = id.split(",")
            val newBean = VersionSubjectGradeBean(ids[0],ids[1],ids[2])
            newBeans.add(Pair(str,newBean))
        }
        return newBeans
    }

    /**
     * 准备存入缓存的数据
     */
    fun VersionSubjectGradeBean2SelectSubjectBean(newBeans:List<Pair<String,VersionSubjectGradeBean>>):ArrayList<SelectSubjectBean>
    {
        val beans = ArrayList<SelectSubjectBean>()
        for (bean in newBeans){
            val str = bean.first
            // The label must split into at least three parts; ss[0] is paired with versionId.
            val ss = str.split(" ")
            // The label order is version, course, grade (as the label is built), so ss[1] goes with
            // couserId and ss[2] with gradeId.
            val bean_sgv = SelectSubjectBean(
                    Course.DataBean(bean.second.versionId,ss[0]),
                    Course.DataBean(bean.second.couserId,ss[1]),
                    Course.DataBean(bean.second.gradeId,ss[2]))
            beans.add(bean_sgv)
        }
        return beans
    }
}
