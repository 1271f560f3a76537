/*
 * Handles WeChat SDK callbacks: onCreate registers with the SDK and passes it the launching
 * intent, and onNewIntent passes later intents to that same API object, which calls back into
 * onReq. For a show-message request, the message's extension string goes into the running app, or
 * is stored and forwarded to LuceneActivity when the app is not running.
 */
package com.lantetia.lormera.wxapi

import android.content.Intent
import android.os.Bundle
import com.alibaba.fastjson.JSON
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.AppUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.LuceneActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        regToWx()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // api is assigned in regToWx during onCreate; if it is still null, the intent is not
        // handled.
        if (api != null) {
            api!!.handleIntent(intent, this)
        }
    }

    override fun onReq(req: BaseReq) {
        // Only show-message requests are handled; any other type is ignored and the activity is
        // not finished.
        when (req.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                if (req is ShowMessageFromWX.Req) {
                    val showReq = req
                    val wxMediaMessage = showReq.message
                    val data = wxMediaMessage.messageExt
                    // If the app is running, the payload is parsed as JSON and routed through
                    // UniRoute; when there is no UniRoute instance, the payload is dropped.
                    if (AppUtil.isRun(this)) {
                        val jsonObject = JSON.parseObject(data)
                        if (UniRoute.getInstance() != null) {
                            UniRoute.getInstance().webToApp(jsonObject)
                        }
                    } else {
                        // App not running: keep the payload for the launch screen
                        MMKVUtil.setString("wx_data", data)
                        val intent = Intent(
                            this@WXEntryActivity,
                            LuceneActivity::class.java
                        )
                        intent.putExtra("wx_data", data)
                        startActivity(intent)
                    }
                    // Runs after either branch, so a handled show-message request always closes
                    // this activity.
                    finish()
                }
            }
            else -> {}
        }
    }

    private fun regToWx() {
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER")
        // Kept for onNewIntent, which hands later intents to the same API.
        api = wxApi
        // Handles the intent that launched this activity, which may invoke onReq before onCreate
        // returns.
        wxApi.handleIntent(intent, this)
    }
}
