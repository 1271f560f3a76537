/*
 * Writes warnings to Logan, prefixing each message with the tag and using log type 2.
 */
package com.lormera.network

import com.dianping.logan.Logan

class LogUtil {
    companion object{
        private const val TAG = "LormeraNetwork"
        private const val LOG_TYPE= 2
        fun w(log:String){
            com.dianping.logan.Logan.w("$TAG: $log", LOG_TYPE)
        }
    }

}
