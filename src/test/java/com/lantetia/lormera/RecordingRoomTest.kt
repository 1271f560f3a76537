package com.lantetia.lormera

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import appserver.AppServer
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.view.soundscreen.kge.EnumRecordStatus
import com.lantetia.lormera.view.soundscreen.kge.RecordingRoomFragment
import com.liulishuo.filedownloader.services.FileDownloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.io.File

/** The recording room's own jobs. */
@RunWith(RobolectricTestRunner::class)
class RecordingRoomTest {
    private val server = AppServer().start().point()

    @After
    fun tearDown() = server.close()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var device: Device

    @Before
    fun openTheRoom() {
        // The downloader's service, bound as the system binds it.
        val service = FileDownloadService.SeparateProcessService::class.java
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, service),
            Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        device = startRuntime()
        route.gotoNativePage("challenge", false, JSONObject.parseObject("{\"style_code\":\"Folk\",\"lyricContent\":\"第一行\",\"bpm\":\"0\"}"))
        device.idle()
        await { "[立即下载]" in device.screen() }
    }

    private fun room() = (device.activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments[0] as RecordingRoomFragment

    private fun record() = device.activity.findViewById<View>(R.id.ll_record_center).performClick()

    /** Real time passes with the screen kept live (the count-in and the recorder run on their own threads). */
    private fun live(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { device.idle(10); Thread.sleep(10) }
    }

    @Test
    fun soundPackDownloadsWhenAskedOffWifi() {
        device.press("立即下载")
        val pack = File(FileDirUtil.soundFontPath)
        await { pack.listFiles()?.any { it.length() > 0 } == true }
        assertFalse("[立即下载]" in device.screen())
    }

    @Test
    fun withoutAHeadsetTheRoomAsksForOne() {
        device.press("立即下载")
        live(1000)
        record()
        device.idle()
        assertTrue("记得插上有线耳机" in device.screen())
    }

    @Test
    fun takeOfAtLeastFifteenSecondsIsWrittenAsAWav() {
        // The microphone hears a 440 Hz tone, delivered at the rate a real one records.
        var sample = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                Thread.sleep(size * 1000L / 88200)
                for (i in 0 until size / 2) {
                    val value = (Math.sin(2 * Math.PI * 440 * sample++ / 44100) * 8000).toInt()
                    data[offset + 2 * i] = value.toByte()
                    data[offset + 2 * i + 1] = (value shr 8).toByte()
                }
                return size / 2 * 2
            }
        })
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isWiredHeadsetOn = true
        device.press("立即下载")
        live(1000)
        record()
        await { room().mEnumRecordStatus == EnumRecordStatus.RECORD_COMPLETE.value } // after the count-in
        live(2000)
        record()
        assertEquals("录音不能少于15秒", ShadowToast.getTextOfLatestToast())
        live(13500)
        assertTrue("00:15" in device.screen())
        record()
        live(500)
        assertEquals(EnumRecordStatus.AUDITION.value, room().mEnumRecordStatus)
        val take = File(room().mRecordPath)
        assertEquals(File(FileDirUtil.recordPath).canonicalPath, take.parentFile!!.canonicalPath)
        val wav = ByteBuffer.wrap(take.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        assertEquals(listOf(1, 1, 44100, 16), listOf(wav.getShort(20).toInt(), wav.getShort(22).toInt(), wav.getInt(24), wav.getShort(34).toInt()))
        assertEquals(take.length() - 44, wav.getInt(40).toLong())
        assertTrue(wav.getInt(40) >= 15 * 88200)
        assertTrue((44 until 44 + 2000 step 2).any { wav.getShort(it).toInt() != 0 })
    }
}
