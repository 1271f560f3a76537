package com.efs.sdk.base.core.util;

/**
 * Stand-in for the log helper of Umeng's performance SDK (EFS), which is not served: hands the
 * line on to Android's log.
 */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
