/*
 * Holds a fixed number of on/off flags, all false at first; an index out of range throws as the
 * array does.
 */
package com.lantetia.midiplayer.afs.musicianeer.util;

import java.util.Arrays;

/**
 * A fixed number of flags that also counts how many are set.
 */
public class BooleanArray {

    private final boolean[] values;

    public BooleanArray(int size) {
        values = new boolean[size];
    }

    public void setAll(boolean value) {
        Arrays.fill(values, value);
    }

    public void set(int index, boolean value) {
        values[index] = value;
    }

    public boolean isSet(int index) {
        return values[index];
    }

    /**
     * The count is not stored: each call walks all flags.
     */
    public int getSetCount() {
        int count = 0;
        for (boolean value : values) {
            if (value) {
                count++;
            }
        }
        return count;
    }
}
