/*
 * Drives the uni-app audio module under Robolectric the way its JavaScript would. Each test writes
 * sine-tone WAV files into _downloads/test, registers their lengths with the shadow MediaPlayer,
 * and feeds the shadow microphone or listens on the shadow AudioTrack. It then calls the module
 * with Answers callbacks and polls with await until an answer or event arrives. samples reads back
 * any WAV the module writes, so assertions can compare sample by sample. DevicePictures answers
 * the picture query with whatever files a test puts in its companion list.
 */
package com.lantetia.lormera

import android.Manifest
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import com.alibaba.fastjson.JSONObject
import com.lantetia.unipluginModule.PlayAudio
import io.dcloud.PandoraEntryActivity
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import appserver.AppServer
import appserver.Media
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sin

/** The device's pictures as MediaStore pages them: newest first, by the query's offset and limit. */
class DevicePictures : ContentProvider() {
    override fun onCreate() = true

    /**
     * Sorts all files newest first, drops QUERY_ARG_OFFSET rows and keeps QUERY_ARG_LIMIT of the
     * rest; a missing key or Bundle means no offset and the whole list.
     */
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val rows = files.sortedByDescending { it.lastModified() }
        val page = rows.drop(queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0)
            .take(queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, rows.size) ?: rows.size)
        return MatrixCursor(projection).apply {
            page.forEach { file ->
                addRow(projection!!.map {
                    when (it) {
                        // _ID is the row's place in the full sorted list, not in the page, so ids
                        // stay the same across pages; any column not listed comes back null.
                        MediaStore.Images.ImageColumns._ID -> rows.indexOf(file)
                        MediaStore.Images.ImageColumns.DATA -> file.path
                        MediaStore.Images.ImageColumns.TITLE -> file.name
                        MediaStore.Images.ImageColumns.SIZE -> file.length()
                        else -> null
                    }
                })
            }
        }
    }

    /**
     * With no Bundle there is no offset or limit, so this form always returns every file.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?) =
        query(uri, projection, null as Bundle?, null)
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /**
         * Set by a test before the provider is queried; the files need not exist.
         */
        var files = listOf<File>()
    }
}

/** The uni-app side's audio plug-in, called as its JavaScript calls the module. */
@RunWith(RobolectricTestRunner::class)
class AudioPluginTest {
    private val device = startRuntime()
    private val plugin = PandoraEntryActivity.module("PlayAudio") as PlayAudio
    /**
     * The folder that the relative "_downloads/test/..." paths handed to the plugin point at.
     */
    private val downloads = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "_downloads/test").apply { mkdirs() }

    /** Answers the plug-in's callback hands to JavaScript, in order. */
    private class Answers : UniJSCallback {
        /**
         * Every value the plugin passes back, whether kept alive or not, in arrival order; last()
         * casts the newest to JSONObject and throws on an empty list.
         */
        val all = mutableListOf<Any?>()
        override fun invoke(data: Any?) { all += data }
        override fun invokeAndKeepAlive(data: Any?) { all += data }
        fun last() = all.last() as JSONObject
    }

    private fun tone(name: String, hz: Double, seconds: Double): ShortArray {
        // 44100 samples a second at amplitude 8000, so 0.5 s gives 22050 samples; they are
        // returned so tests can compare them with what the plugin writes.
        val samples = ShortArray((44100 * seconds).toInt()) { (8000 * sin(2 * Math.PI * hz * it / 44100)).toInt().toShort() }
        File(downloads, name).writeBytes(Media.wav(samples))
        return samples
    }

    private fun samples(path: String): ShortArray {
        val bytes = ByteBuffer.wrap(File(path).readBytes()).order(ByteOrder.LITTLE_ENDIAN)
        var at = 12
        // Chunks start after the 12-byte RIFF, size and WAVE preamble, each an 8-byte id and size
        // followed by its body. In a plain 44-byte-header file the fmt chunk at 12 has size 16, so
        // the data chunk is at 36 and samples start at 44.
        while (bytes.getInt(at) != 0x61746164) at += 8 + bytes.getInt(at + 4) // "data"
        val data = bytes.position(at + 8).slice().order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
        // Takes the data chunk's size in samples unless fewer bytes follow, so a file still being
        // written yields what is there.
        return ShortArray(minOf(data.remaining(), bytes.getInt(at + 4) / 2)).also { data.get(it) }
    }

    /**
     * Sent to setEqualizer before each render or preview, so every output checked here goes
     * through the same settings.
     */
    private val effects = JSONObject.parseObject("""{"equalizer":{"0":6,"1":3,"2":0,"3":-2,"4":0,"5":2,"6":4,"7":6},
        "bgVolume":100,"rsVolume":150,"reverberance":50,"damping":50,"roomScale":60,"stereoDepth":0,"preDelay":10,"wetGain":0}""")

    private fun save(alignmentMs: Int): JSONObject {
        val answers = Answers()
        plugin.setEqualizer(effects, false)
        plugin.setVocalAlignmentMs(alignmentMs, Answers())
        // Effects and alignment are set first because the save reads them; the newest answer is
        // returned once any has come.
        plugin.saveLocalCacheBeatsWithUrl("_downloads/test/voice.wav", "_downloads/test/beat.wav", answers)
        await { answers.all.isNotEmpty() }
        return answers.last()
    }

    @Test
    fun theFinalMixRendersTheEffectsOnTheBeatAlignsItAndMixesItWithTheTake() {
        val voice = tone("voice.wav", 220.0, 0.5)
        val beat = tone("beat.wav", 440.0, 1.0)
        // At 44100 samples a second, 100 ms is 4410 samples.
        val later = save(100)
        val delayed = samples(later.getString("effectPath"))
        // 100 ms later: the rendered beat starts after 4410 samples of silence, and it has changed.
        assertEquals(beat.size + 4410, delayed.size)
        assertTrue(delayed.take(4410).all { it == 0.toShort() })
        // The samples just after the silence differ from the raw beat, so the effects were
        // applied.
        assertTrue(delayed.drop(4410).take(4410).toShortArray().contentEquals(beat.take(4410).toShortArray()).not())
        // The take at bgVolume/100 and the beat at rsVolume/150, both 1 here, summed.
        val mix = samples(later.getString("targetPath"))
        assertEquals(delayed.size, mix.size)
        // Past the voice's 22050 samples only the beat remains; each sum is clamped to the 16-bit
        // range.
        for (i in mix.indices) assertEquals(((voice.getOrElse(i) { 0 }) + delayed[i]).coerceIn(-32768, 32767), mix[i].toInt())

        // 100 ms earlier: the same rendering, its first 100 ms cut.
        val earlier = samples(save(-100).getString("effectPath"))
        // 8820 is the 4410-sample delay plus 4410 more: the -100 render equals the +100 one with
        // its silence and the beat's first 100 ms removed.
        assertArrayEquals(delayed.copyOfRange(8820, delayed.size), earlier)
    }

    /** The microphone hears the voice once, then silence. */
    private fun microphoneHears(voice: ShortArray): () -> Boolean {
        // The voice as little-endian 16-bit bytes, the order samples() reads back.
        val bytes = ByteBuffer.allocate(voice.size * 2).order(ByteOrder.LITTLE_ENDIAN).apply { voice.forEach { putShort(it) } }.array()
        var heard = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                // With at most 3000 bytes a read, the 44100 bytes of a 0.5 s voice take 15 reads;
                // after that each read returns 0.
                val count = minOf(size, bytes.size - heard, 3000) // the device hands over less than asked
                System.arraycopy(bytes, heard, audioData, offset, count)
                heard += count
                return count
            }
        })
        // Turns true once every byte has been handed out, not once it is written.
        return { heard == bytes.size }
    }

    @Test
    fun aTakeRecordedOverTheBeatIsWrittenAsAWav() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tone("beat.wav", 440.0, 2.0)
        // The shadow MediaPlayer takes each data source's length from this registration; 2000 ms
        // matches the 2 s beat file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(downloads, "beat.wav").path), ShadowMediaPlayer.MediaInfo(2000, 0))
        // Only its samples are used, as what the microphone hears.
        val voice = tone("unused.wav", 330.0, 0.5)
        val allHeard = microphoneHears(voice)
        val started = Answers()
        plugin.startRecord("_downloads/test/beat.wav", started)
        await { started.all.isNotEmpty() }
        // startRecord answers state 1 once recording has begun.
        assertEquals(1, started.last()["state"])
        await(allHeard)
        Thread.sleep(200) // the last read written
        val stopped = Answers()
        plugin.stopRecord(stopped)
        await { stopped.all.isNotEmpty() }
        val path = stopped.last().getString("path")
        // The path is relative, inside the wav folder FileUtil names, and resolves under the
        // external files dir below.
        assertTrue(path.startsWith("_downloads/pauseRecordDemo/wav/") && path.endsWith(".wav"))
        val take = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path)
        // The file may still be growing, so this polls until it holds the header plus 2 bytes per
        // sample.
        await { take.length() == 44L + voice.size * 2 }
        // A 44-byte header for 16-bit mono at 44.1 kHz, then exactly what the microphone heard.
        val header = ByteBuffer.wrap(take.readBytes(), 0, 44).order(ByteOrder.LITTLE_ENDIAN)
        // The RIFF size counts the file after its first 8 bytes: 44100 data bytes give 44136.
        assertEquals(36 + voice.size * 2, header.getInt(4))
        assertEquals(1, header.getShort(22).toInt())
        assertEquals(44100, header.getInt(24))
        // The byte rate is 44100 × 1 channel × 2 bytes.
        assertEquals(88200, header.getInt(28))
        assertEquals(16, header.getShort(34).toInt())
        assertArrayEquals(voice, samples(take.path))
    }

    @Test
    fun thePreviewPlaysTheTakeThroughTheEffectsAlongWithTheBeat() {
        tone("beat.wav", 440.0, 1.0)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(downloads, "beat.wav").path), ShadowMediaPlayer.MediaInfo(1000, 0))
        val voice = tone("voice.wav", 220.0, 0.5)
        // 1 MiB holds about 11.9 s of 16-bit mono, more than the preview writes.
        val played = ByteBuffer.allocate(1 shl 20).order(ByteOrder.LITTLE_ENDIAN)
        // The listener is fed from the playback side, so the writes here and the read below share
        // the buffer's lock.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> synchronized(played) { played.put(data) } }
        plugin.setEqualizer(effects, false)
        val started = Answers()
        val ended = Answers()
        plugin.playMaking("_downloads/test/beat.wav", File(downloads, "voice.wav").path, started, ended)
        await { ended.all.isNotEmpty() }
        assertTrue(started.all.isNotEmpty())
        // The whole take (its 44-byte header read as sound too) went to the speaker, changed by the effects.
        val speaker = synchronized(played) { ShortArray(played.position() / 2) { played.getShort(it * 2) } }
        // The 44-byte header counts as 22 samples.
        assertEquals(voice.size + 22, speaker.size)
        val heard = speaker.copyOfRange(22, speaker.size)
        assertNotEquals(voice.toList(), heard.toList())
        // The take's second 100 ms still has sound after the effects.
        assertTrue(heard.drop(4410).take(4410).any { it != 0.toShort() })
    }

    /** A beat of the length the player takes it to have, in ms. */
    private fun beat(name: String, ms: Int) {
        tone(name, 440.0, ms / 1000.0)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(File(downloads, name).path), ShadowMediaPlayer.MediaInfo(ms, 0))
    }

    /**
     * Reads the answer given during the call; an empty list of answers would throw. The map is
     * empty after a pause or stop, as asserted below.
     */
    private fun beatsProgress() = Answers().also { plugin.getBeatsProgress(it) }.all.last() as Map<*, *>

    @Test
    fun theBeatPlaysSeeksPausesResumesStopsAndEnds() {
        beat("beat.wav", 2000)
        val started = Answers()
        val ended = Answers()
        plugin.playBeats("_downloads/test/beat.wav", started, ended)
        await { started.all.isNotEmpty() }
        assertTrue(PandoraEntryActivity.EVENTS.any { it.startsWith("beatsPlayStart") })
        plugin.seekTo(500)
        // Runs pending main-looper work before progress is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The duration is the 2000 ms registered with the shadow MediaPlayer.
        assertEquals(2000, beatsProgress()["duration"])
        assertTrue(beatsProgress()["current"] as Int >= 500)
        plugin.pauseBeats()
        assertTrue(beatsProgress().isEmpty())
        plugin.playBeats("_downloads/test/beat.wav", started, ended) // resumes where it was
        assertTrue(beatsProgress()["current"] as Int >= 500)
        plugin.stopBeats()
        assertTrue(beatsProgress().isEmpty())

        plugin.playBeats("_downloads/test/beat.wav", started, ended)
        await { started.all.size == 2 }
        // Three seconds of looper time passes the 2000 ms end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await { ended.all.isNotEmpty() }
        assertTrue(PandoraEntryActivity.EVENTS.any { it.startsWith("beatsPlayEnd") })
    }

    @Test
    fun aTakeReplaysWithItsBeat() {
        beat("beat.wav", 1000)
        beat("take.wav", 1000)
        val started = Answers()
        val ended = Answers()
        // A beat paused on its own is no replay to resume: the replay starts afresh.
        plugin.playBeats("_downloads/test/beat.wav", Answers(), Answers())
        await { PandoraEntryActivity.EVENTS.any { it.startsWith("beatsPlayStart") } }
        plugin.pauseBeats()
        plugin.playRecord("_downloads/test/beat.wav", "_downloads/test/take.wav", started, ended)
        await { started.all.isNotEmpty() }
        // Two seconds passes the 1000 ms length of both files.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        await { ended.all.isNotEmpty() }
        assertTrue(PandoraEntryActivity.EVENTS.any { it.startsWith("recordPlayStart") })
        assertTrue(PandoraEntryActivity.EVENTS.any { it.startsWith("recordPlayEnd") })
    }

    @Test
    fun aRemoteFileIsCachedAndAnsweredWithItsLocalPath() {
        val server = AppServer().start().point()
        try {
            val url = "${server.base}/files/img/tipom_rap.png"
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(1000, 0))
            val cached = Answers()
            plugin.cacheUrl(url, cached)
            await { cached.all.isNotEmpty() }
            assertEquals(1, cached.last()["state"])
            assertEquals(url, cached.last()["url"])
            val again = Answers()
            // There is no await here: a URL already cached is answered before cacheUrl returns,
            // with the same path.
            plugin.cacheUrl(url, again)
            assertEquals(cached.last()["path"], again.last()["path"])
            assertTrue(File(again.last().getString("path")).length() > 0)
        } finally {
            server.close()
        }
    }

    @Test
    fun aWiredHeadsetIsReported() {
        val wired = Answers()
        plugin.checkIsWired(wired)
        assertEquals(false, wired.last()["exits"])
        @Suppress("DEPRECATION")
        RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager::class.java).isWiredHeadsetOn = true
        plugin.checkIsWired(wired)
        // Setting AudioManager's deprecated wired-headset flag turns the answer from false to
        // true.
        assertEquals(true, wired.last()["exits"])
    }

    @Test
    fun thePicturesComeAPageAtATimeWithoutFilesThatAreGone() {
        // Sizes of 1, 2 and 3 bytes and modified times of 1, 2 and 3 s give p3, p2, p1 newest
        // first.
        val pictures = (1..3).map { File(downloads, "p$it.png").apply { writeBytes(ByteArray(it)); setLastModified(it * 1000L) } }
        // gone.png is never written, so its lastModified is 0 and it sorts last.
        DevicePictures.files = pictures + File(downloads, "gone.png")
        // Registers the provider under the "media" authority that MediaStore uses.
        Robolectric.setupContentProvider(DevicePictures::class.java, "media")
        val second = Answers().also { plugin.getImages(JSONObject.parseObject("{\"pageNum\":1,\"pageSize\":2}"), it) }.all.last() as Map<*, *>
        // size counts all four rows, the missing file included. The expected page is the rows
        // after p3 and p2, that is p1 and gone.png, and its list holds p1 alone.
        assertEquals(4, second["size"])
        assertEquals(listOf(pictures[0].path), (second["list"] as List<*>).map { (it as Map<*, *>)["file"] })
    }

    @Test
    fun aPausedTakeCanBeStartedAgainAndTheBeatsEndStopsIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        beat("beat.wav", 2000)
        // An empty voice: every read returns 0, so the take stays silent.
        microphoneHears(ShortArray(0))
        val started = Answers()
        plugin.startRecord("_downloads/test/beat.wav", started)
        await { started.all.isNotEmpty() }
        plugin.pauseRecord()
        plugin.startRecord("_downloads/test/beat.wav", started)
        await { started.all.size == 2 }
        // Starting again after pauseRecord answers state 1 a second time.
        assertEquals(1, started.last()["state"])
        // The beat running out ends the take's recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // The three seconds idled above outlast the 2000 ms beat, after which recordStop reaches
        // the event list.
        await { PandoraEntryActivity.EVENTS.any { it.startsWith("recordStop") } }
        val stopped = Answers()
        plugin.stopRecord(stopped)
        // stopRecord after that stop still answers with a path, and the test waits until that file
        // exists.
        await { stopped.all.isNotEmpty() && File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), stopped.last().getString("path")).exists() }
    }
}
