package com.lantetia.lormera

import android.widget.SeekBar
import appserver.Media
import com.alibaba.fastjson.JSONObject
import io.dcloud.PandoraEntryActivity
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.Works
import com.lantetia.soundwave.MidiSynthesizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.concurrent.Executors

/**
 * Generating the arrangement, in a process of its own: the downloader that fetches it is a
 * process-wide singleton, bound to the first room that used it.
 */
class ArrangementTest : RoomTest() {
    private fun generate() {
        speak(8000.0)
        recordUntil("00:16", speed = 4)
        device.tap(R.id.tv_complete)
        liveUntil { MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())?.arrangement != null }
    }

    private fun tapInstrument(name: String) = device.activity.findViewById<RecyclerView>(R.id.recyclerView).children
        .first { (it as TextView).text == name }.performClick().also { device.idle() }

    @Test
    fun generatingStoresTheWorkWithItsArrangementForTheSoundConsole() {
        generate()
        val works = Executors.newSingleThreadExecutor().submit<List<Works>> {
            DatabaseManager.getDatabase(app, MMKVUtil.userId)!!.worksDao().loadAllWorks()
        }
        liveUntil { works.isDone }
        val work = works.get().single()
        assertEquals(listOf("Folk", 90), listOf(work.style, work.bpm))
        val task = work.task_id
        assertEquals(task, MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!.arrangement!!.task_id)
        // The arrangement's archives are unpacked: a MIDI file per part, the vocal in three tunings.
        assertTrue(File(FileDirUtil.getMidiPath() + task).list()!!.isNotEmpty())
        assertEquals(listOf("${task}_auto_high.wav", "${task}_auto_low.wav", "${task}_auto_mid.wav"),
            File(FileDirUtil.getAutoTunePath() + task).list()!!.sorted())
    }

    @Test
    fun theSoundConsolePlaysATemplateWithTheTakeAndMutesTheInstrumentsSwitchedOff() {
        generate()
        liveUntil { device.destination() == R.id.sound_console_fragment && "[我知道了]" in device.screen() }
        // The curtain guide: two taps, then it stays away for this user.
        device.tap(R.id.iv_know).tap(R.id.iv_know)
        assertTrue(MMKVUtil.getBoolean(MMKVUtil.userId.toString(), "soundConsoleGuide"))
        // One of the style's two templates, its instruments on the channels of its MIDI file, plays
        // with the take.
        val screen = device.screen()
        val template = if ("扫弦伴奏" in screen) listOf("木吉他", "贝斯") else listOf("钢琴", "弦乐")
        assertTrue(screen.containsAll(template.map { "[$it]" }))
        assertTrue(device.activity.findViewById<SeekBar>(R.id.play_seekbar).max > 0)
        val synthesizer = MidiSynthesizer.getInstance()
        tapInstrument(template[1])
        assertTrue(synthesizer.isMute(1))
        assertFalse(synthesizer.isMute(0))
        // The last instrument left on stays on.
        tapInstrument(template[0])
        assertTrue("请至少保留一种乐器" in device.screen())
        assertFalse(synthesizer.isMute(0))
    }

    @Test
    fun theEnvironmentPageRendersTheAccompanimentWithTheAmbientSoundAndHandsItOn() {
        generate()
        liveUntil { device.destination() == R.id.sound_console_fragment && ("[贝斯]" in device.screen() || "[弦乐]" in device.screen()) }
        tapInstrument(if ("[贝斯]" in device.screen()) "贝斯" else "弦乐")
        device.tap(R.id.cl_next)
        assertEquals(R.id.virtual_environment_fragment, device.destination())
        liveUntil { device.activity.findViewById<TextView>(R.id.tv_environ_name).text.isNotEmpty() }
        val pages = device.activity
        device.tap(R.id.cl_next)
        liveUntil { PandoraEntryActivity.EVENTS.any { "anaphasis" in it } }
        val request = JSONObject.parseObject(PandoraEntryActivity.EVENTS.last { "anaphasis" in it }.substringAfter(" "))
        // The accompaniment, rendered from the template without the muted instrument, is uploaded;
        // the one handed on has the ambient sound mixed in.
        val uploaded = server.oss.objectAt(request.getString("beatsRecordOss"))!!
        assertTrue(Media.rms(uploaded) > 100)
        val mixed = File(request.getString("beatsRecord"))
        assertTrue(mixed.path.contains("/envs/") && Media.rms(mixed.readBytes()) > 100)
        assertEquals(MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!.recordPath, request.getString("recordPathOriginal"))
        // The uni-app runtime comes to the front and the native pages close.
        assertTrue(device.activity is PandoraEntryActivity && pages.isFinishing)
    }
}
