// Stand-in for SVGAPlayer's parser (a renderer, not served): an asset that exists opens as a
// 100-frame animation; a missing one reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class SVGAParser {
    private final Context context;

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * The asset is only opened on the calling thread, where the library parses it on a worker
     * thread.
     */
    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        boolean found;
        try (InputStream ignored = context.getAssets().open(name)) {
            found = true;
        } catch (Exception e) {
            found = false;
        }
        boolean exists = found;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (exists) {
                callback.onComplete(new SVGAVideoEntity(100));
            } else {
                callback.onError();
            }
        });
    }
}
