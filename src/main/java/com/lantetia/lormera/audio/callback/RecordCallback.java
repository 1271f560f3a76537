package com.lantetia.lormera.audio.callback;

/**
 * 录音 回调接口
 */
public interface RecordCallback {

    /**
     * 录音状态  暂停开始状态
     */
    void onRecordStatusChanged(boolean isStart);

    /**
     * 录音出错信息
     */
    void onRecordError(String errorMsg);
}
