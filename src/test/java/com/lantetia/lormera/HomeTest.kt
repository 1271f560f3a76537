/*
 * Checks that the app reaches its home page in two ways: on its own after the launch page, and
 * after leaving the recording room. Each test gets its own AppServer, closed in tearDown, and a
 * fresh runtime from startRuntime.
 */
package com.lantetia.lormera

import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.view.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home page the graph's start page goes on to. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val server = AppServer().start().point()

    @After
    fun tearDown() = server.close()

    @Test
    fun launchPageGoesOnHomeWhoseRecommendPageAsksForAuditions() {
        val device = startRuntime()
        // Opens MainActivity at the graph's start page.
        route.gotoNativePage("somewhere", false, JSONObject())
        device.idle()
        // A real second and 1.1 s of looper time both pass, so the move to home happens whichever
        // clock the launch page waits on.
        Thread.sleep(1000) // the launch page shows for a second
        device.idle(1100)
        assertEquals(R.id.home_fragment, device.destination())
        val tabs = device.activity.findViewById<TabLayout>(R.id.magic_indicator)
        assertEquals(listOf("推荐", "关注"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        device.idle(100)
        // Drains requests until takeRequest fails or returns null, then checks that one of them
        // hit work/audition.
        val paths = generateSequence { runCatching { server.takeRequest().path }.getOrNull() }.toList()
        assertTrue(paths.any { it!!.endsWith("work/audition") })
    }

    @Test
    fun leavingTheRecordingRoomLeadsHome() {
        val device = startRuntime()
        route.gotoNativePage("challenge", false, JSONObject.parseObject("{\"style_code\":\"Folk\",\"lyricContent\":\"第一行\",\"bpm\":\"0\"}"))
        device.idle()
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        // Back asks first; 退出 in that dialog leaves for home.
        device.idle().press("退出")
        assertEquals(R.id.home_fragment, device.destination())
    }
}
