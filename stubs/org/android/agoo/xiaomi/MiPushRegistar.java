// Stand-in for the Umeng/agoo Xiaomi push channel (a push service, not served): registration is a no-op.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    /**
     * All arguments are ignored in this stub.
     */
    public static void register(Context context, String appId, String appKey, boolean checkManifest) {
    }
}
