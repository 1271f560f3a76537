package com.lormera.network

/**
 * 封装StateType和message（可能存在的错误信息）
 */
data class State(
        // 当前的状态类型
        var stateType :StateType,
        // 当前状态的描述信息
        var errorMagger:String = ""  ,
        // 提示数值
        var tip:Int = 0
)
