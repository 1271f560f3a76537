/*
 * Runs after an upload completes. If a uni-app router exists, it asks the router to return to its
 * root and then opens PandoraEntryActivity. Otherwise it opens that activity and finishes the host
 * activity. In both cases the fragment's hint dialog is then dismissed if present.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Intent

import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.view.dialog.CommonHintDialog

import io.dcloud.PandoraEntryActivity

class UploadCompletedAction(private val fragment: RecordingRoomFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (UniRoute.getInstance() != null) {
            val params = JSONObject()
            params.put("type", "backUniappRoot")
            UniRoute.getInstance().toUniAppPage(params)
            this.fragment.startActivity(Intent(this.fragment.context, PandoraEntryActivity::class.java))
        } else {
            this.fragment.startActivity(Intent(this.fragment.context, PandoraEntryActivity::class.java))
            this.fragment.mActivity.finish()
        }
        val commonHintDialog: CommonHintDialog? = this.fragment.mCommonHintDialog
        // The state-loss variant lets dismissal proceed even after the host's state is saved.
        commonHintDialog?.dismissAllowingStateLoss()

    }
}
