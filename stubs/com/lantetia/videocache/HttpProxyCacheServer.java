// Stand-in for the maker's media cache library (not served by any registry). Instead of a local
// HTTP proxy it caches a URL's file under the app's cache dir: getProxyUrl answers the cached
// file's URI once it is complete, and until then the URL itself while the file downloads in the
// background, telling the URL's listeners the percentage cached.
package com.lantetia.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Map<String, List<CacheListener>> listeners = new ConcurrentHashMap<>();
    private final Set<String> downloading = ConcurrentHashMap.newKeySet();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.exists()) return Uri.fromFile(file).toString();
        if (downloading.add(url)) new Thread(() -> download(url, file)).start();
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        listeners.computeIfAbsent(url, key -> new CopyOnWriteArrayList<>()).add(listener);
        // A file that finished before its listener came is reported to it at once.
        File file = cacheFile(url);
        if (file.exists()) listener.onCacheAvailable(file, url, 100);
    }

    public void unregisterCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) list.remove(listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) list.remove(listener);
    }

    private File cacheFile(String url) {
        return new File(cacheDir, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }

    private void download(String url, File file) {
        File part = new File(file.getPath() + ".download");
        try {
            cacheDir.mkdirs();
            URLConnection connection = new URL(url).openConnection();
            long total = connection.getContentLengthLong();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(part)) {
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0 && done < total) notify(url, part, (int) (done * 100 / total));
                }
            }
            if (part.renameTo(file)) notify(url, file, 100);
        } catch (Exception e) {
            part.delete();
        } finally {
            downloading.remove(url);
        }
    }

    private void notify(String url, File file, int percents) {
        List<CacheListener> list = listeners.get(url);
        if (list != null) for (CacheListener listener : list) listener.onCacheAvailable(file, url, percents);
    }
}
