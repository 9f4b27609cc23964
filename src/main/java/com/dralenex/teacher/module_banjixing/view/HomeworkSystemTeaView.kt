/*
 * View callback that receives the unread homework count, which may be null.
 */
package com.dralenex.teacher.module_banjixing.view

import com.dralenex.teacher.base.BaseView

interface HomeworkSystemTeaView<T> : BaseView<T>{
     fun onUnreadHomeworkCount(count: Int?)
}
