/*
 * Exercises the recording room that RoomTest's setup opens. It covers the sound-pack download, the
 * headset hint, the take's length rules and WAV output, audition and re-record, and the generate
 * step's failure paths. Takes use speak's synthetic 440 Hz tone. A speed above 1 runs the app's
 * clock that many times faster than the microphone, so a minute-long take ends in far less real
 * time. The room's state is read from mEnumRecordStatus, and its clock from the "00:ss" text on
 * screen.
 */
package com.lantetia.lormera

import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.view.MainActivity
import com.lormera.network.RetrofitFactory
import com.lantetia.lormera.view.soundscreen.kge.EnumRecordStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.io.File

/** The recording room's own jobs. */
class RecordingRoomTest : RoomTest() {
    @Test
    fun soundPackDownloadsWhenAskedOffWifi() {
        download()
        // Once the download completes, the sound-font folder must hold exactly one non-empty file,
        // and the download button must be gone.
        assertTrue(File(FileDirUtil.soundFontPath).listFiles()!!.single().length() > 0)
        assertFalse("[立即下载]" in device.screen())
    }

    @Test
    fun withoutAHeadsetTheRoomAsksForOne() {
        download()
        // speak is not called here, so the wired-headset flag is never set and recording asks for
        // a headset.
        record()
        device.idle()
        assertTrue("记得插上有线耳机" in device.screen())
    }

    @Test
    fun takeOfAtLeastFifteenSecondsIsWrittenAsAWav() {
        speak(8000.0)
        recordUntil("00:02")
        record()
        // Stopping at two seconds is refused with the 15-second minimum toast, and recording
        // carries on to 00:15.
        assertEquals("录音不能少于15秒", ShadowToast.getTextOfLatestToast())
        liveUntil { "00:15" in device.screen() }
        record()
        // The half second lets the stop settle before the status and the file are checked.
        live(500)
        assertEquals(EnumRecordStatus.AUDITION.value, room().mEnumRecordStatus)
        val take = File(room().mRecordPath)
        assertEquals(File(FileDirUtil.recordPath).canonicalPath, take.parentFile!!.canonicalPath)
        val wav = ByteBuffer.wrap(take.readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        // The header fields at bytes 20, 22, 24 and 34 must be format 1 (PCM), one channel, 44100
        // Hz and 16 bits per sample.
        assertEquals(listOf(1, 1, 44100, 16), listOf(wav.getShort(20).toInt(), wav.getShort(22).toInt(), wav.getInt(24), wav.getShort(34).toInt()))
        // The data size at byte 40 must equal the file length less the 44-byte header.
        assertEquals(take.length() - 44, wav.getInt(40).toLong())
        // 44100 samples a second at 2 bytes each is 88200 bytes a second, so 15 seconds needs at
        // least 1,323,000 data bytes.
        assertTrue(wav.getInt(40) >= 15 * 88200)
        // At least one of the first 1000 samples must be non-zero, so the tone was recorded rather
        // than silence.
        assertTrue((44 until 44 + 2000 step 2).any { wav.getShort(it).toInt() != 0 })
    }

    @Test
    fun aTakeStopsByItselfAtSixtySeconds() {
        speak(8000.0)
        // At speed 8, 59 room seconds pass in roughly 7.4 real seconds. While the take runs, the
        // status still reads RECORD_COMPLETE.
        recordUntil("00:59", speed = 8)
        assertEquals(EnumRecordStatus.RECORD_COMPLETE.value, room().mEnumRecordStatus)
        // The take stops on its own at 01:00, and the status then moves to AUDITION.
        liveUntil(speed = 8) { room().mEnumRecordStatus != EnumRecordStatus.RECORD_COMPLETE.value }
        assertEquals(EnumRecordStatus.AUDITION.value, room().mEnumRecordStatus)
        assertTrue("01:00" in device.screen())
    }

    @Test
    fun auditionPlaysTheWholeTakeAndReRecordStartsOver() {
        var played = 0
        // Counts every byte handed to the audio track, so the total played can be compared with
        // the take's data size.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> played += data.size }
        speak(8000.0)
        recordUntil("00:16", speed = 4)
        record() // stop
        live(500)
        val take = File(room().mRecordPath)
        record() // listen
        // While the take plays back, the status reads PAUSE; it returns to AUDITION when playback
        // ends.
        assertEquals(EnumRecordStatus.PAUSE.value, room().mEnumRecordStatus)
        liveUntil { room().mEnumRecordStatus == EnumRecordStatus.AUDITION.value }
        // Playback must cover the whole data chunk, which is the file length less its 44-byte
        // header.
        assertEquals(take.length() - 44, played.toLong())
        record() // listen again, then stop it
        record()
        assertEquals(EnumRecordStatus.AUDITION.value, room().mEnumRecordStatus)
        device.tap(R.id.tv_record)
        // Confirming the re-record starts a new take straight away, with no clock on screen.
        device.press("确定")
        assertEquals(EnumRecordStatus.RECORDING.value, room().mEnumRecordStatus)
        assertFalse(device.screen().any { it.startsWith("00:") })
    }

    @Test
    fun withNoLyricTheRoomSendsForOne() {
        download()
        // Reopens the room with only a style and a bpm, which leaves it without a lyric.
        route.gotoNativePage("challenge", false, JSONObject.parseObject("{\"style_code\":\"Folk\",\"bpm\":\"0\"}"))
        device.idle()
        record()
        assertTrue("你还没有选择歌词" in device.screen())
        device.press("去选歌词")
        assertEquals(R.id.base_select_lyrics_fragment, device.destination())
    }

    @Test
    fun leavingWithNothingRecordedGoesHome() {
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle()
        device.press("退出")
        device.idle()
        assertEquals(R.id.home_fragment, device.destination())
    }

    @Test
    fun aVoiceTooQuietToArrangeEndsInItsHintAndAFreshTake() {
        // An amplitude of 100 is the quiet case, against 8000 in the other takes.
        speak(100.0)
        recordUntil("00:16", speed = 4)
        // Leaving with a take goes through the generate step.
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle()
        device.press("退出")
        // Exiting with a take runs the generate step, which must end with the quiet-voice hint.
        liveUntil { "没有听到你的声音，请大声一点再录一次" in device.screen() }
        device.press("好的")
        device.idle()
        // Accepting the hint starts a fresh take: the clock is gone and no "编曲中" arranging text
        // remains.
        assertEquals(EnumRecordStatus.RECORDING.value, room().mEnumRecordStatus)
        assertFalse(device.screen().any { it.startsWith("00:") })
        assertFalse("编曲中" in device.screen().joinToString())
    }

    @Test
    fun generatingWithoutAnUploadTokenEndsInTheNetworkHintAndKeepsTheTake() {
        speak(8000.0)
        recordUntil("00:16", speed = 4)
        // An Authorization header of "expired" is added to the shared Retrofit factory before the
        // take is completed.
        RetrofitFactory.getInstance().addHeader("Authorization", "expired")
        device.tap(R.id.tv_complete)
        liveUntil { "下载失败，请稍后再试" in device.screen() }
        device.press("好的")
        assertFalse("编曲中" in device.screen().joinToString())
        assertEquals(EnumRecordStatus.AUDITION.value, room().mEnumRecordStatus)
        // The take survives the failure: the room stays in AUDITION, and the file still holds data
        // past its 44-byte header.
        assertTrue(File(room().mRecordPath).length() > 44)
    }
}
