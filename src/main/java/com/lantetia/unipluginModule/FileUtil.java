package com.lantetia.unipluginModule;

import android.net.Uri;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.adapter.URIAdapter;

import java.io.File;

/**
 * Where the plug-in keeps a take: its PCM parts and the WAV made of them, under the uni-app
 * runtime's "_downloads" folder.
 */
public class FileUtil {
    public static final String AUDIO_WAV_BASEPATH = "/pauseRecordDemo/wav/";
    private static final String AUDIO_PCM_BASEPATH = "/pauseRecordDemo/pcm/";

    public static String getPcmFileAbsolutePath(String fileName, WXSDKInstance instance) {
        return downloadsPath(AUDIO_PCM_BASEPATH + fileName + ".pcm", instance);
    }

    public static String getWavFileAbsolutePath(String fileName, WXSDKInstance instance) {
        return downloadsPath(AUDIO_WAV_BASEPATH + fileName + ".wav", instance);
    }

    /**
     * The runtime instance rewrites the "_downloads" path to a file path. Asking for a path also
     * creates its parent folders.
     */
    private static String downloadsPath(String path, WXSDKInstance instance) {
        File file = new File(instance.rewriteUri(Uri.parse("_downloads" + path), URIAdapter.FILE).getPath());
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }
}
