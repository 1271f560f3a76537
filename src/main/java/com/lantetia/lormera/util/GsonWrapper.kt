/*
 * Keeps one GsonWrapper, made in the companion and reached through instance or getInstance();
 * toGson writes any value as JSON with its Gson.
 */
package com.lantetia.lormera.util

import com.google.gson.Gson

/**
 * One shared Gson for the app.
 */
class GsonWrapper private constructor() {
    val gson: Gson? = Gson()

    fun toGson(any: Any?): String = gson!!.toJson(any)

    companion object {
        @get:JvmName("instance")
        val instance = GsonWrapper()

        fun getInstance(): GsonWrapper = instance
    }
}
