/*
 * Writes each message to logcat at debug level and to Logan as type 3, prefixed with the tag.
 */
package com.lantetia.soundwave

import android.util.Log
import com.dianping.logan.Logan

class LogUtil {
    companion object{
        private const val LOG_TYPE = 3
        private const val TAG = "SoundWave"
        fun w(log:String){
            Log.d(TAG, log)
            Logan.w("$TAG: $log", LOG_TYPE)
        }
    }

}
