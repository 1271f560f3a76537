// Stand-in for the Umeng/agoo vivo push channel (a push service, not served): registration is a no-op.
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
