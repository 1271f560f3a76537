/*
 * Keeps one shared MidiSynthesizer behind a lazily created singleton and passes playback, muting,
 * export and rendering calls on to it. Each of those calls does nothing while the synthesizer is
 * null. loadSoundLibrary creates a new synthesizer after release() and sets the state to 1.
 * getSoundPath takes the sound font file name from the first cached stage entry.
 */
package com.lantetia.lormera.util

import com.lantetia.soundwave.MidiSynthesizer

import java.io.IOException

class MidiSynthesizerUtil {

    private var mMidiSynthesizer: MidiSynthesizer? = MidiSynthesizer.getInstance(0.7f)

    private var mState = 0

    fun getSoundPath(): String {
        var sfName = "_334.sf2"
        MMKVUtil.getStageInfoRequest()?.let { stageCuInfo ->
            if (stageCuInfo.itemList.isNullOrEmpty().not()) {
                val version = stageCuInfo.itemList!![0]
                // For example, a link ending in "/piano.sf2" gives "piano.sf2"; when no stage list
                // is cached, the fixed default name is kept.
                sfName = version.link.substringAfterLast("/")
            }
        }
        return FileDirUtil.getSoundFontPath() + sfName
    }


    // 加载音库
    fun loadSoundLibrary(soundFont: String) {
        if (mMidiSynthesizer == null) {
            mMidiSynthesizer = MidiSynthesizer.getInstance(0.7f)
        }
        mMidiSynthesizer?.loadSoundFont(soundFont)
        mState = 1
    }

    fun getState(): Int {
        return mState
    }

    /**
     * 加载文件
     */
    fun prepare(array: Array<String>) {
        mMidiSynthesizer?.prepare(array)
    }

    /**
     * 静音通道
     */
    fun muteChannel(channel: Int, isMute: Boolean) {
        mMidiSynthesizer?.muteChannel(channel, isMute)
    }

    fun getChannelInstruments(midiPath: String): Map<Int, Int>? =
        mMidiSynthesizer?.getChannelInstruments(midiPath)

    /**
     * 播放
     */
    fun play() {
        mMidiSynthesizer?.play()
    }

    /**
     * 导出Midi
     */
    @Throws(IOException::class)
    fun exportMidiFile(
        originMidiPath: String,
        targetMidiPath: String,
        muteChannels: List<Int>
    ) {
        mMidiSynthesizer?.exportMidiFile(
            originMidiPath,
            targetMidiPath,
            muteChannels
        )
    }

    /**
     * 导出
     */
    fun render(midiPaths: Array<String>, audioPath: String) {
        mMidiSynthesizer?.render(midiPaths, audioPath)
    }


    fun stop() {
        mMidiSynthesizer?.stop()
    }

    fun close() {
        mMidiSynthesizer?.close()
    }


    /**
     * Only drops the reference and does not call close; forwarded calls do nothing until
     * loadSoundLibrary creates a new synthesizer.
     */
    fun release() {
        mMidiSynthesizer = null
    }

    companion object {
        /**
         * SYNCHRONIZED lazy initialisation means that concurrent first accesses still create just
         * one instance.
         */
        val instance: MidiSynthesizerUtil by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MidiSynthesizerUtil()
        }
    }


}
