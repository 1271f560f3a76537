/*
 * Maps any throwable to an AppException. HTTP errors keep their status code and message, and known
 * connection, timeout, host and JSON failures get Error codes. Null and anything else become
 * Error.UNKNOWN.
 */
package com.lormera.network

import retrofit2.HttpException

object NetExceptionHandle {
    fun handleException(e: Throwable?): AppException {
        val ex: AppException
        if (e == null) {
            ex = AppException(Error.UNKNOWN, e)
            return ex
        }
        return when (e) {
            is HttpException -> {
                ex = AppException(e.code(), e.message(), e.message());ex
            }
            is java.net.ConnectException -> {
                ex = AppException(Error.NETWORK_ERROR, e);ex
            }
            is org.apache.http.conn.ConnectTimeoutException -> {
                ex = AppException(Error.TIMEOUT_ERROR, e);ex
            }
            is java.net.UnknownHostException -> {
                ex = AppException(Error.TIMEOUT_ERROR, e);ex
            }
            is com.google.gson.JsonParseException -> {
                ex = AppException(Error.PARSE_ERROR, e);ex
            }
            is AppException ->{
                // Returned as is, so an error that is already mapped is not wrapped again.
                e
            }
            else -> {
                ex = AppException(Error.UNKNOWN, e);ex
            }
        }
    }
}
