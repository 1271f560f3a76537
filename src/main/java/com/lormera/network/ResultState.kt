/*
 * Posts request outcomes to LiveData as ResultState. A BaseResponse with errno 0 becomes Success
 * with its data, and any other errno becomes Error carrying errno and errmsg. A raw result is
 * always Success, and a throwable is mapped through NetExceptionHandle.
 */
package com.lormera.network

import androidx.lifecycle.MutableLiveData

//扩展函数：解析 网络请求返回的数据 发送结果到 LiveData
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: BaseResponse<T> ) {
    // Assigning value calls setValue, so these helpers must run on the main thread.
    value = if (result.errno==0) {
        ResultState.onAppSuccess(result.data)
    }else {
        ResultState.onAppError(AppException(result.errno,result.errmsg))
    }
}

//扩展函数：解析 网络请求返回的数据 发送结果到 LiveData
fun <T> MutableLiveData<ResultState<T>>.paresResult(result: T) {
    value = ResultState.onAppSuccess(result as T)
}

//扩展函数：网络请求错误 发送结果到 LiveData
fun <T> MutableLiveData<ResultState<T>>.paresException(e: Throwable) {
    value = ResultState.onAppError(  NetExceptionHandle.handleException(e))
}

/**
 * State of one request as observers see it.
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    object Loading : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}
