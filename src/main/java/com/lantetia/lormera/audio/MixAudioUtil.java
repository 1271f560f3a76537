/*
 * Wave parses each input into its channel count, sample rate and samples. The mix loop then writes
 * interleaved little-endian shorts into one buffer, sized for the longer input and the wider
 * channel count. wavHeader puts the header in front, and both inputs and the output are held in
 * memory at once.
 */
package com.lantetia.lormera.audio;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Mixes two 16-bit PCM WAV files into a third: each sample is the weighted sum of the two, held to
 * the 16-bit range. The result is as long as the longer input; a mono input sounds on both
 * channels of a stereo one. Both inputs are taken to have the same sample rate.
 */
public class MixAudioUtil {

    public interface MixAudioCallback {
        void onFinish(String msg);

        void onError(String msg);
    }

    /**
     * onFinish gets outPath and onError gets the IOException's message, which can be null; only
     * IOException is caught, and callback must not be null.
     */
    public static void mixAudio(String pathOne, String pathTwo, String outPath, float volumeOne, float volumeTwo,
                                MixAudioCallback callback) {
        try {
            mixAudio(pathOne, pathTwo, outPath, volumeOne, volumeTwo);
            callback.onFinish(outPath);
        } catch (IOException e) {
            callback.onError(e.getMessage());
        }
    }

    public static void mixAudio(String pathOne, String pathTwo, String outPath, float volumeOne, float volumeTwo)
            throws IOException {
        Wave one = new Wave(pathOne);
        Wave two = new Wave(pathTwo);
        int channels = Math.max(one.channels, two.channels);
        // E.g. 100 frames of mono and 80 frames of stereo give 2 channels and 100 frames, so 400
        // data bytes.
        int frames = Math.max(one.frames(), two.frames());
        ByteBuffer data = ByteBuffer.allocate(frames * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int frame = 0; frame < frames; frame++) {
            for (int channel = 0; channel < channels; channel++) {
                // Past the end of an input, sample returns 0, so the shorter input falls silent
                // instead of ending the mix.
                float sum = one.sample(frame, channel) * volumeOne + two.sample(frame, channel) * volumeTwo;
                // Rounded, then clamped: 30000 × 1.0 + 10000 × 0.5 = 35000 is written as 32767.
                data.putShort((short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sum))));
            }
        }
        // The output takes the first input's sample rate; the second input's rate is not compared.
        byte[] header = wavHeader(channels, one.sampleRate, data.capacity());
        try (FileOutputStream stream = new FileOutputStream(outPath)) {
            stream.write(header);
            stream.write(data.array());
        }
    }

    /** The 44-byte header of a 16-bit PCM WAV file holding dataSize bytes of samples. */
    public static byte[] wavHeader(int channels, int sampleRate, int dataSize) {
        // The RIFF size is 36 + dataSize, the byte rate is rate × channels × 2 and the block align
        // is channels × 2, so 44100 Hz mono gives 88200 and 2.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize);
        header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        header.putShort((short) 1).putShort((short) channels).putInt(sampleRate).putInt(sampleRate * channels * 2);
        header.putShort((short) (channels * 2)).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return header.array();
    }

    /** The samples of a 16-bit PCM WAV file. */
    private static class Wave {
        final int channels;
        final int sampleRate;
        final short[] samples;

        Wave(String path) throws IOException {
            ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
            if (buffer.limit() < 12 || buffer.getInt(0) != 0x46464952 || buffer.getInt(8) != 0x45564157) {
                throw new IOException("Not a WAV file: " + path);
            }
            int channels = 0;
            int sampleRate = 0;
            short[] samples = null;
            int position = 12;
            // Each chunk is an 8-byte id and size followed by its body. The walk ends at the first
            // sample chunk, so a format chunk placed after it leaves channels at 0 and the file is
            // rejected.
            while (position + 8 <= buffer.limit() && samples == null) {
                int id = buffer.getInt(position);
                int size = buffer.getInt(position + 4);
                if (id == 0x20746d66) {
                    if (buffer.getShort(position + 8) != 1 || buffer.getShort(position + 22) != 16) {
                        throw new IOException("Not 16-bit PCM: " + path);
                    }
                    channels = buffer.getShort(position + 10);
                    sampleRate = buffer.getInt(position + 12);
                } else if (id == 0x61746164) {
                    // A size that runs past the end of the file is cut to the bytes present: a
                    // size of 1000 with 900 bytes left gives 450 samples.
                    int length = Math.min(size, buffer.limit() - position - 8) / 2;
                    samples = new short[length];
                    buffer.position(position + 8);
                    buffer.asShortBuffer().get(samples);
                }
                // size & 1 skips the pad byte that follows an odd-sized chunk.
                position += 8 + size + (size & 1);
            }
            if (channels == 0 || samples == null) {
                throw new IOException("No PCM data: " + path);
            }
            this.channels = channels;
            this.sampleRate = sampleRate;
            this.samples = samples;
        }

        int frames() {
            return samples.length / channels;
        }

        int sample(int frame, int channel) {
            // Channels past this input's count reuse its last channel, so a mono input feeds both
            // stereo sides; indexes past the end read as 0.
            int index = frame * channels + Math.min(channel, channels - 1);
            return index < samples.length ? samples[index] : 0;
        }
    }
}
