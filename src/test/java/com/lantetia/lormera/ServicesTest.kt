/*
 * Tests the entry points that the uni-app side and WeChat call into the app: logout, WeChat
 * message routing, opening uni-app pages from native code, log upload, analytics events and the
 * crash log. Each test gets its own fake server, closed afterwards, and a freshly started runtime.
 * Outcomes are read from stored values, from the server's recorded requests and logs, and from the
 * event lists kept on PandoraEntryActivity and MobclickAgent.
 */
package com.lantetia.lormera

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.LuceneActivity
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.dcloud.PandoraEntryActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The module's services the uni-app side and WeChat call, and what the app reports on its own. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val server = AppServer().start().point()
    private lateinit var device: Device
    /**
     * Read on each use rather than stored.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        device = startRuntime()
    }

    @After
    fun tearDown() = server.close()

    private fun lastAuthorization(): String? {
        var last: String? = null
        // Drains the server's recorded requests until taking one fails or yields null, then
        // returns the Authorization header of the last one. It returns null when no request was
        // recorded.
        while (true) last = (runCatching { server.takeRequest() }.getOrNull() ?: return last).getHeader("Authorization")
    }

    @Test
    fun logoutForgetsTheLoginTheWeChatAuthorisationAndTheProfile() {
        signIn("13800000002")
        val token = MMKVUtil.getToken()!!
        MMKVUtil.setBoolean("wxLogin", true)
        // With the WeChat login flag set, a launch must register the analytics profile as
        // "_adhoc:" plus the user id.
        route.onH5Launch()
        assertEquals("_adhoc:" + MMKVUtil.getUserId(), MobclickAgent.profile)

        // Logout must clear the token, reset the user id to 0, sign WeChat out of the share API
        // and clear the analytics profile.
        route.logout()
        assertNull(MMKVUtil.getToken())
        assertEquals(0L, MMKVUtil.getUserId())
        assertTrue(UMShareAPI.get(app).signedOut.contains(SHARE_MEDIA.WEIXIN))
        assertNull(MobclickAgent.profile)
        var answered = false
        // Either callback ends the wait. The request it sends must no longer carry the old token.
        LoginViewModel().verCheck2({ answered = true }, { answered = true })
        await { answered }
        assertNotEquals(token, lastAuthorization())
    }

    /** The request WeChat sends the app when its message is opened, signed as the OpenSDK checks it. */
    private fun weChatMessage(payload: String): Intent {
        val request = ShowMessageFromWX.Req().apply { message = WXMediaMessage().apply { messageExt = payload } }
        // The content string and the version go into both the extras and the checksum, so the two
        // must agree.
        val content = "weixin://sendreq?appid=WX_APP_ID_PLACEHOLDER"
        val version = 0x28000000
        // The request is bundled with the OpenSDK's extras: command type 4, plus a checksum the
        // SDK computes over the content, the version and the WeChat package.
        return Intent(app, WXEntryActivity::class.java).putExtras(Bundle().also(request::toBundle))
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 4)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"))
    }

    @Test
    fun weChatMessageReachesTheRunningPagesOrWaitsForTheNextStart() {
        // With no app pages running, the message starts LuceneActivity, and the payload is kept
        // under "wx_data".
        device.start(weChatMessage("{\"path\":\"work/701\"}"))
        assertTrue(device.activity is LuceneActivity)
        assertEquals("{\"path\":\"work/701\"}", MMKVUtil.getString("wx_data"))

        // With the app's pages running, the payload goes straight to them.
        val task = ActivityManager.RunningTaskInfo().apply { topActivity = ComponentName(app, PandoraEntryActivity::class.java); baseActivity = topActivity }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setTasks(listOf(task))
        device.start(weChatMessage("{\"path\":\"work/702\"}"))
        // The payload then reaches the pages as a "webToApp" event.
        assertTrue(PandoraEntryActivity.EVENTS.contains("webToApp {\"path\":\"work/702\"}"))
    }

    @Test
    fun uniAppPageOpenedFromNativeGetsItsPathOrTimesOut() {
        val results = ArrayList<String>()
        val callback = object : UniRoute.UniAppPageLoadCallback {
            override fun onFail(code: Int, message: String) { results += "fail $code" }
            override fun onSuccess() { results += "success" }
        }
        // Opens a uni-app page with a path and parameters; the callback waits for the page to
        // report that it has loaded.
        route.startUniAppActivity(device.activity, "pages/work/detail", JSONObject().fluentPut("id", 701), false, callback)
        device.idle()
        var handed: Any? = null
        // The page's load-complete call is answered with the path and the parameters as one JSON
        // object.
        route.onH5PageLoadComplete(object : UniJSCallback {
            override fun invoke(data: Any?) { handed = data }
            override fun invokeAndKeepAlive(data: Any?) {}
        })
        assertEquals("{\"path\":\"pages/work/detail\",\"parameters\":{\"id\":701}}", handed.toString())

        // This second page never reports loaded, so after a second of idle time its start must
        // fail.
        route.startUniAppActivity(device.activity, "pages/work/detail", JSONObject(), false, callback)
        device.idle(1000)
        assertEquals("success", results[0])
        assertTrue(results[1].startsWith("fail "))
        // There must be one success and one failure, and no further callback from either start.
        assertEquals(2, results.size)
    }

    @Test
    fun logsGoUpOnlyWhenTheServerAsksAndEventsReachAnalytics() {
        val uuid = DeviceIdUtil.getDeviceId(app)
        // On start, the app uploads the log for this device id and reports the upload done.
        await { server.logs.keys.any { it.startsWith(uuid) } && server.loganDone.any { it.startsWith(uuid) } }
        // The server has today's log, reported uploaded, now: a second start uploads nothing.
        server.logs.clear()
        // The one-second sleep gives any upload time to reach the server before the check.
        route.onH5Launch()
        Thread.sleep(1000)
        device.idle()
        assertTrue(server.logs.isEmpty())

        // A "umengEvent" call passes its key on as an analytics event.
        route.nativeDataInteraction("umengEvent", JSONObject().fluentPut("key", "home_share"), null)
        assertEquals("home_share", MobclickAgent.EVENTS.last())
    }

    @Test
    fun uncaughtExceptionIsWrittenToTheCrashLog() {
        // The exception is thrown on a separate thread that is joined, so it reaches the
        // uncaught-exception handler before the folder is polled.
        Thread { throw IllegalStateException("boom") }.apply { start(); join() }
        val folder = File(Environment.getExternalStorageDirectory(), "Android/data/crashLog")
        await { folder.listFiles()?.isNotEmpty() == true }
        // There must be exactly one crash file, and it must contain the exception type and
        // message.
        assertTrue(folder.listFiles()!!.single().readText().contains("IllegalStateException: boom"))
    }
}
