/*
 * Wraps the Umeng SDK in one object. preInit and init both use the same app key and channel, and
 * init also registers for push and stores the device token. The event and profile methods pass
 * straight to MobclickAgent; the event calls use Global.context, so callers need no context of
 * their own.
 */
package com.lantetia.lormera.youmeng

import android.content.Context
import com.lantetia.lormera.Global
import com.lantetia.lormera.util.MMKVUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

/**
 * 友盟统计与推送
 */
object CountUtil {
    private const val APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"
    private const val CHANNEL = "lormera"

    fun preInit(context: Context) {
        // preInit is meant to run before init; init adds the device type and the push message
        // secret.
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    /**
     * Initialises the SDK and registers for push; the device token is saved as "deviceToken" for
     * the login requests and push/add.
     */
    fun init(context: Context) {
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET)
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String) {
                // The token goes to MMKV under "deviceToken" each time registration succeeds,
                // replacing any earlier one.
                MMKVUtil.setString("deviceToken", deviceToken)
            }

            // On failure nothing is stored, so any token saved by an earlier run stays in use.
            override fun onFailure(errCode: String, errDesc: String) {}
        })
    }

    fun onEvent(key: String) {
        // Events are logged with the application context from Global, whatever screen raises them.
        MobclickAgent.onEvent(Global.context, key)
    }

    fun onEvent(key: String, map: Map<String, String>) {
        MobclickAgent.onEvent(Global.context, key, map)
    }

    fun onProfileSignIn(provider: String, id: String) {
        // The provider names the login source; the one-argument overload below leaves it out.
        MobclickAgent.onProfileSignIn(provider, id)
    }

    fun onProfileSignIn(id: String) {
        MobclickAgent.onProfileSignIn(id)
    }

    fun onProfileSignOff() {
        MobclickAgent.onProfileSignOff()
    }

    fun onKillProcess(context: Context) {
        MobclickAgent.onKillProcess(context)
    }
}
