/*
 * Takes an AppException and discards it, doing nothing.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lormera.network.AppException

internal object AppExceptionIgnorer : (AppException) -> Unit {
    override fun invoke(exception: AppException) {
    }
}
