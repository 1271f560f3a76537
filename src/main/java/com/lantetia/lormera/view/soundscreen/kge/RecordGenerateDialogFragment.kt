/*
 * Shows a full-screen, non-cancelable progress dialog that uploads a recorded vocal file to OSS,
 * sends a request over a WebSocket, downloads and unzips the returned archives, and reports the
 * outcome through SucceedListener. Control passes from the token request in initView to
 * createObserver, then upLoadOss, then webSocketListener, then loadAndZip, and each stage pushes
 * ScheduleInfo steps into mQueSchedule. A single shared CountDownTimer consumes those steps one at
 * a time to move the progress bar, but it moves past the head only while
 * FileDownloaderUtil.isComplete holds. A one-second Timer posts handler messages for download
 * polling, a heartbeat and a timeout. When progress reaches 85 a success animation and sound play
 * before the listener gets the arrangement.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.lormera.network.parseState
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.audio.callback.FinishCallback
import com.lantetia.lormera.audio.record.MediaPlayerUtil
import com.lantetia.lormera.databinding.DialogRecordGenerateBinding
import com.lantetia.lormera.model.enum_.ShowHintEnum
import com.lantetia.lormera.model.request.PuteRequest
import com.lantetia.lormera.model.response.Arrangement
import com.lantetia.lormera.model.response.OssTokenResponse
import com.lantetia.lormera.model.response.PuteResponse
import com.lantetia.lormera.model.response.ScheduleInfo
import com.lantetia.lormera.network.DownloadListener
import com.lantetia.lormera.network.UploaderListener
import com.lantetia.lormera.network.WebSocketClient
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.oss.UploaderManager
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.FileDownloaderUtil
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ZipUtil
import com.lantetia.lormera.util.getRandom
import com.lantetia.lormera.util.getScreenHeight
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.view.dialog.CommonHintDialog
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.viewmodel.LoginViewModel
import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Callers receive onCallBack(0, null) when arguments are missing, when the close button is
 * pressed, or after most hints. They receive onCallBack(1, null) after SERVICE_ERROR or
 * SMALL_VOLUMN_ERROR, and onCallBack(1, arrangement) after the success sound finishes.
 */
@Suppress("DEPRECATED_IDENTITY_EQUALS")
class RecordGenerateDialogFragment :
    BaseVmDbDialogFragment<LoginViewModel, DialogRecordGenerateBinding>() {
    private val TAG = RecordGenerateDialogFragment::class.simpleName
    /**
     * Scoped to this fragment; its mOssTokenBack result is what starts the upload in
     * createObserver.
     */
    private val compileViewModel: CompileViewModel by viewModels()
    /**
     * Assigned only in onOpen, so heartbeats sent before the connection opens are dropped by the
     * safe call.
     */
    private var mWebSocket: WebSocket? = null
    private var mSucceedListener: SucceedListener? = null
    /**
     * Message codes handled by handler; the Timer thread in startTask posts all three.
     */
    private val QUERY_SOUND = 22
    private val HEART_TYPE = 23

    private val OUT_TYPE = 24
    /**
     * Created once on the first startCountTime and reused for every later step.
     */
    private var mDownTimer: CountDownTimer? = null

    /**
     * Set just before completeAndNext runs, so the finish sequence can start at most once.
     */
    var mIsComplete = false
    private var mTimer: Timer? = null
    private var mTimerTask: TimerTask? = null

    /**
     * Incremented once per Timer run, so it roughly counts seconds since startTask.
     */
    private var mCountTime = 0
    private var mIsSuccess = false
    /**
     * Becomes true in onOpen; after that, onFailure only logs.
     */
    private var mWebConnect = false
    var mIsRun = true
    /**
     * True once this dialog has seen the sound font download finish; onFinish moves the queue
     * forward only while it is set.
     */
    var mDownloadSuccess = false
    private var mArrangement: Arrangement? = null
    private var mRecordPath: String? = null
    var mPuteRequest: PuteRequest? = null
    /**
     * The head is the step being animated, and it is removed only in startNextSchedule, so a
     * stalled head blocks every step behind it.
     */
    private val mQueSchedule = LinkedList<ScheduleInfo>()
    var mWebSocketListener: WebSocketListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * Timer-thread messages are handled there. The context check drops messages that arrive after
     * detach.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (context == null) {
                return
            }
            if (msg.what == QUERY_SOUND) {
                LogUtil.w("=====我接收到了未下载完的消息了")
                if (FileDownloaderUtil.isComplete) {
                    LogUtil.w("=====我下载完成了")
                    // Runs once per dialog. addFirst places the step ahead of a stalled head: with
                    // [(0,20)] waiting, the queue becomes [(20,40),(0,20)]. (20,40) runs, onFinish
                    // polls it, and (0,20) runs next.
                    if (!mDownloadSuccess) {
                        mQueSchedule.addFirst(
                            ScheduleInfo(
                                20,
                                40
                            )
                        )
                        mDownloadSuccess = true

                        LogUtil.w("=====我下载完成了要走进度了")
                        startSeekSchedule()
                    }
                }
            } else if (msg.what == HEART_TYPE) {
                // The heartbeat text; replies containing "pingok" are skipped in onMessage.
                mWebSocket?.send("null")
            } else if (msg.what == OUT_TYPE) {
                if (FileDownloaderUtil.isComplete) {
                    showHint(ShowHintEnum.DOWNLOAD_FINISHED_TIME_OUT)
                } else {
                    showHint(ShowHintEnum.NOT_DOWNLOADED_TIME_OUT)
                }
            }


        }
    }

    /**
     * Starts a run only when the queue went from empty to one item. Otherwise a run that is active
     * or stalled at the head will pick up this item through onFinish.
     */
    fun addQueueSchedule(schedule: ScheduleInfo) {
        mQueSchedule.offer(schedule)
        if (mQueSchedule.size == 1) {
            startSeekSchedule()
        }
    }

    /**
     * Queues the step without starting a run; it waits until something later calls
     * startSeekSchedule.
     */
    fun addOnlyQueueSchedule(schedule: ScheduleInfo) {
        mQueSchedule.offer(schedule)
    }

    fun pollScheduleQueue() {
        mQueSchedule.poll()
    }

    fun startNextSchedule() {
        pollScheduleQueue()
        startSeekSchedule()
    }

    /**
     * peek leaves the head in place, so the same step stays current until onFinish calls
     * startNextSchedule.
     */
    fun startSeekSchedule() {
        if (mQueSchedule.size == 0) {
            return
        }
        var info = mQueSchedule.peek()
        if (info == null) {
            startNextSchedule()
            return
        }
        LogUtil.w("编曲进度$info")
        startCountTime(1000, info)
    }

    /**
     * Because the timer is built only once, every later call simply restarts a 1000 ms run with 50
     * ms ticks. Each tick adds 1, so a run adds about 20 points. After four runs progress is near
     * 80, and the fifth run crosses 85.
     */
    fun startCountTime(timeCount: Long, schedule: ScheduleInfo) {
        if (mDownTimer == null) {
            mDownTimer = object : CountDownTimer(timeCount, 50) {
                override fun onTick(millisUntilFinished: Long) {
                    if (context == null) {
                        return
                    }
                    mDatabind.progressBar.progress += 1
                    mDatabind.tvDescribe.text = String.format(
                        getString(R.string.composing),
                        mDatabind.progressBar.progress.toString(),
                        "%"
                    )
                }

                override fun onFinish() {
                    if (context == null) {
                        return
                    }
                    // Both flags must be true for the queue to advance; otherwise no new run
                    // starts until another caller invokes startSeekSchedule.
                    if (mDownloadSuccess) {
                        if (FileDownloaderUtil.isComplete) {
                            startNextSchedule()
                        }
                    }
                    LogUtil.w("编曲进度达到了=${mDatabind.progressBar.progress}")
                    // The threshold is checked only at the end of a run, so completion begins when
                    // a finished run leaves progress at 85 or more.
                    if (mDatabind.progressBar.progress >= 85 && !mIsComplete) {
                        mIsComplete = true
                        getSoundFontState(2)

                    }
                }
            }
        }
        mDownTimer?.start()

    }

    /**
     * Type 1, called from upload completion, shows NOT_DOWNLOADED when the download is unfinished.
     * Type 2, called from onFinish, proceeds to completeAndNext when it is finished. Every other
     * combination does nothing.
     */
    fun getSoundFontState(type: Int) {
        if (FileDownloaderUtil.isComplete) {
            if (type == 2) {
                completeAndNext()
            }
        } else {
            if (type == 1) {
                showHint(ShowHintEnum.NOT_DOWNLOADED)
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        val arguments = arguments
        // Without arguments it reports 0 and returns before requesting a token, so no upload,
        // timer or socket is started.
        if (arguments == null) {
            mSucceedListener?.onCallBack(0, null)
            return
        }
        // Back and outside taps are blocked, so the dialog closes only through the close button, a
        // hint button, or the listener after success.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        ImageHelper.loadOneTimeGif(
            context, R.drawable.ic_million_tune_loading,
            mDatabind.ivGift,
            1000,
            object : ImageHelper.GifListener {
                override fun onError() {
                    ImageHelper.loadImage(
                        context!!,
                        R.drawable.ic_million_tune_loading,
                        mDatabind.ivGift
                    )
                }

                override fun gifPlayComplete() {
                }

            })

        //获取阿里云的token
        compileViewModel.ossTokenBack()
        // Progress restarts at 0 because each run of startCountTime adds to the bar's current
        // value.
        mDatabind.progressBar.progress = 0
        mDatabind.tvDescribe.text =
            String.format(getString(R.string.composing), "0", "%")

        // upLoadOss dereferences mRecordPath with !!, so a missing "recordPath" argument throws
        // there.
        mRecordPath = arguments.getString("recordPath")
        mPuteRequest = arguments.getParcelable("puteRequest")
        // Stops the Timer and reports 0; the WebSocket client is closed only in onDestroy.
        setOnclickNoRepeat(mDatabind.ivClose) {
            if (it.id === R.id.iv_close) {
                release()
                mSucceedListener?.onCallBack(0, null)
                dismissAllowingStateLoss()
            }

        }

    }

    /**
     * The schedule uses a delay of 0 and a period of 1000 ms, so the first run sets the count to 1
     * right away. Heartbeats follow at counts 10, 20 and so on, and the timeout fires once at
     * count 60, about 59 s after start. The Timer keeps running until release.
     */
    fun startTask() {
        mTimerTask = object : TimerTask() {
            override fun run() {
                mCountTime++

                if (!mDownloadSuccess || !FileDownloaderUtil.isComplete) {
                    val message = Message()
                    message.what = QUERY_SOUND
                    handler.sendMessage(message)
                    LogUtil.w("=====未下载完成我发了消息")
                }



                if (mCountTime % 10 == 0) {
                    val message = Message()
                    message.what = HEART_TYPE
                    handler.sendMessage(message)
                }

                if (mCountTime == 60) {
                    LogUtil.w("编曲130秒没反应，退出吧")
                    val message = Message()
                    message.what = OUT_TYPE
                    handler.sendMessage(message)
                }

            }
        }
        mTimer = Timer()
        mTimer?.schedule(mTimerTask, 0, 1000)
    }

    fun upLoadOss(serverUrl: String) {
        UploaderManager.uploadFile(
            mRecordPath!!,
            serverUrl, object : UploaderListener {
                override fun progress(currentSize: Long, totalSize: Long) {
                    LogUtil.w("编曲进度页上传人声uploadFile=====totalSize=$totalSize--currentSize=$currentSize")
                    if (currentSize == totalSize) {
                        Log.d(
                            "uploadFile",
                            "uploadFile=====url==https://oss.storage.example/${serverUrl}"
                        )
                    }
                }

                // The UI-thread block starts polling and queues the first step (0,20). The link is
                // assigned before the socket starts because onOpen serializes mPuteRequest.
                override fun onCompleted(objectKey: String) {
                    LogUtil.w("编曲进度页上传人声上传成功了==https://oss.storage.example/${objectKey}")
                    PictureThreadUtils.runOnUiThread {
                        // If the sound font is not yet ready, the hint appears, and the steps
                        // stall until the QUERY_SOUND handler sees completion.
                        if (!FileDownloaderUtil.isComplete) {
                            mDownloadSuccess = false
                            getSoundFontState(1)
                        } else {
                            mDownloadSuccess = true
                        }
                        startTask()
                        addQueueSchedule(ScheduleInfo(0, 20))
                    }
                    mPuteRequest?.link = "https://oss.storage.example/${objectKey}"
                    mWebSocketClient = WebSocketClient()
                    mWebSocketClient?.start(webSocketListener)
                }

                // Releases the OSS client and shows a network failure; the socket is never opened
                // on this path.
                override fun onError(errorCode: String, rawMessage: String) {
                    LogUtil.w("编曲进度页上传人声失败了uploadFile=====errorCode=$errorCode--rawMessage=$rawMessage")
                    OSSManager.release()
                    PictureThreadUtils.runOnUiThread {
                        showHint(
                            ShowHintEnum.NETWORK_FAILURE
                        )
                    }
                }
            })
    }

    /**
     * OkHttp calls these methods on its own threads, so every change to the queue is posted to the
     * UI thread.
     */
    val webSocketListener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            mWebSocket = webSocket
            mWebConnect = true
            // The request goes out first and is the only message sent before heartbeats begin.
            val jsonString = JSON.toJSONString(mPuteRequest)

            webSocket.send(jsonString)
            // The schedule queue and its timers belong to the main thread.
            PictureThreadUtils.runOnUiThread {
            // If the download is already done, this queues (20,40); otherwise the QUERY_SOUND
            // handler queues it once the download completes.
            if (FileDownloaderUtil.isComplete) {
                addQueueSchedule(ScheduleInfo(20, 40))
                Log.d(TAG, "webSocket--下载-addQueueSchedule(ScheduleInfo(20, 40))")
            }
            }
            LogUtil.w("webSocket--连接成功了参数-" + JSON.toJSONString(mPuteRequest))
            Log.d(TAG, "webSocket--onOpen-" + response.message)

        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            LogUtil.w("webSocket--onClosed-$reason")
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            LogUtil.w("webSocket--onMessage-$text")
            if (text.contains("pingok")) {
                return
            }
            // Parsed with Gson, while outgoing messages use fastjson.
            val puteResponse =
                GsonWrapper.getInstance().gson!!.fromJson(text, PuteResponse::class.java)

            if (puteResponse.errno != 0) {
                PictureThreadUtils.runOnUiThread {
                    // Errno 655365 is treated as a progress step, not a failure. 655362 maps to
                    // SMALL_VOLUMN_ERROR, and every other non-zero errno maps to SERVICE_ERROR.
                    if (puteResponse.errno == 655365) {
                        if (FileDownloaderUtil.isComplete) {
                            Log.d(TAG, "webSocket--下载-addQueueSchedule(ScheduleInfo(40, 60))")
                            addQueueSchedule(ScheduleInfo(40, 60))
                        } else {
                            Log.d(TAG, "webSocket--未下载-addQueueSchedule(ScheduleInfo(40, 60))")
                            addOnlyQueueSchedule(ScheduleInfo(40, 60))
                        }

                    } else {
                        if (puteResponse.errno == 655362) {
                            showHint(ShowHintEnum.SMALL_VOLUMN_ERROR)
                        } else {
                            showHint(ShowHintEnum.SERVICE_ERROR)
                        }

                    }

                }

            } else {
                // A zero errno carries the arrangement. It queues (60,80), stores the result, and
                // starts the downloads.
                val arrangement = puteResponse.data
                PictureThreadUtils.runOnUiThread {
                if (FileDownloaderUtil.isComplete) {
                    Log.d(TAG, "webSocket--下载-addQueueSchedule(ScheduleInfo(60, 80))")
                    addQueueSchedule(ScheduleInfo(60, 80))
                } else {
                    Log.d(TAG, "webSocket--未下载-addQueueSchedule(ScheduleInfo(60, 80))")
                    addOnlyQueueSchedule(ScheduleInfo(60, 80))
                }
                }

                mIsSuccess = true
                mArrangement = arrangement
                // midi_url is always downloaded as type 2; at_path is downloaded as type 1 only
                // when it is non-empty. loadAndZip decides which completion queues (80,98).
                loadAndZip(arrangement!!.midi_url, 2, arrangement)
                if (!TextUtils.isEmpty(arrangement.at_path)) {
                    loadAndZip(arrangement.at_path, 1, arrangement)
                }


            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            LogUtil.w("webSocket--onFailure-" + response?.message)
            // Only a failure before onOpen shows a hint; drops after the connection opened are
            // only logged.
            if (!mWebConnect)
                PictureThreadUtils.runOnUiThread {
                    showHint(ShowHintEnum.NETWORK_FAILURE)
                }

        }
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to the full screen with no dimming each time the dialog resumes.
        val dialogWindow = dialog!!.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = getScreenWidth() //设置宽度
            lp.height = getScreenHeight()
            lp.dimAmount = 0.0f
            dialogWindow.setWindowAnimations(R.style.BottomAnimation)
            dialogWindow.attributes = lp
        }
    }

    override fun lazyLoadData() {
    }

    /**
     * A successful response with data sets the STS credentials, builds an object key and uploads.
     * Null data or an error state shows NETWORK_FAILURE.
     */
    override fun createObserver() {
        compileViewModel.mOssTokenBack.observe(this) {
            it.parseState<Any?>({
                if (it != null) {
                    val ossTokenResponse = GsonWrapper.getInstance().gson!!.fromJson(
                        GsonWrapper.getInstance().toGson(it),
                        OssTokenResponse::class.java
                    )
                    val credentials = ossTokenResponse.credentials
                    OSSManager.getOSSStsTokenCredentialProvider(credentials)
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: with user id 42, currentTimeMillis 1000 and getRandom returning
                    // 250, the key is "user/42/aiok/video/1250.wav".
                    val serverUrl =
                        "user/" + MMKVUtil.getUserId() + "/aiok/video/" + (currentTimeMillis + getRandom(
                            100,
                            999
                        )) + ".wav"
                    upLoadOss(serverUrl)
                } else {
                    showHint(ShowHintEnum.NETWORK_FAILURE)
                }
            }, {
                showHint(ShowHintEnum.NETWORK_FAILURE)
            })
        }
    }

    override fun layoutId(): Int = R.layout.dialog_record_generate
    private var mWebSocketClient: WebSocketClient? = null

    /**
     * Stopping the Timer ends polling, heartbeats and the timeout. The CountDownTimer and the
     * socket are left running here.
     */
    private fun release() {
        if (mTimer != null) {
            mTimer?.cancel()
            mTimer = null
        }
        if (mTimerTask != null) {
            mTimerTask = null
        }
        handler.removeMessages(1)
    }

    override fun onDestroy() {
        // The only place the WebSocket client is closed.
        mWebSocketClient?.close()
        super.onDestroy()
    }

    /**
     * If the reflection or the commit throws, the error is swallowed and the dialog is simply not
     * shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            //通过反射设置显示状态，以便允许状态丢失地添加
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField[this] = false
            val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMeField.isAccessible = true
            shownByMeField[this] = true
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 下载zip并解压
     */
    private fun loadAndZip(data: String, type: Int, arrangement: Arrangement) {
        //文件下载site 文件名
        val substringAfterLast = data.substringAfterLast("/")
        //下载后文件保存路径
        var path = ""
        //文件解压后保存路径
        var outPath = ""
        // Type 1 example: name "voice.zip" gives the archive path autoTunePath + "voice.zip" and
        // the folder autoTunePath + "voice". Type 2 example: "song_midi.zip" gives midiPath +
        // "song_midi.zip" and midiPath + "song".
        if (type == 1) {
            //下载后文件保存路径
            path = FileDirUtil.getAutoTunePath() + substringAfterLast
            //文件解压后保存路径
            val substringBefore = substringAfterLast.substringBefore(".zip")
            outPath = FileDirUtil.getAutoTunePath() + substringBefore
        } else {
            //文件解压后保存路径
            val substringBefore = substringAfterLast.substringBeforeLast("_midi.zip")
            //下载后文件保存路径
            path = FileDirUtil.getMidiPath() + substringAfterLast
            outPath = FileDirUtil.getMidiPath() + substringBefore
        }


        FileDownloaderUtil.downloader(
            data,
            path, object : DownloadListener {
                override fun warn() {

                }

                override fun started() {

                }

                override fun paused(soFarBytes: Int, totalBytes: Int) {

                }

                override fun completed(savePath: String) {
                    // When at_path is present, only its archive (type 1) clears mIsRun and queues
                    // (80,98), while the midi archive is just unzipped. When at_path is absent,
                    // the midi completion queues (80,98).
                    if (!TextUtils.isEmpty(arrangement.at_path)) {
                        if (type == 1) {

                            //人声
                            ZipUtil.unZipFolder(savePath, outPath)
                            PictureThreadUtils.runOnUiThread {
                                mIsRun = false
                                handler.removeMessages(1)
                            }
                            // The downloader flag only decides whether the step starts a run now
                            // or just waits in the queue.
                            if (FileDownloaderUtil.isComplete) {
                                addQueueSchedule(ScheduleInfo(80, 98))
                            }else{
                                addOnlyQueueSchedule(ScheduleInfo(80, 98))
                            }
                        } else {
                            ZipUtil.unZipFolder(savePath, outPath)
                        }
                    } else {
                        ZipUtil.unZipFolder(savePath, outPath)
                        if (FileDownloaderUtil.isComplete) {
                            addQueueSchedule(ScheduleInfo(80, 98))
                        }else{
                            addOnlyQueueSchedule(ScheduleInfo(80, 98))
                        }
                    }
                }

                override fun error(throwable: Throwable) {
                    // Download errors are posted to the main dispatcher because showHint touches
                    // fragments and views.
                    lifecycleScope.launch(Dispatchers.Main) { showHint(ShowHintEnum.NETWORK_FAILURE) }
                }

                override fun progress(soFarBytes: Int, totalBytes: Int) {

                }

            },

            ).start()
    }


    /**
     * Synchronized on the fragment instance; mIsComplete has already been set by the caller.
     */
    @Synchronized
    private fun completeAndNext() {
        ImageHelper.loadOneTimeGif(context, R.drawable.ic_million_tune_loaded_success,
            mDatabind.ivGift,
            1,
            object : ImageHelper.GifListener {
                override fun onError() {
                    ImageHelper.loadImage(
                        context!!,
                        R.drawable.ic_million_tune_loaded_success,
                        mDatabind.ivGift
                    )
                }

                override fun gifPlayComplete() {

                }
            })
        // Release and the success callback wait for the sound to finish; the dialog does not
        // dismiss itself here.
        MediaPlayerUtil.getInstance().playRaw(Global.context, object : FinishCallback {
            override fun onFinish() {
                release()
                mSucceedListener?.onCallBack(1, mArrangement)
                LogUtil.w("编曲成功，要跳转调音台了")

            }
        }, R.raw.succeed)

    }

    fun showHint(code: ShowHintEnum) {
        val commonHintDialog = CommonHintDialog()
        // A new hint dialog is created on every call, but nothing is shown when the fragment has
        // no host.
        if (host == null) {
            return
        }



        // showNow commits synchronously, so the hint is attached before its title, content and
        // button are set.
        commonHintDialog.showNow(childFragmentManager, "commonHintDialog")
        when (code) {
            ShowHintEnum.SMALL_VOLUMN_ERROR -> {
                commonHintDialog.setTitle(R.string.Hey)
                commonHintDialog.setContent(R.string.feedback_not_hear_vocals)
                commonHintDialog.setButton(R.string.okay)
            }
            ShowHintEnum.NOT_DOWNLOADED -> {
                commonHintDialog.setTitle(R.string.Hey)
                commonHintDialog.setContent(R.string.sound_required_first_recording)
                commonHintDialog.setButton(R.string.understood)
            }
            ShowHintEnum.SERVICE_ERROR -> {
                commonHintDialog.setTitle(R.string.feel_sorry)
                commonHintDialog.setContent(R.string.synthesis_fail)
                commonHintDialog.setButton(R.string.okay)
            }
            ShowHintEnum.DOWNLOAD_FINISHED_TIME_OUT -> {
                commonHintDialog.setTitle(R.string.feel_sorry)
                commonHintDialog.setContent(R.string.timeout_60)
                commonHintDialog.setButton(R.string.okay)
            }
            ShowHintEnum.NOT_DOWNLOADED_TIME_OUT -> {
                commonHintDialog.setTitle(R.string.feel_sorry)
                commonHintDialog.setContent(R.string.download_timeout_60)
                commonHintDialog.setButton(R.string.okay)
            }
            ShowHintEnum.NETWORK_FAILURE -> {
                commonHintDialog.setTitle(R.string.feel_sorry)
                commonHintDialog.setContent(R.string.download_fail)
                commonHintDialog.setButton(R.string.okay)
            }
            else -> {
                commonHintDialog.setTitle(R.string.feel_sorry)
                commonHintDialog.setContent(R.string.synthesis_fail)
                commonHintDialog.setButton(R.string.okay)
            }
        }

        // Configures a single-button hint; both click callbacks below are handled the same way.
        commonHintDialog.setGoneTopOrLeftButton(1)
        commonHintDialog.setGoneBottomButton(View.GONE)
        commonHintDialog.setType(1)

        commonHintDialog.setHintListener(object : CommonHintDialog.HintListener {
            override fun onSureClick() {
                // Both buttons cancel the progress run. For NOT_DOWNLOADED only the hint closes
                // and the flow continues, and the next startCountTime restarts the timer. Any
                // other code releases the Timer and reports to the listener.
                mDownTimer?.cancel()
                if (code == ShowHintEnum.NOT_DOWNLOADED) {

                    commonHintDialog.dismissAllowingStateLoss()
                } else {
                    release()
                    commonHintDialog.dismissAllowingStateLoss()
                    if (code == ShowHintEnum.SERVICE_ERROR || code == ShowHintEnum.SMALL_VOLUMN_ERROR) {
                        mSucceedListener?.onCallBack(1, null)
                    } else {
                        mSucceedListener?.onCallBack(0, null)
                    }

                }

            }

            override fun onCancelClick() {
                mDownTimer?.cancel()
                if (code == ShowHintEnum.NOT_DOWNLOADED) {
                    commonHintDialog.dismissAllowingStateLoss()
                } else {
                    release()
                    commonHintDialog.dismissAllowingStateLoss()
                    if (code == ShowHintEnum.SERVICE_ERROR || code == ShowHintEnum.SMALL_VOLUMN_ERROR) {
                        mSucceedListener?.onCallBack(1, null)
                    } else {
                        mSucceedListener?.onCallBack(0, null)
                    }

                }
            }
        })

    }

    /**
     * Set this before showing, because initView may call the listener when arguments are missing.
     */
    fun setSucceedListener(succeedListener: SucceedListener) {
        mSucceedListener = succeedListener
    }

    /**
     * The type is 0 or 1 as set by this dialog; the arrangement is non-null only after success.
     */
    interface SucceedListener {
        fun onCallBack(type: Int, arrangement: Arrangement?)
    }


}
