package com.lantetia.lormera

import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import io.dcloud.PandoraEntryActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
