/*
 * Receives PermissionX's final result. It calls the fragment's allowRecord only when every
 * requested permission was granted and type is 2; otherwise it does nothing.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.permissionx.guolindev.callback.RequestCallback

class PermissionResultCallback(private val type: Int, private val fragment: RecordingRoomFragment) : RequestCallback{
    override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted && type == 2) {
            fragment.allowRecord()
        }
    }
}
