// Stand-in for Umeng share's entry (a sign-in and share service, not served). Signing in with a
// platform answers at once with an account of this device on that platform (the same ids every
// time), as the platform's app would after the user agreed; signed-out platforms are remembered.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private final Context context;
    public final Set<SHARE_MEDIA> signedOut = new HashSet<>();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /**
     * Answers on the calling thread and never calls onError or onCancel, unlike the real sign-in.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String device = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        String id = UUID.nameUUIDFromBytes((platform + device).getBytes()).toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", "u" + id);
        data.put("accessToken", "at" + id);
        data.put("refreshToken", "rt" + id);
        data.put("expires_in", "7200");
        data.put("name", platform.name().toLowerCase());
        signedOut.remove(platform);
        listener.onComplete(platform, 2, data);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signedOut.add(platform);
        if (listener != null) {
            listener.onComplete(platform, 1, new HashMap<>());
        }
    }

    /**
     * Empty, since no other app's result is awaited here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
