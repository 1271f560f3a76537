/*
 * Decides whether a request tied to a context may go ahead: false when the context is, or directly
 * wraps, an Activity that is finishing or destroyed, otherwise true.
 */
package com.lantetia.lormera.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ImageLoaderUtils {


	fun assertValidRequest(context: Context): Boolean {
		return when {
			context is Activity -> {
				!isDestroy(context)
			}
			context is ContextWrapper && context.baseContext is Activity -> {
				!isDestroy(context.baseContext as Activity)
			}
			else -> true
		}
	}

	private fun isDestroy(activity: Activity?): Boolean {
		return activity == null || activity.isFinishing || activity.isDestroyed
	}
}
