/*
 * Lets the user preview their recorded vocal together with a MIDI accompaniment and an optional
 * looping environment sound, then renders the accompaniment, uploads it and passes the result on.
 * requestData loads the environment sounds and preselects the first one. initMidiSynthesizer then
 * loads the sound font and calls playMusicFirst, which prepares the MIDI, the recording and the
 * environment player in parallel and then starts all three. The switch state,
 * mEnvironmentalSoundInfo and the select flags in mLoadAllEnvironmentSounds are shared by the
 * click handlers and the playback helpers. The Next button runs the export chain getWave →
 * upDataOss → mixEns → skipMakePage, and mMultipleClicks stays true while that chain is running.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.audio.MixAudioUtil
import com.lantetia.lormera.audio.record.MediaPlayerUtil
import com.lantetia.lormera.database.model.Works
import com.lantetia.lormera.databinding.FragmentVirtualEnvironmentBinding
import com.lantetia.lormera.model.request.AutoRequest
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.EnvironmentalSoundInfo
import com.lantetia.lormera.model.response.Instrument
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.model.response.OssTokenResponse
import com.lantetia.lormera.network.UploaderListener
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.oss.UploaderManager
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.FileDownloaderUtil
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.LogUtil as LogUtils
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.util.getRandom
import com.lantetia.lormera.util.horizontal
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.view.dialog.CommonHintDialog
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.lantetia.soundwave.MidiSynthesizer
import com.lantetia.unipluginModule.AudioTrackManager
import com.lantetia.unipluginModule.ProxyCacheSerice
import com.lantetia.unipluginModule.StartMediaMonitor
import com.lantetia.videocache.CacheListener
import io.dcloud.PandoraEntryActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * 虚拟环境音界面
 *
 */
class VirtualEnvironmentFragment: BaseListFragment<RecordViewModel, FragmentVirtualEnvironmentBinding>(){
    /**
     * Created by getBaseQuickAdapter, so it is only non-null once the base class has asked for the
     * adapter; every later use goes through a safe call.
     */
    private var mVirtualEnvironmentAdapter: VirtualEnvironmentAdapter? = null
    /**
     * Filled by requestData. Each item's select flag is changed in place, and the adapter redraws
     * from these same objects after notifyDataSetChanged.
     */
    internal var mLoadAllEnvironmentSounds: List<EnvironmentalSoundInfo>? = null
    /**
     * Set when an export starts and cleared on its failure paths. While it is true, item clicks
     * are ignored and a second Next tap only shows a toast.
     */
    private var mMultipleClicks = false
    /**
     * 需要静音的midi通道
     */
    private var mMuteChannelList: ArrayList<Int>? = null
    /**
     * Stays null until initMidiSynthesizer runs, so most callers check for null before using it.
     */
    internal  var mMidiSynthesizer: MidiSynthesizer? = null
    /**
     * Each instrument's channel is muted in startPlayUI when its select flag is false, and the ids
     * of the selected instruments are joined in instrumentCode.
     */
    private var mInstruments: ArrayList<Instrument>? = null
    /**
     * Applied to the recording track each time playback starts, in StartMediaMonitor.start.
     */
    private var mVolume = 1.0f
    /**
     * Source for initAudioTrack and the recording path inside AutoRequest.
     */
    private var mRecordPath: String? = null
    private var mEnvironmentalSoundInfo: EnvironmentalSoundInfo? = null
    private var mSaveKgInfoRequest: SaveKgInfoRequest? = null
    /**
     * Loaded by task_id in initMidiSynthesizer. getWave reads its loop_path and skipMakePage reads
     * most of its fields.
     */
    private var mThisWorks: Works? = null
    private var mMusicalInstrumentResponse: MusicalInstrumentResponse? = null
    /**
     * Becomes true once the user picks a different environment sound by hand; skipMakePage then
     * adds 10 to mMakeScore.
     */
    private var mIsOperateEnv = false
    /**
     * True while the play button shows the stop icon, meaning playback is treated as running.
     */
    private var mPlayStatue = false
    /**
     * Built once by startCountTime and reused; later calls restart it with the duration it was
     * first built with.
     */
    private var mDownTimer: CountDownTimer? = null
    /**
     * Score taken from the arguments and forwarded in AutoRequest, possibly raised by 10.
     */
    private var mMakeScore = 0

    /**
     * A second view model, separate from mViewModel; here it only supplies the upload token.
     */
    private val compileViewModel: CompileViewModel by viewModels()


    /**
     * Runs after the base setup, which is where the adapter is created, so the item listener below
     * can be attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val arg = arguments
        // 读取用户填写的作品信息（从mmkv读取的练歌录音的时候生成的数据）
        mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString())
        mMusicalInstrumentResponse = arg?.getParcelable("musicalInstrumentResponse") // 配置乐器
        mMuteChannelList = arg?.getIntegerArrayList("muteChannelList")
        mInstruments = arg?.getParcelableArrayList("instruments") //midi音轨列表
        mRecordPath = arg?.getString("recordPath") // 录音文件路径
        // Arguments must be present or this line throws; a missing makeScore key gives the Bundle
        // default of 0.
        mMakeScore = arg!!.getInt("makeScore")


        val toolbar = mDatabind.includeToolbar.toolbar
        // The close action runs on an IO coroutine tied to the fragment lifecycle.
        initClose(toolbar,getString(R.string.virtual_environment), R.drawable.ic_left_back_white,ContextCompat.getColor(mActivity,R.color.color_ffffff)) {
            lifecycleScope.launch(Dispatchers.IO) {
                closeFromView()
            }
        }

        // Starts the list load through the base class.
        loadData(false)
        // The icon starts as stop because playback begins by itself once the synthesizer has
        // loaded.
        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
        mDatabind.includeSeek.tvStartTime.setTextColor(ContextCompat.getColor(mActivity,R.color.color_80FFFFFF))
        mDatabind.includeSeek.tvTotalTime.setTextColor(ContextCompat.getColor(mActivity,R.color.color_80FFFFFF))
        mDatabind.includeSeek.playSeekbar.setProgressDrawable(ContextCompat.getDrawable(mActivity,R.drawable.progress_ens_horizontal))

        // Next shows the loading text on every tap, but only the first tap starts getWave. The
        // switch is made unclickable so the environment choice cannot change while the export
        // runs.
        setOnclickNoRepeat(mDatabind.clNext,mDatabind.includeSeek.ivPlayStatue){
            when (it.id) {
                R.id.cl_next -> {
                    mDatabind.rtvNext.text = getString(R.string.loading)
                    mDatabind.progressBar.visibility = View.VISIBLE
                    if (!mMultipleClicks) {
                        mMultipleClicks = true
                        mDatabind.imageSwitch.isClickable = false //点击时，关闭开关的点击
                        getWave()
                        CountUtil.onEvent("huanjingyin_finsh")
                    } else {
                        ToastUtils.toast("正在加紧生成中请稍后")
                    }
                }
                R.id.iv_play_statue -> {
                    // Stopping cancels the timer and pauses all sources; starting runs the full
                    // stop, prepare and play sequence in playMusic.
                    if (mPlayStatue) {
                        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
                        stopAll()
                        mVirtualEnvironmentAdapter?.setPlayState(false)
                    } else {
                        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
                        playMusic()
                    }
                    // The flag is flipped after the action so it matches the icon just set.
                    mPlayStatue = !mPlayStatue
                }
                else -> {}
            }
        }


        // Item clicks are ignored during an export and when the tapped sound is already selected.
        mVirtualEnvironmentAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mMultipleClicks){
                return@setOnItemClickListener
            }
            // The item view's tag must hold an EnvironmentalSoundInfo, otherwise this cast throws.
            mEnvironmentalSoundInfo = view.tag as EnvironmentalSoundInfo//条目的对象
            if (mEnvironmentalSoundInfo!!.select ){
                return@setOnItemClickListener
            }
            mIsOperateEnv = true
            for (environmentalSoundInfos in mLoadAllEnvironmentSounds!!) {
                // Selection is matched by name, so every item sharing that name is marked selected
                // and all others are cleared.
                environmentalSoundInfos.select = TextUtils.equals(environmentalSoundInfos.name, mEnvironmentalSoundInfo!!.name)
            }
            // Turning the switch on also fires its change listener, which starts playback and
            // reselects by name.
            if (!mDatabind.imageSwitch.isChecked) {
                mDatabind.imageSwitch.isChecked = true
            }
            mDatabind.tvEnvironName.text = mEnvironmentalSoundInfo!!.name
            mPlayStatue = true
            mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
            // The background is swapped to the new cover before playMusic restarts the audio with
            // the new sound.
            videoOrImage()
            adapter.notifyDataSetChanged()
            playMusic()
            CountUtil.onEvent("huanjingyin_moban")
        }
        // Switching on restarts playback and re-marks the current sound. Switching off pauses only
        // the environment audio and clears every flag; mEnvironmentalSoundInfo is kept, so
        // switching back on restores the same choice.
        mDatabind.imageSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                playMusic()
                mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
                mPlayStatue = true
                if (mEnvironmentalSoundInfo != null) {
                    for (list in mLoadAllEnvironmentSounds!!) {
                        if (TextUtils.equals(list.name, mEnvironmentalSoundInfo!!.name)) {
                            list.select = true
                        }
                    }
                }
            } else {
                stopMedia()
                //关闭，全部都恢复到不选中
                for (list in mLoadAllEnvironmentSounds!!) {
                    list.select = false
                }
            }
            mVirtualEnvironmentAdapter?.notifyDataSetChanged()
        }
        // The token arrives through the observer in createObserver, which sets the credentials the
        // later upload depends on.
        compileViewModel.ossToken()

        // Registered with the fragment as lifecycle owner, so the callback goes away with the
        // fragment.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                //点击back键系统会调用
                lifecycleScope.launch(Dispatchers.IO){
                    closeFromBack()
                }
            }
        })


    }


    /**
     * Returns null while the fragment has no context.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return context?.let { horizontal(it) }
    }

    /**
     * Starts with an empty list and keeps a reference for the click listener and the play-state
     * calls.
     */
    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        mVirtualEnvironmentAdapter = VirtualEnvironmentAdapter(ArrayList())
        return mVirtualEnvironmentAdapter!!
    }

    /**
     * 初始化midi合成器并加载音色库
     */
    private fun initMidiSynthesizer(){
         // Runs on IO. If the sound font fails to load, either by a negative result or an
         // exception, the failure dialog is shown on the main thread and playback never starts; on
         // success the works record is loaded and playback begins.
         lifecycleScope.launch(Dispatchers.IO) {
             try {
                 mMidiSynthesizer = MidiSynthesizer.getInstance(0.7f)
                 val soundPath = FileDownloaderUtil.getSoundPath()
                 val result = mMidiSynthesizer!!.loadSoundFont(soundPath)
                 if (result < 0) {
                     lifecycleScope.launch(Dispatchers.Main){
                         showHint()
                     }
                     return@launch
                 }
             } catch (e: Exception) {
                 e.printStackTrace()
                 lifecycleScope.launch(Dispatchers.Main){
                     showHint()
                 }
                 return@launch
             }
             // Needs the request read from storage in initView; a null request throws here.
             mThisWorks = mViewModel.loadOneWorks(mSaveKgInfoRequest!!.task_id)
             playMusicFirst()
             mPlayStatue = true
         }
    }

    /**
     * Any cover URL containing "mp4", such as "a.mp4", is played as a looping video with the image
     * layer shown above it until buffering ends. Any other cover is loaded as an image and the
     * video is stopped.
     */
    private fun videoOrImage(){
        if (mEnvironmentalSoundInfo!!.cover.contains("mp4")) {
            mDatabind.ivBg.visibility = View.VISIBLE
            mDatabind.videoView.visibility = View.VISIBLE
            playVideo(mEnvironmentalSoundInfo!!.cover)
        } else {
            mDatabind.ivBg.visibility = View.VISIBLE
            mDatabind.videoView.visibility = View.GONE
            ImageHelper.loadImage(mActivity, mEnvironmentalSoundInfo!!.cover,mDatabind.ivBg)
            stopVideo()
        }
    }

    /**
     * On success the first sound is preselected and its cover shown, then the synthesizer is set
     * up and the list is handed to the base class. Failures are swallowed.
     */
    override fun requestData(getMore:Boolean) {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO){
                    mViewModel.loadAllEnvironmentSounds().also { mLoadAllEnvironmentSounds = it }
                }
            }.onSuccess {
                // With an empty list nothing is selected and mEnvironmentalSoundInfo stays null,
                // so initMediaPlayer plays no environment sound.
                if (mLoadAllEnvironmentSounds != null && mLoadAllEnvironmentSounds!!.isNotEmpty()) {
                    mLoadAllEnvironmentSounds!![0].select = true
                    mDatabind.tvEnvironName.text = mLoadAllEnvironmentSounds!![0].name
                    mEnvironmentalSoundInfo = mLoadAllEnvironmentSounds!![0]
                    videoOrImage()
                }
                initMidiSynthesizer()

                onDataSuccess(mLoadAllEnvironmentSounds!!)
            }.onFailure {

            }
        }
    }

    override fun createObserver() {
        compileViewModel.mOssToken
            .observe(this) {
            // Serializing and parsing again turns whatever type the LiveData holds into
            // OssTokenResponse.
            val ossToken = GsonWrapper.instance.gson!!.fromJson(GsonWrapper.instance.toGson(it), OssTokenResponse::class.java)
            OSSManager.getOSSStsTokenCredentialProvider(ossToken.credentials)
        }

    }

    override fun lazyLoadData() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_virtual_environment
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(R.id.include_toolbar)
            .statusBarDarkFont(false)
            .init()
    }
    /**
     * Playback is stopped before the fragment leaves the foreground, so the sources do not keep
     * sounding, and the button is reset to play.
     */
    override fun onPause() {
        cancelTimer()
        stopPlay()
        super.onPause()
        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
        mPlayStatue = false
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases the upload client when the fragment is destroyed.
        OSSManager.release()
    }

    private fun playVideo(videoUrl:String) {
        stopVideo()
        // The video plays through the local caching proxy's URL instead of the remote one, so
        // repeated views can be served from the cache.
        val videoCacheServer = ProxyCacheSerice.getInstance(Global.context).proxy
        val videoUrlCached =videoCacheServer.getProxyUrl(videoUrl)
        videoCacheServer.registerCacheListener(object : CacheListener {
            override fun onCacheAvailable(cacheFile: File?, url: String?, percentsAvailable: Int) {
                // 缓存完成后注销监听
                if (percentsAvailable == 100) {
                    videoCacheServer.unregisterCacheListener(this)
                }
            }
        }, videoUrl)
        mDatabind.videoView.setVideoPath(videoUrlCached)
        // The image is shown when buffering starts and hidden on any other info event, such as
        // rendering start.
        mDatabind.videoView.setOnInfoListener { _, what,_ ->
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mDatabind.ivBg.visibility = View.VISIBLE
            } else {
                mDatabind.ivBg.visibility = View.GONE
            }
            true
        }
        mDatabind.videoView.setOnPreparedListener { p: MediaPlayer ->
            p.start()
        }
        // Restarting on completion makes the background video loop.
        mDatabind.videoView.setOnCompletionListener { mp: MediaPlayer ->
            mp.start()   //设置视频无限循环
        }
    }

    private fun stopVideo(){
        // stopPlayback is only called when the video is actually playing.
        if (mDatabind.videoView.isPlaying) {
            //如果正在播放
            mDatabind.videoView.stopPlayback()
        }
    }
    /**
     * 第一次加入播放素材
     *
     */
    private fun playMusicFirst(){
        // Blocks the calling IO thread until MIDI, recording and environment are all prepared in
        // parallel, so the start calls below only reach prepared players.
        runBlocking(Dispatchers.IO) {
            val midiTask = async { initMidi() }
            val audioTask = async { initAudioTrack() }
            val mediaTask = async { initMediaPlayer() }
            //等待所有任务完成
            midiTask.await()
            audioTask.await()
            mediaTask.await()
        }
        lifecycleScope.launch(Dispatchers.IO){
            startPlayVoice()
        }
        lifecycleScope.launch(Dispatchers.IO){
            startPlayUI()
        }
        lifecycleScope.launch(Dispatchers.IO){
            // Unlike playMusic, this starts the environment player without checking the switch;
            // initMediaPlayer only prepared it if the switch was on.
            MediaPlayerUtil.getInstance().startPlay()
        }
    }

    // Prepared off the main thread, since it waits for the players.
    private fun playMusic() {
        // Stops everything, re-prepares only the recording and the environment player, then starts
        // the three sources in separate coroutines. The MIDI is not prepared again; it keeps what
        // initMidi loaded.
        lifecycleScope.launch(Dispatchers.IO) {
            runBlocking(Dispatchers.IO) {
                cancelTimer()
                stopPlay()
                val audioTask = async { initAudioTrack() }
                val mediaTask = async { initMediaPlayer() }
                //等待所有任务完成
                audioTask.await()
                mediaTask.await()
            }
            lifecycleScope.launch(Dispatchers.IO){
                startPlayVoice()
            }
            lifecycleScope.launch(Dispatchers.IO){ //页面UI
                startPlayUI()
            }
            lifecycleScope.launch(Dispatchers.IO){
                // The environment sound resumes only while the switch is on.
                if (mDatabind.imageSwitch.isChecked) {
                    MediaPlayerUtil.getInstance().startPlay()
                }
            }
        }
    }

    /**
     * 1.加载midi
     */
    internal fun initMidi() {
        // The MIDI is prepared only when a play path exists and the synthesizer has been created;
        // otherwise a warning is logged.
        if (!TextUtils.isEmpty(mMusicalInstrumentResponse?.playPath)) {
            if(mMidiSynthesizer!= null){
                mMidiSynthesizer!!.prepare(arrayOf(mMusicalInstrumentResponse?.playPath!!))
            }
        } else {
            LogUtils.w("播放的midi路径不能为空")
        }
    }

    /**
     * 2.加载音轨
     */
    internal fun initAudioTrack() {
        // Loads the recorded vocal file into the shared track manager.
        AudioTrackManager.getInstance().prepare(mRecordPath)
    }

    /**
     * 3.加载媒体音乐
     */
    internal fun initMediaPlayer(){
        // Loads the environment audio only when the switch is on and a sound is chosen.
        if (mDatabind.imageSwitch.isChecked && mEnvironmentalSoundInfo!=null) {
            MediaPlayerUtil.getInstance().playSynchron(Global.context, mEnvironmentalSoundInfo!!.audio)
        }
    }

    /**
     * 4.播放录音
     */
    private fun startPlayVoice() {
        // The start callback sets the volume and sets up the seek bar for the track's total
        // length, driven by a countdown timer of the same length. The end callback cancels the
        // timer, which also pauses the environment and stops the MIDI, and resets the button.
        AudioTrackManager.getInstance().play(object : StartMediaMonitor {
            override fun start() {
                AudioTrackManager.getInstance().setVolume(mVolume)
                PictureThreadUtils.runOnUiThread {
                    mDatabind.includeSeek.playSeekbar.progress = 0
                    val totalTime = AudioTrackManager.getInstance().totalTime
                    mDatabind.includeSeek.playSeekbar.max = totalTime
                    mDatabind.includeSeek.tvTotalTime.text = getTime(totalTime)
                    mDatabind.includeSeek.tvStartTime.text = "00:00"
                    // The timer's duration is the track length in ms, so the seek bar follows the
                    // recording.
                    startCountTime(totalTime.toLong())
                    mVirtualEnvironmentAdapter?.setPlayState(true)
                }
            }
            override fun end() {
                cancelTimer()
                PictureThreadUtils.runOnUiThread {
                    mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
                    mPlayStatue =  !mPlayStatue
                    mVirtualEnvironmentAdapter?.setPlayState(false)
                }
            }
        })
    }
    /**
     * 5.播放mid
     */
     private fun startPlayUI(){
        // Channels of unselected instruments are muted before play; an instrument with
        // select=false gets muteChannel(channel, true).
        lifecycleScope.launch(Dispatchers.IO){
            if (mInstruments != null) {
                for (instrument in mInstruments!!) {
                    if (mMidiSynthesizer == null) {
                        continue
                    }
                    mMidiSynthesizer!!.muteChannel(instrument.channel, !instrument.select)
                }
            }
            if (mMidiSynthesizer!=null){
                mMidiSynthesizer!!.play()
            }
        }
    }
    /**
     * 循环遍历获取乐器的代码
     */
    private fun instrumentCode(): String {
        // Joins the ids of selected instruments. For ids 3 and 7 the builder holds "3,7,", which
        // becomes "3,7"; with none selected the result is "" because substringBeforeLast returns
        // the string unchanged when no comma exists.
        val stringBuilder = StringBuilder()
        if (mInstruments != null) {
            for (instrument in mInstruments!!) {
                if (instrument.select) {
                    stringBuilder.append(instrument.id)
                    stringBuilder.append(",")
                }
            }
        }
        //最后一个逗号在代码接口中不需要，截取掉
        return stringBuilder.toString().substringBeforeLast(",")
    }

     /**
      * Runs the stop off the main thread and returns right away.
      */
     private fun stopAll(){
        lifecycleScope.launch(Dispatchers.IO){
            cancelTimer()
            stopPlay()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        // Stops the recording and pauses the environment; the MIDI is stopped only through
        // cancelTimer.
        AudioTrackManager.getInstance().stop()
        MediaPlayerUtil.getInstance().pause()
    }

    /**
     * 只停止环境音播放
     */
    private fun stopMedia() {
        MediaPlayerUtil.getInstance().pause()
    }

    /**
     * progress is the elapsed time in ms. With timeCount 30000, a tick at millisUntilFinished
     * 27000 gives 3000, shown as "00:03".
     */
    fun startCountTime(timeCount:Long) { //这里是开始计时倒计时的方法，timer默认是1000毫秒循环调用一次
        if (mDownTimer == null) {
            mDownTimer = object : CountDownTimer(timeCount, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val progress = (timeCount - millisUntilFinished).toInt()
                    mDatabind.includeSeek.playSeekbar.progress = progress
                    mDatabind.includeSeek.tvStartTime.text = getTime(progress)
                }

                override fun onFinish() {
                }
            }
        }
        mDownTimer?.start()
    }
    fun cancelTimer() {
        // Besides the timer, this pauses the environment player and stops the MIDI, so callers get
        // a stop of both those sources.
        if (mDownTimer != null) {
            mDownTimer!!.cancel()
        }
        MediaPlayerUtil.getInstance().pause()
        if (mMidiSynthesizer != null) {
            mMidiSynthesizer!!.stop()
        }
    }

    /**
     * Converts ms to a zero-padded "mm:ss", dropping fractions of a second: 9500 → "00:09", 75000
     * → "01:15", 3600000 → "60:00".
     */
    internal fun getTime(totalTime: Int): String {
        val time = totalTime / 1000
        return if (time < 60) {
            if (time < 10) {
                "00:0$time"
            } else {
                "00:$time"
            }
        } else {
            val minute = time / 60
            val second = time % 60
            if (minute < 10) {
                if (second < 10) {
                    "0$minute:0$second"
                } else {
                    "0$minute:$second"
                }
            } else {
                if (second < 10) {
                    "$minute:0$second"
                } else {
                    "$minute:$second"
                }
            }
        }
    }

    /**
     * 上传伴奏到oss
     */
    private fun upDataOss(path:String) {
        // The object key goes under the user id. The current time and a random number from 100 to
        // 999 are added together as numbers before ".wav".
        val fileName = "user/" + MMKVUtil.getUserId() + "/aiok/beats/" +  (System.currentTimeMillis() + getRandom(100, 999)) + ".wav"
        UploaderManager.uploadFile(path, fileName, object : UploaderListener{
            // Builds the public URL from the returned key and continues the export with mixing.
            override fun onCompleted(objectKey: String) {
                LogUtils.w("VirtualEnvironmentFragment页面，上传伴奏到oss成功https://oss.media-store.example/$objectKey")
                mixEns(path, "https://oss.media-store.example/$objectKey")
            }

            override fun progress(currentSize: Long, totalSize: Long) {
            }

            override fun onError(errorCode: String, rawMessage: String) {
                // Clears the flag so Next can be tapped again after a failed upload.
                mMultipleClicks = false
                LogUtils.w("VirtualEnvironmentFragment页面，上传伴奏到oss失败$rawMessage")
            }

        })
    }

 /**
  * 取得伴奏
  */

    private fun getWave(){
        // Stops playback, then on IO creates a timestamped WAV, renders the MIDI into it and
        // uploads it.
        try {
            stopAll()
            mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
            lifecycleScope.launch(Dispatchers.IO) {
                // What fails in here is caught here: the outer try only sees the launch itself.
                try {
                // Takes the file name and cuts at the last underscore: "x/abc_def_1.mp3" gives
                // "abc_def", which names the accompaniment folder.
                val path = mThisWorks!!.loop_path.substringAfterLast("/").substringBeforeLast("_")
                val accompanyPath =  FileDirUtil.getAccompanyPath() + path
                val accompanyName = System.currentTimeMillis().toString() + ".wav"
                val file = File(accompanyPath)
                if (!file.exists()) {
                    file.mkdirs()
                }
                val accompanyFile = File(accompanyPath + accompanyName)
                if (accompanyFile.exists()) {
                    accompanyFile.delete()
                }
                try {
                    accompanyFile.createNewFile()
                } catch (e: Exception) {
                    mMultipleClicks = false
                    mDatabind.imageSwitch.isClickable = true// 开启开关的点击
                    LogUtils.w("VirtualEnvironmentFragment页面，midi导出wav创建文件夹失败")
                    e.printStackTrace()
                }

                if (mMidiSynthesizer != null) {
                    // The gain is set to 1.0 before rendering the export.
                    mMidiSynthesizer!!.setGain(1.0f)
                }

                // When channels must be muted, a copy of the MIDI without them is written to
                // new.mid and that copy is rendered; otherwise the original play path is rendered.
                if (mMuteChannelList != null && mMuteChannelList!!.size > 0) {
                    val midiFilePath: String =  FileDirUtil.getMidiPath() + path + File.separator + "new.mid"
                    if (mMidiSynthesizer != null) {
                        mMidiSynthesizer!!.exportMidiFile(mMusicalInstrumentResponse?.playPath!!, midiFilePath, mMuteChannelList!!)
                    }
                    if (mMidiSynthesizer == null) {
                        upDataOss( accompanyPath + accompanyName)
                        return@launch
                    }
                    mMidiSynthesizer!!.render(arrayOf(midiFilePath), accompanyPath + accompanyName)

                    upDataOss(accompanyPath + accompanyName)                       //上传wav到oss

                } else {
                    if (mMidiSynthesizer != null) {
                        mMidiSynthesizer!!.render(arrayOf(mMusicalInstrumentResponse?.playPath!!), accompanyPath + accompanyName)
                    }
                    upDataOss( accompanyPath + accompanyName)                       //上传wav到oss
                }
                } catch (e: Exception) {
                    // The flags are reset on the main thread so Next works again after a failure.
                    withContext(Dispatchers.Main) {
                        mMultipleClicks = false
                        mDatabind.imageSwitch.isClickable = true
                    }
                    LogUtils.w("VirtualEnvironmentFragment页面，midi渲染wav文件失败")
                }
            }
        }catch (e: Exception) {
            mMultipleClicks = false
            mDatabind.imageSwitch.isClickable = true
            LogUtils.w("VirtualEnvironmentFragment页面，midi渲染wav文件失败")
        }
    }
    private fun mixEns(accompanyPath:String, accompanyOss:String){
        // With the switch on, the environment audio is mixed into the accompaniment and the mixed
        // file goes on; with it off, the accompaniment goes on alone.
        if (mDatabind.imageSwitch.isChecked) {
            val videoCacheServer = ProxyCacheSerice.getInstance(Global.context).proxy
            val videoUrlCached = videoCacheServer.getProxyUrl(mEnvironmentalSoundInfo?.audio)
            val environmentPath = videoUrlCached.replace("file://", "")
            val enVoicePath =  FileDirUtil.getAccompanyPath() + "envs/"
            val enVoiceName = (System.currentTimeMillis()).toString() + ".wav"
            val file = File(enVoicePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            val enVoiceFile = File(enVoicePath + enVoiceName)
            if (enVoiceFile.exists()) {
                enVoiceFile.delete()
            }
            try {
                enVoiceFile.createNewFile()
            } catch (e1: Exception) {
                mMultipleClicks = false
                mDatabind.imageSwitch.isClickable = true
                e1.printStackTrace()
            }
            // Both inputs are mixed at a weight of 0.7 into a new timestamped file under envs/.
            MixAudioUtil.mixAudio(environmentPath, accompanyPath, enVoicePath + enVoiceName, 0.7f, 0.7f, object : MixAudioUtil.MixAudioCallback {
                override fun onFinish(msg: String?) {
                    //跳转到制作页面保存数据到数据库
                    skipMakePage(enVoicePath + enVoiceName, accompanyOss)
                }
                override fun onError(msg: String?) {
                    ToastUtils.toast(msg + "")
                    mMultipleClicks = false
                    mDatabind.imageSwitch.isClickable = true
                    LogUtils.w("VirtualEnvironmentFragment页面，环境音和伴奏合成失败")
                }
            })
        } else {
            skipMakePage(accompanyPath, accompanyOss)
        }
    }

    /**
     * Builds the request for the next page, converts it to JSON with a "type" key, opens
     * PandoraEntryActivity, and runs SkipMakePageAction on the UI thread after the countdown
     * finishes.
     */
    private fun skipMakePage(accompanyLocal: String, accompanyOss:String) {
        lifecycleScope.launch {
            if (mIsOperateEnv) {
                // Choosing a sound by hand adds 10, for example 80 becomes 90.
                mMakeScore += 10
            }
            // The three pitch variants come from the same at_path with different suffixes, through
            // getAutoPath.
            val autoRequest = AutoRequest(
                accompanyLocal,//伴奏，环境音伴奏的本地地址
                mRecordPath!!,//录音地址
                mThisWorks!!.link,//动态歌曲歌词的地址
                mSaveKgInfoRequest?.lyricId,//歌词ID
                getAutoPath(mThisWorks!!.at_path,"_auto_low"),//低 伴奏地址
                getAutoPath(mThisWorks!!.at_path,"_auto_mid"),//中 伴奏地址
                getAutoPath(mThisWorks!!.at_path,"_auto_high"),//高 伴奏地址
                mThisWorks!!.task_id,//自动音准拿到任务的ID
                mThisWorks!!.bpm,//速度
                mThisWorks?.start_line!!,//开始行
                mThisWorks?.end_line!!,//结束行
                accompanyOss,//oss地址
                mMusicalInstrumentResponse?.key,//调式
                mMakeScore, //评分
                mSaveKgInfoRequest?.lyricsContent, //歌词内容
                instrumentCode(),//乐器代码
                mSaveKgInfoRequest?.lyricsName//歌曲名
            )
            // Going through a JSON string produces a mutable JSONObject so the extra "type" key
            // can be added.
            val jsonObject: JSONObject = JSONObject.parseObject(JSON.toJSONString(autoRequest))
            jsonObject["type"] = "anaphasis" //页面跳转类型
            startActivity(Intent(context, PandoraEntryActivity::class.java))
            countDownCoroutines(total = 1, onTick = {

            }, onFinish = {
                PictureThreadUtils.runOnUiThread {
                    SkipMakePageAction(jsonObject, this@VirtualEnvironmentFragment).invoke()
                }
            }, 200)
        }
    }

    fun getAutoPath(zipUrl: String,auto:String):String{
        // For "dir/song1.zip" with "_auto_low", path is "song1" and the result is the auto-tune
        // dir + "song1/song1_auto_low.wav".
        val path = zipUrl.substringAfterLast("/").substringBefore(".zip")
        return FileDirUtil.getAutoTunePath() + path + File.separator + path + auto + ".wav"
    }

    /**
     * 合成失败提示
     */
    internal fun showHint() {
        val commonHintDialog = CommonHintDialog()
        // showNow commits right away, so the dialog is attached before the setters below run.
        commonHintDialog.showNow(childFragmentManager, "commonHintDialog")
        commonHintDialog.setTitle(R.string.feel_sorry)
        commonHintDialog.setGoneTopOrLeftButton(1)
        commonHintDialog.setContent(R.string.synthesis_fail)
        commonHintDialog.setButton(R.string.okay)
        commonHintDialog.setGoneBottomButton(View.GONE)
        commonHintDialog.setType(1)
        //弹窗的点击监听
        commonHintDialog.setHintListener(object : CommonHintDialog.HintListener {
            // Confirm leaves this screen and closes the dialog; cancel only closes the dialog.
            override fun onSureClick() {
                nav().navigateUp()
                commonHintDialog.dismissAllowingStateLoss()
            }

            override fun onCancelClick() {
                commonHintDialog.dismissAllowingStateLoss()
            }

        })
    }
}
