/*
 * Exposes a read-only integer progress value; no range is set here.
 */
package com.dralenex.teacher.module_loginAndRegister.service

interface Iservice {
    val progress: Int
}
