/*
 * Exposes audio features to the uni-app JavaScript side: playing an accompaniment, recording a
 * voice take over it, replaying a take with its accompaniment, equalizer and reverb settings,
 * headset detection, a paged photo listing and an offline mix of a take with its accompaniment.
 * Playback and recording go through AudioRecorder objects: the shared one from getAudioRecorder
 * drives the accompaniment's MediaPlayer and the recorder, while bjAudioRecorder (replay) and
 * cacheAudioRecorder (URL caching) are fresh instances. In playMaking the take itself plays
 * through the AudioTrackManager singleton, which also holds the effect parameters. The isPause
 * flag, shared by playBeats, pauseBeats, playRecord and stopBeats, decides whether the next play
 * resumes or starts over. vocalAlignmentMs and the two volume percentages set during preview are
 * read later by mixBeatsWithRecord, which then resets the alignment to 0.
 */
package com.lantetia.unipluginModule;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.lantetia.lormera.audio.ReverbParam;
import com.lantetia.lormera.lib.AudioTrackManager;
import com.lantetia.lormera.lib.FnPoser;
import com.lantetia.lormera.lib.StopPlayInterface;
import com.lantetia.lormera.util.LogUtil;
import com.lantetia.videocache.HttpProxyCacheServer;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayAudio extends UniModule {
    /**
     * Request code passed to requestPermissions in verifyPermissions; the result of that request
     * arrives under this code.
     */
    private static final int GET_RECODE_AUDIO = 1;
    /**
     * The runtime permissions asked for in one batch whenever verifyPermissions finds any checked
     * permission not granted.
     */
    private static String[] PERMISSION_ALL = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private String TAG = "PlayAudio ";
    /**
     * Offset in milliseconds between the voice and the accompaniment. In mixBeatsWithRecord a
     * positive value delays the accompaniment and a negative one trims its start; the value goes
     * back to 0 after each mix.
     */
    private int vocalAlignmentMs = 0;
    /**
     * True only after pauseBeats paused a playing accompaniment; playBeats and playRecord then
     * resume instead of restarting, and stopBeats clears it.
     */
    private boolean isPause = false;
    /**
     * Accompaniment and take volumes as percentages (100 is full), both 0 until setEqualizer
     * stores them; they are divided down to player gains both in preview and in the mix.
     */
    private float mBgVolume;
    private float mRsVolume;

    /**
     * Installs a process-wide handler for uncaught exceptions each time a module object is
     * created, so the latest instance's handler is the one in effect.
     */
    public PlayAudio() {
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler(mWXSDKInstance));
    }

    /**
     * Keeps the value here for the mix and hands it to AudioTrackManager as well, so both read the
     * same offset.
     */
    public void setVocalAlignmentMs(int vocalAlignmentMs) {
        this.vocalAlignmentMs = vocalAlignmentMs;
        AudioTrackManager.getInstance().setVocalAlignmentMs(vocalAlignmentMs);
    }

    /**
     * Returns the shared recorder and links it back to this module before use; any failure is
     * logged and yields null, so callers rely on their own try blocks to absorb the resulting
     * exception.
     */
    public AudioRecorder getAudioRecorder() {
        try {
            AudioRecorder instance = AudioRecorder.getInstance(mWXSDKInstance);
            instance.setPlayAudio(this);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG + e.getMessage());
            return null;
        }
    }

    /**
     * Same as getAudioRecorder but builds a separate recorder, used where a second player must run
     * beside the shared one (replay and URL caching).
     */
    public AudioRecorder getNewAudioRecorder() {
        try {
            AudioRecorder instance = AudioRecorder.getNewInstance(mWXSDKInstance);
            instance.setPlayAudio(this);
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the uni-app instance's context, which the permission code casts to an Activity; any
     * failure gives null.
     */
    public Context getContext() {
        try {
            Log.d(TAG, "PlayAudio: " + mWXSDKInstance.getInstanceId());
            return mUniSDKInstance.getContext();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG + e.getMessage());
            return null;
        }
    }

    /**
     * @param vocalAlignmentMs 录音人声和伴奏的校准时间
     * @param event
     */
    @UniJSMethod
    public void setVocalAlignmentMs(int vocalAlignmentMs, UniJSCallback event) {
        // The JS entry point only reports state 1; the offset itself takes effect at the next mix.
        setVocalAlignmentMs(vocalAlignmentMs);
        LogUtil.w(TAG + "setVocalAlignmentMs: " + vocalAlignmentMs);
        event.invoke(new JSONObject() {{
            put("state", 1);
        }});
    }

    /**
     * Recorder used only for caching remote URLs; it is replaced on each cacheUrl call.
     */
    private AudioRecorder cacheAudioRecorder;

    /**
     * @param url   需要缓存的url
     * @param event 缓存结果回调
     */
    @UniJSMethod
    public void cacheUrl(String url, UniJSCallback event) {
        LogUtil.w(TAG + "cacheUrl: 指定url缓存: " + url);

        // A cache request still running from an earlier call is stopped first, so only the latest
        // URL keeps a live player.
        if (cacheAudioRecorder != null) {
            cacheAudioRecorder.stopPlayMedia();
            cacheAudioRecorder = null;
        }
        // A fresh recorder with a new MediaPlayer does the caching; the result, read by playMaking
        // through its "path" key, reaches event from AudioRecorder.cacheUrl.
        cacheAudioRecorder = getNewAudioRecorder();
        cacheAudioRecorder.setMediaPlayer(new MediaPlayer(), mWXSDKInstance.getContext());
        cacheAudioRecorder.cacheUrl(url, mWXSDKInstance, event);
    }

    /**
     * 播放拖动
     *
     * @param pro
     */
    @UniJSMethod
    public void seekTo(int pro) {
        // pro is a position in milliseconds; it is applied both to the accompaniment player and to
        // the AudioTrackManager track so the two stay in step. Failures are only logged.
        try {
            LogUtil.w(TAG + "seekTo: " + pro);
            if (getAudioRecorder().getMp() != null) {
                getAudioRecorder().getMp().seekTo(pro);
            }
            AudioTrackManager.getInstance().seekTo(pro);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w(TAG + e.getMessage());
        }
    }

    /**
     * Answers with AudioTrackManager's current playback state; if that throws, the callback is
     * never invoked.
     */
    @UniJSMethod
    public void getRecordPlayProgress(UniJSCallback event) {
        try {
            event.invoke(AudioTrackManager.getInstance().getCurrent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前伴奏进度
     */
    @UniJSMethod
    public void getBeatsProgress(UniJSCallback event) {
        // Answers duration and current position in milliseconds. A running replay (bjAudioRecorder
        // set) takes precedence over the shared player; when the chosen player is missing or not
        // playing, the map is sent empty.
        try {
            Map map = new HashMap();
            if (bjAudioRecorder != null) {
                if (bjAudioRecorder.getMp() != null && bjAudioRecorder.getMp().isPlaying()) {
                    map.put("duration", bjAudioRecorder.getMp().getDuration());
                    map.put("current", bjAudioRecorder.getMp().getCurrentPosition());
                }
            } else {
                if (getAudioRecorder().getMp() != null) {
                    if (getAudioRecorder().getMp().isPlaying()) {
                        map.put("duration", getAudioRecorder().getMp().getDuration());
                        map.put("current", getAudioRecorder().getMp().getCurrentPosition());
                    }

                }
            }
            event.invoke(map);
        } catch (Exception e) {
            // On any error the answer is duration 1 and current 0, so the JS side still gets a
            // reply with a non-zero duration.
            LogUtil.w(TAG + e.getMessage());
            Map map = new HashMap();
            map.put("duration", 1);
            map.put("current", 0);
            event.invoke(map);
        }
    }

    @UniJSMethod
    public void getImages(JSONObject jsonObject, UniJSCallback event) {
        Map data = new HashMap();
        // getIntValue gives 0 for a missing key, so a request without pageSize gets no rows (see
        // the comment below).
        int pageNum = jsonObject.getIntValue("pageNum");
        int pageSize = jsonObject.getIntValue("pageSize");


        List<Map<String, Object>> list = new ArrayList<>();
        String[] projection = new String[]{
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.PICASA_ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.ImageColumns.TITLE,
                MediaStore.Images.ImageColumns.SIZE,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContext().getContentResolver();
        // The page's offset and limit go as query arguments (Android 11 and later refuse a LIMIT
        // in the sort order). pageNum starts at 0, so page 2 with size 10 skips 20 rows. Missing
        // keys give 0, which means a limit of 0 rows.
        Bundle page = new Bundle();
        page.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "date_modified desc");
        page.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize);
        page.putInt(ContentResolver.QUERY_ARG_OFFSET, pageNum * pageSize);
        Cursor cursor = contentResolver.query(uri, projection, page, null);
        LogUtil.w(TAG + "是否有图片: " + (cursor != null && cursor.getCount() > 0));

        // A second query without paging counts every image, giving the total under "size" next to
        // the page's list.
        data.put("size", contentResolver.query(uri, projection, null, null, null).getCount());


        // A null or empty cursor gives "list" as an empty array rather than leaving the key out.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Log.d(TAG, "getImages: " + Arrays.asList(cursor.getColumnNames()));
                // The column indices are looked up again for each row; they are the same every
                // time.
                final int columnIndexOrThrow = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int titleIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                int sizeIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                final String id = cursor.getString(idIndex);
                final String title = cursor.getString(titleIndex);
                final String size = cursor.getString(sizeIndex);
                final String path = cursor.getString(columnIndexOrThrow);
                File file = new File(path);
                // Rows whose file no longer exists on disk are skipped, so a page can hold fewer
                // entries than pageSize.
                if (file.exists()) {
                    final HashMap hashMap = new HashMap() {{
                        put("id", id);
                        put("title", title);
                        put("file", path);
                        put("size", size);
                    }};
                    list.add(hashMap);
                    Log.i(TAG, path);
                }
            }
            // Each entry carries id, title, file path and size, all read as strings.
            data.put("list", list);
        } else {
            data.put("list", new JSONArray());
        }

        LogUtil.w(TAG + (event != null) + "getImages: " + data);
        if (event != null) {
            event.invoke(data);
        }
    }

    /**
     * JS entry point: answers with the band and preset map built by getEqualizer().
     */
    @UniJSMethod
    public void getEqualizer(UniJSCallback event) {
        event.invoke(getEqualizer());
    }

    /**
     * Reads the device equalizer's capabilities by attaching an Equalizer (priority 0) to a fresh
     * MediaPlayer's audio session. The result has "equalizer", a list with one map per band, and
     * "soundStage", mapping preset index to preset name.
     */
    public Map<String, Object> getEqualizer() {
        MediaPlayer player = new MediaPlayer();
        // 创建均衡控制器
        Equalizer equalizer = new Equalizer(0, player.getAudioSessionId());
        // 启用均衡控制效果
        equalizer.setEnabled(true);
        // 获取频段数及均衡控制器支持的最小值和最大值
        short numberFrequencyBands = equalizer.getNumberOfBands();
        // The band level range is in millibels; each band's map repeats the same minimum and
        // maximum.
        final short lowerEqualizerBandLevel = equalizer.getBandLevelRange()[0];
        final short upperEqualizerBandLevel = equalizer.getBandLevelRange()[1];
        // 创建一个数组用于保存均衡控制的频率
        List list = new ArrayList();
        for (short i = 0; i < numberFrequencyBands; i++) {
            final int finalI = i;
            Map map = new HashMap() {{
                put("initialValue", equalizer.getBandLevel((short) finalI));
                put("maxEQLevel", upperEqualizerBandLevel);
                put("minEQLevel", lowerEqualizerBandLevel);
                put("index", (short) finalI);
                // getCenterFreq returns milliHertz, so dividing by 1000 gives Hz: 60000 becomes
                // 60.
                put("freq", equalizer.getCenterFreq((short) finalI) / 1000);
            }};
            list.add(map);
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        Map soundStage = new HashMap<>();
        // Preset names are keyed by their short index, e.g. 0 to the first preset the device
        // reports.
        for (short j = 0; j < equalizer.getNumberOfPresets(); j++) {
            final String presetName = equalizer.getPresetName((short) j);
            soundStage.put((short) j, presetName);
        }
        stringObjectMap.put("equalizer", list);
        stringObjectMap.put("soundStage", soundStage);
        return stringObjectMap;
    }

    /**
     * Lets the JS side write a line into the native log.
     */
    @UniJSMethod
    public void log(JSONObject jsonObject) {
        LogUtil.w(TAG + "jsoObject: " + jsonObject);
    }

    @UniJSMethod
    public void checkIsWired(UniJSCallback event) {
        if (event != null) {
            try {
                final JSONObject object = new JSONObject();
                // Answers {"exits": true or false} from checkIsWired(); on an exception the
                // callback is not invoked.
                object.put("exits", checkIsWired());
                event.invoke(object);
            } catch (Exception e) {
                LogUtil.w(TAG + e.getMessage());
            }
        }
    }

    @UniJSMethod
    public void playBeats(String beats, UniJSCallback beatsPlayStart, UniJSCallback beatsPlayend) {
        // The JS form always plays with a loop flag of true and passes no prepare monitor, so
        // playBeats' default monitor starts playback once the file is prepared.
        playBeats(beats, true, new StartMediaMonitor() {

            @Override
            public void start() {
                // loop is fixed at true, so the global event and the optional callback both fire
                // on every start and end.
                boolean loop = true;
                if (loop) {
                    mUniSDKInstance.fireGlobalEventCallback("beatsPlayStart", new JSONObject());
                    if (beatsPlayStart != null) {
                        beatsPlayStart.invoke(new JSONObject());
                    }
                }
            }

            @Override
            public void end() {
                boolean loop = true;
                if (loop) {
                    mUniSDKInstance.fireGlobalEventCallback("beatsPlayEnd", new JSONObject());
                    if (beatsPlayend != null) {
                        beatsPlayend.invoke(new JSONObject());
                    }
                }
            }
        }, null);

    }

    //播放伴奏
    public void playBeats(String beats, boolean loop, StartMediaMonitor startMediaMonitor, PrepareMediaMonitor prepareMediaMonitor, boolean loadRecordAudio) {
        // Plays an accompaniment through the shared recorder's MediaPlayer. loadRecordAudio is
        // forwarded to startPlayMedia only by the default prepare monitor; the loop argument is
        // not read here.
        try {
            LogUtil.w(TAG + "playBeats: " + isPause);
            // After pauseBeats, a call resumes the paused player and ignores beats and both
            // monitors.
            if (isPause) {
                getAudioRecorder().continueMedia();
                isPause = false;
            } else {
                // Otherwise the old player is stopped and replaced by a new MediaPlayer before
                // preparing, so each fresh play starts from the beginning.
                getAudioRecorder().stopPlayMedia();
                getAudioRecorder().setMediaPlayer(new MediaPlayer(), getContext());
                // Preparing the URL runs on a new thread so the JS call returns at once; the
                // monitors are called back from the recorder rather than from this method.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PrepareMediaMonitor monitor = prepareMediaMonitor;
                        // With no prepare monitor, preparation leads straight to startPlayMedia. A
                        // caller's own monitor replaces that step, so it must start playback
                        // itself, as playRecord and playMaking do.
                        if (monitor == null) {
                            monitor = new PrepareMediaMonitor() {
                                @Override
                                public void prepare() {
                                    getAudioRecorder().startPlayMedia(loadRecordAudio, startMediaMonitor);
                                }
                            };
                        }
                        getAudioRecorder().setPlayMediaUrl(beats, mWXSDKInstance, monitor);
                    }
                }).start();
                isPause = false;
            }
        } catch (Exception e) {
            LogUtil.w(e.getMessage());
        }
    }

    /**
     * Shorthand that starts the prepared accompaniment with the take loaded (loadRecordAudio
     * true).
     */
    public void playBeats(String beats, boolean loop, StartMediaMonitor startMediaMonitor, PrepareMediaMonitor prepareMediaMonitor) {
        playBeats(beats, loop, startMediaMonitor, prepareMediaMonitor, true);
    }

    /**
     * 暂停伴奏
     */
    @UniJSMethod
    public void pauseBeats() {
        // Pauses only a player that is playing, so isPause is set only when there is something to
        // resume.
        try {
            MediaPlayer mp = getAudioRecorder().getMp();
            if (mp != null) {
                if (mp.isPlaying()) {
                    isPause = true;
                    getAudioRecorder().pausePlayMedia();
                }
            }
        } catch (Exception e) {
            LogUtil.w(e.getMessage());
        }
    }

    public void verifyPermissions(Activity activity) {//检查动态权限
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so OR-ing the four results is 0
        // only when all four are granted; one denial makes the sum non-zero and triggers the
        // request.
        int permissionState = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.RECORD_AUDIO) |
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) |
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.MODIFY_AUDIO_SETTINGS) |
                ActivityCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSION_ALL, GET_RECODE_AUDIO);
        }
    }

    @UniJSMethod
    public void permissions() {
        // The context is cast to an Activity because requestPermissions needs one.
        Activity activity = (Activity) getContext();
        verifyPermissions(activity);
    }

    //开始录音
    @UniJSMethod
    public void startRecord(String beats, UniJSCallback event) {
        // Permissions are requested but not awaited; recording goes ahead in the same call
        // whatever the user answers.
        verifyPermissions((Activity) getContext());
        // Any running take and accompaniment are stopped first, so each call begins a new take.
        stopRecord(null);
        // The equals call comes first and accepts null, so the null check after it cannot be
        // reached with a null that throws. A null or empty beats means no accompaniment and
        // nothing is recorded; event is then never invoked.
        final boolean recordVoice = !"".equals(beats) && beats != null;//录制声音与是否是新音频的开关
        LogUtil.w(TAG + "startRecord: " + recordVoice);
        if (recordVoice) {
            playBeats(beats, true, new StartMediaMonitor() {
                @Override
                public void start() {
                    LogUtil.w(TAG + "===startbeats===" + System.currentTimeMillis());
                    // Once the accompaniment has started, the recorder is set up on a new thread
                    // so the callback does not block the player.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // hh is the 12-hour field, so 15:04:05 and 03:04:05 on the same day
                            // both give ...030405.
                            final String fileName = new SimpleDateFormat("yyyyMMddhhmmss").format(new Date());
                            long createdAt = System.currentTimeMillis();
                            LogUtil.w(TAG + "wsk====创建AudioRecorder==" + createdAt);
                            getAudioRecorder().createDefaultAudio(fileName);
                            try {
                                LogUtil.w(TAG + "run: 开始录音启动==》");
                                long preparingAt = System.currentTimeMillis();
                                LogUtil.w(TAG + "wsk====准备录制声音==" + preparingAt + "创建耗时===" + (preparingAt - createdAt));

                                // The accompaniment player is started here, just before the
                                // recorder, so the voice and the beat begin as close together as
                                // possible.
                                getAudioRecorder().getMp().start();
                                getAudioRecorder().startRecord(null, mWXSDKInstance);
                                long startedAt = System.currentTimeMillis();
                                LogUtil.w(TAG + "wsk====准备完毕开始录制声音==" + startedAt + "录制准备的耗时==" + (startedAt - preparingAt));
                                event.invoke(new JSONObject() {{
                                    put("state", 1);
                                }});
                            } catch (Exception e) {
                                // Any failure in starting the player or the recorder reports state
                                // -1 and stops the accompaniment.
                                event.invoke(new JSONObject() {{
                                    put("state", -1);
                                }});
                                LogUtil.w(TAG + e.getMessage());
                                stopBeats();
                            }
                        }
                    }).start();

                }

                @Override
                public void end() {
                    // When the accompaniment finishes, JS hears "recordStop"; stopping the
                    // recorder is left to a stopRecord call.
                    mUniSDKInstance.fireGlobalEventCallback("recordStop", new JSONObject());
                }
            }, null, false);
        }
    }

    //停止录音
    @UniJSMethod
    public void stopRecord(UniJSCallback event) {
        // Stops the accompaniment and releases AudioTrackManager before ending the take, so no
        // playback continues after the recording stops.
        try {
            stopBeats();
            AudioTrackManager.getInstance().release();
            LogUtil.w(TAG + "stopRecord: ===>" + getAudioRecorder().getStatus());
            // Only a recorder past STATUS_NO_READY is stopped, and its stopRecord answers event;
            // otherwise event gets an empty object.
            if (getAudioRecorder().getStatus() != AudioRecorder.Status.STATUS_NO_READY) {
                try {
                    getAudioRecorder().stopRecord(event, mWXSDKInstance);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.w(TAG + "pauseRecord: 你录音了没。。。。。。。没有在录音");
                }
            } else {
                LogUtil.w(TAG + "stopRecord: 没有录音");
                if (event != null) {
                    event.invoke(new JSONObject());
                }
            }
        } catch (Exception e) {
            // Errors outside the inner try still answer a non-null event with an empty object, so
            // the JS caller is not left waiting.
            LogUtil.w(TAG + e.getMessage());
            if (event != null) {
                event.invoke(new JSONObject());
            }
        }
    }

    //暂停录音
    @UniJSMethod
    public void pauseRecord() {
        // The accompaniment is paused before the recorder, so a later playBeats resumes it through
        // isPause.
        pauseBeats();
        try {
            getAudioRecorder().pauseRecord();
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        }
    }

    /**
     * Recorder for the take during replay; getBeatsProgress prefers it while set, and stopBeats
     * stops and clears it.
     */
    AudioRecorder bjAudioRecorder;

    /**
     * 重听
     */

    @UniJSMethod
    public void playRecord(String beats, String record, UniJSCallback recordPlayStart, UniJSCallback recordPlayEnd) {
        // The replay recorder is created once and reused until stopBeats clears it.
        permissions();
        if (bjAudioRecorder == null)
            bjAudioRecorder = getNewAudioRecorder();
        // The replay thread keeps this recorder, since stopBeats may clear the field meanwhile.
        final AudioRecorder recorder = bjAudioRecorder;
        // The isPause flag is shared with playBeats and pauseBeats, so a paused replay resumes
        // here; a recorder with no player starts a replay instead.
        if (isPause && recorder.getMp() != null) {
            bjAudioRecorder.continueMedia();
            isPause = false;
        } else {
            // A fresh replay prepares its beat again instead of resuming a beat paused on its own.
            isPause = false;
            bjAudioRecorder.stopPlayMedia();
            bjAudioRecorder.setMediaPlayer(new MediaPlayer(), getContext());
            new Thread(new Runnable() {
                @Override
                public void run() {

                    // A null beats replays the take alone (see below).
                    if (beats != null) {
                        LogUtil.w(TAG + "run: 开始播放。。。。。。" + beats);
                        // With an accompaniment, the chain runs as: recording prepared, then
                        // accompaniment prepared, then the recording started, then the
                        // accompaniment started (each player starts itself: no one else does).
                        // recordPlayStart fires when the accompaniment starts, and recordPlayEnd
                        // fires when the recording ends.
                        recorder.setPlayMediaUrl(record, mWXSDKInstance, new PrepareMediaMonitor() {
                            @Override
                            public void prepare() {
                                // The accompaniment goes through playBeats with its own prepare
                                // monitor, so the default start is skipped and both starts below
                                // happen only once the accompaniment is prepared.
                                PlayAudio.this.playBeats(beats, true, null, new PrepareMediaMonitor() {
                                    @Override
                                    public void prepare() {
                                        recorder.startPlayMedia(true, new StartMediaMonitor() {

                                            @Override
                                            public void start() {

                                            }

                                            @Override
                                            public void end() {

                                                try {
                                                    mUniSDKInstance.fireGlobalEventCallback("recordPlayEnd", new JSONObject());
                                                    // At the end of the take the accompaniment is
                                                    // stopped too, which also clears bjAudioRecorder.
                                                    stopBeats();
                                                    recordPlayEnd.invoke(new JSONObject());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        getAudioRecorder().startPlayMedia(true, new StartMediaMonitor() {

                                            @Override
                                            public void start() {

                                                try {
                                                    mUniSDKInstance.fireGlobalEventCallback("recordPlayStart", new JSONObject());
                                                    recordPlayStart.invoke(new JSONObject());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void end() {

                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } else {
                        // Without an accompaniment, the take itself is played as the beat through
                        // the shared recorder, so the usual playBeats path and its pause handling
                        // apply.
                        PlayAudio.this.playBeats(record, true, null, new PrepareMediaMonitor() {
                            @Override
                            public void prepare() {
                                getAudioRecorder().startPlayMedia(true, new StartMediaMonitor() {

                                    @Override
                                    public void start() {

                                        try {
                                            mUniSDKInstance.fireGlobalEventCallback("recordPlayStart", new JSONObject());
                                            recordPlayStart.invoke(new JSONObject());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void end() {
                                        try {
                                            mUniSDKInstance.fireGlobalEventCallback("recordPlayEnd", new JSONObject());
                                            // At the end the shared player is stopped as well, so
                                            // the next replay prepares the take again.
                                            stopBeats();
                                            recordPlayEnd.invoke(new JSONObject());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }

                }
            }).start();
        }
    }

    /**
     * Stops every player this module owns: the replay recorder, the shared accompaniment player
     * and the AudioTrackManager track.
     */
    @UniJSMethod
    public void stopBeats() {
        try {
            // This object is filled but not passed on.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageSize", 10);
            jsonObject.put("pageNum", 0);
            if (bjAudioRecorder != null) {
                bjAudioRecorder.stopPlayMedia();
                bjAudioRecorder = null;
            }
            getAudioRecorder().stopPlayMedia();
            AudioTrackManager.getInstance().stopPlay();
            // A stopped beat can't be resumed: the next play starts it afresh.
            isPause = false;
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        }
    }

    //判断是否连接耳机或蓝牙音频设备
    @UniJSMethod
    public boolean checkIsWired() {
        // Reports whether a wired headset or Bluetooth audio output is in use: the AudioManager
        // flags first, then, on API 23 and later, the list of output devices.
        final AudioManager localAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        LogUtil.w(TAG + "checkIsWired: checkIsWired=" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) + "===" + (localAudioManager.isWiredHeadsetOn() || localAudioManager.isBluetoothScoOn() || localAudioManager.isBluetoothA2dpOn()));
        try {
            // Any of the three flags makes the answer true at once; an exception here only falls
            // through to the device check.
            boolean isWired = false;
            isWired |= localAudioManager.isWiredHeadsetOn();
            isWired |= localAudioManager.isBluetoothScoOn();
            isWired |= localAudioManager.isBluetoothA2dpOn();
            LogUtil.w(TAG + "checkIsWired: " + isWired);
            if (isWired) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.w(TAG + "异常了。。。。" + e.getMessage());
        }
        // From API 23 the output devices are scanned for a wired headset, wired headphones, A2DP
        // or SCO; anything else, such as the built-in speaker, gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            AudioDeviceInfo[] audioDevices;
            audioDevices = localAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo deviceInfo : audioDevices) {
                final int type = deviceInfo.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        } else {
            // Before API 23 the answer rests on the same three flags as above.
            return (localAudioManager.isWiredHeadsetOn() || localAudioManager.isBluetoothScoOn() || localAudioManager.isBluetoothA2dpOn());
        }
    }

    /**
     * @param beats     伴奏
     * @param url       混音作品
     * @param event     作品开始混音播放监听
     * @param startMake 混音结束监听
     */
    @UniJSMethod
    public void playMaking(String beats, String url, UniJSCallback event, UniJSCallback startMake) {
        LogUtil.w(TAG + "getImages: ================>>>>3");
        LogUtil.w(TAG + "beats: " + url + "==" + beats);
        LogUtil.w(TAG + "getImages: ================>>>>4");
        // Everything playing is stopped first, so the preview starts from a clean state.
        stopBeats();
        // The accompaniment is prepared with a custom monitor; once ready, startPlayMedia is
        // called without the take (false), and the take then plays through AudioTrackManager.
        playBeats(beats, true, null, new PrepareMediaMonitor() {
                    @Override
                    public void prepare() {
                        getAudioRecorder().startPlayMedia(false, new StartMediaMonitor() {
                            @Override
                            public void start() {
                                // Remote takes are cached locally first, and the cached file's
                                // "path" is what AudioTrackManager plays; local paths play as
                                // given.
                                if (url.startsWith("http")) {
                                    cacheUrl(url, new UniJSCallback() {
                                        @Override
                                        public void invoke(Object data) {
                                            // The cache result arrives as a plain object, so it is
                                            // converted to JSON to read "path".
                                            final JSONObject jsonObject = (JSONObject) JSONObject.toJSON(data);
                                            LogUtil.w(TAG + "invoke: 缓存后的结果" + jsonObject);
                                            AudioTrackManager.getInstance().startPlay(jsonObject.getString("path"), new StartMediaMonitor() {
                                                        @Override
                                                        public void start() {
                                                            LogUtil.w(TAG + "===start播放录音文件===" + System.currentTimeMillis());
                                                            // The accompaniment player is started only when the
                                                            // take actually starts, which keeps the two aligned
                                                            // at the start.
                                                            startAndSeek();
                                                            LogUtil.w(TAG + "===start播放beats===" + System.currentTimeMillis());
                                                            event.invoke(new JSONObject());
                                                        }

                                                        @Override
                                                        public void end() {
                                                            // When the take ends the accompaniment is stopped
                                                            // and startMake tells JS the preview is over.
                                                            stopBeats();
                                                            LogUtil.w(TAG + "===st end播放录音文件===" + System.currentTimeMillis());

                                                            startMake.invoke(new JSONObject());
                                                        }
                                                    },
                                                    startMake, new StopPlayInterface() {
                                                        @Override
                                                        public void stop() {
                                                            stopBeats();
                                                            startMake.invoke(new JSONObject());
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void invokeAndKeepAlive(Object data) {

                                        }
                                    });
                                } else {

                                    // Same handling as the cached branch, with the local path
                                    // played directly.
                                    AudioTrackManager.getInstance().startPlay(url, new StartMediaMonitor() {
                                                @Override
                                                public void start() {
                                                    LogUtil.w(TAG + "===start播放录音文件===" + System.currentTimeMillis());
                                                    startAndSeek();
                                                    LogUtil.w(TAG + "===start播放beats===" + System.currentTimeMillis());
                                                    event.invoke(new JSONObject());
                                                }

                                                @Override
                                                public void end() {
                                                    stopBeats();
                                                    LogUtil.w(TAG + "===st end播放录音文件===" + System.currentTimeMillis());

                                                    startMake.invoke(new JSONObject());
                                                }
                                            },
                                            startMake, new StopPlayInterface() {
                                                @Override
                                                public void stop() {
                                                    stopBeats();
                                                    startMake.invoke(new JSONObject());
                                                }
                                            });


                                }
                            }

                            @Override
                            public void end() {
                                LogUtil.w(TAG + "===st end播放beats===" + System.currentTimeMillis());

                            }
                        });
                    }

                }
                , false);

    }

    /**
     * 开始播放伴奏
     */
    private void startAndSeek() {
        // Starts the shared accompaniment player if one exists; the alignment value is only logged
        // here.
        LogUtil.w(TAG + "startAndSeek:vocalAlignmentMs:" + vocalAlignmentMs);
        MediaPlayer player = getAudioRecorder().getMp();
        LogUtil.w(TAG + "startAndSeek:player:" + player);
        if (player != null) {
            player.start();
        }
    }

    @UniJSMethod
    public boolean setEqualizer(JSONObject config, boolean isLoopBack) {
        // Applies the preview effects. The front equalizer, compander and channel settings are
        // always enabled, and the rest only when config has an "equalizer" object. Answers true on
        // success and false when anything throws.
        try {
            final AudioTrackManager trackManager = AudioTrackManager.getInstance();

            AudioTrackManager.getInstance().enableFrontEqualizer();
            AudioTrackManager.getInstance().enableCompand();
            AudioTrackManager.getInstance().enableChannels();
            if (config.containsKey("equalizer")) {
                LogUtil.w(TAG + "setEqualizer:" + config.toJSONString());
                JSONObject equalParam = config.getJSONObject("equalizer");
                LogUtil.w(TAG + "setEqualizer:" + equalParam.toJSONString());
                // The equalizer object needs keys "0" to "7"; a missing key gives null, its
                // unboxing in the test below throws, and the method answers false.
                Integer first = equalParam.getInteger("0");
                Integer second = equalParam.getInteger("1");
                Integer third = equalParam.getInteger("2");
                Integer fourth = equalParam.getInteger("3");
                Integer fifth = equalParam.getInteger("4");
                Integer sixth = equalParam.getInteger("5");
                Integer seventh = equalParam.getInteger("6");
                Integer eighth = equalParam.getInteger("7");
                // All eight bands at 0 mean a flat curve, so the equalizer is reset instead of
                // enabled.
                if (first == 0 && second == 0 && third == 0 && fourth == 0 && fifth == 0 && sixth == 0 && seventh == 0 && eighth == 0) {
                    trackManager.isInitEqualizer();
                } else {
                    trackManager.enableEqualizer(config);
                }
                // Volumes arrive as percentages: bgVolume 50 sets the accompaniment player to 0.5
                // on both channels, and a missing key gives 0.
                mBgVolume = config.getFloatValue("bgVolume");
                mRsVolume = config.getFloatValue("rsVolume");
                if (getAudioRecorder().getMp() != null) {
                    getAudioRecorder().getMp().setVolume((mBgVolume / 100), (mBgVolume / 100));
                } else {
                    LogUtil.w(TAG + "setEqualizer: 为空无需设置");
                }

                LogUtil.w(TAG + "开启录音混响" + config.containsKey("original"));
                // The presence of "original", whatever its value, turns reverb off; without it
                // reverb is enabled from the same config.
                if (!config.containsKey("original")) {
                    LogUtil.w(TAG + "enableReverb");
                    AudioTrackManager.getInstance().enableReverb(config);
                } else {
                    LogUtil.w(TAG + "isInitReverb");

                    trackManager.isInitReverb();
                }
                // The take's volume goes to AudioTrackManager on the same percentage scale, e.g.
                // rsVolume 80 gives 0.8.
                trackManager.setVolume(mRsVolume / 100, mRsVolume / 100);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The mix runs on its own thread because effects, trimming and merging work on whole files;
     * event is invoked from that thread when the mix is done.
     */
    @UniJSMethod
    public void saveLocalCacheBeatsWithUrl(String recordPath, String beatsUrl, UniJSCallback event) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                mixBeatsWithRecord(beatsUrl, recordPath, event);
            }
        }).start();
    }

    /**
     * Mixes a take with its accompaniment into a new wav. The accompaniment file first goes
     * through the effect parameters held by AudioTrackManager, then through the vocal alignment,
     * and finally WavAppender merges it with the take. event receives targetPath (the mix) and
     * effectPath (the processed accompaniment).
     */
    private void mixBeatsWithRecord(String beatsUrl, String recordPath, UniJSCallback event) {
        String trackBeatsUrl;
        // The parameters are read before anything else, since reset at the end clears them in
        // AudioTrackManager.
        ReverbParam reverbParam = AudioTrackManager.getInstance().getReverbParam();
        float[][] equalizer = AudioTrackManager.getInstance().getEqualizerParam();
        List compandParamters = AudioTrackManager.getInstance().getCompandParamters();
        float[][] frontEqualizer = AudioTrackManager.getInstance().getFrontEqualizerParameters();
        // The output folder is a runtime path rewritten to a file path; it is created when
        // missing, and file names are joined straight onto it.
        String downloadDir = mWXSDKInstance.rewriteUri(Uri.parse("_downloads/pauseRecordDemo/add/"), "file").getPath();
        // The file name comes from the current millisecond time, so each save writes a separate
        // wav. outputName below is taken at a later moment, so the two names normally differ.
        String defaultAudioName = System.currentTimeMillis() + ".wav";
        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // A file left at the same name is deleted, then an empty one is created for the effects
        // pass to write into; a creation failure is only logged.
        File traceBeats = new File(downloadDir + defaultAudioName);
        if (traceBeats.exists())
            traceBeats.delete();
        try {
            traceBeats.createNewFile();
            LogUtil.w(TAG + "AudioTrackManager, 文件创建成功");
        } catch (Exception e) {
            LogUtil.w(TAG + e.getMessage());
        }
        trackBeatsUrl = mWXSDKInstance.rewriteUri(Uri.parse(beatsUrl), "file").getPath();
        // If any effect parameter is set, the effects pass writes the processed accompaniment into
        // the new file and later steps use that file instead of the original.
        if (reverbParam != null || equalizer != null || compandParamters != null || frontEqualizer != null) {
            String startFile = downloadDir + defaultAudioName;
            FnPoser.soxMergeFile(trackBeatsUrl, downloadDir + defaultAudioName, reverbParam, equalizer, compandParamters, frontEqualizer);
            trackBeatsUrl = startFile;
        }
        String outputName = System.currentTimeMillis() + ".wav";
        final HttpProxyCacheServer proxy = ProxyCacheSerice.getInstance(mUniSDKInstance.getContext()).getProxy();

        // A take's path as stopRecord answers it ("_downloads/…") is the runtime's, so it is
        // rewritten to the file's own.
        String recordTrace = mWXSDKInstance.rewriteUri(Uri.parse(recordPath), "file").getPath();
        if (recordPath.contains("http")) {
            recordTrace = proxy.getProxyUrl(recordPath).replace("file://", "");
        }
        long actualStartTime = 0;
        LogUtil.w(TAG + "getDuration:vocalAlignmentMs:" + vocalAlignmentMs);
        // A positive offset delays the accompaniment by padding silence: 300 gives
        // "adelay=300|300", one value for each of two channels, written next to the input as
        // name_clip.ext.
        if (vocalAlignmentMs > 0) {
            // The clip name comes from the last dot: "/a/b/123.wav" becomes "/a/b/123_clip.wav".
            int dotIndex = trackBeatsUrl.lastIndexOf(".");
            String[] splitFilename = {trackBeatsUrl.substring(0, dotIndex), trackBeatsUrl.substring(dotIndex + 1)};
            String outputFile = splitFilename[0] + "_clip." + splitFilename[1];
            String[] command = {"-i", trackBeatsUrl, "-af", "adelay=" + vocalAlignmentMs + "|" + vocalAlignmentMs, outputFile};
            LogUtil.w(TAG + "getDuration:clipBeats:command: " + Arrays.toString(command));
            FFmpegSession session = FFmpegKit.executeWithArguments(command);
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                // SUCCESS
                LogUtil.w(TAG + "getDuration:clipBeats success");
                // Only a successful run replaces the accompaniment; on cancel or failure the mix
                // uses the file unaligned.
                trackBeatsUrl = outputFile;

            } else if (ReturnCode.isCancel(session.getReturnCode())) {
                // CANCEL
                LogUtil.w(TAG + "getDuration:clipBeats cancelled");
            } else {
                // FAILURE
                LogUtil.w(TAG + String.format("getDuration:clipBeats failed with state %s and rc %s.%s", session.getState(), session.getReturnCode(), session.getFailStackTrace()));
            }
        } else if (vocalAlignmentMs < 0) {
            // 从开头裁掉 |vocalAlignmentMs| 毫秒
            actualStartTime = Math.abs(vocalAlignmentMs); // in ms
            int dotIndex = trackBeatsUrl.lastIndexOf(".");
            String[] splitFilename = {trackBeatsUrl.substring(0, dotIndex), trackBeatsUrl.substring(dotIndex + 1)};
            String outputFile = splitFilename[0] + "_clip." + splitFilename[1];
            // Seconds with the milliseconds zero-padded to three digits: 50 ms is "0.050", 1500 ms
            // "1.500".
            String seekTime = String.format(java.util.Locale.US, "%d.%03d", actualStartTime / 1000, actualStartTime % 1000);

            // A negative alignment trims the start of the accompaniment by |vocalAlignmentMs| to
            // the sample (a stream copy would cut at a packet boundary, tens of ms later). If the
            // run fails or is cancelled, trackBeatsUrl keeps the untrimmed file and the mix goes
            // ahead without alignment.
            String[] command = {"-i", trackBeatsUrl, "-ss", seekTime, outputFile};
            LogUtil.w(TAG + "getDuration:clipVoice:command: " + Arrays.toString(command));
            FFmpegSession session = FFmpegKit.executeWithArguments(command);
            if (ReturnCode.isSuccess(session.getReturnCode())) {
                // SUCCESS
                LogUtil.w(TAG + "getDuration:clipVoice success");
                trackBeatsUrl = outputFile;

            } else if (ReturnCode.isCancel(session.getReturnCode())) {
                // CANCEL
                LogUtil.w(TAG + "getDuration:clipVoice cancelled");
            } else {
                // FAILURE
                LogUtil.w(TAG + String.format("getDuration:clipVoice failed with state %s and rc %s.%s", session.getState(), session.getReturnCode(), session.getFailStackTrace()));
            }
        }

        // Accompaniment gain is bgVolume/100 and take gain rsVolume/150, so 90 and 90 give 0.9 and
        // 0.6.
        String targetPath = WavTransUtil.WavAppender(recordTrace, trackBeatsUrl, outputName, mWXSDKInstance, (mBgVolume / 100), (mRsVolume / 150));
        JSONObject data = new JSONObject();
        data.put("targetPath", targetPath);
        data.put("effectPath", trackBeatsUrl);
        event.invoke(data);
        // After each mix the effect state is reset and the alignment goes back to 0, so the next
        // take starts without the previous settings.
        AudioTrackManager.getInstance().reset();
        setVocalAlignmentMs(0);
    }
}
