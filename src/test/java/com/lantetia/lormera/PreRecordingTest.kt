/*
 * Drives the steps before a take through the app's native pages on a Robolectric device: each test
 * opens a page through the uni-app route, then presses on-screen text. Each test gets its own fake
 * server and a freshly started runtime, and the server is closed after the test. Checks fall on
 * three things: the navigation destination, the text on screen, and the request saved under the
 * signed-in user's id. Steps that depend on loaded content poll with await instead of relying on
 * one idle.
 */
package com.lantetia.lormera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.widget.SeekBar
import com.lantetia.lormera.view.soundscreen.kge.LrcWithRangeBarView
import androidx.fragment.app.Fragment
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.view.startscreen.WebPageInteraction
import com.youth.banner.Banner
import io.dcloud.PandoraEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.lantetia.lormera.viewmodel.RecordViewModel
import org.robolectric.shadows.ShadowToast

/** What comes before a take: sing or rap, the accompaniment style, the lyric and the tempo. */
@RunWith(RobolectricTestRunner::class)
class PreRecordingTest {
    private val server = AppServer().start().point()
    private lateinit var device: Device

    @Before
    fun start() {
        device = startRuntime()
    }

    @After
    fun tearDown() = server.close()

    /**
     * The shown page is read as the first child fragment of the navigation host.
     */
    private fun page(): Fragment = (device.activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments[0]

    /**
     * This is the saved request for the signed-in user, keyed by the user id as text. The !! fails
     * the test outright when nothing has been saved yet.
     */
    private fun saved() = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!

    private fun openRoom() {
        // Opens the room with the Folk style code, a three-line lyric with id 7 and a bpm of "0".
        // The wait below returns once the style's label "民谣" is on screen.
        route.gotoNativePage("challenge", false, JSONObject.parseObject(
            "{\"style_code\":\"Folk\",\"lyricContent\":\"第一行\\n第二行\\n第三行\",\"lyricId\":\"7\",\"lyricTitle\":\"街角\",\"bpm\":\"0\"}"))
        device.idle()
        await { "民谣" in device.screen() }
    }

    @Test
    fun singOpensTheRecordingRoomAfterTellingTheRuntime() {
        route.gotoNativePage("chooseSingStyle", false, JSONObject())
        device.idle().press("唱歌")
        assertEquals(R.id.recording_room_fragment, device.destination())
        assertTrue(PandoraEntryActivity.EVENTS.contains("toUniappPage {\"type\":\"transitNativePage\",\"direction\":\"in\"}"))
    }

    @Test
    fun chosenAccompanimentStyleReachesTheRecordingRoom() {
        openRoom()
        // Tapping the style label opens the style picker, which is recognised by its "[下一步]"
        // button.
        device.press("民谣")
        await { "[下一步]" in device.screen() }
        // The device can play the styles' samples (one second each).
        RecordViewModel().run { Thread { loadAllKinStyles().flatMap { it.samples.orEmpty() }.forEach {
            // Every style's sample links are registered with the shadow player as one-second
            // media. This runs on a thread that is joined, so all of them are in place before the
            // first tap on "播放".
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.link), ShadowMediaPlayer.MediaInfo(1000, 0))
        } }.apply { start(); join() } }
        // A sample plays on a tap and stops on the next.
        device.press("播放")
        assertTrue(device.screen().contains("[停止]"))
        device.press("停止")
        assertTrue("[停止]" !in device.screen() && "[播放]" in device.screen())

        // Index 2 is the third banner item. The assertions below expect it to be the Rap style at
        // 95 BPM, carried both to the screen and to the saved request's code and bpm.
        device.activity.findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(2)
        device.idle().press("下一步")
        await { "说唱" in device.screen() }
        assertTrue(device.screen().contains("95"))
        assertEquals(listOf("Rap", 95L), listOf(saved().code, saved().bpm))
    }

    @Test
    fun lyricChosenInTheChannelOpensTheRecordingRoom() {
        route.gotoNativePage("lyricsChannel", false, JSONObject())
        device.idle()
        // Waits for the channel's "[挑战]" button, then checks that the category tabs are listed.
        await { "[挑战]" in device.screen() }
        assertTrue(device.screen().containsAll(listOf("[全部]", "[说唱]", "[民谣]")))
        device.press("挑战")
        await { device.destination() == R.id.recording_room_fragment }
        // The chosen lyric's id must be saved as "501", and a screen line must start with its
        // first line.
        assertEquals("501", saved().lyricId)
        assertTrue(device.screen().any { it.startsWith("凌晨的街角灯还亮着") })
    }

    @Test
    fun customLyricsOfTwentyCharactersOrMoreAreSavedAndSung() {
        signIn("13800000003")
        route.gotoNativePage("lyricsChannel", false, JSONObject())
        device.idle().press("自定义歌词")
        val field = device.activity.findViewById<android.widget.EditText>(R.id.et_content)
        // Five characters fall short of the 20-character minimum, so the step is refused with the
        // "歌词不少于20字" toast.
        field.setText("太短的歌词")
        device.press("下一步")
        assertEquals("歌词不少于20字", ShadowToast.getTextOfLatestToast())

        // Three lines of 8, 9 and 8 characters give 25 without the line breaks, which clears the
        // minimum. The text, breaks included, must be saved and shown unchanged.
        val lyric = "清晨的风吹过窗台\n我把昨天折成纸飞机\n飞过楼顶飞向远方"
        field.setText(lyric)
        device.press("下一步")
        await { device.destination() == R.id.recording_room_fragment }
        assertEquals(lyric, saved().lyricsContent)
        assertTrue(device.screen().contains(lyric))
    }

    @Test
    fun lyricSnippetChosenWithTheSlidersIsWhatTheRoomShows() {
        route.gotoNativePage("lyricsChannel", false, JSONObject())
        device.idle()
        // What the web page's bridge does when its challenge button is pressed.
        WebPageInteraction(page()).challenge("{\"lyricContent\":\"一\\n二\\n三\\n四\\n五\\n六\",\"lyricId\":\"9\",\"lyricTitle\":\"数\"}")
        Thread.sleep(600) // a person reads the page before pressing
        device.idle()
        // The lines show; the bottom slider (120 dp) is dragged up by 25 dp.
        val lyrics = device.activity.findViewById<LrcWithRangeBarView>(R.id.lrc_view)
        // The view is drawn both before and after the drag because, as the range test below shows,
        // its selection is read after a draw.
        lyrics.draw(Canvas(Bitmap.createBitmap(lyrics.width, lyrics.height, Bitmap.Config.ARGB_8888)))
        val dp = lyrics.resources.displayMetrics.density
        val x = lyrics.width / 2f
        // Touch positions are given in dp and scaled by the screen density. Every event uses time
        // 0 and the view's horizontal middle.
        fun touch(action: Int, y: Float) = lyrics.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y * dp, 0))
        // The down at 120 dp grabs the bottom slider, two moves bring it to 95 dp, and the up at
        // 95 dp releases it there.
        touch(MotionEvent.ACTION_DOWN, 120f); touch(MotionEvent.ACTION_MOVE, 110f); touch(MotionEvent.ACTION_MOVE, 95f); touch(MotionEvent.ACTION_UP, 95f)
        lyrics.draw(Canvas(Bitmap.createBitmap(lyrics.width, lyrics.height, Bitmap.Config.ARGB_8888)))
        device.press("开始唱")
        await { device.destination() == R.id.recording_room_fragment }
        val request = saved()
        // The first two lines lie between the sliders now.
        assertEquals(listOf(0, 1), listOf(request.start_line, request.end_line))
        // end_line is inclusive, so subList runs from start_line to end_line + 1. For 0 and 1 that
        // gives "一\n二", which must be both the saved content and a line on screen.
        val lines = "一\n二\n三\n四\n五\n六".split("\n").subList(request.start_line, request.end_line + 1).joinToString("\n")
        assertEquals(lines, request.lyricsContent)
        assertTrue(device.screen().contains(lines))
    }

    @Test
    fun theLyricRangeTakesLyricsAfterItsLayoutAndAgainAndNone() {
        // Made in code, laid out before any lyric, and touched then.
        val lyrics = LrcWithRangeBarView(device.activity)
        // Laid out to 600 by 1200 pixels before any lyric is loaded, and touched at (300, 100)
        // while still empty. The lyrics loaded afterwards must still be selected in full.
        lyrics.layout(0, 0, 600, 1200)
        val canvas = Canvas(Bitmap.createBitmap(600, 1200, Bitmap.Config.ARGB_8888))
        lyrics.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 100f, 0))
        lyrics.loadLrc("一\n二")
        lyrics.draw(canvas)
        // After a draw, both lines of the two-line lyric are selected, at indices 0 and 1.
        assertEquals(listOf(0, 1), lyrics.selectLrcListPosition)
        // A second lyric replaces the first; none leaves the view empty.
        lyrics.loadLrc("三")
        lyrics.draw(canvas)
        // Loading "三" resets the selection to that single line rather than keeping the old two.
        assertEquals(listOf(0), lyrics.selectLrcListPosition)
        lyrics.loadLrc(null)
        // A null lyric clears the view, so hasLrc reports false.
        assertEquals(false, lyrics.hasLrc())
    }

    @Test
    fun bpmChosenInTheDialogReachesTheRoomWithinItsRange() {
        openRoom()
        // The room shows 90 when opened with a bpm of "0", and tapping that value opens the tempo
        // dialog.
        device.press("90")
        device.press("什么是BPM？")
        assertTrue("BPM 是每分钟的节拍数，数值越大节奏越快" in device.screen())
        device.press("我知道了")
        // "加快" raises the value by one, from 90 to 91.
        device.press("加快")
        val bar = ShadowDialog.getShownDialogs().firstNotNullOf { it.findViewById<SeekBar>(R.id.seekbar_pbm) }
        assertEquals(91, bar.progress)
        // A SeekBar clamps progress to its max, so 500 reads back as 180, the top of the dialog's
        // range.
        bar.progress = 500
        assertEquals(180, bar.progress)
        bar.progress = 120
        // Confirming with "就这个速度" carries 120 to the room, where it shows as "120BPM".
        device.press("就这个速度")
        await { "120BPM" in device.screen() }
    }
}
