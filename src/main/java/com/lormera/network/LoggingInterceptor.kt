package com.lormera.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method and URL, and the response code with the time it took.
 */
class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.nanoTime()
        LogUtil.w("--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        // The time spans the rest of the chain up to the response headers; the body stays unread
        // for the caller.
        LogUtil.w("<-- ${response.code} ${request.url} (${(System.nanoTime() - start) / 1_000_000}ms)")
        return response
    }
}
