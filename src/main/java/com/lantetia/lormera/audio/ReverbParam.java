package com.lantetia.lormera.audio;

/**
 * The reverb the user chose, as the final mix's native render (fn-lib's soxMergeFile) reads it:
 * reverberance, HF damping, room scale and stereo depth in %, pre-delay in ms, wet gain in dB.
 */
public class ReverbParam {
    /**
     * These are plain whole numbers in the units given above, read by the native render as they
     * are set.
     */
    public int reverberance;
    public int damping;
    public int roomScale;
    public int stereoDepth;
    public int preDelay;
    public int wetGain;
}
