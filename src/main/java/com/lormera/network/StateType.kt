package com.lormera.network

/**
 * 定义状态类型，成功/失败/空数据等
 * SUCCESS:成功状态
 * ERROR:失败状态
 * EMPTY:空数据状态
 * NETWORK_ERROR:网络异常
 * LOADING:加载中
 * TIP:只提示的状态
 */
enum class StateType {
    SUCCESS,ERROR,EMPTY,NETWORK_ERROR,LOADING,TIP
}
