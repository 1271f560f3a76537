package com.lantetia.lormera.audio;

import java.util.ArrayList;

/**
 * One compand stage as FnPoser.initCompandEffect takes it (attack and decay in s, soft knee in dB,
 * the transfer points as in/out dB pairs, the gain in dB); the final mix's native render reads
 * the fields by name.
 */
public class CompandParamter {
    public final float attack;
    public final float decay;
    public final int softKnee;
    /**
     * The in/out dB pairs are flattened into one list, so in and out values alternate and the size
     * is even.
     */
    public final ArrayList<Integer> points;
    public final int gain;

    public CompandParamter(float attack, float decay, int softKnee, ArrayList<Integer> points, int gain) {
        this.attack = attack;
        this.decay = decay;
        this.softKnee = softKnee;
        // The list is kept as given, so later changes to it change this stage.
        this.points = points;
        this.gain = gain;
    }
}
