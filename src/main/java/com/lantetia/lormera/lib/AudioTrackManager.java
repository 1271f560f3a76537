/*
 * Plays one PCM file at a time through a single AudioTrack and passes each chunk through native
 * effects chosen by flags. The singleton keeps the effect flags and their parameters: each enable
 * method sets up its native stage through FnPoser and then turns its flag on. The worker thread
 * reads the flags for every chunk and applies compand, then channels, then reverb, then the
 * equalizer. startPlay stops any earlier playback, opens the file and starts RecordRunnable, which
 * reads the whole file into memory, writes it out chunk by chunk and updates the progress fields
 * that getCurrent reads. When the data runs out, the worker reports the end and calls stopPlay
 * from its own thread.
 */
package com.lantetia.lormera.lib;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;
import com.lantetia.lormera.audio.CompandParamter;
import com.lantetia.lormera.audio.ReverbParam;
import com.lantetia.lormera.util.LogUtil;
import com.lantetia.unipluginModule.StartMediaMonitor;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioTrackManager {
    public static final String TAG = "AudioTrackManager ";

    private boolean isStart = false;

    /**
     * Sample rate for the track and for every native effect setup; convertTimeToByte also uses it,
     * and INHZ * 2 equals the 88200 used in the worker's time sums.
     */
    public static final int INHZ = 44100;

    private static AudioTrackManager mInstance;

    /**
     * Minimum buffer size from the constructor; the worker copies the file in chunks of this many
     * bytes, and the track is given twice this size.
     */
    private int bufferSize;

    private AudioTrack audioTrack;

    /**
     * The single worker: startThread creates it, and destroyThread waits for it and drops it.
     */
    private Thread recordThread;

    /**
     * Opened by setPath, read in full once by the worker, and closed by stopPlay.
     */
    private DataInputStream dis;

    // 混响处理配置
    private ReverbParam mReverbParam;
    /**
     * Last object passed to enableReverb; it is stored even when reading its values threw.
     */
    private JSONObject mJSONObject = null;

    // 前均衡配置
    private float[][] mFrontEqualizerParameters = new float[4][3];

    //后均衡配置
    private float[][] mEqualizerParameters;

    // 插件状态
    private Boolean reverbStatus = false,
            equalizerStatus = false,
            mIsInit = false,
            compandStatus = false, // 压缩拓展, 抑制
            channelsStatus = false, //  混声, 单末
            frontEqualizerStatus = false;

    /**
     * 压缩拓展的配置
     */
    private List<CompandParamter> compandParamters = new ArrayList<>();

    /**
     * 播放音乐路径
     */
    private String mPath;

    /**
     * Byte offset of the alignment already applied to off; the worker resets it to 0 at start, so
     * each change of alignment moves off only once.
     */
    private int previousOffset = 0;
    /**
     * Read again for every chunk, so changing it during playback shifts the read position.
     */
    private int vocalAlignmentMs = 0;
    public void setVocalAlignmentMs(int vocalAlignmentMs){
        this.vocalAlignmentMs = vocalAlignmentMs;
    }

    public ReverbParam getReverbParam() {
        return mReverbParam;
    }
    public float[][] getEqualizerParam() {
        return mEqualizerParameters;
    }

    public List<CompandParamter> getCompandParamters() {
        return compandParamters;
    }

    public float[][] getFrontEqualizerParameters() {
        return mFrontEqualizerParameters;
    }

    /**
     * Sets up the sox engine once, then the native reverb from the six JSON ints, and copies the
     * same values into mReverbParam for getReverbParam. Any exception is logged, and the flag and
     * mJSONObject are still set afterwards.
     */
    public synchronized void enableReverb(JSONObject jsonObject) {
        synchronized (reverbStatus) {
            try {
                LogUtil.w(TAG + "==========initReverbEffect" + jsonObject.toString());
                initSox();
                FnPoser.initReverbEffect(88200, INHZ, 2,
                        jsonObject.getIntValue("reverberance"),
                        jsonObject.getIntValue("damping"),
                        jsonObject.getIntValue("roomScale"),
                        jsonObject.getIntValue("stereoDepth"),
                        jsonObject.getIntValue("preDelay"),
                        jsonObject.getIntValue("wetGain"));
                if (null == mReverbParam) {
                    mReverbParam = new ReverbParam();
                }
                mReverbParam.reverberance = jsonObject.getIntValue("reverberance");
                mReverbParam.damping = jsonObject.getIntValue("damping");
                mReverbParam.roomScale = jsonObject.getIntValue("roomScale");
                mReverbParam.stereoDepth = jsonObject.getIntValue("stereoDepth");
                mReverbParam.preDelay = jsonObject.getIntValue("preDelay");
                mReverbParam.wetGain = jsonObject.getIntValue("wetGain");
            } catch (Exception e){
                LogUtil.w(TAG + e.getMessage());
            }

            reverbStatus = true;
            mJSONObject = jsonObject;
        }
    }

    /**
     * Clears the flag and the stored parameters without calling FnPoser.destory, unlike
     * disableReverb.
     */
    public synchronized void isInitReverb() {
        if (reverbStatus) {
            reverbStatus = false;
            mReverbParam = null;
        }
    }

    /**
     * Turns off only the reverb and equalizer flags, so the worker stops applying those two
     * stages; the other flags and all native state stay as they are.
     */
    public synchronized void release() {
        if (reverbStatus) {
            reverbStatus = false;
        }
        if (equalizerStatus) {
            equalizerStatus = false;
        }
    }

    /**
     * Native teardown happens only when reverb was on, so a second call does nothing native.
     */
    public synchronized void disableReverb(){
        synchronized (reverbStatus) {
            if (reverbStatus) {
                FnPoser.destory();
            }
            reverbStatus = false;
        }
    }

    /**
     * The worker calls this once per chunk to decide on the reverb stage.
     */
    public Boolean reverable() {
        synchronized (reverbStatus) {
            return reverbStatus;
        }
    }

    /**
     * mIsInit keeps the result, so a failed init is retried by the next enable call and a
     * successful one is never repeated.
     */
    private void initSox() {
        if (!mIsInit) {
            mIsInit = FnPoser.initSox();
        }
    }

    /**
     * The flag is cleared only when FnPoser reports the channels effect as set up; otherwise it is
     * left unchanged.
     */
    public synchronized void initChannels() {
        if (FnPoser.isInitChannels()) {
            channelsStatus = false;
        }
    }

    public synchronized void enableChannels() {
        synchronized (channelsStatus) {
            initSox();
            FnPoser.initChannelsEffect(88200, INHZ, 2);
            channelsStatus = true;
        }
    }

    public synchronized void initCompand() {
        if (FnPoser.isInitCompand()) {
            compandStatus = false;
        }
    }

    /**
     * Two compand stages are set up in this order with fixed values, and compandParamters is
     * rebuilt with the same values so that getCompandParamters reports what was set.
     */
    public synchronized void enableCompand(){
        synchronized (compandStatus) {
            initSox();
            ArrayList<Integer> segmentSettings1 = new ArrayList<>(Arrays.asList(-36, -24));
            ArrayList<Integer> segmentSettings2 = new ArrayList<>(Arrays.asList(-16, -3));
            FnPoser.initCompandEffect(88200, INHZ, 2, 0.15f,0.3f, 5, segmentSettings1,  -8);
            FnPoser.initCompandEffect(88200, INHZ, 2, 0.001f,0.1f, 2, segmentSettings2,  -8);
            compandStatus = true;
            compandParamters = new ArrayList<>(Arrays.asList(
                    new CompandParamter(0.15f,0.3f, 5, segmentSettings1,  -8),
                    new CompandParamter(0.001f,0.1f, 2, segmentSettings2,  -8)
            ));
        }
    }

    public synchronized void initFrontEqualizer() {
        if (frontEqualizerStatus) {
            frontEqualizerStatus = false;
        }
    }

    /**
     * Fills the four rows of the shared array with fixed values before handing it to the native
     * stage; getFrontEqualizerParameters returns this same array.
     */
    public synchronized void enableFrontEqualizer() {
        synchronized (frontEqualizerStatus) {
            initSox();
            mFrontEqualizerParameters[0][0] = 30;
            mFrontEqualizerParameters[0][1] = 0.39f;
            mFrontEqualizerParameters[0][2] = -4;
            mFrontEqualizerParameters[1][0] = 60;
            mFrontEqualizerParameters[1][1] = 0.39f;
            mFrontEqualizerParameters[1][2] = -3;
            mFrontEqualizerParameters[2][0] = 7500;
            mFrontEqualizerParameters[2][1] = 4.5f;
            mFrontEqualizerParameters[2][2] = -1;
            mFrontEqualizerParameters[3][0] = 12000;
            mFrontEqualizerParameters[3][1] = 1;
            mFrontEqualizerParameters[3][2] = -2;
            FnPoser.initFrontEqualizerEffect(88200, INHZ, 2, mFrontEqualizerParameters);
            frontEqualizerStatus = true;
            LogUtil.w(TAG + "enableFrontEqualizer: " + mFrontEqualizerParameters);
        }
    }

    /**
     * Reads the eight values under keys "0" to "7" of the "equalizer" object into the third column
     * of a new 8×3 array, while the first two columns are fixed per row. With the sample, key "6"
     * = 21 gives row 6 = {4000, 1, 21}. When a key is missing, toString throws: the exception is
     * logged, the array stays partly filled, and the flag is still set to true.
     */
    public synchronized void enableEqualizer(JSONObject jsonObject) {
        synchronized (equalizerStatus) {
            try {
                initSox();

                // {"equalizer":{"0":11,"1":8,"2":6,"3":9,"4":0,"5":4,"6":21,"7":21}}
                JSONObject equalizer = jsonObject.getJSONObject("equalizer");
                Integer first = equalizer.getInteger("0");
                Integer second = equalizer.getInteger("1");
                Integer third = equalizer.getInteger("2");
                Integer fourth = equalizer.getInteger("3");
                Integer fifth = equalizer.getInteger("4");
                Integer sixth = equalizer.getInteger("5");
                Integer seventh = equalizer.getInteger("6");
                Integer eighth = equalizer.getInteger("7");

                mEqualizerParameters = new float[8][3];
                mEqualizerParameters[0][0] = 63;
                mEqualizerParameters[0][1] = 1;
                mEqualizerParameters[0][2] = Float.parseFloat(first.toString());
                mEqualizerParameters[1][0] = 125;
                mEqualizerParameters[1][1] = 1;
                mEqualizerParameters[1][2] = Float.parseFloat(second.toString());
                mEqualizerParameters[2][0] = 250;
                mEqualizerParameters[2][1] = 1;
                mEqualizerParameters[2][2] = Float.parseFloat(third.toString());
                mEqualizerParameters[3][0] = 500;
                mEqualizerParameters[3][1] = 1;
                mEqualizerParameters[3][2] = Float.parseFloat(fourth.toString());
                mEqualizerParameters[4][0] = 1000;
                mEqualizerParameters[4][1] = 1;
                mEqualizerParameters[4][2] = Float.parseFloat(fifth.toString());
                mEqualizerParameters[5][0] = 2000;
                mEqualizerParameters[5][1] = 1;
                mEqualizerParameters[5][2] = Float.parseFloat(sixth.toString());
                mEqualizerParameters[6][0] = 4000;
                mEqualizerParameters[6][1] = 1;
                mEqualizerParameters[6][2] = Float.parseFloat(seventh.toString());
                mEqualizerParameters[7][0] = 8000;
                mEqualizerParameters[7][1] = 1;
                mEqualizerParameters[7][2] = Float.parseFloat(eighth.toString());

                LogUtil.w(TAG + "==========initEqualizerEffect" + mEqualizerParameters.toString());
                FnPoser._initEqualizerEffect(88200, INHZ, 2,  mEqualizerParameters);
            } catch (Exception e){
                LogUtil.w(TAG + e.getMessage());
            }
            equalizerStatus = true;
            LogUtil.w(TAG + "==========initEqualizerEffect=" + equalizerStatus);
        }
    }

    /**
     * Clears the flag and the stored array without native teardown, unlike destoryEqualChai.
     */
    public synchronized void isInitEqualizer() {
        if (equalizerStatus) {
            equalizerStatus = false;
            mEqualizerParameters = null;
        }
    }

    /**
     * Native teardown happens only when the equalizer was on.
     */
    public synchronized void destoryEqualChai(){
        synchronized (equalizerStatus) {
            if (equalizerStatus) {
                FnPoser.destoryEqualChain();
            }
            equalizerStatus = false;
        }
    }

    public Boolean equalizerable() {
        synchronized (equalizerStatus) {
            return equalizerStatus;
        }
    }

    /**
     * The minimum size is for 44100 Hz mono 16-bit, which matches the track that startThread
     * builds.
     */
    private AudioTrackManager() {
        bufferSize = AudioTrack.getMinBufferSize(INHZ,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
    }

    /**
     * The second check inside the class lock stops two first callers from both creating an
     * instance.
     */
    public static AudioTrackManager getInstance() {
        if (null == mInstance) {
            synchronized (AudioTrackManager.class) {
                if (null == mInstance) {
                    mInstance = new AudioTrackManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * 销毁线程
     */
    private void destroyThread() {
        try {
            isStart = false;
            // The loop ends once stopPlay clears isTruth; another thread waits for the worker to
            // finish its last chunk and its end callbacks. The field is dropped either way.
            Thread worker = recordThread;
            // The worker calls stopPlay on itself when the data ends; skipping the join for the
            // current thread keeps it from waiting on itself.
            if (null != worker && worker != Thread.currentThread()) {
                worker.join();
            }
            recordThread = null;
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        } finally {
            recordThread = null;
        }
    }

    /**
     * 启动播放线程
     */
    private void startThread(StartMediaMonitor recordPlayStart, UniJSCallback recordPlayEnd, StopPlayInterface stopPlayInterface) {
        // destroyThread runs first, so recordThread is null and a new worker always starts. The
        // track is built only once and is reused for later files.
        destroyThread();
        isStart = true;
        if (audioTrack == null)
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    INHZ, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2, AudioTrack.MODE_STREAM);
        if (recordThread == null) {
            recordThread = new Thread(new RecordRunnable(recordPlayStart, recordPlayEnd, stopPlayInterface));
            recordThread.start();
        }
    }

    /**
     * 播放任务
     */
    class RecordRunnable implements Runnable {
        StartMediaMonitor recordPlayStart;
        UniJSCallback recordPlayEnd;
        StopPlayInterface stopPlayInterface;

        public RecordRunnable(StartMediaMonitor recordPlayStart, UniJSCallback recordPlayEnd, StopPlayInterface stopPlayInterface) {
            this.recordPlayStart = recordPlayStart;
            this.recordPlayEnd = recordPlayEnd;
            this.stopPlayInterface = stopPlayInterface;
        }

        @Override
        public void run() {
            try {
                // Each playback starts with no alignment applied, so the current vocalAlignmentMs
                // is applied in full on the first chunk that allows it.
                previousOffset = 0;

                LogUtil.w(TAG + "RecordRunnable:run: init。。。。。" + System.currentTimeMillis());
                if (recordPlayStart != null)
                    recordPlayStart.start();
                LogUtil.w(TAG + "RecordRunnable:run:vocalAlignmentMs:" + vocalAlignmentMs);
                jindu = 0;
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                byte[] bytesPkg = new byte[bufferSize];
                audioTrack.play();
                try {
                    // available on the stream just opened gives the bytes left in the file. That
                    // sets the size of the in-memory copy and the point where the loop ends.
                    changdu = dis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Integer division truncates before the multiply, so the result is a whole
                // multiple of 1000: 441042 bytes gives (441000 / 88200) * 1000 = 5000, and 88241
                // gives 0.
                timeCount = (changdu - 42) / 88200 * 1000;
                LogUtil.w(TAG + "RecordRunnable:run: 开始播放了。。。。。" + changdu + ", " + timeCount + ", " + System.currentTimeMillis());
                byte[] bytes = new byte[changdu];
                try {
                    dis.read(bytes);
                } catch (IOException e) {
                    LogUtil.w(TAG + e.getMessage());
                }
                // The loop state lives in fields, so stopPlay can end the loop from another thread
                // and getCurrent can read progress.
                isTruth = true;
                off = 0;

                while (isTruth) {
                    int  pbytes = 0;
                    if(vocalAlignmentMs != 0){
                        pbytes = convertTimeToByte(vocalAlignmentMs);
                    }
                    // With vocalAlignmentMs 500 and previousOffset 0, offset is 44100. Once off
                    // exceeds 44100 it moves back by 44100 and previousOffset becomes 44100, so
                    // later chunks see offset 0. Setting the alignment back to 0 gives offset
                    // -44100, which moves off forward by 44100.
                    int offset = pbytes - previousOffset;
                    if(off - offset > 0){
                        previousOffset = pbytes;
                        off -= offset;
                    }
                    // The last chunk copies only what remains. The stale tail of bytesPkg is cut
                    // by passing recordingLength to write.
                    System.arraycopy(bytes,  off, bytesPkg, 0, changdu < off + bufferSize ? changdu - off : bufferSize);
                    int recordingLength = changdu < off + bufferSize ? changdu - off : bufferSize;
                    // The ternary binds after the +, so the step is bufferSize whenever off +
                    // changdu > bufferSize and changdu otherwise; a file shorter than bufferSize
                    // is done in one step.
                    off += off + changdu > bufferSize ? bufferSize : changdu;
                    // Whole units of 1000 again: off 100000 gives 1 * 1000 = 1000, and any off
                    // below 88200 gives 0.
                    startTime = off / 88200 * 1000;
                    // Progress fraction rounded to two places: off 3000 of changdu 12000 gives
                    // round(25.0) / 100 = 0.25.
                    jindu = Math.round((float) off / changdu * 100) / 100f;
                    // The chunk just copied is still processed and written before the loop exits.
                    if (off >= changdu) isTruth = false;

                    // The flags are read once per chunk, so turning an effect on or off takes
                    // effect from the next chunk.
                    Boolean mReverb = AudioTrackManager.getInstance().reverable();
                    Boolean mEqualizer = AudioTrackManager.getInstance().equalizerable();
                    synchronized (mReverb) {
                        // The whole buffer is converted, but each stage gets only recordingLength
                        // / 2 samples, since every sample is two bytes.
                        short[] recordedShorts = FnPoser.bytesToShort(bytesPkg);
                        if(compandStatus){
                            // 压缩拓展, 抑制
                            recordedShorts = FnPoser.processCompand(recordedShorts, recordingLength / 2);
                        }
                        if(channelsStatus){
                            // 通道混声, 单末
                            recordedShorts = FnPoser.processChannels(recordedShorts, recordingLength / 2);
                        }

                        // Reverb runs before the equalizer when both are on. Every branch converts
                        // back to bytes and writes recordingLength of them, and the blocking write
                        // of a stream track paces the loop to playback.
                        if (mReverb) {
                            // 混响
                            recordedShorts = FnPoser.doReverProcess(recordedShorts, recordingLength / 2);
                            if (mEqualizer) {
                                // 均衡
                                byte[] equalizerByte = FnPoser.shortsToByte(FnPoser.doEqualProcess(recordedShorts, recordingLength / 2));
                                audioTrack.write(equalizerByte, 0, recordingLength);
                            } else {
                                byte[] reverbByte = FnPoser.shortsToByte(recordedShorts);
                                audioTrack.write(reverbByte, 0, recordingLength);
                            }
                        } else {
                            if (mEqualizer) {
                                byte[] equalizerByte = FnPoser.shortsToByte(FnPoser.doEqualProcess(recordedShorts, recordingLength / 2));
                                audioTrack.write(equalizerByte, 0, recordingLength);
                            } else {
                                byte[] byteResult = FnPoser.shortsToByte(recordedShorts);
                                audioTrack.write(byteResult, 0, recordingLength);
                            }
                        }

                    }
                }
                if (recordPlayStart != null)
                    recordPlayStart.end();
                // changdu and off are cleared, while timeCount and startTime keep their final
                // values for getCurrent.
                changdu = 0;
                off = 0;
                // stopPlayInterface must not be null, or the exception skips stopPlay.
                stopPlayInterface.stop();
                // This runs on the worker itself, so destroyThread skips the join; the track is
                // then stopped and the file is closed.
                stopPlay();
            } catch (Exception e) {
                // An exception ends the worker here without calling stopPlay or the end callbacks.
                e.printStackTrace();
            }
        }
    }

    private int convertTimeToByte(int time) {
        // Milliseconds to whole 16-bit samples at 44100 a second, then bytes: 500 ms → 44100,
        // 5 ms → 440 (never an odd offset inside a sample).
        return time * INHZ / 1000 * 2;
    }
    /**
     * Byte count of the loaded file and the end point of the loop.
     */
    int changdu = 0;
    int timeCount = 0;
    float jindu = 0;
    /**
     * Read position in the in-memory copy; both the chunk step and the alignment move it.
     */
    int off = 0;
    int startTime = 0;
    /**
     * Loop condition: the worker sets it to true before looping, and stopPlay clears it.
     */
    boolean isTruth = true;
    /**
     * Returns a new map on each call, with timeCount as "duration" and startTime as "current";
     * both stay 0 until the worker first sets them.
     */
    public Map getCurrent() {
        Map map = new HashMap();
        map.put("duration", timeCount);
        map.put("current", startTime);
        return map;
    }

    /**
     * 设置播放声音的路径
     */
    private void setPath(String path) throws Exception {
        // Replaces dis; startPlay closes the old stream through stopPlay before calling this.
        File file = new File(path);
        dis = new DataInputStream(new FileInputStream(file));
    }

    /**
     * 开始播放声音
     */
    public void startPlay(String filePath, StartMediaMonitor startPlay, UniJSCallback endPlay, StopPlayInterface stopPlayInterface) {
        try {
            // A file still playing is stopped, and its thread has finished before the new file
            // opens, so only one loop feeds the track.
            stopPlay();
            // If the file can't be opened, the exception is logged, no worker starts, and mPath
            // keeps the earlier file.
            setPath(filePath);
            mPath = filePath;
            startThread(startPlay, endPlay, stopPlayInterface);
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        }
    }

    /**
     * 修改音量===>音浪
     */
    public void setVolume(float leftVolume,float rightVolume){
        // Before the first startPlay no track exists, so the call does nothing.
        if (audioTrack != null) {
            audioTrack.setStereoVolume(leftVolume, rightVolume);
        }
    }

    public void seekTo(float current){
        // Only jindu changes; the read position off is untouched, and the worker recomputes jindu
        // from off on its next chunk.
        jindu = current;
    }

    /**
     * Clearing isTruth first lets the loop exit before the thread is waited for.
     */
    public void stopPlay() {
        try {
            isTruth = false;
            destroyThread();

            // The track is stopped but kept, so the next startThread reuses it.
            if (audioTrack != null) {
                if (audioTrack.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioTrack.stop();
                }
            }
            if (dis != null) {
                dis.close();
            }
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        }
    }

    /**
     * Clears only the stored parameter copies; the effect flags and native effects are unchanged,
     * so the worker keeps applying any stage that is on.
     */
    public void reset() {
        mReverbParam = null;
        mEqualizerParameters = null;
    }
}
