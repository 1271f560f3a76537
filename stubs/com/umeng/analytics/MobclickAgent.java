// Stand-in for Umeng analytics (an analytics service, not served): keeps the reported events and
// the signed-in account in memory instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> EVENTS = new ArrayList<>();
    public static String profile;

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(eventId + map);
    }

    public static void onProfileSignIn(String id) {
        onProfileSignIn("_adhoc", id);
    }

    public static void onProfileSignIn(String provider, String id) {
        profile = provider + ":" + id;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    /**
     * Does nothing: nothing is pending here, while Umeng saves unsent data.
     */
    public static void onKillProcess(Context context) {
    }
}
