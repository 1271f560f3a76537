/*
 * Callback contract for reporting whether decoding succeeded or failed, and its progress.
 */
package com.lantetia.lormera.audio.callback;

public interface DecodeOperateInterface {
    void decodeSuccess();

    void decodeFail();

    void updateDecodeProgress(int progress);
}
