/*
 * Sets up app-wide state for a DCloud-based application. Construction sets the default refresh
 * header and footer. onCreate publishes the instance and Global.context and initializes MMKV. In
 * the main process only, it also registers activity tracking, a close-system-dialogs receiver and
 * a crash handler. The companion fields runningActivities, runningActivity and closeActivity are
 * filled only by those callbacks and that receiver, so they stay empty or null in other processes.
 * initLibrary is not called from onCreate and must be invoked separately to start Logan, MMKV,
 * Umeng, push and ZXing.
 */
package com.lantetia.lormera

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.velreren.push.PushUtil
import com.lantetia.lormera.util.AppUtil
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.youmeng.CountUtil
import com.lantetia.unipluginModule.MyCrashHandler
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.utils.UMUtils
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import io.dcloud.application.DCloudApplication
import java.io.File

open class LormeraApplication : DCloudApplication() {

  companion object{
    /**
     * Set to the current runningActivity when the Home key or full-screen gesture closes system
     * dialogs; nothing here resets it.
     */
    var closeActivity: Activity? = null
    /**
     * Last activity to reach onResume; it is replaced on the next resume and is not cleared on
     * pause or destroy.
     */
    var runningActivity: Activity? = null
    val activity : Activity?
      get() = runningActivity

    /**
     * Assigned first thing after super.onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: LormeraApplication
    /**
     * Activities between onCreate and onDestroy, kept in creation order.
     */
    val runningActivities: MutableList<Activity> = ArrayList()
  }

  /**
   * Runs at construction, before onCreate, so any SmartRefreshLayout created later gets a
   * ClassicsHeader and a ClassicsFooter with a drawable size of 20.
   */
  init {
    // 下拉刷新默认头部/底部
    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout -> ClassicsHeader(context) }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout -> ClassicsFooter(context).setDrawableSize(20f) }
  }

  override fun onCreate() {
    super.onCreate()
    instance = this
    // 1. 立即设置 Global.context 为 Application 实例
    Global.context = this
    // The launch screen reads MMKV before the uni-app side calls initLibrary.
    MMKV.initialize(this)
    // 2. 只在主进程注册组件/初始化
    if (AppUtil.isMainProcess(this)) {
      registerActivityLifecycleCallbacks(); // 监听Activity生命周期
      // 监听Home键/手势返回桌面广播
      val innerReceiver = InnerReceiver()
      val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
      registerReceiver(innerReceiver, filter)
      // 崩溃捕获
      Thread.setDefaultUncaughtExceptionHandler(MyCrashHandler(null))
    }
  }

  fun registerActivityLifecycleCallbacks() {
    this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        runningActivities.add(activity)
        // Creating PandoraEntryActivity finishes every tracked activity whose localClassName,
        // which is relative to the app package, equals view.LuceneActivity.
        if (TextUtils.equals(activity.localClassName, "io.dcloud.PandoraEntryActivity")) {
          if (runningActivities.size > 0) {
            for (act in runningActivities) {
              if (TextUtils.equals(act.localClassName, "view.LuceneActivity")) {
                act.finish()
              }
            }
          }
        }
      }

      override fun onActivityStarted(activity: Activity) {}
      // Audio focus is requested again on every resume, not just once.
      override fun onActivityResumed(activity: Activity) {
        runningActivity = activity
        requestAudioFocus() // 请求音频焦点
      }

      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {
        runningActivities.remove(activity)
      }
    })
  }

  /**
   * 第三方依赖库的统一初始化方法
   */
  fun initLibrary(){
    //初始化Logan
    initLogan()
    //初始化MMKV
    initMmkv()
    //预初始化友盟
    CountUtil.preInit(this)
    //完成友盟初始化：主进程中在子线程执行
    val isMainProc = UMUtils.isMainProgress(this)
    // In the main process Umeng init runs on a new background thread without waiting; in other
    // processes it runs inline on the caller's thread.
    if (isMainProc) {
      Thread {
        // 友盟初始化
        CountUtil.init(this)
      }.start()
    } else {
      CountUtil.init(this)
    }
    if (isMainProc) {
      //推送初始化
      PushUtil.initPush(this)
    }
    if (isMainProc) {
      // 初始化扫一扫
      ZXingLibrary.initDisplayOpinion(this)
    }
  }

  private fun initMmkv(){
    // MMKV.initialize returns the storage root directory, which is logged here.
    val initialize = MMKV.initialize(this)// 初始化MMKV
    LogUtil.w("LormeraApplication: " + "initMmkv: $initialize")
  }

  private fun initLogan(){
    // The cache goes to internal files; logs go to logan_v1 under the external files directory.
    // The !! throws if getExternalFilesDir returns null, for example when external storage is
    // unavailable.
    val config: LoganConfig = LoganConfig.Builder()
      // 设置缓存文件路径
      .setCachePath(applicationContext.getFilesDir().getAbsolutePath())
      // 设置日志文件保存路径
      .setPath(applicationContext.getExternalFilesDir(null)!!.absolutePath + File.separator + "logan_v1")
      // 设置加密秘钥 16位
      .setEncryptKey16("YOUR_LOGAN_KEY16".toByteArray())
      // 设置加密向量 16位
      .setEncryptIV16("YOUR_LOGAN_IV_16".toByteArray())
      .build()

    Logan.init(config)
    // Writes one entry of type 1 right after init.
    Logan.w("test logan", 1)
  }

  inner class InnerReceiver : BroadcastReceiver() {

    private val systemDialogReasonKey = "reason"

    private val systemDialogReasonRecentApps = "recentapps"

    private val systemDialogReasonHomeKey = "homekey"

    private val systemDialogReasonFsGesture = "fs_gesture"

    override fun onReceive(context: Context?, intent: Intent?) {
      // The !! throws a NullPointerException if the broadcast arrives with a null intent.
      if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == intent!!.action) {
        val reason = intent.getStringExtra(systemDialogReasonKey)
        if (reason != null) {
          // Only the home-key and fs_gesture reasons record closeActivity; any other reason, or a
          // missing reason, leaves it unchanged.
          if (reason == systemDialogReasonHomeKey || reason == systemDialogReasonFsGesture) {
            closeActivity = runningActivity
          }
        }
      }
    }
  }

  // 请求音频焦点（AUDIOFOCUS_GAIN），焦点变化时不做处理
  private fun requestAudioFocus() {
    val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
    // API levels below 26 use the listener-based request on STREAM_MUSIC; 26 and above use an
    // AudioFocusRequest with default attributes.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      audioManager.requestAudioFocus(
        { focusChange: Int -> },
        AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN
      )
    } else {
      audioManager.requestAudioFocus(
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build()
      )
    }
  }
}
