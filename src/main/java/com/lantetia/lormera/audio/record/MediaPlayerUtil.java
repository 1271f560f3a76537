/*
 * Wraps one shared Android MediaPlayer behind a lazily created singleton, playing raw resources,
 * local URIs, or http paths routed through a caching proxy. play() loads and starts on a new
 * background thread while holding the instance lock, so it can't interleave with stop() or
 * release(). playRaw() and playSynchron() prepare on the caller's thread instead. stop() and
 * release() free the player and clear the singleton, so the next getInstance() builds a fresh
 * player. Callers may pass a FinishCallback to be told when playback completes.
 */
package com.lantetia.lormera.audio.record;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lantetia.lormera.audio.callback.FinishCallback;
import com.lantetia.lormera.util.LogUtil;
import com.lantetia.unipluginModule.ProxyCacheSerice;
import com.lantetia.videocache.CacheListener;
import com.lantetia.videocache.HttpProxyCacheServer;

import java.io.File;

/**
 * 音乐播放器
 */
public class MediaPlayerUtil {
    /**
     * Cleared by stop() and release(), so getInstance() then builds a new wrapper with its own new
     * player.
     */
    private static volatile MediaPlayerUtil mInstance;
    /**
     * Created with the wrapper; once set to null by stop() or release(), it is not recreated on
     * this instance.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    /**
     * Double-checked lazy creation; the field is volatile, so no thread sees a half-built player,
     * and it is read once into a local, so a stop() or release() on another thread can't make
     * this return null.
     */
    public static MediaPlayerUtil getInstance() {
        MediaPlayerUtil instance = mInstance;
        if (instance == null) {
            synchronized (MediaPlayerUtil.class) {
                instance = mInstance;
                if (instance == null) {
                    mInstance = instance = new MediaPlayerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares and starts a packaged raw resource on the caller's thread; errors such as an
     * unknown resource id are logged, not thrown, and finishCallback may be null.
     */
    public void playRaw(Context context, FinishCallback finishCallback,int resourceId) {
        try {
            // reset returns the player to the idle state, so setDataSource is allowed after an
            // earlier playback.
            mMediaPlayer.reset();
            //获取多媒体文件
            AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(resourceId);
            // Raw resources sit inside the APK file, so the player needs the offset and length
            // within that descriptor, not only the descriptor itself.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),  assetFileDescriptor.getStartOffset(),  assetFileDescriptor.getLength());
            // prepare blocks until the data is ready, so start can follow immediately.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (finishCallback != null) {
                        finishCallback.onFinish();
                    }
                }
            });
            assetFileDescriptor.close();
        } catch (Exception e) {
            LogUtil.w("play error:" + e);
        }
    }

    /**
     * 播放音乐
     */
    public void play(Context context, String path) {
        // Same as the three-argument play, with no completion callback.
        play(context,path,null);
    }

    /**
     * Returns at once and does the loading on a new thread; a null or empty path does nothing.
     */
    public void play(Context context, String path, FinishCallback finishCallback) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // One worker at a time, and not while stop() or release() runs; a player they
                // dropped fails inside the try.
                synchronized (MediaPlayerUtil.this) {
                try {
                    mMediaPlayer.pause();
                    mMediaPlayer.reset();
                    // Any path beginning with "http", https included, goes through the local
                    // caching proxy; everything else is parsed as a URI, such as a content or file
                    // URI.
                    if (path.startsWith("http")) {
                        HttpProxyCacheServer proxyCacheServer = ProxyCacheSerice.getInstance(context).getProxy();
                        // The listener only logs progress and unregisters itself at 100 percent,
                        // so a fully cached URL stops reporting.
                        proxyCacheServer.registerCacheListener(new CacheListener() {
                            @Override
                            public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                                Log.d("MediaPlayerUtil", "setPlayMediaUrl:缓存进度：" + percentsAvailable);
                                if (percentsAvailable == 100) {
                                    proxyCacheServer.unregisterCacheListener(this, url);
                                }
                            }
                        }, path);
                        // The player reads from the proxy's local URL, so the stream is cached
                        // while it plays.
                        String proxyUrl = proxyCacheServer.getProxyUrl(path);
                        mMediaPlayer.setDataSource(proxyUrl);
                    } else {
                        mMediaPlayer.setDataSource(context, Uri.parse(path));
                    }
                    // prepareAsync returns before preparation is done; playback begins from the
                    // prepared listener set on the next line.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (finishCallback != null) {
                                finishCallback.onFinish();
                            }
                        }
                    });
                } catch (Exception e) {
                    // Failures are only printed, so finishCallback is not called in that case.
                    e.printStackTrace();
                }
                }
            }
        }).start();

    }

    /**
     * Loads and prepares the path on the calling thread, blocking until it is ready (including
     * network paths); it does not start playback, which startPlay() does.
     */
    public void playSynchron(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Pause then reset clears any earlier source before the new one is set.
        mMediaPlayer.pause();
        mMediaPlayer.reset();
        try {
            if (path.startsWith("http")) {
                HttpProxyCacheServer proxyCacheServer = ProxyCacheSerice.getInstance(context).getProxy();
                proxyCacheServer.registerCacheListener(new CacheListener() {
                    @Override
                    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
                        Log.d("MediaPlayerUtil", "setPlayMediaUrl:缓存进度：" + percentsAvailable);
                        if (percentsAvailable == 100) {
                            proxyCacheServer.unregisterCacheListener(this, url);
                        }
                    }
                }, path);
                String proxyUrl = proxyCacheServer.getProxyUrl(path);
                mMediaPlayer.setDataSource(proxyUrl);
            } else {
                mMediaPlayer.setDataSource(context, Uri.parse(path));
            }
            // The empty listeners below replace any set by an earlier play call, so that earlier
            // finish callback no longer fires.
            mMediaPlayer.prepare();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放
     */
    public void startPlay() {
        // The player is null after stop() or release() has run on this instance.
        if (mMediaPlayer != null) {
            // Follows playSynchron's prepare, or resumes after pause().
            mMediaPlayer.start();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * 从xx位置开始播放
     */
    public void seek(int msec) {
        if (mMediaPlayer != null) {
            // msec is a position in milliseconds from the start of the track.
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 停止播放
     */
    public synchronized void stop() {
        // A second call finds null and does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // Clearing the singleton makes the next getInstance() return a fresh wrapper and
            // player.
            mInstance = null;
        }
    }

    /**
     * 释放资源
     */
    public synchronized void release() {
        if (mMediaPlayer != null) {
            // Differs from stop() only by pausing a playing track before stopping it.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mInstance = null;
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // A released player is reported as not playing.
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;

    }
}
