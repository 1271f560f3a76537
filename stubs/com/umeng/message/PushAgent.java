// Stand-in for Umeng push (a push service, not served): registration hands back a device token
// made on this device and kept for the process, as the service would hand one out.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Always succeeds, at once; the real registration can fail.
     */
    public void register(UPushRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }
}
