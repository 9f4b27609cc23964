package com.dralenex.teacher.net2

import com.dralenex.teacher.utils.ToastUtil

/**
 * Description: Mvp Vue 的View层基类
 *              统一提供默认的error 处理
 *              界面提供错误toast提示
 */
interface SimpleBaseView {

    fun onSuccess(response: String?)

    /**
     * Default shows the message as a short toast; views that must update their layout on failure
     * override this.
     */
    fun onError(message: String?) {
        ToastUtil.shortShow(message)
    }
}
