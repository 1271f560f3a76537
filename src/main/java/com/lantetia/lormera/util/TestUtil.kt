/*
 * Mixes a recorded voice track with an accompaniment into a fixed test.wav in an envs folder under
 * the accompaniment directory, and shows the result as a toast.
 */
package com.lantetia.lormera.util

import com.lantetia.lormera.audio.MixAudioUtil
import java.io.File

object TestUtil {

    fun mixVoice(accompanyPath: String, recordPath: String) {

        val savePath = "${FileDirUtil.accompanyPath}envs/"
        val saveDir = File(savePath)
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }

        // Any earlier test.wav is deleted and recreated empty, so each run overwrites the same
        // output file.
        val mixFile = File("${savePath}test.wav")
        if (mixFile.exists()) {
            mixFile.delete()
        }
        try {
            mixFile.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The record path goes before the accompaniment path, with two 0.7f factors; both outcomes
        // just toast the message, and a null message shows as "null".
        MixAudioUtil.mixAudio(
            recordPath, accompanyPath,
            "${savePath}test.wav", 0.7f, 0.7f,
            object : MixAudioUtil.MixAudioCallback {
                override fun onFinish(msg: String?) {
                    ToastUtils.toast("$msg")
                }

                override fun onError(msg: String?) {
                    ToastUtils.toast("$msg")
                }
            })
    }
}
