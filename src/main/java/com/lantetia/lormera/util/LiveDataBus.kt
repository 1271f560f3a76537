/*
 * Keeps one Event per key in a shared map; with() creates it on a key's first use and returns it
 * cast to the caller's type.
 */
package com.lantetia.lormera.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 事件总线：每个 key 一个 LiveData，发送方与观察方用同一个 key 取到同一个实例。
 * An observer hears only the events sent after it started observing, not an earlier one.
 */
class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any>>()

    private class Event<T> : MutableLiveData<T>() {
        private var sent = 0

        // Each send raises the counter that observers compare against.
        override fun setValue(value: T) {
            sent++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            // The observer records how many sends have happened when it subscribes and ignores
            // deliveries until a later setValue raises that count. For example, after 3 sends the
            // stored value is skipped and the 4th is delivered.
            val before = sent
            super.observe(owner) { if (sent > before) observer.onChanged(it) }
        }
    }

    /**
     * Synchronized so two threads asking for a new key get the same instance; the cast is
     * unchecked, so the type asked for is never compared with earlier callers' types.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> =
        bus.getOrPut(key) { Event() } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with(key, Any::class.java)

    companion object {
        private val INSTANCE = LiveDataBus()

        fun get(): LiveDataBus = INSTANCE
    }
}
