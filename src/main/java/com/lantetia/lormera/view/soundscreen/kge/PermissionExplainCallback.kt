/*
 * Implements PermissionX's explain-reason callback, but its body is empty, so denied permissions
 * get no explanation shown here.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.permissionx.guolindev.callback.ExplainReasonCallback
import com.permissionx.guolindev.request.ExplainScope

class PermissionExplainCallback : ExplainReasonCallback {
    override fun onExplainReason(explainScope: ExplainScope, deniedList: List<String>) {
    }
}
