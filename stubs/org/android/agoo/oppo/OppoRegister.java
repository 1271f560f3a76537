// Stand-in for the Umeng/agoo OPPO push channel (a push service, not served): registration is a no-op.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    /**
     * Both keys are ignored in this stub.
     */
    public static void register(Context context, String appKey, String appSecret) {
    }
}
