/*
 * Holds a pair of Int positions, a start and an end.
 */
package com.lantetia.lormera.model.response

data class ScheduleInfo(
    var startCount:Int, // 起始位置
    var endCount:Int    // 结束点
    )
