// Part of the stand-in for the app's server (not available here): the media it serves, made on
// the fly. Placeholder images, tones and noise as WAV, MIDI accompaniments, zip archives, and the
// loudness of an uploaded vocal.
package appserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.Random
import java.util.zip.CRC32
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

object Media {
    const val RATE = 44100

    /** A square PNG of one colour chosen from the name, so different names look different. */
    fun png(name: String, size: Int = 96): ByteArray {
        val hash = name.hashCode()
        val rgb = byteArrayOf((64 + (hash and 0x7f)).toByte(), (64 + (hash shr 8 and 0x7f)).toByte(), (64 + (hash shr 16 and 0x7f)).toByte())
        val raw = ByteArrayOutputStream()
        repeat(size) {
            raw.write(0)
            repeat(size) { raw.write(rgb) }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val body = type.toByteArray() + data
            val crc = CRC32().apply { update(body) }
            DataOutputStream(out).apply { writeInt(data.size); write(body); writeInt(crc.value.toInt()) }
        }
        val header = ByteArrayOutputStream()
        DataOutputStream(header).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 2, 0, 0, 0)) }
        chunk("IHDR", header.toByteArray())
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val compressed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
        chunk("IDAT", compressed.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** 16-bit mono PCM samples in a WAV file. */
    fun wav(samples: ShortArray, channels: Int = 1): ByteArray {
        val out = ByteArrayOutputStream()
        fun le(value: Int, bytes: Int) = repeat(bytes) { out.write(value shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + samples.size * 2, 4)
        out.write("WAVEfmt ".toByteArray()); le(16, 4); le(1, 2); le(channels, 2); le(RATE, 4)
        le(RATE * channels * 2, 4); le(channels * 2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples.size * 2, 4)
        samples.forEach { le(it.toInt(), 2) }
        return out.toByteArray()
    }

    /** A short click on every beat at the given tempo, over the given number of beats. */
    fun clicks(bpm: Int, beats: Int, pitch: Double = 880.0): ByteArray {
        val beat = RATE * 60 / bpm
        val samples = ShortArray(beat * beats)
        for (i in samples.indices) {
            val t = i % beat
            if (t < RATE / 20) samples[i] = (9000 * sin(2 * PI * pitch * t / RATE) * (1 - t * 20.0 / RATE)).toInt().toShort()
        }
        return wav(samples)
    }

    /** Seconds of soft noise, the same for the same seed (an ambient sound). */
    fun noise(seed: Long, seconds: Int): ByteArray {
        val random = Random(seed)
        var last = 0.0
        return wav(ShortArray(RATE * seconds) {
            last = last * 0.9 + random.nextGaussian() * 0.1
            (last * 6000).toInt().coerceIn(-32768, 32767).toShort()
        })
    }

    /**
     * A MIDI file at the tempo: a first track with the tempo, then a track for each program on a
     * channel of its own (program codes above 127 play on the drum channel), a I-V-vi-IV
     * progression of bars whole notes long.
     */
    fun midi(bpm: Int, programs: List<Int>, bars: Int = 8): ByteArray {
        fun track(events: (event: (Int, IntArray) -> Unit) -> Unit): ByteArray {
            val track = ByteArrayOutputStream()
            fun varLen(value: Int) {
                var buffer = value and 0x7f
                var rest = value shr 7
                while (rest > 0) { buffer = (buffer shl 8) or 0x80 or (rest and 0x7f); rest = rest shr 7 }
                while (true) { track.write(buffer and 0xff); if (buffer and 0x80 != 0) buffer = buffer shr 8 else break }
            }
            events { delta, bytes -> varLen(delta); bytes.forEach(track::write) }
            varLen(0); intArrayOf(0xff, 0x2f, 0).forEach(track::write)
            return track.toByteArray()
        }
        val tempo = 60_000_000 / bpm
        val tracks = mutableListOf(track { it(0, intArrayOf(0xff, 0x51, 3, tempo shr 16 and 0xff, tempo shr 8 and 0xff, tempo and 0xff)) })
        val roots = intArrayOf(60, 67, 69, 65)
        programs.forEachIndexed { index, program ->
            val channel = if (program > 127) 9 else (if (index >= 9) index + 1 else index)
            tracks += track { event ->
                if (program <= 127) event(0, intArrayOf(0xc0 or channel, program))
                for (bar in 0 until bars) {
                    val key = if (channel == 9) 36 else roots[bar % roots.size] - 12 * (index % 2)
                    event(0, intArrayOf(0x90 or channel, key, 90))
                    event(480 * 4, intArrayOf(0x80 or channel, key, 0))
                }
            }
        }
        val out = ByteArrayOutputStream()
        DataOutputStream(out).apply {
            write("MThd".toByteArray()); writeInt(6); writeShort(1); writeShort(tracks.size); writeShort(480)
            tracks.forEach { write("MTrk".toByteArray()); writeInt(it.size); write(it) }
        }
        return out.toByteArray()
    }

    fun zip(files: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    /** Root mean square of a 16-bit WAV's samples, 0..32767; -1 when it is not such a WAV. */
    fun rms(wav: ByteArray): Double {
        if (wav.size < 44 || String(wav, 0, 4) != "RIFF" || String(wav, 8, 4) != "WAVE") return -1.0
        var pos = 12
        while (pos + 8 <= wav.size) {
            val id = String(wav, pos, 4)
            val size = (wav[pos + 4].toInt() and 0xff) or (wav[pos + 5].toInt() and 0xff shl 8) or
                (wav[pos + 6].toInt() and 0xff shl 16) or (wav[pos + 7].toInt() and 0xff shl 24)
            if (id == "data") {
                val end = minOf(wav.size, pos + 8 + size)
                var sum = 0.0
                var count = 0
                var i = pos + 8
                while (i + 1 < end) {
                    val sample = ((wav[i].toInt() and 0xff) or (wav[i + 1].toInt() shl 8)).toShort().toDouble()
                    sum += sample * sample
                    count++
                    i += 2
                }
                return if (count == 0) 0.0 else sqrt(sum / count)
            }
            pos += 8 + size
        }
        return -1.0
    }
}
