/*
 * These tests drive the UniRoute module the way the uni-app side calls it. They cover the start-up
 * calls, getUUID, page-load and ready notices, and gotoNativePage with several route names. Each
 * test then checks three things: the native destination reached, the events sent back to the
 * runtime, and the state the local AppServer holds. PandoraEntryActivity.EVENTS records every
 * event as "name json", and tests split on the first space to read the JSON part. The server is
 * pointed at before the runtime starts and closed after each test.
 */
package com.lantetia.lormera

import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.repository.DraftsRepository
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import io.dcloud.PandoraEntryActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniRouteTest {
    private val server = AppServer().start().point()
    private lateinit var device: Device

    @Before
    fun start() {
        // The assertion pins the starting state: every test begins on the uni-app runtime
        // activity.
        device = startRuntime(launched = false)
        assertTrue(device.activity is PandoraEntryActivity)
    }

    @After
    fun tearDown() = server.close()

    /** What the uni-app side does first when its pages start. */
    private fun launched(): UniRoute {
        // This is the first call a page makes. Tests that need start-up work done call it before
        // routing.
        route.onH5Launch()
        return route
    }

    @Test
    fun runtimeStartSetsUpTheLibrariesAndUploadsTheRequestedLog() {
        launched()
        // The server asks for today's log once, and the upload is stored under "deviceId/date". A
        // key starting with this device's id shows the upload came from this device.
        await { server.logs.keys.any { it.startsWith(DeviceIdUtil.getDeviceId(Global.context!!)) } }
        // The push token registered on the first start is reported on the next one.
        route.onH5Launch()
        // push/add stores the token under the uuid the app sends. So this key proves the app
        // reports its device id as that uuid.
        await { server.pushes.containsKey(DeviceIdUtil.getDeviceId(Global.context!!)) }
        assertEquals(MMKVUtil.getString("deviceToken"), server.pushes.values.first()["device_token"])
    }

    @Test
    fun getUuidAndStoredWeChatPayload() {
        var answer: Any? = null
        route.getUUID(object : UniJSCallback {
            override fun invoke(data: Any?) { answer = data }
            override fun invokeAndKeepAlive(data: Any?) {}
        })
        // getUUID answers with the same id that keys this device's log and push records.
        assertEquals(DeviceIdUtil.getDeviceId(Global.context!!), (answer as JSONObject)["uuid"])
        // A page load reported where no page was opened only answers the page.
        route.onH5PageLoadComplete(object : UniJSCallback {
            override fun invoke(data: Any?) { answer = data }
            override fun invokeAndKeepAlive(data: Any?) {}
        })
        assertEquals(null, (answer as JSONObject)["path"])

        // Two ready notices give exactly one webToApp event, so the stored payload is only
        // delivered once.
        MMKVUtil.setString("wx_data", "{\"path\":\"work/701\"}")
        route.onH5Ready()
        route.onH5Ready()
        assertEquals(listOf("webToApp {\"path\":\"work/701\"}"), PandoraEntryActivity.EVENTS)
    }

    @Test
    fun unknownRouteOpensTheGraphStartAndBackReturnsHome() {
        // A name the module does not know lands on the graph's start destination, launch_fragment.
        launched().gotoNativePage("somewhere", false, JSONObject())
        device.idle()
        assertEquals(R.id.launch_fragment, device.destination())

        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle()
        // Leaving that page tells the runtime to show its homepage and brings the runtime back to
        // the front.
        assertTrue(PandoraEntryActivity.EVENTS.contains("toUniappPage {\"type\":\"homepage\"}"))
        assertTrue(device.activity is PandoraEntryActivity)
    }

    @Test
    fun draftBoxRouteListsTheDraftsAndBackReturnsToTheRuntime() {
        // The draft is added on a background thread, and join makes sure it is stored before the
        // route opens the draft box.
        Thread {
            DraftsRepository().addOneDraftWork(DraftWorks(id = "9", clientId = "9", author = "1", recordPath = "/none.wav",
                lyricContent = "凌晨的街角灯还亮着", createTime = System.currentTimeMillis()))
        }.apply { start(); join() }
        launched().gotoNativePage("gotoDraftBox", false, JSONObject())
        device.idle()
        assertEquals(R.id.drafts_fragment, device.destination())
        // The list loads after the page shows, so the count waits for it.
        await { device.screen().contains("草稿箱(1)") }
        assertTrue(device.screen().contains("凌晨的街角灯还亮着"))

        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle()
        // Only the toUniappPage events are kept and reduced to their type. They must be exactly
        // these two, in this order: one on entering the page and one on leaving it.
        assertEquals(listOf("transitNativePage", "draftBackUniapp"), PandoraEntryActivity.EVENTS
            .filter { it.startsWith("toUniappPage") }.map { JSONObject.parseObject(it.substringAfter(" ")).getString("type") })
        assertTrue(device.activity is PandoraEntryActivity)
    }

    @Test
    fun routeArgumentsReachTheStartPage() {
        launched().gotoNativePage("genderFragment", false, JSONObject().fluentPut("type", "1"))
        device.idle()
        val main = device.activity as MainActivity
        assertEquals(R.id.gender_fragment, device.destination())
        val page = main.supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments[0]
        assertEquals(1, page.requireArguments().getBundle("genderPage")!!.getInt("type"))

        // Type 1 came from the uni-app side: back hands control back to it.
        main.onBackPressedDispatcher.onBackPressed()
        device.idle()
        // With type 1, back finishes MainActivity and sends backFromNative, instead of moving back
        // inside the graph.
        assertTrue(main.isFinishing)
        assertTrue(PandoraEntryActivity.EVENTS.contains("backFromNative {}"))
    }

    @Test
    fun challengeStoresTheRequestAndOpensTheRecordingRoomOnTheChosenLines() {
        launched().gotoNativePage("challenge", false, JSONObject.parseObject(
            "{\"style_code\":\"Pop\",\"lyricContent\":\"第一行\\n第二行\\n第三行\",\"lyricId\":\"7\",\"lyricTitle\":\"街角\"," +
                "\"start_line\":\"1\",\"end_line\":\"2\",\"bpm\":\"0\"}"))
        device.idle()
        val saved = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!
        assertEquals(listOf(90L, "Pop", "7", 1, 2), listOf(saved.bpm, saved.code, saved.lyricId, saved.start_line, saved.end_line))
        assertTrue(PandoraEntryActivity.EVENTS.any {
            it.startsWith("toUniappPage") && JSONObject.parseObject(it.substringAfter(" ")) == JSONObject()
                .fluentPut("type", "transitNativePage").fluentPut("direction", "in")
        })
        assertEquals(R.id.recording_room_fragment, device.destination())
        assertTrue(device.screen().contains("第二行\n第三行"))
        assertFalse(device.screen().any { it.contains("第一行") })
        // The style names load from the server after the page shows. The Pop code picks "流行".
        await { device.screen().any { it in listOf("民谣", "说唱", "流行") } }
        assertTrue("流行" in device.screen())
    }

    @Test
    fun chooseSingStyleOpensOnTheRuntimePageAndRapGoesBackToIt() {
        launched().gotoNativePage("chooseSingStyle", false, JSONObject())
        // Pressing "说唱" does not stay on a native page. It sends the runtime a record event.
        device.idle().press("说唱")
        assertTrue(PandoraEntryActivity.EVENTS.contains("toUniappPage {\"type\":\"record\"}"))
    }
}
