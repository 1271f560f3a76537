/*
 * Runs a view model's repository calls in viewModelScope and turns each BaseResponse or thrown
 * exception into a LiveData state or a callback. A response with errno 0 counts as success. Any
 * other errno becomes an error state or an AppException, and thrown exceptions pass through
 * NetExceptionHandle.handleException before reaching the error path. parseState hands a
 * ResultState to the matching callback, and each @JvmName top-level function forwards to its
 * extension version with the view model as first argument.
 */
package com.lormera.network

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Posts states to loadState and returns data in both branches, so callers get data even when errno
 * is nonzero.
 */
fun <T> BaseResponse<T>.dataConvert(loadState: MutableLiveData<State>): T {
    return if (this.errno == 0) {
        val data = this.data
        //判断data类型是否为集合，如果是判断集合是否为空
        if (data is List<*>) {
            // An empty list posts EMPTY and then SUCCESS; a non-list or a non-empty list posts
            // only SUCCESS.
            if (data.isEmpty()) {
                loadState.postValue(
                    State(
                        stateType = StateType.EMPTY
                    )
                )
            }
        }
        //发送成功状态
        loadState.postValue(
            State(
                stateType = StateType.SUCCESS
            )
        )
        //返回data
        data
    } else {
        //发出错误状态
        loadState.postValue(
            State(
                stateType = StateType.ERROR,
                errorMagger = this.errmsg
            )
        )
        // After ERROR is posted with errmsg, the response's data is returned as it is.
        this.data
    }
}


/**
 * Launches request in viewModelScope and writes its outcome into resultState; the returned Job
 * lets the caller cancel it.
 */
fun <T : BaseRepository, R> BaseViewModel<T>.request(
    request: suspend () -> BaseResponse<R>,
    resultState: MutableLiveData<ResultState<R>>
): Job {
    return viewModelScope.launch {
        runCatching {
            //请求体
            request()
        }
            .onSuccess {
                // A nonzero errno becomes an error carrying errno and errmsg.
                resultState.paresResult(it)
            }
            .onFailure {
                // Exceptions thrown by request itself land here instead of reaching paresResult.
                resultState.paresException(it)
            }
    }
}


/**
 * Two runCatching layers: the outer one catches what block throws, and the inner one catches the
 * AppException that executeResponse throws for a nonzero errno plus anything thrown by success, so
 * all of them reach error.
 */
fun <T : BaseRepository, R> BaseViewModel<T>.initiateRequest(
    block: suspend () -> BaseResponse<out R>,
    success: (BaseResponse<R>) -> Unit,
    error: (exception: AppException) -> Unit = {},
) {

    viewModelScope.launch {
        runCatching {
            block()
        }.onSuccess {
            runCatching {
                // The unchecked cast turns BaseResponse<out R> into the BaseResponse<R> that
                // executeResponse and success expect.
                @Suppress("UNCHECKED_CAST")
                executeResponse(it as BaseResponse<R>) { resp ->
                    //请求成功
                    success(resp)
                }
            }.onFailure { e ->
                //请求失败
                error(NetExceptionHandle.handleException(e))
            }
        }.onFailure {
            //网络请求失败
            error(NetExceptionHandle.handleException(it))
        }
    }

}


/**
 * initiateRequest called with the view model as its first argument.
 */
@JvmName("initiateRequestOf")
fun <T : BaseRepository, R> initiateRequest(
    viewModel: BaseViewModel<T>,
    request: suspend () -> BaseResponse<out R>,
    successBack: (BaseResponse<R>) -> Unit,
    errorBack: (exception: AppException) -> Unit = {},
) = viewModel.initiateRequest(request, successBack, errorBack)


/**
 * Example: errno 0 calls success with the response, while errno 401 throws an AppException
 * carrying 401 and errmsg in both message fields.
 */
suspend fun <T> executeResponse(
    response: BaseResponse<T>,
    success: suspend CoroutineScope.(BaseResponse<T>) -> Unit
) {
    // coroutineScope gives success a CoroutineScope receiver and returns only after any child
    // coroutines it launches have finished.
    coroutineScope {
        if (response.errno != 0) {
            throw AppException(response.errno, response.errmsg, response.errmsg)
        } else {
            success(response)
        }
    }
}

@JvmName("parseStateOf")
fun <T> parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = resultState.parseState(onSuccess, onError, onLoading)

/**
 * Loading and Error are ignored when their callbacks are null; Success always calls onSuccess with
 * data.
 */
fun <T> ResultState<T>.parseState(
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) {
    when (val resultState = this) {
        is ResultState.Loading -> {
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            onError?.invoke(resultState.error)
        }
    }
}

/**
 * Unlike initiateRequest, the result is not a BaseResponse, so no errno check happens.
 */
fun <T> BaseViewModel<*>.commonLaunch(
    block: () -> T,
    success: ((data: T) -> Unit),
    error: ((exception: AppException) -> Unit) = {}

) {
    viewModelScope.launch {
        runCatching {
            // Only block moves to Dispatchers.IO; success and error run back in viewModelScope's
            // context after withContext returns.
            withContext(Dispatchers.IO) { block() }
        }.onSuccess {
            success(it)
        }.onFailure {
            // A failing block goes to the error callback.
            error(NetExceptionHandle.handleException(it))
        }
    }
}

/**
 * commonLaunch called with the view model as its first argument.
 */
@JvmName("commonLaunchOf")
@Suppress("UNCHECKED_CAST")
fun <T> commonLaunch(
    viewModel: BaseViewModel<*>,
    block: () -> T?,
    success: ((data: T) -> Unit),
    error: ((exception: AppException) -> Unit) = {}
) = viewModel.commonLaunch(block, { success(it as T) }, error)
