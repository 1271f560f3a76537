// Stand-in for the Umeng/agoo huawei push channel (a push service, not served): registration is a no-op.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
