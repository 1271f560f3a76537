/*
 * Sends each message to Logcat at debug level and to Logan, with the tag prefixed and a fixed
 * type.
 */
package com.lantetia.lormera.util

import android.util.Log

import com.dianping.logan.Logan

class LogUtil {
	companion object {
		private const val TAG = "LormeraApp"
		private const val LOG_TYPE = 3
		@JvmStatic
		fun w(log: String) {
			Log.d(TAG, log)
			Logan.w("$TAG: $log", LOG_TYPE)
		}
	}
}
