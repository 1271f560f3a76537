/*
 * Handles PermissionX's forward-to-settings step. It shows a recording-permission-denied toast,
 * and only when constructed with type 2. It never uses forwardScope, so no settings page is opened
 * from here.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope
import com.lantetia.lormera.R
import com.lantetia.lormera.util.ToastUtils

class PermissionForwardCallback(private val type: Int) : ForwardToSettingsCallback {
    override fun onForwardToSettings(forwardScope: ForwardScope, deniedPermissions: List<String>) {
        if (type == 2) {
            ToastUtils.toast(R.string.recording_permission_denied)
        }
    }
}
