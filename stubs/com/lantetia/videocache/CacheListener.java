// Stand-in for the maker's media cache library (not served by any registry): told how much of a
// URL's file is cached.
package com.lantetia.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
