// Stand-in for the uni-app (Weex) page instance, part of a host program that is not served. Events
// fired to the JavaScript side are kept in PandoraEntryActivity.EVENTS, which the runtime page
// shows; rewriteUri maps the runtime's "_downloads/" paths into the app's files.
package com.taobao.weex;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Map;

import io.dcloud.PandoraEntryActivity;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An identity hash, which need not be unique; Weex numbers its instances.
     */
    public String getInstanceId() {
        return String.valueOf(System.identityHashCode(this));
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        PandoraEntryActivity.event(eventName + " " + params);
    }

    public Uri rewriteUri(Uri uri, String type) {
        String path = uri.toString();
        if (path.startsWith("_downloads/")) {
            String file = new File(context.getExternalFilesDir(null), path).getAbsolutePath();
            return new Uri.Builder().scheme("file").path(path.endsWith("/") ? file + "/" : file).build();
        }
        return uri;
    }
}
