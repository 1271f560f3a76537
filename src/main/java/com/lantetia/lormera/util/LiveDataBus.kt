package com.lantetia.lormera.util

import androidx.lifecycle.MutableLiveData

/**
 * 事件总线：每个 key 一个 LiveData，发送方与观察方用同一个 key 取到同一个实例
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { MutableLiveData() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    companion object {
        private val INSTANCE = LiveDataBus()

        fun get(): LiveDataBus = INSTANCE
    }
}
