package com.lantetia.lormera

import appserver.Media
import com.lantetia.soundwave.MidiSynthesizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The sound console's MIDI engine: the synthesizer over the app's native library. */
@RunWith(RobolectricTestRunner::class)
class SoundConsoleTest {
    private val dir = createTempDirectory()
    private fun createTempDirectory() = File.createTempFile("console", "").apply { delete(); mkdirs() }

    @Test
    fun aRenderedAccompanimentSoundsOnlyTheUnmutedChannels() {
        startRuntime()
        val synthesizer = MidiSynthesizer.getInstance(0.7f)
        assertTrue(synthesizer.loadSoundFont("/usr/share/sounds/sf2/TimGM6mb.sf2") >= 0)
        val source = File(dir, "band.mid").apply { writeBytes(Media.midi(120, listOf(0, 40), bars = 2)) }
        assertEquals(mapOf(0 to 0, 1 to 40), synthesizer.getChannelInstruments(source.path))

        val piano = File(dir, "piano.mid").path
        synthesizer.exportMidiFile(source.path, piano, listOf(1))
        assertArrayEquals(intArrayOf(0), synthesizer.getAllChannels(piano))
        synthesizer.render(arrayOf(piano), File(dir, "piano.wav").path)
        assertTrue(Media.rms(File(dir, "piano.wav").readBytes()) > 100)

        val none = File(dir, "none.mid").path
        synthesizer.exportMidiFile(source.path, none, listOf(0, 1))
        synthesizer.render(arrayOf(none), File(dir, "none.wav").path)
        assertEquals(0.0, Media.rms(File(dir, "none.wav").readBytes()), 1.0)
    }
}
