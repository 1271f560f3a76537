package com.lantetia.lormera

import android.widget.TextView
import appserver.Media
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import io.dcloud.PandoraEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** The environment page after the sound console, in a process of its own (see ArrangementTest). */
class VirtualEnvironmentTest : RoomTest() {
    @Test
    fun theEnvironmentPageRendersTheAccompanimentWithTheAmbientSoundAndHandsItOn() {
        generate()
        // Waits for the console with either template's second instrument on screen.
        liveUntil { device.destination() == R.id.sound_console_fragment && ("[贝斯]" in device.screen() || "[弦乐]" in device.screen()) }
        // Mutes that instrument, so the rendered accompaniment leaves it out.
        tapInstrument(if ("[贝斯]" in device.screen()) "贝斯" else "弦乐")
        device.tap(R.id.cl_next)
        assertEquals(R.id.virtual_environment_fragment, device.destination())
        // Back on the console, Next hands on the same score again.
        fun score() = (device.activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_container)!!
            .childFragmentManager.fragments[0].requireArguments().getInt("makeScore")
        // makeScore is the score the console passed to the environment page.
        val score = score()
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        liveUntil { device.destination() == R.id.sound_console_fragment }
        device.tap(R.id.cl_next)
        assertEquals(R.id.virtual_environment_fragment, device.destination())
        // Going back and pressing Next again passes the same score, not a new one.
        assertEquals(score, score())
        // The environment's name is loaded before Next is pressed.
        liveUntil { device.activity.findViewById<TextView>(R.id.tv_environ_name).text.isNotEmpty() }
        // Kept so the native pages can be checked as finishing once the runtime takes over.
        val pages = device.activity
        device.tap(R.id.cl_next)
        liveUntil { PandoraEntryActivity.EVENTS.any { "anaphasis" in it } }
        val request = JSONObject.parseObject(PandoraEntryActivity.EVENTS.last { "anaphasis" in it }.substringAfter(" "))
        // The accompaniment, rendered from the template without the muted instrument, is uploaded;
        // the one handed on has the ambient sound mixed in.
        val uploaded = server.oss.objectAt(request.getString("beatsRecordOss"))!!
        // An RMS above 100 shows the upload is not silence.
        assertTrue(Media.rms(uploaded) > 100)
        val mixed = File(request.getString("beatsRecord"))
        // The file handed on lies under /envs/ and is not silent either.
        assertTrue(mixed.path.contains("/envs/") && Media.rms(mixed.readBytes()) > 100)
        // The original recording path is the one saved with the request.
        assertEquals(MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())!!.recordPath, request.getString("recordPathOriginal"))
        // The uni-app runtime comes to the front and the native pages close.
        assertTrue(device.activity is PandoraEntryActivity && pages.isFinishing)
    }
}
