/*
 * A lazily made singleton records one take at a time. beginRecord opens and starts an AudioRecord,
 * and a writer thread then copies its reads into the file after a 44-byte placeholder. When the
 * loop ends, the writer puts the real header from MixAudioUtil.wavHeader over the placeholder.
 * mIsRecording is the stop flag shared by the caller and the writer: finishRecording clears it and
 * joins the writer before it releases the recorder, and pause and reRecording both go through
 * finishRecording.
 */
package com.lantetia.lormera.audio.record;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.lantetia.lormera.audio.MixAudioUtil;
import com.lantetia.lormera.audio.callback.FinishCallback;
import com.lantetia.lormera.audio.callback.RecordCallback;
import com.lantetia.lormera.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：the microphone as 44.1 kHz mono 16-bit PCM into a WAV file, on its own thread.
 */
public class AudioRecordUtil {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    private static final int HEADER_SIZE = 44;

    private static AudioRecordUtil mInstance;
    private AudioRecord mAudioRecord;
    private Thread mRecordThread;
    /**
     * volatile, so the writer thread sees the flag that finishRecording clears from another
     * thread.
     */
    private volatile boolean mIsRecording = false;
    private RecordCallback mRecordCallback;

    public static synchronized AudioRecordUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AudioRecordUtil();
        }
        return mInstance;
    }

    /** Nothing to set up: the recorder is made for each take in beginRecord. */
    public void init(Context context) {
    }

    public void deleteAllRecord(String path) {
        File file = new File(path);
        // A missing file is skipped, and a failed delete is only logged.
        if (file.exists() && !file.delete()) {
            LogUtil.w("AudioRecordUtil--删除录音文件失败：" + path);
        }
    }

    /** Creates the empty file (and its folder) that a take is written to. */
    public void recordFile(String path) {
        File file = new File(path);
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            LogUtil.w("AudioRecordUtil--创建录音文件失败：" + e);
        }
    }

    /** Starts recording into path; errors and the start and stop of recording go to recordCallback. */
    public void beginRecord(String path, RecordCallback recordCallback) {
        // While a take runs, further calls are ignored and their callback is not stored.
        if (mIsRecording) return;
        mRecordCallback = recordCallback;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        try {
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
            mAudioRecord.startRecording();
        } catch (Exception e) {
            // A recorder that failed to build or start is released before onRecordError runs, so
            // none is left behind.
            releaseRecord();
            recordCallback.onRecordError(String.valueOf(e));
            return;
        }
        mIsRecording = true;
        recordCallback.onRecordStatusChanged(true);
        // The writer keeps its own reference, so it does not depend on mAudioRecord, which
        // releaseRecord resets.
        AudioRecord audioRecord = mAudioRecord;
        mRecordThread = new Thread(() -> writeWav(audioRecord, path, bufferSize));
        mRecordThread.start();
    }

    private void writeWav(AudioRecord audioRecord, String path, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        try (RandomAccessFile file = new RandomAccessFile(path, "rw")) {
            // Truncating first drops any earlier take stored at path.
            file.setLength(0);
            file.write(new byte[HEADER_SIZE]);
            while (mIsRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error code; it ends the take through
                // onRecordError.
                if (read < 0) throw new IOException("AudioRecord.read " + read);
                file.write(buffer, 0, read);
            }
            file.seek(0);
            // The data size is the file length minus the 44 header bytes, and one second at 44100
            // Hz mono adds 88200. After an error this rewrite is skipped.
            file.write(MixAudioUtil.wavHeader(1, SAMPLE_RATE, (int) file.length() - HEADER_SIZE));
        } catch (IOException e) {
            // Because the flag is cleared here, the later finishRecording reports no
            // onRecordStatusChanged(false).
            mIsRecording = false;
            if (mRecordCallback != null) mRecordCallback.onRecordError(String.valueOf(e));
        }
    }

    public void finishRecording() {
        finishRecording(null);
    }

    /** Stops recording; finishCallback runs once the WAV file is complete. */
    public void finishRecording(FinishCallback finishCallback) {
        // Read before it is cleared, so the stopped state is reported only for a take that was
        // still running.
        boolean wasRecording = mIsRecording;
        mIsRecording = false;
        if (mRecordThread != null) {
            try {
                // Blocks the caller until the writer has written the header and closed the file.
                mRecordThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mRecordThread = null;
        }
        releaseRecord();
        if (wasRecording && mRecordCallback != null) mRecordCallback.onRecordStatusChanged(false);
        // Runs even when nothing was recording.
        if (finishCallback != null) finishCallback.onFinish();
    }

    /** Stops the running take. */
    public void pause() {
        // No paused state is kept: the next beginRecord truncates the file and starts over.
        finishRecording();
    }

    /** Discards the take at path and leaves an empty file for the next one. */
    public void reRecording(Context context, String path) {
        // Stopping first lets the writer close the file before it is deleted.
        finishRecording();
        deleteAllRecord(path);
        recordFile(path);
    }

    private void releaseRecord() {
        if (mAudioRecord != null) {
            try {
                // stop throws on a recorder that never started; the error is ignored so that
                // release still runs.
                mAudioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }
}
