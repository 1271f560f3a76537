package com.lantetia.lormera

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.FileDownloaderUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.view.soundscreen.kge.EnumRecordStatus
import com.lantetia.lormera.view.soundscreen.kge.RecordingRoomFragment
import com.liulishuo.filedownloader.services.FileDownloadService
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The recording room, opened as the uni-app side opens it, with its sound pack offered off Wi-Fi;
 * the microphone and the clock are the test's.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RoomTest {
    protected val server = AppServer().start().point()

    @After
    fun tearDown() = server.close()

    protected val app = RuntimeEnvironment.getApplication()
    protected lateinit var device: Device

    @Before
    fun openTheRoom() {
        // The downloader's service, bound as the system binds it.
        val service = FileDownloadService.SeparateProcessService::class.java
        // Returns the downloader service's binder so that the app's bindService connects inside
        // the test process.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        // Granted up front so that no permission request interrupts the room.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        device = startRuntime()
        signIn("13800000001")
        route.gotoNativePage("challenge", false, JSONObject.parseObject("{\"style_code\":\"Folk\",\"lyricContent\":\"第一行\",\"bpm\":\"0\"}"))
        device.idle()
        // Every test starts from the room's offer to download the sound pack off Wi-Fi.
        await { "[立即下载]" in device.screen() }
    }

    protected fun room() = (device.activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments[0] as RecordingRoomFragment

    protected fun record() = device.tap(R.id.ll_record_center)

    /**
     * Real time passes with the screen kept live (the count-in and the recorder run on their own threads);
     * at a speed above 1 the app's clock runs that many times faster than the microphone.
     */
    protected fun live(ms: Long, speed: Int = 1) {
        // Real time is cut by the speed, because liveUntil moves the app's clock speed times
        // faster.
        val end = System.currentTimeMillis() + ms / speed
        liveUntil(speed) { System.currentTimeMillis() >= end }
    }

    protected fun liveUntil(speed: Int = 1, done: () -> Boolean) {
        // Gives up after 60 s of real time, showing what is on the screen.
        val end = System.currentTimeMillis() + 60_000
        // Each 10 ms of real sleep moves the looper clock 10 × speed ms.
        while (!done()) { check(System.currentTimeMillis() < end) { "timed out: ${device.screen()}" }; device.idle(10L * speed); Thread.sleep(10) }
    }

    /** The microphone hears a 440 Hz tone at the amplitude, delivered at the rate a real one records. */
    protected fun speak(amplitude: Double) {
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // 16-bit mono at 44100 Hz is 88200 bytes a second, so 8820 bytes take 100 ms, as a
                // real microphone would.
                Thread.sleep(size * 1000L / 88200)
                for (i in 0 until size / 2) {
                    // The sample count carries over between reads, so the sine runs on without
                    // breaks.
                    val value = (Math.sin(2 * Math.PI * 440 * sample++ / 44100) * amplitude).toInt()
                    // Little-endian: low byte first, then high byte.
                    data[offset + 2 * i] = value.toByte()
                    data[offset + 2 * i + 1] = (value shr 8).toByte()
                }
                // Only whole 16-bit samples are filled: an odd size of 7 returns 6.
                return size / 2 * 2
            }
        })
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn = true
        // Every sample the room plays lasts 300 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        download()
    }

    protected fun download() {
        device.press("立即下载")
        await { FileDownloaderUtil.isComplete }
        // A second of live time lets the room pick up the finished pack.
        live(1000)
    }

    /** Starts a take and records, after the count-in, until the room's clock shows the time. */
    protected fun recordUntil(time: String, speed: Int = 1) {
        record()
        // The count-in comes first. Only after it does the clock show the take's time.
        await { room().mEnumRecordStatus == EnumRecordStatus.RECORD_COMPLETE.value }
        liveUntil(speed) { time in device.screen() }
    }

    /** Sings a take and generates its arrangement, which opens the sound console. */
    protected fun generate() {
        speak(8000.0)
        recordUntil("00:16", speed = 4)
        device.tap(R.id.tv_complete)
        // The generate step is done when the saved request holds an arrangement.
        liveUntil { MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())?.arrangement != null }
    }

    /** Taps an instrument in the sound console's list. */
    protected fun tapInstrument(name: String) = device.activity.findViewById<RecyclerView>(R.id.recyclerView).children
        .first { (it as TextView).text == name }.performClick().also { device.idle() }
}
