/*
 * Plays short bundled sound effects through one SoundPool kept in companion state and shared by
 * every instance. The first construction, usually through getInstance, creates the pool and starts
 * loading seven raw resources, storing the returned sound IDs. play wraps each request in a
 * RecordRunnable and schedules it on ExecutorManager, first asking it to remove the previous
 * runnable. The runnable maps the enum value to a stored ID and plays that sound once.
 * releaseSoundPool frees the pool and clears the singleton, so the next getInstance builds and
 * loads a new pool.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Process

import com.nirvana.tools.core.ExecutorManager
import com.lantetia.lormera.Global
import com.lantetia.lormera.R

class SoundPoolUtil {
    /**
     * Only FLOOR, LOW, WOMEN_PREPARE and the WOMAN_* values have a case in RecordRunnable; the
     * MAN_* values reach the empty else branch and play nothing.
     */
    enum class RingerTypeEnum {
        WOMAN_ONE, WOMAN_TWO, WOMAN_THREE, WOMAN_GO,
        MAN_ONE, MAN_TWO, MAN_THREE, MAN_GO, FLOOR, LOW, WOMEN_PREPARE
    }

    init {
        init(Global.context!!)
    }

    fun init(context: Context) {
        initPool(context)
    }

    /**
     * 初始化 SoundPool 并加载音效
     */
    private fun initPool(context: Context) {
        // The null check stops later instances from reloading the sounds. With maxStreams set to
        // 1, only one sound plays at a time, and the pool stops a stream to make room for a new
        // one.
        if (null == soundPool) {
            //第一个参数maxStreams：顾名思义，整型，允许多少个声音流同时播放的最大数量
            //第二个参数streamType：整型，声音流的类型，通常是选择STREAM_MUSIC音乐流
            //第三个参数srcQuality：整型，声音的质量，设置为0即可
            soundPool =
                SoundPool(1, AudioManager.STREAM_MUSIC, 0)

            //生成Sound并赋予ID
            floorId =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.floor, 1)
            // load returns its ID at once while decoding goes on in the background, so a play
            // issued before loading finishes may be silent.
            lowId =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.low, 1)
            women1Id =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.women_1, 1)
            women2Id =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.women_2, 1)
            women3Id =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.women_3, 1)
            women4Id =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.women_go, 1)
            womenPrepareId =
                soundPool!!.load(Global.context!!.applicationContext, R.raw.women_prepare, 1)
        }
    }

    /**
     * 播放声音
     */
    fun play(type: RingerTypeEnum) {
        // Scheduling errors are printed and not rethrown, so a failed sound never breaks the
        // caller.
        try {
            startThread(type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开子线程
     */
    private fun startThread(type: RingerTypeEnum) {
        // Dropping the earlier runnable before scheduling the new one keeps a stale request from
        // playing after a newer one.
        if (mRecordRunnable != null) {
            ExecutorManager.getInstance().removeFromThread(mRecordRunnable)
        }
        mRecordRunnable =
            RecordRunnable(type)
        ExecutorManager.getInstance().scheduleFuture(mRecordRunnable!!)
    }

    /**
     * 释放 SoundPool 资源
     */
    fun releaseSoundPool() {
        try {
            if (null != soundPool) {
                soundPool!!.release()
                soundPool = null
            }
            // With both the pool and instance cleared, getInstance builds a new object, and its
            // init sees a null pool and loads everything again.
            instance = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 销毁线程
     */
    private fun destroyThread() {
        try {
            if (mPoolThread != null && Thread.State.RUNNABLE == mPoolThread!!.state) {
                try {
                    Thread.sleep(500)
                    mPoolThread!!.interrupt()
                } catch (ie: Exception) {
                    mPoolThread = null
                }
            }
            mPoolThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mPoolThread = null
        }
    }

    /**
     * 按类型播放资源
     */
    class RecordRunnable(private val type: RingerTypeEnum) : Runnable {
        override fun run() {
            try {
                // This raises the priority of whichever executor thread runs the runnable, to cut
                // playback delay.
                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                when (type) {
                    RingerTypeEnum.FLOOR -> {
                        // The arguments are left and right volume 1, priority 0, loop 0 (play
                        // once) and rate 1 (normal speed).
                        soundPool!!.play(floorId, 1f, 1f, 0, 0, 1f)
                    }
                    RingerTypeEnum.LOW -> {
                        soundPool!!.play(lowId, 1f, 1f, 0, 0, 1f)
                    }
                    RingerTypeEnum.WOMAN_ONE -> soundPool!!.play(women1Id, 1f, 1f, 0, 0, 1f)
                    RingerTypeEnum.WOMAN_TWO -> soundPool!!.play(women2Id, 1f, 1f, 0, 0, 1f)
                    RingerTypeEnum.WOMAN_THREE -> soundPool!!.play(women3Id, 1f, 1f, 0, 0, 1f)
                    RingerTypeEnum.WOMAN_GO -> soundPool!!.play(women4Id, 1f, 1f, 0, 0, 1f)
                    RingerTypeEnum.WOMEN_PREPARE -> soundPool!!.play(womenPrepareId, 1f, 1f, 0, 0, 1f)
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These fields live in the companion so the nested RecordRunnable, which is not an inner
     * class, can reach the pool and the IDs without an instance.
     */
    companion object {
        private var soundPool: SoundPool? = null
        private var floorId = 0
        private var floorID = 0
        private var lowId = 0
        private var lowID = 0
        private var women1Id = 0
        private var women2Id = 0
        private var women3Id = 0
        private var women4Id = 0
        private var womenPrepareId = 0


        private var instance: SoundPoolUtil? = null
        /**
         * The null check is repeated inside the class lock so that two threads arriving together
         * do not both construct an instance.
         */
        fun getInstance(): SoundPoolUtil? {
            if (instance == null) {
                synchronized(SoundPoolUtil::class.java) {
                    if (instance == null) {
                        instance = SoundPoolUtil()
                    }
                }
            }
            return instance
        }

        private var mPoolThread: Thread? = null
        /**
         * Holds the most recently scheduled runnable so startThread can remove it before
         * scheduling the next.
         */
        private var mRecordRunnable: Runnable? = null
    }
}
