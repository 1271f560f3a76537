/*
 * Wraps a native synthesizer object, reached through a stored pointer, as a process-wide singleton
 * that forwards note, program, controller, pitch-bend, gain and render requests to native
 * functions. prepare reads each given MIDI file, caches its SongInfo per file name, sets each
 * channel's starting program, hands the song to Transport and merges all notes into one sorted set
 * that play and seek then use. Mute and solo flags for channels 0 to 15 decide in pressKey whether
 * a note-on reaches native code, while channels from 16 up always sound. Song-driven program
 * changes go both to a channel and to its mirror at channel plus 16. The pointer is created in the
 * constructor and zeroed by close; loadSoundFont and playMidi refuse to proceed when it is zero,
 * and the other forwarding methods pass it on as is.
 */
package com.lantetia.soundwave;

import android.os.Environment;

import com.lantetia.midiplayer.afs.musicianeer.main.CurrentSong;
import com.lantetia.midiplayer.afs.musicianeer.message.OnSetAccompanimentType;
import com.lantetia.midiplayer.afs.musicianeer.message.OnSongSelected;
import com.lantetia.midiplayer.afs.musicianeer.midi.MidiLibrary;
import com.lantetia.midiplayer.afs.musicianeer.midi.SongInfoFactory;
import com.lantetia.midiplayer.afs.musicianeer.song.Note;
import com.lantetia.midiplayer.afs.musicianeer.song.Song;
import com.lantetia.midiplayer.afs.musicianeer.task.MessageBroker;
import com.lantetia.midiplayer.afs.musicianeer.transport.Transport;
import com.lantetia.midiplayer.afs.musicianeer.util.BooleanArray;
import com.lantetia.midiplayer.afs.musicianeer.util.Tick;
import com.lantetia.midiplayer.leff.midi.MidiFile;
import com.lantetia.midiplayer.leff.midi.MidiTrack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Both constructors are private, so instances come only from getInstance; close releases the
 * native object that the constructor created.
 */
public class MidiSynthesizer implements AutoCloseable {

    private static final String TAG = "JMidiSynthesizer ";

    /**
     * Fixed rate handed to createNativePtr once, when the singleton is built.
     */
    private static final int SAMPLE_RATE = 44100;

    /**
     * Channels below this value are song channels that obey mute and solo; mapChannel adds it to
     * reach the mirror, so song channel 3 mirrors to 19.
     */
    private static final int PLAYER_BASE = 16;

    /**
     * allNotesOff walks channels 0 to 31, which covers the 16 song channels and their 16 mirrors.
     */
    public static final int PLAYER_TOTAL_CHANNELS = 32;
    public static final int CHANNEL_TYPE_DRUM = 1;
    public static final float MINIMUM_GAIN = 0.0f;
    public static final float DEFAULT_GAIN = 1f;
    public static final float MAXIMUM_GAIN = 10f;

    /**
     * volatile so the unlocked first check in getInstance sees a fully built instance published by
     * another thread.
     */
    private static volatile MidiSynthesizer instance;

    public enum State {
        PLAY, PAUSE, STOP, PREPARE
    }

    private final Transport transport;
    private final MidiLibrary midiLibrary;
    private final SongInfoFactory songInfoFactory;
    /**
     * SongInfo cache keyed by file name alone; an entry is rebuilt when the file's lastModified no
     * longer matches the stored time.
     */
    private final TreeMap<String, SongInfoFactory.SongInfo> songInfoMap = new TreeMap<>();
    private OnSetAccompanimentType.AccompanimentType accompanimentType;

    /**
     * One flag per song channel 0 to 15, read by isActive; prepare and doSongSelected clear both
     * arrays for each new song.
     */
    private final BooleanArray muteValues = new BooleanArray(16);
    private final BooleanArray soloValues = new BooleanArray(16);

    /**
     * Value last passed to setGain, returned by getGain.
     */
    private float gain = 1f;

    // With the piano overriding active, the piano is the active program on all
    // channels, and the other overriding values are ignored.
    private final int[] programOverrides = new int[16];

    /**
     * Program that each channel 0 to 15 first uses in the most recently selected song, recorded
     * whatever program is actually sent.
     */
    private final int[] programs = new int[16];

    /**
     * Zero or below means no sound font has been loaded yet; loadSoundFont stores the native
     * result here.
     */
    private int soundFontId;

    /**
     * Notes of every file passed to the last prepare, merged and ordered by Note's own comparison;
     * notes that compare equal are kept once.
     */
    TreeSet<Note> noteTreeSet = new TreeSet<Note>();
    /**
     * Sound font paths that render passes to native code together with the MIDI paths.
     */
    private final List<String> mSoundFontList = new ArrayList<>();

    /**
     * Set by prepare, play and stop; pause and resume leave it unchanged.
     */
    private State state = State.STOP;

    /**
     * 创建出来的对象地址
     */
    private long _nativePtr;

    private static native void releaseNativePtr(long ptr);


    /**
     * 加载 C++ 的代码
     */
    static {
        // Runs when the class is initialised, so the native library is in place before any native
        // method below can be called.
        System.loadLibrary("jmidisynthesizer");
    }
    private MidiSynthesizer() throws IllegalArgumentException {
        // Delegates with DEFAULT_GAIN, which lies inside the accepted range.
        this(DEFAULT_GAIN);
    }

    private MidiSynthesizer(float gain) throws IllegalArgumentException {
        // Gain must lie in 0 to 5 inclusive; for example 6 throws here before any native object is
        // created.
        if (gain < 0 || gain > 5) {
            throw new IllegalArgumentException("gain 的值无效");
        }

        _nativePtr = createNativePtr(SAMPLE_RATE, gain);
        // A zero pointer means native creation failed; throwing here lets the exception leave
        // getInstance before the field is assigned, so no broken singleton is stored.
        if (_nativePtr == 0) {
            LogUtil.Companion.w("JMidiSynthesizer create MidiSynthesizer failed, _nativePtr is 0");
            throw new IllegalArgumentException("创建 MidiSynthesizer 的时候出现参数异常");
        }

        transport = new Transport(new MessageBroker(), this);
        // The library is rooted at the external storage path, or at the placeholder string
        // getSdCardPath returns when storage is not mounted.
        midiLibrary = new MidiLibrary(getSdCardPath());
        songInfoFactory = new SongInfoFactory(midiLibrary);
    }

    public static MidiSynthesizer getInstance() {
        return getInstance(DEFAULT_GAIN);
    }

    /**
     * Double-checked locking: only the first call builds the instance, so the gain argument
     * matters only then; getInstance(2f) after getInstance() returns the instance built with gain
     * 1.
     */
    public static MidiSynthesizer getInstance(float gain) {
        if (instance == null) {
            synchronized (MidiSynthesizer.class) {
                if (instance == null) {
                    instance = new MidiSynthesizer(gain);
                }
            }
        }
        return instance;
    }

    /**
     * 返回当前的播放状态
     */
    public State getState() {
        return state;
    }

    /**
     * 释放 native 合成器对象
     */
    @Override
    public void close() {
        LogUtil.Companion.w("JMidiSynthesizer close");
        // Zeroing after release makes a second close a no-op instead of releasing the same pointer
        // again.
        if (_nativePtr != 0) {
            releaseNativePtr(_nativePtr);
            _nativePtr = 0;
        }
    }

    /**
     * 加载sf2文件,native的方法调用
     */
    public int loadSoundFont(String sf2Path) throws RuntimeException {
        // Fails once close has zeroed the pointer.
        if (_nativePtr == 0) {
            LogUtil.Companion.w("JMidiSynthesizer loadSoundFont failed, _nativePtr is 0");
            throw new RuntimeException("JMidiSynthesizer loadSoundFont failed, _nativePtr is 0");
        }
        // Once a positive id is stored, later calls return it without loading the new path or
        // adding it to the list; a result of zero or below leaves the next call free to try again.
        if (soundFontId <= 0) {
            soundFontId = nativeLoadSoundFont(_nativePtr, sf2Path);
            LogUtil.Companion.w("JMidiSynthesizer loadSoundFont sf loaded, " + sf2Path);
            mSoundFontList.add(sf2Path);
        }
        return soundFontId;
    }

    /**
     * 解析 midi 文件并准备播放
     *
     * @param filePath midi 文件的路径
     */
    public void prepare(String[] filePath) {
        // Cleared first so the notes, flags and cache reflect only the files of this call.
        noteTreeSet.clear();
        muteValues.setAll(false);
        soloValues.setAll(false);
        songInfoMap.clear();

        for (String path : filePath) {
            LogUtil.Companion.w("JMidiSynthesizer prepare midi , "+path);
            File file = new File(path);
            Song song = midiLibrary.readSong(file);
            String filename = song.getFile().getName();
            SongInfoFactory.SongInfo songInfo = songInfoMap.get(filename);
            if (songInfo == null // No such songInfo in memory,
                    || songInfo.getTimeLastModified() != file.lastModified()) { // or invalid songInfo
                // Create cache for new files or files with different timestamps.
                songInfo = songInfoFactory.getSongInfo(file);
                songInfoMap.put(filename, songInfo);
            }
            // SongInfo comes from the cache when the file's timestamp still matches, otherwise
            // from songInfoFactory.
            CurrentSong currentSong = new CurrentSong(song, songInfo, 0);
            OnSongSelected message = new OnSongSelected(currentSong);
            // Resets mute, solo and program overrides and sends each channel's first program to
            // the synthesizer before Transport receives the same message.
            doSongSelected(message);
            LogUtil.Companion.w("JMidiSynthesizer prepare midi, song selected");
            transport.doSongSelected(message);
            muteAllChannels(false);
            // With several paths, each file's notes are added to the same set, so play later
            // receives all files together.
            noteTreeSet.addAll(song.getNotes());
        }
        // Reached even for an empty array, leaving the state PREPARE with an empty note set.
        state = State.PREPARE;
        LogUtil.Companion.w("JMidiSynthesizer prepare midi , " + noteTreeSet.size());
    }

    public void play() {
        LogUtil.Companion.w("JMidiSynthesizer play midi , " + noteTreeSet.size());
        state = State.PLAY;
        // Transport receives the merged set built by prepare.
        transport.play(noteTreeSet);
    }

    public void render(String[] filePaths, String outputPath) {
        for (String path: filePaths) {
            LogUtil.Companion.w("JMidiSynthesizer render midi , midi path: " + path);
        }
        LogUtil.Companion.w("JMidiSynthesizer render midi , audio path: " + outputPath);
        // Uses every path collected by loadSoundFont so far together with the given MIDI paths.
        nativeRender(_nativePtr, mSoundFontList.toArray(new String[0]), filePaths, outputPath);
    }


    public int stop() {
        transport.stop();
        state = State.STOP;
        // Always returns 0.
        return 0;
    }

    public int[] getAllChannels(String filePath) {
        LogUtil.Companion.w("JMidiSynthesizer getAllChannels, midi path: " + filePath);
        File file = new File(filePath);
        // The song is read on every call, even when the cache is used, because its file name is
        // the cache key.
        Song song = midiLibrary.readSong(file);
        String filename = song.getFile().getName();
        SongInfoFactory.SongInfo songInfo = songInfoMap.get(filename);
        if (songInfo == null || songInfo.getTimeLastModified() != file.lastModified()) {
            songInfo = songInfoFactory.getSongInfo(file);
            songInfoMap.put(filename, songInfo);
        }

        // Same cache rule as in prepare, so a cached entry is reused only while the file's
        // timestamp matches.
        int[] activeChannels = songInfo.getActiveChannels();
        LogUtil.Companion.w("JMidiSynthesizer getAllChannels " + Arrays.toString(activeChannels));
        return activeChannels;
    }

    public Map<Integer, Integer> getChannelInstruments(String filePath) {
        LogUtil.Companion.w("JMidiSynthesizer getChannelInstruments, midi path: " + filePath);
        File file = new File(filePath);
        Song song = midiLibrary.readSong(file);
        String filename = song.getFile().getName();
        SongInfoFactory.SongInfo songInfo = songInfoMap.get(filename);
        if (songInfo == null || songInfo.getTimeLastModified() != file.lastModified()) {
            songInfo = songInfoFactory.getSongInfo(file);
            songInfoMap.put(filename, songInfo);
        }
        int[] activeChannels = songInfo.getActiveChannels();

        LogUtil.Companion.w("JMidiSynthesizer getChannelInstruments, channels: " + filePath);
        Map<Integer, Integer> channelInstrumentMap = new HashMap<>(activeChannels.length);
        for (int channel: activeChannels) {
            // Skips channels that appear more than once in activeChannels, keeping the first
            // mapping.
            if (channelInstrumentMap.containsKey(channel)) {
                continue;
            }

            // Maps a channel to the program of the first note in its note set; channels without
            // notes are left out, so a channel 9 whose first note has program 0 yields the entry 9
            // to 0.
            Set<Note> notes = song.getNotes(channel);
            if (!notes.isEmpty()) {
                channelInstrumentMap.put(channel, notes.iterator().next().getProgram());
            }
        }


        LogUtil.Companion.w("JMidiSynthesizer getChannelInstruments, channelInstrumentMap: " + channelInstrumentMap);

        return channelInstrumentMap;
    }

    private void playMidi(String[] args){
        if(_nativePtr == 0){
            return;
        }
        nativePlayMidi(_nativePtr, args);
    }

    public void exportMidiFile(String srcPath, String dstPath,List<Integer> removeIndex) throws IOException {
        LogUtil.Companion.w("JMidiSynthesizer getChannelInstruments, origin: " + srcPath + ", target: " + dstPath
                + ", muteChannels: " + removeIndex);
        File midiFile = new File(srcPath);
        MidiFile midi = new MidiFile(midiFile);

        // 遍历所有的 track
        List<MidiTrack> tracks = midi.getTracks();

        LogUtil.Companion.w("JMidiSynthesizer exportMidiFile, track size: " + tracks.size());
        // Walks from the last track down to index 1, so removing a track never shifts an index
        // still to be visited and track 0 is never removed.
        for (int i = tracks.size() - 1; i > 0; i--) {
            MidiTrack track = tracks.get(i);

            LogUtil.Companion.w("JMidiSynthesizer exportMidiFiletrack: " + track + ", " + track.getLengthInTicks());
            // removeIndex holds the muted channels: a track that plays on one of them goes.
            if (!Collections.disjoint(removeIndex, track.getChannels())) {
                // For example, with removeIndex [2], a track playing on channels 2 and 5 is
                // removed, while a track on channels 1 and 5 is kept.
                midi.removeTrack(i);
            }
        }

        LogUtil.Companion.w("JMidiSynthesizer exportMidiFile, track size after remove: " + tracks.size());
        midi.writeToFile(new File(dstPath));
    }


    public boolean isMute(int channel) {
        // Reads the flag that muteChannel or muteAllChannels set.
        return muteValues.isSet(channel);
    }

    public boolean isSolo(int channel) {
        // Reads the flag that soloChannel or soloAllChannels set.
        return soloValues.isSet(channel);
    }

    // Mute actions
    public void muteAllChannels(boolean value) {
        muteValues.setAll(value);
    }

    public void muteChannel(int channel, boolean value) {
        muteValues.set(channel, value);
    }

    // Solo actions

    public void soloAllChannels(boolean value) {
        soloValues.setAll(value);
    }

    public void soloChannel(int channel, boolean value) {
        soloValues.set(channel, value);
    }

    public void pause() {
        // Only Transport is told; the state field keeps its previous value.
        transport.pause();
    }

    public void resume() {
        transport.resume();
    }

    /**
     * 快进或后退
     * @param milliSecond 目标时间，毫秒
     */
    public void seek(long milliSecond) {
        if (noteTreeSet != null && !noteTreeSet.isEmpty()) {
            // Converts with the tempo of the first note in the merged set alone, so later tempo
            // values play no part in the target tick.
            long tick = Tick.convertMillisToTicks(noteTreeSet.iterator().next().getBeatsPerMinute(), milliSecond);
            LogUtil.Companion.w("seek, tick: " + tick + ", time: " + milliSecond + ", bpm: " + noteTreeSet.first().getBeatsPerMinute());

            // The tick is an absolute position, not an offset from the current one.
            transport.seek(tick, Transport.Whence.ABSOLUTE);
        }

    }

    // Panic
    public void allNotesOff() {
        // Clears song channels 0 to 15 and their mirrors 16 to 31.
        for (int i = 0; i < PLAYER_TOTAL_CHANNELS; i++) {
            nativeAllNotesOff(_nativePtr, i);
        }
    }

    public float getGain() {
        return gain;
    }

    private static String getSdCardPath() {
        // Falls back to a fixed placeholder string when external storage is not mounted.
        return isSdCardExist() ? Environment.getExternalStorageDirectory().getAbsolutePath() : "不适用";
    }

    private static boolean isSdCardExist() {
        //判断SD卡是否存在
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }


    public void setGain(float gain) {
        // Stored before forwarding so getGain returns this value.
        this.gain = gain;
        nativeSetGain(_nativePtr, gain);
    }

    public void releaseKey(int channel, int key) {
        // Not gated by isActive, so a key pressed before its channel was muted can still be
        // released.
        nativeNoteOff(_nativePtr, channel, key);
    }

    /**
     * 设置音轨的种类
     *
     * @param channel 通道
     * @param type    通道对应的类型
     */
    public static native long nativeSetChannelType(long ptr, int channel, int type);

    public void setChannelType(int channel, int type) {
        // type is forwarded as given; CHANNEL_TYPE_DRUM is one value callers can pass.
        nativeSetChannelType(_nativePtr, channel, type);
    }

    /**
     * 更换音色
     * @param channelId  通道
     * @param programId 音色
     */
    public void changeProgram(int channelId, int programId) {
        LogUtil.Companion.w("JMidiSynthesizer changeProgram, channel: " + channelId + ", program: " + programId);
        // Changes only the given channel, unlike setProgram, which also updates the mirror
        // channel.
        nativeChangeProgram(_nativePtr, channelId, programId);
    }

    public void setChannelPressure(int channel, int value) {
        // Calls the static native overload of the same name, passing the stored pointer.
        setChannelPressure(_nativePtr, channel, value);
    }

    /**
     * change parameter for the "channel"
     *
     * @param channel Number of the channel to be altered
     * @param control controller number to be modifyed
     * @param value   new value for the controller
     */
    public void changeControl(int channel, int control, int value) {
        nativeChangeControl(_nativePtr, channel, control, value);
    }

    /**
     * The amount of pitch bend is determined by the bend value and the
     * bend sensitivity of the channel.
     *
     * @param ch       The channel number
     * @param bend     The A 14-bit value, center is 8192, upper range is from
     *                 8192 to 16383, lower range is from 0 to 8192.
     */
    public void bendPitch(int ch, int bend) {
        nativeBendPitch(_nativePtr, ch, bend);
    }

    private void doSongSelected(OnSongSelected message) {
        // Called by prepare for each file before Transport sees the song.
        CurrentSong currentSong = message.getCurrentSong();

        muteAllChannels(false);
        soloAllChannels(false);

        // Change the program on every channel to the first program that is used
        // on that channel in the new song.
        // Remove any instrument over-rides on channels.
        Arrays.fill(programOverrides, -1);
        int[] channels = currentSong.getSong().getActiveChannels();
        for (int ch : channels) {
            Set<Integer> programs = currentSong.getSong().getPrograms(ch);
            if (programs.size() > 0) {
                // Takes the first element the program set yields; channels with no programs keep
                // whatever program they had.
                int newProgram = programs.iterator().next();
                changeProgramDueToNewSong(ch, newProgram);
            }
        }
    }

    private void changeProgramDueToNewSong(int channel, int program) {
        // Records the song's program even when a PIANO or override choice is what gets sent.
        programs[channel] = program;
        LogUtil.Companion.w("JMidiSynthesizer DueToNewSong: channel="+ channel + ", program=" + program);
        // Precedence: PIANO accompaniment sends program 0 to every channel, otherwise a channel
        // override wins, otherwise the song's program is used.
        if (accompanimentType == OnSetAccompanimentType.AccompanimentType.PIANO) {
            setProgram(channel, 0);
        }
        else if (programOverrides[channel] != -1) {
            setProgram(channel, programOverrides[channel]);
        }
        else {
            setProgram(channel, program);
        }
    }

    private void setProgram(int channel, int program) {
        nativeChangeProgram(_nativePtr, channel, program);
        // Also sets the mirror channel, so channel 2 and channel 18 get the same program.
        nativeChangeProgram(_nativePtr, mapChannel(channel), program);
    }


    /**
     * 每次对一个channel按下的时候,操作
     * @param channel 音轨所在的通道id
     * @param note    音的音高
     * @param volume  音量
     */
    public void pressKey(int channel, int note, int volume) {
        // Muted or non-soloed song channels drop the note-on; channels from 16 up always pass.
        if (isActive(channel)) {
            nativeNoteOn(_nativePtr, channel, note, volume);
        }
    }

    /**
     * 在各个音轨中是否激活
     * @param channel 通道号
     * @return 激活状态,true激活
     */
    private boolean isActive(int channel) {
        if (channel < PLAYER_BASE) {
            // Any solo flag makes solo decide alone: with channel 4 soloed and muted, channel 4
            // plays and channel 5 is silent; with no solo flags, only mute decides.
            return soloValues.getSetCount() == 0 ? !muteValues.isSet(channel) : soloValues.isSet(channel);
        }
        return true;
    }

    private static int mapChannel(int playerChannel) {
        // Maps 0 to 16 and 15 to 31, the top of PLAYER_TOTAL_CHANNELS.
        return playerChannel + PLAYER_BASE;
    }

    /**
     * 创建出音乐合成器
     * @param _sample_rate 采样率
     * @param gain 增益
     * @return 生成的合成器的指针地址
     */
    private static native long createNativePtr(int _sample_rate, float gain);

    /**
     *
     * @param ptr 合成器指针
     * @param soundFontPath  sf2文件
     * @return 文件的索引
     */
    private static native int nativeLoadSoundFont(long ptr, String soundFontPath);

    /**
     * @param ptr 合成器地址
     * @param channel 播放通道
     * @param key 音高
     * @param velocity 力度
     * @return 结果
     */
    private static native int nativeNoteOn(long ptr, int channel, int key, int velocity);

    /**
     *
     * @param ptr 合成器地址
     * @param channel 通道id
     * @param key 音高
     * @return 操作结果
     */
    public static native int nativeNoteOff(long ptr, int channel, int key);

    /**
     *
     * @param ptr 合成器指针
     * @param channel 通道id
     * @param controller 控制器编号
     * @param value 控制器的新值
     * @return 操作结果
     */
    public static native int nativeChangeControl(long ptr, int channel, int controller, int value);

    /**
     * 用于更换对应的通道对应的乐器
     * @param ptr  合成器指针
     * @param channel 通道id
     * @param program 对应的乐器
     * @return 处理结果
     */
    public static native int nativeChangeProgram(long ptr, int channel, int program);

    /**
     *
     * @param ptr 合成器指针
     */
    public static native int nativeBendPitch(long ptr, int playerChannel, int bend);

    /**
     * 合成器停止状态
     */
    private static native int nativeStop(long ptr);

    public static native int setChannelPressure(long ptr, int channel, int value);

    /**
     *
     * @param ptr 合成器指针
     * @param gain 增益
     * @return 结果
     */
    public static native long nativeSetGain(long ptr, float gain);

    /**
     * Acts on one channel per call, which is why allNotesOff loops over every channel.
     */
    private static native int nativeAllNotesOff(long ptr, int channel);

    private static native void nativePlayMidi(long ptr, String[] args);

    /**
     * Takes every sound font path, the MIDI paths and the output file path in one call.
     */
    private static native void nativeRender(long ptr, String[] soundFontPaths, String[] midiPaths, String audioPath);
}
