/*
 * These Robolectric tests open native share pages and the score animation through the uni-app
 * route module, press texts on the screen, and check two records: the entries in
 * ShareAction.SHARED and the requests the local AppServer received. Each test gets a new server,
 * an empty SHARED list and a freshly started runtime. The server is closed afterwards. SHARED
 * entries read "PLATFORM: kind target", so the assertions match on prefixes or on the whole
 * string.
 */
package com.lantetia.lormera

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import appserver.AppServer
import appserver.Media
import appserver.Oss
import com.alibaba.fastjson.JSONObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.umeng.socialize.ShareAction
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The share, share-card and score dialogs the uni-app side opens on its page. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val server = AppServer().start().point()
    private lateinit var device: Device
    /**
     * This fails with a ClassCastException if the current activity is not a FragmentActivity.
     */
    private val runtime get() = device.activity as FragmentActivity

    @Before
    fun start() {
        // SHARED is reached through the class, not through this instance, so entries from an
        // earlier test stay unless it is cleared. The single() checks below then fail when there
        // is more than one entry.
        ShareAction.SHARED.clear()
        device = startRuntime()
    }

    @After
    fun tearDown() = server.close()

    /**
     * isSelf chooses the dialog's form: with 0 there is no "作品封面" button, and with 1 that button
     * opens the share card. url is the text the card's QR code must hold. cover_img points at the
     * server's /files/img/ route, which generates an image.
     */
    private fun shareInfo(isSelf: Int) = JSONObject.parseObject("{\"url\":\"http://127.0.0.1/work/701\",\"title\":\"街角\"," +
        "\"workID\":\"701\",\"isSelf\":$isSelf,\"type\":1,\"grade\":\"ss\",\"tips\":\"节奏很稳\",\"username\":\"阿杰\",\"imageUrl\":\"\"," +
        "\"description\":\"\",\"scene\":\"\",\"provider\":\"\",\"user_id\":\"1\",\"cover_img\":\"${server.base}/files/img/cover.png\"}")

    /** The API calls the server has had, with their bodies, after the start-up ones. */
    private fun calls(endpoint: String): List<String> {
        // This drains the server's queue. Each request for another endpoint is consumed and
        // dropped, so a second call only sees requests that arrive later.
        val seen = ArrayList<String>()
        while (true) {
            // takeRequest waits up to five seconds and then throws, and runCatching turns that
            // into the end of the list. So every call ends with one full five-second wait.
            val request = runCatching { server.takeRequest() }.getOrNull() ?: return seen
            if (request.path!!.endsWith(endpoint)) seen += request.body.readUtf8()
        }
    }

    /**
     * Only the top-level fragments and their direct children are included. A dialog nested any
     * deeper would not be found.
     */
    private fun dialogs(): List<Fragment> = runtime.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }

    @Test
    fun shareDialogSharesTheLinkCountsTheForwardAndCloses() {
        route.gotoNativePage("shareDialog", false, shareInfo(0))
        device.idle()
        assertFalse(device.screen().contains("[作品封面]"))
        device.press("朋友圈")
        // The check uses startsWith because the entry carries more text after the link.
        assertTrue(ShareAction.SHARED.single().startsWith("WEIXIN_CIRCLE: web http://127.0.0.1/work/701"))
        assertEquals(listOf("{\"work_id\":\"701\"}"), calls("comment/forward"))
        // The dialog dismisses itself after the share, so the clock must move on a second before
        // its buttons leave the screen.
        device.idle(1000)
        assertFalse(device.screen().contains("[朋友圈]"))
    }

    @Test
    fun shareCardShowsTheWorkSavesItsImageAndSharesIt() {
        route.gotoNativePage("shareDialog", false, shareInfo(1))
        // With isSelf 1 the cover button is present, and pressing it opens the share card. The
        // card's text only shows once its data has loaded, hence the await.
        device.idle().press("作品封面")
        await { "节奏很稳" in device.screen() }
        assertTrue(device.screen().containsAll(listOf("阿杰", "来听听我的说唱")))
        val card = dialogs().single { it.tag == "shareCardDialog" } as DialogFragment
        // The bitmap's ARGB pixels are copied into an int array, because RGBLuminanceSource takes
        // that form.
        val qr = (card.dialog!!.findViewById<ImageView>(R.id.iv_qr_code).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // PURE_BARCODE tells ZXing the image holds nothing but the code, so it reads the modules
        // directly instead of searching for finder patterns.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals("http://127.0.0.1/work/701", decoded.text)

        device.press("保存卡片")
        device.press("微信好友")
        device.idle(1000)
        // The shared entry's target is a file path. decodeFile gives null for a file that is not
        // an image, which makes this line fail.
        val image = File(ShareAction.SHARED.single().removePrefix("WEIXIN: image "))
        assertTrue(BitmapFactory.decodeFile(image.path).width > 0)
        assertEquals(listOf("{\"work_id\":\"701\"}"), calls("comment/forward_card"))
    }

    @Test
    fun shareImageGoesToTheSceneTheParametersName() {
        route.gotoNativePage("shareImage", false, JSONObject.parseObject("{\"scene\":\"WXSceneSession\",\"imageUrl\":\"file:///tmp/card.png\"}"))
        route.gotoNativePage("shareImage", false, JSONObject.parseObject("{\"scene\":\"WXSenceTimeline\",\"imageUrl\":\"file:///tmp/card.png\"}"))
        assertEquals(listOf("WEIXIN: image /tmp/card.png", "WEIXIN_CIRCLE: image /tmp/card.png"), ShareAction.SHARED)
    }

    @Test
    fun scoreAnimationGradesTheTakeAndReportsTheCheckBox() {
        // The key is the path of the link passed below, so aiok/score finds this take through
        // oss.objectAt. The server grades by loudness: total = 40 + min(rms/3000, 1)*60. The
        // expected "ss" with the quieter tip needs 60 ≤ total < 75, which means an RMS from 1000
        // to just under 1750. For example, an RMS of 1500 gives 70.
        server.oss.objects["user/1/take.wav"] = Oss.StoredObject(Media.clicks(90, 16), "audio/wav", true)
        val answers = ArrayList<JSONObject>()
        // Only invoke is collected. The answers this test checks arrive through invoke.
        val callback = object : UniJSCallback {
            override fun invoke(data: Any?) { answers += data as JSONObject }
            override fun invokeAndKeepAlive(data: Any?) {}
        }
        // The dialog opens with the box set from isShow. Each round's answer carries the value
        // after the press, which is why the page sends 2 then 1 but the answers read 1 then 2.
        for (isShow in listOf(2, 1)) {
            route.nativeDataInteraction("scoreAnim", JSONObject.parseObject("{\"animType\":2,\"bpm\":90,\"link\":" +
                "\"https://oss.storage.example/user/1/take.wav\",\"makeScore\":80,\"taskId\":5,\"isShow\":$isShow}"), callback)
            await { "再大声一点试试" in device.screen() }
            assertTrue(device.screen().contains("SS，超过了大部分歌手"))
            // Checked when the page said 2; a press turns it over.
            device.press("展示评分").press("关闭")
        }
        assertEquals(listOf(1, 2), answers.map { it["isShow"] })
        assertEquals(listOf("ss", "再大声一点试试"), listOf(answers[0]["grade"], answers[0]["tips"]))
    }
}
