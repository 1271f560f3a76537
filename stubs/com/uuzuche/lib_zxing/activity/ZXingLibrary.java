// Stand-in for lib_zxing's set-up call (not served). The app only creates QR images, so there is
// no scanner display to configure; it keeps the screen density that image sizes are read in.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    public static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
