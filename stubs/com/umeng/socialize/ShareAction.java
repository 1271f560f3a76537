// Stand-in for Umeng share's share request (a share service, not served): a share is recorded in
// SHARED ("platform: media") and reported as done a second later, when the person is back from the
// platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    public static final List<String> SHARED = new ArrayList<>();
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Never reports an error or cancel; the result always follows after one second.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        SHARED.add(platform + ": " + media);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onResult(platform), 1000);
        }
    }
}
