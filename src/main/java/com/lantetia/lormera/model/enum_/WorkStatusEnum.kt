package com.lantetia.lormera.model.enum_

/**
 * value is the numeric status code: Error is -1, the rest run 0 to 6.
 */
enum class WorkStatusEnum (val value:Int){
    Error(-1),
    Created(0),//创建
    Recroded(1),//录制
    Systhesized(2),//合成
    Published(3),//发布
    Cancelled(4),//作废
    Tuned(5),//调音
    Enviroment(6),//预录音
}
