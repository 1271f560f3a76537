/*
 * Plays 16-bit mono PCM at 44100 Hz through one AudioTrack in stream mode, reading from a local
 * file or from a URL whose text starts with http. It has two paths. prepare() then play() reads
 * the whole stream into memory and writes it from the calling thread, chunk by chunk, starting at
 * the shared offset off, which seek() moves. startPlay() opens the stream and hands it to a
 * RecordRunnable worker that writes each piece as it reads it, and stopPlay() ends that worker by
 * clearing isStart. Both stop paths release the track and clear the shared instance, so
 * getInstance() then builds a new manager.
 */
package com.lantetia.unipluginModule;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.util.Log;

import com.lantetia.lormera.util.LogUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;

public class AudioTrackManager {

    // 音频流类型
    private final static int mStreamType = AudioManager.STREAM_MUSIC;
    // 指定采样率
    private final static int mSampleRateInHz = 44100;
    // 指定音频的声道数目。在AudioFormat类中指定用于此的常量
    private final static int mChannelConfig = AudioFormat.CHANNEL_OUT_MONO; // 单声道
    //指定音频量化位数，这里使用16位PCM
    private final static int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    //指定缓冲区大小。调用AudioTrack类的getMinBufferSize方法可以获得。
    private int mMinBufferSize;
    /**
     * Becomes null after stop() or stopPlay(). setVolume, play() and the worker use it without a
     * null check, so they need a manager that has not been stopped.
     */
    private AudioTrack mAudioTrack;
    private static int mMode = AudioTrack.MODE_STREAM;//STREAM的意思是由用户在应用程序通过write方式把数据一次一次得写到audiotrack中。
    private static volatile AudioTrackManager mInstance;
    private Thread mRecordThread;
    private DataInputStream mDis;
    public int jindutime;
    /**
     * Byte position in the buffered data where play() copies its next chunk from. seek() sets it,
     * play() does not reset it, and the worker path never reads it.
     */
    public int off;
    /**
     * Cleared by destroyThread() to end the worker's loop; volatile so the worker sees a change
     * made on another thread.
     */
    private volatile boolean isStart = false;
    /**
     * Keeps play()'s loop running, and is set false once off reaches the data length.
     */
    boolean isTruth = true;

    public AudioTrackManager() {
        initData();
    }

    private void initData()
    {
        mMinBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz, mChannelConfig, mAudioFormat);
        // The track gets twice the minimum buffer, while each chunk written is at most
        // mMinBufferSize bytes.
        mAudioTrack = new AudioTrack(mStreamType, mSampleRateInHz, mChannelConfig, mAudioFormat, mMinBufferSize * 2, mMode);
    }

    // 采用Double CheckLock(DCL)实现单例. The field is read once into a local, so a stop() on
    // another thread that clears it between the check and the return can't make this return null.
    public static AudioTrackManager getInstance() {
        AudioTrackManager instance = mInstance;
        if (instance == null) {
            synchronized (AudioTrackManager.class) {
                instance = mInstance;
                if (instance == null) {
                    mInstance = instance = new AudioTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 音量调节
     */
    public void setVolume(float v)
    {
        mAudioTrack.setVolume(v);
    }

    //时间（毫秒）到字节转换
    private int convertTimeToByte(int timeByte)
    {
        // 88200 bytes make one second at 44100 samples per second with two bytes per mono sample,
        // so 500 ms gives 500*88200/1000 = 44100 bytes.
        return timeByte * 88200 / 1000;
    }

    /**
     * Only opens the stream; play() must follow on this manager. Errors such as a malformed URL or
     * a missing file are thrown to the caller.
     */
    public void prepare(String url) throws Exception {
        if (url.startsWith("http")) {
            URL target = new URL(url);
            mDis = new DataInputStream(target.openStream());
        } else {
            //path为本地歌曲文件路径
            File f = new File(url);
            mDis = new DataInputStream(new FileInputStream(f));
        }
        Log.d("sound","我初始化了");
    }

    public void play(StartMediaMonitor recordPlayStart)
    {
        try {
            try {
                // available() is taken as the whole data length, and the array size and loop
                // bounds below all use it.
                changdu=mDis.available();

            } catch (IOException e) {
                e.printStackTrace();
            }
            jindutime=0;
            // Integer division truncates to whole seconds: 441042 bytes gives (441042-42)/88200 =
            // 5, so totalTime is 5000 ms.
            totalTime=((changdu)-42)/88200*1000;
            // Unlike the worker, this path accepts a null monitor.
            if(recordPlayStart!=null)
                recordPlayStart.start();
            byte[] audiodata = new byte[mMinBufferSize];//缓存数据
            // A track whose construction in initData() left it uninitialized is built again before
            // playing.
            if(mAudioTrack.getState()==AudioTrack.STATE_UNINITIALIZED)
                initData();
            mAudioTrack.play();//开始播放
            byte[] yakbyte=new byte[changdu];
            try {
                // The whole stream is read into memory at once. If it ends early, the exception is
                // only logged and the rest of the array stays zero.
                mDis.readFully(yakbyte);
            } catch (IOException e) {
                LogUtil.w(e.getMessage());
            }
            isTruth=true;
            boolean isfirst=true;
            while (mDis!= null &&isTruth) {
                // While paused, the loop goes round without writing until resume() on another
                // thread clears mIsPause, since this thread is busy inside play().
                if(mIsPause){
                    LogUtil.w("拖拽=====我mIsPause了");
                    continue;
                }
                else if (mAudioTrack != null
                        && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING)
                {
                    LogUtil.w("拖拽=====PLAYSTATE_PLAYING");
                    // A track that is not playing, and not paused through pause(), ends play() at
                    // once, without stop() or the end callback.
                    return;
                }
                else if (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED)
                {
                    int readSize=mMinBufferSize;
                    // Copies one chunk from off, and the last one is cut to changdu-off: with
                    // mMinBufferSize 4000, changdu 10000 and off 8000, 2000 bytes are copied.
                    System.arraycopy(yakbyte, off, audiodata, 0, changdu<off+mMinBufferSize?changdu-off:mMinBufferSize);

                    if(changdu<off+mMinBufferSize)
                        readSize=changdu-off;
                    // The ?: is evaluated before +=, so off grows by mMinBufferSize whenever
                    // off+changdu exceeds it, and otherwise by changdu.
                    off+=off+changdu>mMinBufferSize?mMinBufferSize:changdu;
                    LogUtil.w("拖拽=====while-off="+off);
                    if(off>=changdu)
                        isTruth=false;
                    if (readSize>0) {
                        LogUtil.w("拖拽=====我write了");
                        // 首块数据从第44字节开始写入（跳过WAV头）
                        mAudioTrack.write(audiodata, isfirst?44:0, isfirst?readSize-44:readSize);
                    }
                    isfirst=false;
                }
                else
                {
                    LogUtil.w("拖拽=====getState");
                }
            }
            // Reaching the end of the data releases the track and closes the stream before the end
            // callback runs.
            stop();
            if(recordPlayStart!=null)
                recordPlayStart.end();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //拖动播放，offset是相对在整个文件中的偏移量，不是单纯时间。
    public void seek(double msec)
    {
        if (mAudioTrack != null)
        {
            // The ratio is rounded to two decimals, so seek precision is 1% of the file; e.g.
            // 30000 ms of 120000 ms gives 0.25 and off = changdu/4. No text round trip, so a
            // decimal comma or a totalTime of zero does not throw.
            Float aFloat=Math.round(msec/(totalTime)*100)/100f;
            // play()'s loop picks up this position on its next chunk; the worker path ignores it.
            off=(int) (aFloat *changdu);

            LogUtil.w("拖拽=====off="+off+"--aFloat="+aFloat+"----msec="+msec+"----totalTime="+totalTime);
        }
    }
    public void stop() {
        try {

            if (mAudioTrack != null) {
                // stop() is called only on a playing track; a paused or stopped one goes straight
                // to release.
                if (mAudioTrack.getState() ==AudioTrack.STATE_INITIALIZED && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    mAudioTrack.stop();// 停止播放
                }
                mAudioTrack.release();//释放底层资源。
                mAudioTrack = null;
                // Clearing the shared instance makes getInstance() build a new manager with a
                // fresh track, since this one no longer holds a track.
                mInstance=null;
            }
            if (mDis != null) {
                mDis.close();
                mDis = null;

                jindutime=0;
                totalTime=0;
            }
        } catch (Exception e) {
            LogUtil.w(e.getMessage());
        }

    }
    /*播放中*/
    public boolean playState() {
        return (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED);
    }
    /*暂停中*/
    public boolean isPause() {
        return (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED);
    }
    /*暂停*/
    public void pause() {
        if (mAudioTrack != null) {
            // mIsPause is set before the track pauses, so play()'s loop takes the pause branch
            // rather than seeing a non-playing state and returning.
            mIsPause=true;
            mAudioTrack.pause();// 暂停播放
        }
    }

    private boolean mIsPause=false;/*播放暂停，恢复*/

    /*恢复*/
    public void resume() {
        if (mAudioTrack != null) {
            // The worker path does not check mIsPause; only play()'s loop reads it.
            mIsPause=false;
            mAudioTrack.play();// 开始播放
        }
    }
    /**停止播放线程*/
    private void destroyThread() {
        try {
            isStart = false;
            // The worker loop checks isStart; another thread waits for it to finish its last
            // chunk (and its end callback) before the track is released.
            if (null != mRecordThread && mRecordThread != Thread.currentThread()) {
                try {
                    mRecordThread.join();
                } catch (Exception e) {
                    mRecordThread = null;
                }
            }
            mRecordThread = null;
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            mRecordThread = null;
        }
    }
    /*启动播放线程*/
    private void startThread(StartMediaMonitor recordPlayStart) {
        // Any previous worker has ended before a new one starts.
        destroyThread();
        isStart = true;
        // destroyThread() has just set mRecordThread to null, so this always creates a worker.
        if (mRecordThread == null) {
            mRecordThread = new Thread(new RecordRunnable(recordPlayStart));
            mRecordThread.start();
        }
    }

    /**
     * Length in bytes of play()'s data, taken from available(); it stays 0 on the worker path.
     */
    private int changdu=0;
    /**
     * 打开音频数据流
     * @param filePath 文件路径
     * @throws Exception
     */
    private void setPath(String filePath) throws Exception {
        // Follows the same opening rule as prepare(); startPlay closes the previous stream before
        // calling this.
        if (filePath.startsWith("http")) {
            URL target = new URL(filePath);
            mDis = new DataInputStream(target.openStream());
        } else {
            //path为本地歌曲文件路径
            File f = new File(filePath);
            mDis = new DataInputStream(new FileInputStream(f));
        }
    }

    public void startPlay(String filePath, StartMediaMonitor recordPlayStart) {
        try {
            // A file still playing ends first (its worker is waited for) and its stream is closed,
            // so the new file is read by one worker alone; the track is kept for it.
            destroyThread();
            if (mDis != null) mDis.close();
            setPath(filePath);
            startThread(recordPlayStart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*关闭资源*/
    public void stopPlay() {
        try {
            // When called from the worker itself, destroyThread() does not wait; it only clears
            // isStart and the thread field.
            destroyThread();

            if (mAudioTrack != null) {
                if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    mAudioTrack.stop();// 停止播放
                }
                if (mAudioTrack != null) {
                    mAudioTrack.release();//释放底层资源。
                }
                mAudioTrack = null;
                mInstance=null;
            }
            if (mDis != null) {
                mDis.close();
                mDis = null;
                jindutime=0;
                totalTime=0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            jindutime=0;
            totalTime=0;
        }
    }

    /**
     * Duration in milliseconds, rounded down to whole seconds from the stream length; seek()
     * divides by it.
     */
    public int totalTime;
    /**
     * Worker body started by startThread(). It shares mDis, mAudioTrack and isStart with the
     * manager.
     */
    class RecordRunnable implements Runnable {
        StartMediaMonitor recordPlayStart;

        public RecordRunnable(StartMediaMonitor recordPlayStart) {
            this.recordPlayStart = recordPlayStart;
        }

        @Override
        public void run() {
            try {
                //设置线程的优先级
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                int available;
                try {
                    available = mDis.available();
                } catch (IOException e) {
                    e.printStackTrace();
                    available = 0;
                }
                // Uses the same whole-second rounding as play(), based on what available() reports
                // before any read; a failed available() counts as 0.
                totalTime=((available)-42)/88200*1000;
                // The monitor is used without a null check, so startPlay needs a non-null one. A
                // null ends the worker here through the catch below.
                recordPlayStart.start();
                byte[] audiodata = new byte[mMinBufferSize];//缓存数据
                int readSize = 0;
                if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
                	initData();
                }
                mAudioTrack.play();//开始播放
                boolean isFirst=true;
                // The loop ends at the end of the stream (read gives -1), or once stopPlay clears
                // isStart.
                while (isStart && mDis != null && (readSize = mDis.read(audiodata)) != -1) {
                    Log.d("AudioTrack", "12345678, readCount: " + readSize);

                    if (readSize != 0) {
                        // 首块数据从第44字节开始写入（跳过WAV头）
                        mAudioTrack.write(audiodata, isFirst?44:0, isFirst?readSize-44:readSize);
                    }
                    // isFirst goes false after any read, including one of zero bytes, so only that
                    // first read is offset by 44.
                    isFirst=false;
                }
                recordPlayStart.end();
                // At the end of the file the worker releases all itself (its destroyThread() call
                // sees the current thread); when stopped, whoever stopped it does.
                if (isStart) stopPlay();
            } catch (Exception e) {
                // Any exception, including a failed read, ends the worker without the end callback
                // or stopPlay().
                e.printStackTrace();
            }
        }
    }

}
