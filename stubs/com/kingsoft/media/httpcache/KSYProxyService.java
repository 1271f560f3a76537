// Stand-in for KSY's HTTP media cache (not served): hands each URL on to the media cache stand-in
// and keeps how far each one is cached.
package com.kingsoft.media.httpcache;

import android.content.Context;

import com.lantetia.videocache.HttpProxyCacheServer;

import java.util.HashMap;
import java.util.Map;

public class KSYProxyService {
    private final HttpProxyCacheServer cache;
    private final Map<String, Integer> cachingPercents = new HashMap<>();

    public KSYProxyService(Context context) {
        cache = new HttpProxyCacheServer(context);
    }

    public void startServer() {
    }

    public String getProxyUrl(String url) {
        cache.registerCacheListener((file, cachedUrl, percents) -> cachingPercents.put(cachedUrl, percents), url);
        return cache.getProxyUrl(url);
    }

    public Map<String, Integer> getCachingPercentsList() {
        return cachingPercents;
    }
}
