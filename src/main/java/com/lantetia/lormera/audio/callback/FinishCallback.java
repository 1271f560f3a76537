/*
 * Single-method callback, invoked once a playback or task has finished.
 */
package com.lantetia.lormera.audio.callback;

public interface FinishCallback {
    void onFinish();
}
