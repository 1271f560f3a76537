package com.lantetia.lormera

import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.view.MainActivity
import com.lantetia.soundwave.MidiSynthesizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAudioTrack

/** The sound console the generated arrangement opens, in a process of its own (see ArrangementTest). */
class SoundConsoleTest : RoomTest() {
    /**
     * The first child of the nav host is the page on show, here the console.
     */
    private fun console() = (device.activity as MainActivity).supportFragmentManager
        .findFragmentById(R.id.nav_host_container)!!.childFragmentManager.fragments[0]

    @Test
    fun theSoundConsolePlaysATemplateWithTheTakeAndMutesTheInstrumentsSwitchedOff() {
        // The speaker takes the take's samples at the rate a real one plays them.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> Thread.sleep(data.size * 1000L / 88200) }
        // The listener is set before generate(), so every write is paced: 8,820 bytes hold the
        // track for 100 ms.
        generate()
        liveUntil { device.destination() == R.id.sound_console_fragment && "[我知道了]" in device.screen() }
        // The curtain guide: two taps, then it stays away for this user.
        device.tap(R.id.iv_know).tap(R.id.iv_know)
        // The flag is kept under the user's id, so a different user sees the guide again.
        assertTrue(MMKVUtil.getBoolean(MMKVUtil.userId.toString(), "soundConsoleGuide"))
        // One of the style's two templates, its instruments on the channels of its MIDI file, plays
        // with the take.
        val templates = listOf(listOf("木吉他", "贝斯"), listOf("钢琴", "弦乐"))
        // Either template may come. The test waits until every instrument name of one of them is
        // on screen.
        liveUntil { templates.any { device.screen().containsAll(it.map { name -> "[$name]" }) } }
        val template = templates.first { device.screen().containsAll(it.map { name -> "[$name]" }) }
        // The seek bar takes the take's length once its voice starts playing.
        liveUntil { device.activity.findViewById<SeekBar>(R.id.play_seekbar).max > 0 }
        val synthesizer = MidiSynthesizer.getInstance()
        assertEquals(MidiSynthesizer.State.PLAY, synthesizer.state)
        // The second instrument sits on channel 1, so muting it leaves channel 0 playing.
        tapInstrument(template[1])
        assertTrue(synthesizer.isMute(1))
        assertFalse(synthesizer.isMute(0))
        // The last instrument left on stays on.
        tapInstrument(template[0])
        assertTrue("请至少保留一种乐器" in device.screen())
        // The refusal leaves channel 0 unmuted.
        assertFalse(synthesizer.isMute(0))
        // Closes every dialog on the console, the warning among them, before leaving is tried.
        console().childFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }

        // Leaving asks first: cancel stays, sure goes back to the recording room.
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle().press("取消")
        // Cancel keeps the console.
        assertEquals(R.id.sound_console_fragment, device.destination())
        (device.activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        device.idle().press("确定")
        assertEquals(R.id.recording_room_fragment, device.destination())
    }
}
