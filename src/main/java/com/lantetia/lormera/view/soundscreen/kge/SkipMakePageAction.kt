/*
 * Opens the uni-app page with the given data through UniRoute, then finishes the fragment's
 * activity.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.LogUtil

/**
 * 跳转到制作页的动作
 */
class SkipMakePageAction(
    private val pageData: JSONObject?,
    private val fragment: VirtualEnvironmentFragment
) : () -> Unit {

    override fun invoke() {
        if (UniRoute.getInstance() != null) {
            UniRoute.getInstance()?.toUniAppPage(pageData)
        } else {
            LogUtil.w("环境页面跳转后期制作时UniRoute为空了")
            // Checks the singleton again after the warning; if it is still null, a newly built
            // UniRoute performs the navigation.
            if (UniRoute.getInstance() != null) {
                UniRoute.getInstance()?.toUniAppPage(pageData)
            } else {
                UniRoute().toUniAppPage(pageData)
            }
        }
        // Runs after every branch, so the activity closes whichever route call was made.
        fragment.mActivity.finish()
    }
}
