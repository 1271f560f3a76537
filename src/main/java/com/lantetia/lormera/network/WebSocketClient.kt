/*
 * Opens one OkHttp WebSocket to a URL that is fixed, token included, when the instance is built;
 * start replaces the stored socket, and close ends both the socket and the client's dispatcher.
 */
package com.lantetia.lormera.network

import com.lantetia.lormera.util.MMKVUtil

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketClient {

    private var webSocket: WebSocket? = null

    /**
     * The host comes from a system property when that is set, and the token is read only once
     * here, so a later token change needs a new instance.
     */
    private val mUrl = (System.getProperty("lormera.socket.host") ?: "wss://api.app-server.example") +
        "/qiyinai/cy/api/aiok/pute?token=" + MMKVUtil.token
    val client: OkHttpClient? = OkHttpClient()
    private val request: Request?

    init {
        client!!.newBuilder().retryOnConnectionFailure(true)
        request = Request.Builder().url(mUrl).build()
    }

    fun start(listener: WebSocketListener) {
        // Cancels any calls still queued or running on this client's dispatcher before the new
        // socket is opened.
        client!!.dispatcher.cancelAll()
        webSocket = client.newWebSocket(request!!, listener)
    }

    fun close() {
        webSocket?.close(1000, null)
        // After the executor shuts down, this client's dispatcher cannot run further calls.
        client!!.dispatcher.executorService.shutdown()
    }
}
