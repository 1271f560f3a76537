package com.lantetia.lormera

import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.view.startscreen.WebPageInteraction
import io.dcloud.PandoraEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The pages a new user goes through after signing up, opened as the uni-app side opens them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val server = AppServer().start().point()

    @After
    fun tearDown() = server.close()

    @Test
    fun suggestedFollowsFollowsTheUsersLeftCheckedThenGoesHome() {
        val device = startRuntime()
        signIn("13800000002")
        route.gotoNativePage("suggestedFollows", false, JSONObject())
        device.idle()
        await { "电音阿飞" in device.idle().screen() }
        device.activity.findViewById<RecyclerView>(R.id.recyclerView).children
            .first { it.findViewById<TextView>(R.id.tv_name).text == "民谣小夏" }
            .findViewById<CheckBox>(R.id.cb_follow).performClick()
        device.press("关注")
        await { PandoraEntryActivity.EVENTS.any { "homepage" in it } }
        val follows = server.users.values.single { it.mobile == "13800000002" }.follows
        assertTrue(follows.containsAll(listOf(20001L, 20003L)))
        assertFalse(20002L in follows)
    }

    @Test
    fun theWebPageShowsItsTitleAndUrlWithTheAppBridgeAndBackLeavesIt() {
        val device = startRuntime()
        route.gotoNativePage("common", false,
            JSONObject.parseObject("{\"nativePage\":\"2\",\"url\":\"https://lyrics.example/event\",\"title\":\"活动\"}"))
        device.idle()
        assertEquals(R.id.html5Fragment, device.destination())
        assertTrue("活动" in device.screen())
        val page = shadowOf(device.activity.findViewById<WebView>(R.id.web_view))
        assertEquals("https://lyrics.example/event", page.lastLoadedUrl)
        assertTrue(page.getJavascriptInterface("android") is WebPageInteraction)
        val pages = device.activity as MainActivity
        pages.onBackPressedDispatcher.onBackPressed()
        device.idle()
        assertTrue(pages.isFinishing)
    }
}
