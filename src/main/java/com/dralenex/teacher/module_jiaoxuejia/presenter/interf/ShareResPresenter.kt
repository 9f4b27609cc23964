/*
 * Presenter contract adding one request: loading sort data for a given category.
 */
package com.dralenex.teacher.module_jiaoxuejia.presenter.interf

import com.dralenex.teacher.base.BasePresenter

interface ShareResPresenter : BasePresenter {

    fun loadSortData(category: String)

}
