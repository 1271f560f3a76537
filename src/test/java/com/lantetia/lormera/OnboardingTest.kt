/*
 * Walks sign-in and new-user pages through MainActivity's graph, opening them from the uni-app
 * side with route.gotoNativePage and driving them by pressing texts and tapping ids. The AppServer
 * records what the app sends, such as codes issued per number, users with their follows and
 * profile info, and third-party bindings, so results are read there. openLogin comes before
 * phoneLogin, which fills in the number and the code; bindPhone waits for the bind page on its
 * own. The umverify.phone property feeds one-key sign-in and is cleared in tearDown.
 */
package com.lantetia.lormera

import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.MMKVUtil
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
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** Signing in and the pages a new user goes through after it, opened as the uni-app side opens them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val server = AppServer().start().point()

    @After
    fun tearDown() {
        server.close()
        System.clearProperty("umverify.phone")
    }

    @Test
    fun suggestedFollowsFollowsTheUsersLeftCheckedThenGoesHome() {
        val device = startRuntime()
        signIn("13800000002")
        route.gotoNativePage("suggestedFollows", false, JSONObject())
        device.idle()
        // Waits for the suggested list to load, using one name it shows.
        await { "电音阿飞" in device.idle().screen() }
        // The boxes start checked, as the follows below show; this click unchecks one user.
        device.activity.findViewById<RecyclerView>(R.id.recyclerView).children
            .first { it.findViewById<TextView>(R.id.tv_name).text == "民谣小夏" }
            .findViewById<CheckBox>(R.id.cb_follow).performClick()
        device.press("关注")
        // Pressing 关注 follows the checked users and hands back to the uni-app side's homepage.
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
        // The page loads the given url and exposes WebPageInteraction to its scripts under the
        // name android.
        assertEquals("https://lyrics.example/event", page.lastLoadedUrl)
        assertTrue(page.getJavascriptInterface("android") is WebPageInteraction)
        val pages = device.activity as MainActivity
        // Back on this page finishes MainActivity instead of moving within the graph.
        pages.onBackPressedDispatcher.onBackPressed()
        device.idle()
        assertTrue(pages.isFinishing)
    }

    /** Opens the sign-in page as the uni-app side does. */
    private fun openLogin(device: Device) {
        route.gotoNativePage("loginFragment", false, JSONObject())
        // Polls with idle() so the started MainActivity opens and reaches the login page.
        await { device.idle().activity is MainActivity && device.destination() == R.id.login_fragment }
    }

    /** Asks for a code for the number and types it in. */
    private fun phoneLogin(device: Device, mobile: String, wrongCodeFirst: Boolean = false) {
        // Without the agreement box checked, the code request is refused with a toast.
        device.activity.findViewById<CheckBox>(R.id.cb_login_in).isChecked = true
        device.activity.findViewById<EditText>(R.id.et_number).setText(mobile)
        device.press("获取验证码")
        // Waits for both the code page and the server's record of the code it sent.
        await { device.idle().destination() == R.id.verification_code_fragment && server.codes[mobile] != null }
        Thread.sleep(600) // a person takes longer than the app's 500 ms navigation window to type it
        if (wrongCodeFirst) {
            // A code the server refuses leaves the user on the code page with its message.
            device.activity.findViewById<EditText>(R.id.et_verification_code).setText("000000")
            await { ShadowToast.getTextOfLatestToast() == "验证码错误" }
            assertEquals(R.id.verification_code_fragment, device.idle().destination())
            device.activity.findViewById<EditText>(R.id.et_verification_code).setText("")
        }
        // Typing the code the server issued signs in.
        device.activity.findViewById<EditText>(R.id.et_verification_code).setText(server.codes[mobile])
    }

    @Test
    fun aNewPhoneUserSignsInWithTheSmsCodeAndGoesOnToTheGenderPage() {
        val device = startRuntime()
        openLogin(device)
        // The server's list of third-party sign-ins shows; the agreement comes first, then the number.
        assertTrue(device.screen().containsAll(listOf("[微信]", "[QQ]", "[微博]")))
        device.press("获取验证码")
        // Each wrong input gets its own toast, in this order: agreement unchecked, number empty,
        // then a seven-digit number.
        assertEquals("请先阅读并同意相关协议", ShadowToast.getTextOfLatestToast())
        device.activity.findViewById<CheckBox>(R.id.cb_login_in).isChecked = true
        device.press("获取验证码")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        device.activity.findViewById<EditText>(R.id.et_number).setText("1380000")
        device.press("获取验证码")
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        phoneLogin(device, "13800000003")
        // The code page masks the middle four digits of the number.
        assertTrue("验证码已发送至 138****0003" in device.screen())
        await { device.idle().destination() == R.id.gender_fragment }
        // A new user goes on to the gender page, with the server's id saved.
        assertEquals(server.users["13800000003"]!!.id, MMKVUtil.userId)
    }

    @Test
    fun anExistingUserIsHandedBackToTheUniAppSide() {
        val device = startRuntime()
        signIn("13800000004")
        // Clearing the saved id signs the user out locally; because the user already exists,
        // signing in again returns to the uni-app side with loginResult rather than showing the
        // gender page.
        MMKVUtil.saveUserId(0)
        openLogin(device)
        phoneLogin(device, "13800000004", wrongCodeFirst = true)
        await { PandoraEntryActivity.EVENTS.any { it.startsWith("backFromNative") } }
        assertTrue(PandoraEntryActivity.EVENTS.any { it.startsWith("loginResult") && "13800000004" in it })
        assertEquals(server.users["13800000004"]!!.id, MMKVUtil.userId)
    }

    /** Asks for a code on the bind-phone page and binds the number with it. */
    private fun bindPhone(device: Device, mobile: String) {
        await { device.idle().activity is MainActivity && device.destination() == R.id.bind_Phone_Fragment }
        device.activity.findViewById<EditText>(R.id.et_number).setText(mobile)
        // tv_count_time asks for the code, and bt_next binds the number and goes on to the gender
        // page.
        device.tap(R.id.tv_count_time)
        await { server.codes[mobile] != null }
        device.activity.findViewById<EditText>(R.id.et_verification_code).setText(server.codes[mobile])
        device.tap(R.id.bt_next)
        await { device.idle().destination() == R.id.gender_fragment }
    }

    @Test
    fun aWeChatAccountNotYetBoundIsBoundToAPhoneNumber() {
        val device = startRuntime()
        openLogin(device)
        device.activity.findViewById<CheckBox>(R.id.cb_login_in).isChecked = true
        // An account that is not yet bound is sent to the bind-phone page.
        device.press("微信")
        bindPhone(device, "13800000005")
        assertTrue(server.thirdParty.values.any { it.mobile == "13800000005" })
    }

    @Test
    fun theUniAppSideOpensTheBindPhonePageWithItsRequestAsJson() {
        val device = startRuntime()
        // loginRequest carries the openid that the binding is stored under.
        route.gotoNativePage("bindPhoneFragment", false,
            JSONObject.parseObject("{\"loginRequest\":{\"openid\":\"wx-open-7\",\"type\":\"1\"}}"))
        bindPhone(device, "13800000006")
        assertEquals("13800000006", server.thirdParty["wx-open-7"]!!.mobile)
    }

    @Test
    fun oneKeySignInWithTheCarriersNumberWhenTheServerOffersIt() {
        // With the carrier number set, opening login signs in at once and moves on to the gender
        // page.
        System.setProperty("umverify.phone", "13800000007")
        val device = startRuntime()
        route.gotoNativePage("loginFragment", false, JSONObject())
        await { device.idle().activity is MainActivity && device.destination() == R.id.gender_fragment }
        assertEquals(server.users["13800000007"]!!.id, MMKVUtil.userId)
    }

    @Test
    fun aNewUserChoosesGenderBirthdayStylesAvatarAndNameAndAllOfItIsSaved() {
        val device = startRuntime()
        signIn("13800000008")
        route.gotoNativePage("genderFragment", false, JSONObject())
        await { device.idle().activity is MainActivity && device.destination() == R.id.gender_fragment }
        // Picking the man icon records sex 1 and moves on to the birthday page.
        device.tap(R.id.iv_man)
        await { device.idle().destination() == R.id.birthday_fragment }
        // The picker opens twelve years back, and that day's sign shows.
        assertTrue(device.activity.findViewById<TextView>(R.id.tv_constellation_des_bottom).text.isNotEmpty())
        device.tap(R.id.bt_next)
        await { device.idle().destination() == R.id.music_style_fragment && "[流行]" in device.screen() }
        // bt_next with no style chosen stays on the style page.
        device.tap(R.id.bt_next)
        assertEquals(R.id.music_style_fragment, device.destination())
        // 民谣 pressed twice toggles it off again, so two styles stay chosen and are sent as 2,4.
        device.press("流行").press("电子").press("民谣").press("民谣").tap(R.id.bt_next)
        await { device.idle().destination() == R.id.header_select_fragment }
        device.tap(R.id.bt_next)
        // Without an avatar, bt_next toasts and stays on the page.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast())
        await { "小宇" in device.idle().screen() }
        device.press("小宇").tap(R.id.bt_next)
        await { device.idle().destination() == R.id.enter_name_fragment }
        // The profile in progress is kept locally under the user id with routeId nameFragment; the
        // last check shows it is removed once the profile is saved.
        assertEquals("nameFragment", MMKVUtil.getSaveUserInfoRequest(MMKVUtil.userId.toString())!!.routeId)
        device.tap(R.id.bt_next)
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        device.activity.findViewById<EditText>(R.id.et_name).setText("阿明")
        device.tap(R.id.bt_next)
        await { PandoraEntryActivity.EVENTS.any { it.startsWith("backFromNative") } }
        val info = server.users["13800000008"]!!.info
        assertEquals(1, info["sex"])
        // The saved birthday is the picker's starting day, twelve years before today.
        assertEquals(LocalDate.now().minusYears(12).toString(), info["birthday"])
        assertEquals("2,4", info["tipo_musicale"])
        assertTrue(info["head_img"].toString().endsWith("head_m2.png"))
        assertEquals("阿明", info["nick_name"])
        assertEquals(null, MMKVUtil.getSaveUserInfoRequest(MMKVUtil.userId.toString()))
    }
}
