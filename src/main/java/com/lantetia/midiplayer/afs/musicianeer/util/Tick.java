package com.lantetia.midiplayer.afs.musicianeer.util;

/**
 * Song positions count ticks of TICKS_PER_BEAT to the beat, whatever the file's own resolution.
 */
public class Tick {

    public static final int TICKS_PER_BEAT = 512;

    public static long convertMillisToTicks(int beatsPerMinute, long millis) {
        // At 120 bpm, 1000 ms gives 1000 * 120 * 512 / 60000 = 1024 ticks.
        return millis * beatsPerMinute * TICKS_PER_BEAT / 60000;
    }
}
