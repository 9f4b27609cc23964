/*
 * Names two request states, INITIAL and FINISHED.
 */
package com.dralenex.teacher.net

enum class RequestState {
    INITIAL,
    FINISHED
}
