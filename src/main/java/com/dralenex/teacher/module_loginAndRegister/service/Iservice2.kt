/*
 * Declares a single download call that takes a URL string and a name.
 */
package com.dralenex.teacher.module_loginAndRegister.service

interface  Iservice2{
    fun download(downloadUrl:String,name:String)
}
