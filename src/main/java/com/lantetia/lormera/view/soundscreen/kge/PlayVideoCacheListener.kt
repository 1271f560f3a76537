/*
 * A cache listener that unregisters itself from the proxy server for a URL once that URL's cache
 * reports completion.
 */
package com.lantetia.lormera.view.soundscreen.kge

import com.lantetia.videocache.CacheListener
import com.lantetia.videocache.HttpProxyCacheServer

import java.io.File

/**
 * 播放视频的缓存监听器，缓存完成后注销自身
 */
class PlayVideoCacheListener(private val proxyCacheServer:HttpProxyCacheServer):CacheListener {
    override fun onCacheAvailable(cacheFile: File, url: String, percentsAvailable: Int) {
        // Only exactly 100 percent triggers removal, so earlier progress reports keep the listener
        // receiving callbacks.
        if (percentsAvailable==100){
            proxyCacheServer.unregisterCacheListener(this,url)
        }
    }
}
