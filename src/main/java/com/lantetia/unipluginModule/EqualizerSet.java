/*
 * Attaches sound effects to a MediaPlayer's audio session: an Equalizer, a BassBoost and two
 * PresetReverb objects, each created enabled at priority 0. initEqualizer() builds all of them,
 * with mReverb set to no reverb and the player's aux send level at full. close() disables and
 * releases each one that exists. setmEqualizer() closes everything, rebuilds the equalizer, bass
 * boost and mPresetReverb but not mReverb, and then sets band levels, bass strength and preset on
 * a new thread. close(), setmEqualizer() and that thread all lock the same object.
 */
package com.lantetia.unipluginModule;

import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;

import com.lantetia.lormera.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class EqualizerSet {

    private final static String TAG = "EqualizerSet ";
    private Equalizer mEqualizer;
    private BassBoost mBass;
    private PresetReverb mReverb;
    private PresetReverb mPresetReverb;
    private HashMap<String, String> reverbNames;

    public void initEqualizer(MediaPlayer mediaPlayer) {

        setupEqualizer(mediaPlayer);
        setupBassBoost(mediaPlayer);
        setupPresetReverb(mediaPlayer);
        setReverb(mediaPlayer);
    }

    public void setReverb(MediaPlayer mediaPlayer) {
        mReverb = new PresetReverb(0, mediaPlayer.getAudioSessionId());
        mReverb.setPreset(PresetReverb.PRESET_NONE);//无混响
        mReverb.setEnabled(true);
        mediaPlayer.setAuxEffectSendLevel(1.0f);
    }

    public synchronized void close() {
        //均衡器
        if (mEqualizer != null) {
            mEqualizer.setEnabled(false);
            mEqualizer.release();
            mEqualizer = null;
        }

        //混响
        if (mPresetReverb != null) {
            mPresetReverb.setEnabled(false);
            mPresetReverb.release();
            mPresetReverb = null;
        }

        //重低音
        if (mBass != null) {
            mBass.setEnabled(false);
            mBass.release();
            mBass = null;
        }

        if (mReverb != null ) {
            mReverb.setEnabled(false);
            mReverb.release();
            mReverb = null;
        }
    }

    public synchronized void setmEqualizer(final MediaPlayer mediaPlayer, final Map<String, Object> progressMap, final int strength, final int reverbProgress, final int reverb) {
        // The old effects on the session are released before new ones are created on it.
        close();
        setupEqualizer(mediaPlayer);
        setupBassBoost(mediaPlayer);
        setupPresetReverb(mediaPlayer);
        // Levels are set on a new thread, holding the same lock as close() and setmEqualizer; once
        // the effects are closed there is nothing left to set.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (EqualizerSet.this) {
                if (mEqualizer == null) return;
                short bands = mEqualizer.getNumberOfBands();

                final short minEQLevel = mEqualizer.getBandLevelRange()[0];
                for (short i = 0; i < bands; i++) {
                    // Keys are band numbers as text, "0" up to bands-1; a missing key leaves that
                    // band at its current level.
                    if (progressMap.containsKey(String.valueOf(i))) {
                        // The progress value counts up from the lowest level: with a range minimum
                        // of -1500 millibels, progress 1200 sets -300. A value that is not an
                        // integer throws NumberFormatException and ends the thread before bass and
                        // reverb are set.
                        mEqualizer.setBandLevel(i,
                                (short) (Integer.valueOf(String.valueOf(progressMap.get(String.valueOf(i)))) + minEQLevel));
                    }
                }

                LogUtil.w(TAG + "setEqualizer设置重低音: " + strength);
                mBass.setStrength((short) strength);

                // The preset number comes straight from reverb, cast to short.
                mPresetReverb.setPreset((short) reverb);
                LogUtil.w(TAG + "setEqualizer设置混响: " + reverbProgress +"=="+ reverb +"=="+ mPresetReverb.getEnabled());
                }
            }
        }).start();

    }

    private void setupEqualizer(MediaPlayer mediaPlayer) {
        mEqualizer = new Equalizer(0, mediaPlayer.getAudioSessionId());
        mEqualizer.setEnabled(true);
    }

    private void setupBassBoost(MediaPlayer mediaPlayer) {
        mBass = new BassBoost(0, mediaPlayer.getAudioSessionId());
        mBass.setEnabled(true);
    }

    private void setupPresetReverb(MediaPlayer mediaPlayer) {
        mPresetReverb = new PresetReverb(0, mediaPlayer.getAudioSessionId());
        mPresetReverb.setEnabled(true);
    }

}
