/*
 * Records microphone audio as raw PCM segment files and plays backing tracks with a MediaPlayer
 * that streams through a local HTTP caching proxy. One shared recorder holds the AudioRecord, a
 * status state machine and the list of segment names. createAudio or createDefaultAudio must run
 * before startRecord, which starts a writer thread that keeps appending reads while status is
 * STATUS_START. pauseRecord and stopRecord change status to end that loop, and stopRecord then
 * calls release, which merges every segment into one WAV file on another thread and reports its
 * relative path through the callback. For playback, setMediaPlayer comes first, then
 * setPlayMediaUrl prepares the player asynchronously, and startPlayMedia waits for that
 * preparation before playing.
 */
package com.lantetia.unipluginModule;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.kingsoft.media.httpcache.KSYProxyService;
import com.lantetia.lormera.util.LogUtil;
import com.lantetia.videocache.CacheListener;
import com.lantetia.videocache.HttpProxyCacheServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.URIAdapter;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecorder {

    /**
     * Prefix with a trailing space, joined to the front of every log message below.
     */
    String TAG = "AudioRecorder ";
    /*****************************************     录制PCM开始        *****************************************************/
    //采样率 目前44100HZ是唯一一个保证可以所有设备支持的采样率
    private static final int AUDIO_SAMPLE_RATE = 44100;
    //单声道， 如是立体声则是AudioFormat.CHANNEL_IN_STEREO
    private static final int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    //PCM 16位每个样本 保证设备支持，8位每个样本可能不被所有设备支持（低质量）
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    //从麦克风输入
    private static final int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;

    /**
     * Set by the create methods from getMinBufferSize, and also the size of the buffer each read
     * in writeDataTOFile fills.
     */
    private int bufferSizeInBytes = 0;
    private AudioRecord audioRecord;
    /**
     * Moves NO_READY to READY in the create methods, to START in the writer thread, to PAUSE in
     * pauseRecord, to STOP in stopRecord, and back to NO_READY in release and canel.
     */
    private Status status=Status.STATUS_NO_READY;

    public enum Status {
        STATUS_NO_READY,
        STATUS_READY,
        STATUS_START,
        STATUS_PAUSE,
        STATUS_STOP
    }
    /**
     * One name per recorded segment; the first is fileName itself, and each segment after a pause
     * adds the list size, e.g. "rec", then "rec1", then "rec2".
     */
    private List<String> filesName=new ArrayList<String>();
    private String fileName;// 录音文件名
    /**
     * Holds the last http URL given to setPlayMediaUrl; local paths leave it unchanged.
     */
    public String beatsUrl="";

    Handler handler;
    public void setHandler(Handler handler){
        this.handler=handler;
    }

    /**
     * Both proxy fields are static, so they are created once by checkResumeUrl and shared by every
     * recorder, including those from getNewInstance.
     */
    private static ProxySerice proxySerice;
    private static KSYProxyService ksyProxyService;
    /**
     * Returns null until checkResumeUrl has run once.
     */
    public KSYProxyService getProxy(){
        return ksyProxyService;
    }
    /**
     * Returns true when url already has an entry in the proxy's caching-percent map; the first
     * call creates and starts the proxy server. Any exception during the lookup also counts as
     * cached and returns true.
     */
    public boolean checkResumeUrl(String url,WXSDKInstance mWXSDKInstance){
        if(ksyProxyService==null){
            LogUtil.w(TAG+"创建开始缓存1");
            proxySerice=new ProxySerice();
            ksyProxyService=proxySerice.newProxy(mWXSDKInstance.getContext());
            ksyProxyService.startServer();
        }
        // Asks for a proxy URL for a fixed probe address; a null answer is taken to mean the
        // server is not running, so it is started again.
        String resumeUrl=proxySerice.getProxy().getProxyUrl("http://www.baidu.com");
        if(resumeUrl==null){
            ksyProxyService.startServer();
        }
        try {
            boolean isCache=proxySerice.getProxy().getCachingPercentsList().containsKey(url);//是否缓存了url
            if(isCache){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
        return false;
    }

    /**
     * Caches url through the proxy cache server and reports state 1 with the local file path, or
     * state 0 on any exception. An already cached file is reported at once; otherwise the muted
     * player streams the proxied URL until the cache reaches 100 percent. The player must have
     * been set with setMediaPlayer: if mp is null, setDataSource throws and the callback gets
     * state 0.
     */
    public void cacheUrl(String url,WXSDKInstance mWXSDKInstance,final UniJSCallback callback){
        HttpProxyCacheServer httpProxyCacheServer=ProxyCacheSerice.getInstance(mWXSDKInstance.getContext()).getProxy();
        try {
            String proxyUrl=httpProxyCacheServer.getProxyUrl(url);
            if(!proxyUrl.contains("http")){
                proxyUrl=proxyUrl.replace("file://","");
                // Copied into a local that never changes so the anonymous JSONObject below can
                // capture it.
                String finalProxyUrl = proxyUrl;
                callback.invoke(new JSONObject(){{
                    put("state", 1);
                    put("url", url);
                    put("path", finalProxyUrl);
                }});
                return;
            }
            httpProxyCacheServer.registerCacheListener(new CacheListener() {
                @Override
                public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                    // Progress below 100 is ignored; at 100 the listener removes itself, reports
                    // the cache file and stops the player that was pulling the data.
                    if(percentsAvailable==100){
                        httpProxyCacheServer.unregisterCacheListener(this,url);
                        callback.invoke(new JSONObject(){{
                            put("state", 1);
                            put("url", url);
                            put("path", cacheFile.getPath());
                        }});

                        if(mp!=null){
                            mp.stop();
                        }
                    }
                }
            }, url);
            // Playing the proxied URL is what makes the proxy download the file, so the cache
            // fills while mp plays it.
            mp.setDataSource(httpProxyCacheServer.getProxyUrl(url));
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    LogUtil.w(TAG+"setPlayMediaUrl: 已处理完成");
                    mediaPlayerReady=true;
                    if(mp!=null){
                        // Volume 0 on both channels keeps this caching playback silent.
                        mp.setVolume(0,0);
                        mp.start();
                    }
                }
            });
            // Asked for only once the listener is there, so a quick preparation can't be missed.
            mp.prepareAsync();
        } catch (Exception e) {
            // Any failure, including a null player or a rejected data source, is reported as state
            // 0 without a path.
            LogUtil.w(TAG+e.getMessage());
            callback.invoke(new JSONObject(){{
                put("state", 0);
            }});
        }
    }

    /**
     * The shared instance is built when this holder class is first initialised, so the JVM's class
     * initialisation makes exactly one even with concurrent first calls.
     */
    private static class AudioRecorderHolder {
        private static AudioRecorder instance = AudioRecorderHolder.getAudioRecorder();

        private static AudioRecorder getAudioRecorder() {
            return new AudioRecorder();
        }
    }

    /**
     * Returns a new recorder that is not shared; the SDK instance argument is not used.
     */
    public static AudioRecorder getNewInstance(WXSDKInstance mWXSDKInstance) {
        return AudioRecorderHolder.getAudioRecorder();
    }
    /**
     * Returns the single shared recorder; the argument is not used.
     */
    public static AudioRecorder getInstance(WXSDKInstance mWXSDKInstance) {
        return AudioRecorderHolder.instance;
    }

    private AudioRecorder() { }

    public void sendEventMsg(String eventType,JSONObject obj){
    }
    /**
     * Must be set before release merges segments, because mergePCMFilesToWAVFile calls
     * checkIsWired on it.
     */
    private PlayAudio playAudio;
    public void setPlayAudio(PlayAudio playAudio){
        this.playAudio=playAudio;
    }

    /**
     * Builds the recorder from the caller's source, rate, channel and format; the buffer size is
     * computed from the same arguments.
     */
    public void createAudio(String fileName,int audioSource,int sampleRateInHz, int channelConfig, int audioFormat) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
                AUDIO_ENCODING, bufferSizeInBytes);
        // This second AudioRecord, built from the caller's arguments, is the one kept in
        // audioRecord.
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig,
                audioFormat, bufferSizeInBytes);
        this.fileName=fileName;
        // startRecord accepts the recorder only once status has left NO_READY and fileName is
        // non-empty.
        status = Status.STATUS_READY;
    }

    /**
     * 创建默认的录音对象
     * @param fileName 文件名
     */
    public void createDefaultAudio(String fileName) {
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(AUDIO_SAMPLE_RATE,AUDIO_CHANNEL,AUDIO_ENCODING);
        // Defaults are microphone input, 44100 Hz, mono and 16-bit PCM.
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_ENCODING, bufferSizeInBytes);
        this.fileName=fileName;
        status = Status.STATUS_READY;
    }

    /**
     * 开始录音
     *
     */
    public void startRecord(RecordStreamListener listener,WXSDKInstance mUniSDKInstance){
        // Fails before recording when neither create method has run, or after release or canel, or
        // after a successful merge has cleared fileName.
        if(status==Status.STATUS_NO_READY||TextUtils.isEmpty(fileName)){
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
        // status becomes STATUS_START only inside the writer thread, so this check sees START only
        // once that thread has run.
        if(status==Status.STATUS_START){
            throw new IllegalStateException("正在录音");
        }
        LogUtil.w(TAG+"===startRecord==="+audioRecord.getState()+"-AudioFormat-"+audioRecord.getAudioFormat()+"-Channel-"+audioRecord.getChannelCount()+"-SampleRate-"+audioRecord.getSampleRate()+"-BufferSizeInFrames-"+audioRecord.getBufferSizeInFrames());
        // Recording starts first so the writer thread's first read already has a running source.
        try {
            audioRecord.startRecording();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        writeDataTOFile(listener,mUniSDKInstance);
                    }
                }).start();
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.w(TAG+"startRecord: 录音失败"+e.getMessage());
            throw new IllegalStateException("录音尚未初始化,请检查是否禁止了录音权限~");
        }
    }

    /**************************************************playRecoder*******************************************************************/
    MediaPlayer mp;
    /**
     * The timer and its task are cancelled and cleared on completion, stop and pause.
     */
    Timer mTimer;
    Context context;
    TimerTask mTimerTask;
    /**
     * Cleared at the start of setPlayMediaUrl and set in the onPrepared callbacks; startPlayMedia
     * waits on it.
     */
    private boolean mediaPlayerReady;//播放器是否已准备好
    /**
     * Created on the first prepared start and closed in stopPlayMedia.
     */
    EqualizerSet equalizerSet;//音频均衡器
    /**
     * Must be called before setPlayMediaUrl or cacheUrl, and again after stopPlayMedia, which
     * clears mp.
     */
    public void setMediaPlayer(MediaPlayer mp,Context context){
        this.mp=mp;
        this.context=context;
    }
    /**
     * An empty URL calls the monitor at once and sets no source, and a null player does nothing.
     * http URLs go through the cache proxy and other URLs are rewritten to local file paths. The
     * monitor is then called from onPrepared.
     */
    public void setPlayMediaUrl(String url,WXSDKInstance mWXSDKInstance,PrepareMediaMonitor prepareMediaMonitor) {//设置播放音频地址
        try {
            mediaPlayerReady=false;
            if(mp==null){
                LogUtil.w(TAG+"setPlayMediaUrl: 未初始化mediaplayer");
                return;
            }
            if(TextUtils.isEmpty(url)){
                if(prepareMediaMonitor!=null){
                    prepareMediaMonitor.prepare();
                }
                return;
            }
            // The prefix test also matches https URLs.
            if(url.startsWith("http")){//缓存
                try {
                    HttpProxyCacheServer httpProxyCacheServer = ProxyCacheSerice.getInstance(mWXSDKInstance.getContext()).getProxy();
                    httpProxyCacheServer.registerCacheListener(new CacheListener() {
                        @Override
                        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                            LogUtil.w(TAG+"setPlayMediaUrl:缓存进度："+percentsAvailable);
                            if(percentsAvailable==100){
                                // At full progress the listener removes itself, so it logs only
                                // while the file is still downloading.
                                httpProxyCacheServer.unregisterCacheListener(this, url);
                            }
                        }
                    }, url);
                    mp.setDataSource(httpProxyCacheServer.getProxyUrl(url));
                } catch (Exception e) {
                    LogUtil.w(TAG+e.getMessage());
                    // If the proxy can't be used, the original URL is played directly without
                    // caching.
                    mp.setDataSource(url);
                }
                beatsUrl=url;
            }else{//播放本地
                // The SDK instance rewrites the app URL into a local file path for the player.
                mp.setDataSource(mWXSDKInstance.rewriteUri(Uri.parse(url),URIAdapter.FILE).getPath());
            }
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    LogUtil.w(TAG+"setPlayMediaUrl: 已处理完成");
                    mediaPlayerReady=true;
                    if(prepareMediaMonitor!=null){
                        prepareMediaMonitor.prepare();
                    }
                }
            });
            // Asked for only once the listener is there, so a quick preparation can't be missed.
            mp.prepareAsync();
            // Returning false lets MediaPlayer go on to call its completion listener after an
            // error, so the end handling set in startPlayMedia also runs on failures.
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    return false;
                }
            });
            LogUtil.w(TAG+"setPlayMediaUrl: 等待处理完成："+url);
        } catch (IOException e) {
            LogUtil.w(TAG+e.getMessage());
        }
    }


    public EqualizerSet getEqualizerSet(){
        return equalizerSet;
    }
    /**
     * playFile is unboxed, so null throws; when it is false the player is not started but the
     * monitor and equalizer still are. Once the player is prepared, the end of playback cancels
     * the timer and calls the monitor's end method.
     */
    public void startPlayMedia(Boolean playFile,StartMediaMonitor startMediaMonitor){
        if(mp==null){
            LogUtil.w(TAG+"startPlayMedia: 无播放器");
            return;
        }
        if(mediaPlayerReady){//当播放文件时，需要等待播放文件加载完成后再播放
            sendEventMsg("beatsStart",new JSONObject());
            // The equalizer is attached once per player; a failure is logged and playback
            // continues without it.
            if(equalizerSet==null){//启用混响
                equalizerSet = new EqualizerSet();
                try {
                    LogUtil.w(TAG+"setEqualizer: 启用混响");
                    equalizerSet.initEqualizer(mp);
                }catch (Exception e){
                    LogUtil.w(TAG+e.getMessage());
                }
            }
            if(playFile){
                mp.start();//播放
                // Volume 0.7 on both channels, set after start.
                mp.setVolume(0.7f,0.7f);
            }
            if(startMediaMonitor!=null){
                startMediaMonitor.start();//开始
            }
            LogUtil.w(TAG+"startPlayMedia: 开始播放了。");
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if(mTimer!=null){
                        mTimer.cancel();
                        mTimer=null;
                        mTimerTask=null;
                    }
                    if(startMediaMonitor!=null){
                        startMediaMonitor.end();
                    }
                    sendEventMsg("beatsPlayEnd",new JSONObject());
                }
            });
        }else{
            // While the player is not prepared, this retries every 100 ms from the main looper, so
            // the caller is not blocked while onPrepared sets mediaPlayerReady.
            new Handler(Looper.getMainLooper()).postDelayed(() -> startPlayMedia(playFile,startMediaMonitor), 100);
        }
    }
    /**
     * Resumes only a paused or unstarted player; a playing one is left alone.
     */
    public void continueMedia(){
        if(mp!=null&&!mp.isPlaying()){
            mp.start();
            startTimeUpdateTime();
        }
    }
    /**
     * Cancels the timer, stops the player and closes the equalizer; mp is cleared in every case,
     * so a new player must be set before the next playback.
     */
    public void stopPlayMedia() {
        if(mTimer!=null){
            mTimer.cancel();
            mTimerTask=null;
            mTimer=null;
        }
        if(mp!=null){
            // stop and release are called only when the player is playing.
            if(mp.isPlaying()){
                mp.stop();
                mp.release();
            }
            mp=null;
            LogUtil.w(TAG+"stopPlayMedia: 停止完成1");
        }
        if(equalizerSet!=null){
            equalizerSet.close();
            equalizerSet=null;
            LogUtil.w(TAG+"stopPlayMedia: 停止完成2");
        }
    }

    public MediaPlayer getMp() {
        return mp;
    }

    /**
     * Cancels the timer along with the pause so no progress updates run while paused.
     */
    public void pausePlayMedia(){
        if(mp!=null){
            mp.pause();
            if(mTimer!=null){
                mTimer.cancel();
                mTimerTask=null;
                mTimer=null;
            }
        }
    }

    public void pauseRecord(){
        LogUtil.w(TAG+"===pauseRecord===");
        // The player, if any, is paused before the status check, so it pauses even when this call
        // then throws because no recording is running.
        if(mp!=null) mp.pause();
        // Only a running recording can be paused.
        if(status!=Status.STATUS_START){
            throw new IllegalStateException("没有在录音");
        }else{
                // Setting PAUSE ends the writer loop, which closes the current segment file; the
                // next startRecord opens a new numbered segment.
                audioRecord.stop();
            status=Status.STATUS_PAUSE;
        }
    }

    /****************************************public************************************************************/
    public void stopRecord(UniSDKInstance mUniSDKInstance) {
        // With no callback, the merged WAV is still written but nothing is reported.
        stopRecord(null,mUniSDKInstance);
    }

    public void stopRecord(UniJSCallback callback,WXSDKInstance mUniSDKInstance) {
        LogUtil.w(TAG+"===stopRecord==="+(status==Status.STATUS_NO_READY||status==Status.STATUS_READY));
        // Paused recordings may be stopped as well as running ones; a second stop after release
        // finds NO_READY and throws.
        if(status==Status.STATUS_NO_READY||status==Status.STATUS_READY){
            throw new IllegalStateException("录音尚未开始");
        }else{
            audioRecord.stop();
            // STOP ends the writer loop before release merges the segments.
            status=Status.STATUS_STOP;
            release(callback,mUniSDKInstance);
        }

    }
    public void release(UniSDKInstance mUniSDKInstance) {
        release(null,mUniSDKInstance);
    }
    /**
     * Merges any recorded segments into one WAV, frees the AudioRecord and resets status. fileName
     * is kept here and cleared only by a successful merge.
     */
    public void release(UniJSCallback callback,WXSDKInstance mUniSDKInstance) {
        LogUtil.w(TAG+"===release===");
        //假如有暂停录音
        try{
            // With no segments, no merge runs and the callback is never called.
            if(filesName.size()>0){
                List<String> filePaths=new ArrayList<String>();
                for(String fileName:filesName){
                    filePaths.add(FileUtil.getPcmFileAbsolutePath(fileName,mUniSDKInstance));
                }
                // The list is emptied before the merge, which works on its own copy of absolute
                // paths, so a new recording can start at once.
                filesName.clear();
                mergePCMFilesToWAVFile(filePaths,mUniSDKInstance,callback);
            }
        }catch (IllegalStateException e) {
            // A path lookup failure is rethrown with the same message, so the AudioRecord below is
            // then not released.
            throw new IllegalStateException(e.getMessage());
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status=Status.STATUS_NO_READY;
    }
    /**
     * Discards the recording without merging; the segment files are not deleted here. fileName is
     * cleared, so a create method must run again before startRecord.
     */
    public void canel() {
        filesName.clear();
        fileName=null;
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status=Status.STATUS_NO_READY;
    }

    /**************************************************private************************************************************/
    private void writeDataTOFile(RecordStreamListener listener,WXSDKInstance mUniSDKInstance) {
        // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        byte[] audiodata = new byte[bufferSizeInBytes];
        // The buffer is sized by the create method that ran last; each segment gets its own
        // stream.
        FileOutputStream fos = null;
        try {
            // Checked before status becomes START, so only a start after a pause gets a numbered
            // name, e.g. "rec" plus size 1 gives "rec1".
            String name=fileName;
            if(status==Status.STATUS_PAUSE){
                name+=filesName.size();
            }
            filesName.add(name);
            File file=new File(FileUtil.getPcmFileAbsolutePath(name,mUniSDKInstance));
            // An older file with the same name is replaced rather than appended to.
            if(file.exists()){
                file.delete();
            }
            fos=new FileOutputStream(file);// 建立一个可存取字节的文件
        }catch(IllegalStateException e){
            LogUtil.w(TAG+e.getMessage());
            // Rethrown on this writer thread, where it ends the thread instead of reaching
            // startRecord's caller.
            throw new IllegalStateException(e.getMessage());
        } catch (FileNotFoundException e) {
            // With no stream, the loop still reads from the recorder but writes nothing.
            LogUtil.w(TAG+e.getMessage());
        }
        int readsize = 0;
        status = Status.STATUS_START;
        // Loops until pauseRecord or stopRecord change status; reads block until audio arrives.
        while (status == Status.STATUS_START ) {
            readsize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
            if (readsize > 0 && fos!=null) {
                try {
                    // Only what this read gave, so a short read leaves no bytes of the last one.
                    fos.write(audiodata, 0, readsize);

                    if(listener!=null){
                        listener.recordOfByte(audiodata, 0, audiodata.length);
                    }
                } catch (IOException e) {
                    LogUtil.w(TAG+e.getMessage());
                }
            }
        }

        // Closing here, after the loop, completes the segment file that release merges.
        if(fos!=null){
            try {
                fos.close();// 关闭写入流
            } catch (IOException e) {
                LogUtil.w(TAG+e.getMessage());
            }
        }
    }
    /*****************************************   录制PCM结束  *****************************************************/
    /**************************************************录制PCM后，开始生成WAV************************************************/


    private void mergePCMFilesToWAVFile(final List<String> filePaths,final WXSDKInstance mUniSDKInstance, UniJSCallback callback) {
        // Absolute WAV target built from the current fileName.
        final String path = FileUtil.getWavFileAbsolutePath(fileName, mUniSDKInstance);
        playAudio.checkIsWired();
        // Relative path reported to the callback, e.g. fileName "rec" gives "_downloads" plus the
        // WAV base path plus "rec.wav".
        String ysZzPath = "_downloads"+FileUtil.AUDIO_WAV_BASEPATH+fileName+".wav";
        // Only used in the log line of the merge thread.
        String ysZzPathSr=mUniSDKInstance.rewriteUri(Uri.parse(ysZzPath),URIAdapter.FILE).getPath();
        JSONObject json=new JSONObject();
        // The callback gets the "_downloads" relative path once the merge thread has written the
        // file; a failed merge is only logged.
        json.put("path",ysZzPath);
        new Thread(new Runnable() {
            @Override
            public void run() {

                Log.d(TAG, "合并生成的路径mergePCMFilesToWAVFile: "+path+"==="+ysZzPathSr);
                //你要混成的WAV文件
                boolean flag;
                try {
                    // Any exception from the merge counts as a failed merge.
                    flag=PcmToWav.mergePCMFilesToWAVFile(filePaths, path);
                }catch (Exception e){
                    flag=false;
                    LogUtil.w(TAG+e.getMessage());
                }
                if (flag) {
                    LogUtil.w(TAG+"run: 合并成功:" + path);
                    //把录音文件的名字滞空
                    fileName=null;
                    if(callback!=null){
                        callback.invoke(json);
                    }
                } else {
                    LogUtil.w(TAG+"mergePCMFilesToWAVFile fail");
                }
            }
        }).start();
    }


    /**
     * Converts the single PCM file for fileName into a WAV on a new thread; a failure throws on
     * that thread, not to the caller.
     */
    private void makePCMFileToWAVFile(UniSDKInstance mUniSDKInstance) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //原始PCM文件路径
                String inFileName = FileUtil.getPcmFileAbsolutePath(fileName,mUniSDKInstance);
                //目标文件路径
                String outFileName = FileUtil.getWavFileAbsolutePath(fileName,mUniSDKInstance);
                boolean flag= PcmToWav.makePCMFileToWAVFile(inFileName, outFileName,true);
                if (!flag) {
                    LogUtil.w(TAG+"makePCMFileToWAVFile fail");
                    throw new IllegalStateException("makePCMFileToWAVFile fail");
                }

                //把录音文件的名字滞空
                fileName=null;
            }
        }).start();

    }

    public Status getStatus() {
        return status;
    }

    /**
     * Segments recorded since the last release or canel; zero means release would merge nothing.
     */
    public int getPcmFilesCount() {
        return filesName.size();
    }

    /**
     * 播放时间监听
     */
    public void startTimeUpdateTime(){

    }
}
