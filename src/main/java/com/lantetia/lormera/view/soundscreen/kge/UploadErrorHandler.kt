/*
 * Receives upload AppException errors and ignores them, since the body is empty.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lormera.network.AppException

object UploadErrorHandler : (AppException) -> Unit {
    override fun invoke(it: AppException) {
    }
}
