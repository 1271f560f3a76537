/*
 * Checks the MIDI synthesizer and the WAV mixer directly, on files in a temporary folder, without
 * the app's pages. The render test builds a two-channel MIDI file, exports copies with channels
 * muted and measures each render's loudness. The mix test writes tiny WAVs and compares the mixed
 * output one sample at a time.
 */
package com.lantetia.lormera

import appserver.Media
import com.lantetia.lormera.audio.MixAudioUtil
import com.lantetia.soundwave.MidiSynthesizer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The rules the sound console and the environment page rest on: the MIDI render and the mix. */
@RunWith(RobolectricTestRunner::class)
class RenderAndMixTest {
    private val dir = createTempDirectory()
    /**
     * A temp file's unique name is reused as a folder, by deleting the file and making a directory
     * in its place.
     */
    private fun createTempDirectory() = File.createTempFile("console", "").apply { delete(); mkdirs() }

    @Test
    fun aRenderedAccompanimentSoundsOnlyTheUnmutedChannels() {
        startRuntime()
        val synthesizer = MidiSynthesizer.getInstance(0.7f)
        assertTrue(synthesizer.loadSoundFont("/usr/share/sounds/sf2/TimGM6mb.sf2") >= 0)
        // Two bars at 120 with programs 0 and 40 give channel 0 instrument 0 and channel 1
        // instrument 40.
        val source = File(dir, "band.mid").apply { writeBytes(Media.midi(120, listOf(0, 40), bars = 2)) }
        assertEquals(mapOf(0 to 0, 1 to 40), synthesizer.getChannelInstruments(source.path))

        val piano = File(dir, "piano.mid").path
        // Exporting with channel 1 in the list leaves channel 0 as the only channel. The render of
        // that file must have an RMS above 100.
        synthesizer.exportMidiFile(source.path, piano, listOf(1))
        assertArrayEquals(intArrayOf(0), synthesizer.getAllChannels(piano))
        synthesizer.render(arrayOf(piano), File(dir, "piano.wav").path)
        assertTrue(Media.rms(File(dir, "piano.wav").readBytes()) > 100)

        val none = File(dir, "none.mid").path
        synthesizer.exportMidiFile(source.path, none, listOf(0, 1))
        synthesizer.render(arrayOf(none), File(dir, "none.wav").path)
        // With both channels listed nothing sounds, so the RMS stays within 1 of zero.
        assertEquals(0.0, Media.rms(File(dir, "none.wav").readBytes()), 1.0)
    }

    private fun samples(wav: File): List<Int> {
        val bytes = wav.readBytes()
        // Samples are read from byte 44 onward as little-endian signed 16-bit values.
        return (44 until bytes.size step 2).map { ((bytes[it].toInt() and 0xff) or (bytes[it + 1].toInt() shl 8)).toShort().toInt() }
    }

    @Test
    fun theMixIsTheWeightedSumHeldToSixteenBitsAsLongAsTheLongerInput() {
        val one = File(dir, "one.wav").apply { writeBytes(Media.wav(shortArrayOf(1000, 30000, 500))) }
        val two = File(dir, "two.wav").apply { writeBytes(Media.wav(shortArrayOf(3000, 30000))) }
        val out = File(dir, "out.wav")
        MixAudioUtil.mixAudio(one.path, two.path, out.path, 1f, 0.5f)
        // The first sample is 1000 + 0.5 × 3000 = 2500. The second is 30000 + 15000 = 45000, held
        // to 32767. The last 500 has no partner and passes through, so the output is as long as
        // the longer input.
        assertEquals(listOf(2500, 32767, 500), samples(out))

        // A mono input sounds on both channels of a stereo one.
        val stereo = File(dir, "stereo.wav").apply { writeBytes(Media.wav(shortArrayOf(10, 20, 30, 40), channels = 2)) }
        var finished: String? = null
        MixAudioUtil.mixAudio(one.path, stereo.path, out.path, 1f, 1f, object : MixAudioUtil.MixAudioCallback {
            override fun onFinish(msg: String?) { finished = msg }
            override fun onError(msg: String?) = throw AssertionError(msg)
        })
        assertEquals(out.path, finished)
        // Each mono sample is added to both channels of a stereo frame: 1000 + 10 and 1000 + 20,
        // then 30000 + 30 and 30000 + 40. The third frame, which the stereo input lacks, is 500 on
        // both channels.
        assertEquals(listOf(1010, 1020, 30030, 30040, 500, 500), samples(out))
    }
}
