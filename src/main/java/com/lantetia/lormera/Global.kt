/*
 * Keeps one nullable process-wide Context, assigned by LormeraApplication.onCreate.
 */
package com.lantetia.lormera

import android.content.Context

/**
 * 全局可以获取 context
 */
class Global {
    companion object{
        @get:JvmName("context")
        var context: Context? = null

        fun getContext(): Context? = context
    }
}
