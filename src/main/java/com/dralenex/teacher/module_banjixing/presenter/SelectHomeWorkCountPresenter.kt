/*
 * Reads the exercise count from the shared HomeWorkSQLiteOpenHelper2 instance on the calling
 * thread and passes it to the view; params is ignored and no request is made.
 */
package com.dralenex.teacher.module_banjixing.presenter

import com.dralenex.teacher.base.BasePresenter
import com.dralenex.teacher.base.BaseView
import com.dralenex.teacher.database.HomeWorkSQLiteOpenHelper2

class SelectHomeWorkCountPresenter(var mvView: BaseView<Int>) : BasePresenter{
    override fun loadData(params: HashMap<String, String>?) {
        val instance = HomeWorkSQLiteOpenHelper2.getInstance()
        val exercisesNum = instance.exercisesNum
        mvView.onSuccess(exercisesNum)
    }
}
