/*
 * Runs a single vocal take from setup to saved draft: it picks the lyric lines and the style and
 * BPM, counts in, records up to 60 seconds into a wav file, plays the take back, and hands it to a
 * generation dialog that can lead to a stored work. Progress is driven by the string state
 * mEnumRecordStatus. A press on the centre button goes through verifyPermissions, then
 * allowRecord, then setRecordStatus, and each branch moves the state on to the next one. The
 * recorder reports back through recordCallback, which keeps mIsInRecording current. The ticking
 * coroutine counts recorded seconds into mRecordTimeCount, which gates finishing and exiting.
 * Observers on the view models and the event bus feed in the style list, the sound-pack download
 * and the upload token.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lormera.network.parseState
import com.gyf.immersionbar.ImmersionBar
import com.liulishuo.filedownloader.FileDownloader
import com.luck.picture.lib.thread.PictureThreadUtils
import com.permissionx.guolindev.PermissionX
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.audio.callback.FinishCallback
import com.lantetia.lormera.audio.callback.RecordCallback
import com.lantetia.lormera.audio.record.AudioRecordUtil
import com.lantetia.lormera.database.model.DraftWorks
import com.lantetia.lormera.databinding.FragmentRecordingRoomBinding
import com.lantetia.lormera.model.enum_.ShowHintEnum
import com.lantetia.lormera.model.request.PuteRequest
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.Arrangement
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.model.response.StageCuResponse
import com.lantetia.lormera.network.DownloadListener
import com.lantetia.lormera.network.UploaderListener
import com.lantetia.lormera.oss.OSSManager
import com.lantetia.lormera.oss.UploaderManager
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.FileDownloaderUtil
import com.lantetia.lormera.util.FileUtil
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.NetworkUtil
import com.lantetia.lormera.util.SoundPoolUtil
import com.lantetia.lormera.util.TimeUtils
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.view.dialog.CommonHintDialog
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.viewmodel.DraftsViewModel
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.lantetia.unipluginModule.AudioTrackManager
import com.lantetia.unipluginModule.StartMediaMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Screen where a take is recorded. Several members are internal because helper classes that
 * receive this fragment, such as RecordFinisher, StyleSyncTask and OssTokenCallback, read and
 * change them.
 */
class RecordingRoomFragment : BaseVmDbFragment<RecordViewModel, FragmentRecordingRoomBinding>() {
    /**
     * Used only in upLoadOss, to store the uploaded take as a draft.
     */
    private val mDraftsViewModel: DraftsViewModel by viewModels()
    /**
     * Its mOssTokenBack result is observed in createObserver and passed on to OssTokenCallback.
     */
    internal val compileViewModel: CompileViewModel by viewModels()
    /**
     * Read from local storage under the current user id. When a draft is reopened, it is created
     * if missing and filled from that draft. It supplies lyricId and the start and end lines that
     * upLoadOss writes into the draft.
     */
    internal var mSaveKgInfoRequest: SaveKgInfoRequest? = null

    /**
     * BPM
     */
    internal var mBpm: Long = 90L
    /**
     * While this is null, allowRecord refuses to start a take and shows a toast instead.
     */
    internal var mKinStyleResponse: KinStyleResponse? = null
    /**
     * Target wav file for the take. On a fresh session it gets a timestamped name once, and when a
     * draft is reopened it uses the draft's path.
     */
    internal var mRecordPath = ""
    /**
     * Mirrors the recorder and is written only by recordCallback.onRecordStatusChanged. When it is
     * true, finishing a take must stop the recorder first, and when it is false the file on disk
     * can be used directly.
     */
    private var mIsInRecording = false
    /**
     * Upper limit of a take in seconds. It is both the progress ring's maximum while recording and
     * the number of ticks in startRecord.
     */
    private val mTotalTime = 60
    /**
     * Seconds recorded in the current take, raised by one per tick in startRecord and reset to 0
     * by reRecordingAgain. A value of 0 means nothing has been recorded, and 15 is the minimum
     * that finish accepts.
     */
    private var mRecordTimeCount = 0
    /**
     * Job of the recording countdown. It is cancelled before a new take starts, when a take is
     * stopped, and on a retake.
     */
    internal var countDownCoroutines: Job? = null
    /**
     * Set only by downLoadSound's completed callback. It is passed to the generation dialog so the
     * dialog knows whether the sound pack is on disk.
     */
    private var mSoundDownloadSucceed = false
    /**
     * A new instance is created on every showHint call, so this always points at the most recent
     * hint.
     */
    internal var mCommonHintDialog: CommonHintDialog? = null
    /**
     * Text shown in the lyrics area. When it is empty, the add-lyrics controls are shown and
     * allowRecord opens the NO_LYRICS hint.
     */
    internal var mLyricsContent: String? = null
    /**
     * The value RECORDING here means ready to record, not recording in progress. The normal cycle
     * is RECORDING, then COUNTDOWN while the count-in runs, then RECORD_COMPLETE, then AUDITION
     * once a take exists, then PAUSE while it plays back, and back to AUDITION. NONE only restores
     * the style and BPM pickers.
     */
    internal var mEnumRecordStatus = EnumRecordStatus.RECORDING.value
    /**
     * Style code sent with the generation request and stored in the draft.
     */
    internal var mStyle = "Folk"
    /**
     * When this is non-null, the screen opens on an existing take instead of a blank session.
     */
    private var mDraftWorks: DraftWorks? = null
    /**
     * A value of 2 stops createObserver from downloading the sound pack. When arguments exist but
     * hold no key, Bundle.getInt gives 0.
     */
    private var mCutOut: Int? = 0
    /**
     * Guard against opening the generation dialog twice. It is set when the dialog opens and
     * cleared when the dialog reports back or a new take is prepared. While it is set, the exit
     * confirmation only shows a wait toast.
     */
    private var mMultipleClicks = false

    /**
     * Builds the session in this order: arguments, toolbar, clicks, saved request, data fetch,
     * lyric selection, UI toggles, notes-view callbacks and first-run hints. The lyric slicing
     * must run before the text view is filled, and a reopened draft must switch the UI to playback
     * before the state check near the end.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Drops earlier observers this fragment registered on the showHint bus channel, so a later
        // registration does not stack a second one that would open the exit hint twice.
        LiveDataBus.get().with("showHint").removeObservers(this)
        mLyricsContent = arguments?.getString("content")
        mCutOut = arguments?.getInt("cutOut")
        mDraftWorks = arguments?.getParcelable("draftWorks")
        // The back arrow does not pop the screen; it asks first through the exit hint.
        mDatabind.includeToolbar.toolbar.initClose(
            getString(R.string.record_room),
            R.drawable.ic_left_back_white,
            ContextCompat.getColor(mActivity, R.color.color_ffffff)
        ) {
            showHint(ShowHintEnum.EXIT_RECORD_PAGE)
        }
        setClickListener()
        mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.userId.toString())
        // Styles and the stage list are fetched only while the view model has no style data yet,
        // so a view model that survives a view rebuild is not asked again.
        if (mViewModel.mKinStyleData.value == null) {
            mViewModel.kinStyle()
            mViewModel.stageCu()
        }
        // Fresh session: the lyrics come from the saved request, cut down to its selected line
        // range.
        if (mDraftWorks == null) {
            mLyricsContent =
                if (mSaveKgInfoRequest?.start_line == 0 && mSaveKgInfoRequest?.end_line == 0) {
                    mSaveKgInfoRequest?.lyricsContent
                } else {
                    if (!TextUtils.isEmpty(mSaveKgInfoRequest?.lyricsContent)) {
                        val lyricsArr = mSaveKgInfoRequest!!.lyricsContent!!.split("\n")

                        if (lyricsArr.size <= mSaveKgInfoRequest?.end_line!! - mSaveKgInfoRequest?.start_line!! + 1) {
                            mSaveKgInfoRequest?.lyricsContent
                        } else {
                            val builder = StringBuilder()
                            lyricsArr.forEachIndexed { index, _ ->
                                if (index >= mSaveKgInfoRequest?.start_line!!
                                    && index <= mSaveKgInfoRequest?.end_line!!
                                ) {
                                    builder.append(lyricsArr[index]).append("\n")
                                }
                            }
                            // Removes the newline added after the last kept line.
                            builder.toString().substringBeforeLast("\n")
                        }
                    } else {
                        // With no saved lyric text, the value passed in the arguments stays.
                        mLyricsContent
                    }
                }

            // The path is only created while empty, so running initView again keeps writing to the
            // same file.
            if (TextUtils.isEmpty(mRecordPath))
                mRecordPath = FileDirUtil.recordPath + System.currentTimeMillis() + ".wav"
        } else {
            // Reopened draft: the request is rebuilt from the draft so that a later upload stores
            // the same style, BPM and lyric range.
            if (mSaveKgInfoRequest == null) mSaveKgInfoRequest = SaveKgInfoRequest()
            mSaveKgInfoRequest?.bpm = mDraftWorks!!.bpm!!.toLong()
            mSaveKgInfoRequest?.code = mDraftWorks!!.style!!
            mSaveKgInfoRequest?.lyricId = mDraftWorks!!.lyricId
            mSaveKgInfoRequest?.lyricsContent = mDraftWorks!!.lyricContent
            // lyricSelect has the form "start,end", as written by upLoadOss. For example, "2,5"
            // gives start 2 and end 5. When it is null, both become 0, which selects the whole
            // text.
            val split = mDraftWorks!!.lyricSelect?.split(",")
            if (split != null) {
                mSaveKgInfoRequest?.start_line = split[0].toInt()
                mSaveKgInfoRequest?.end_line = split[1].toInt()
            } else {
                mSaveKgInfoRequest?.start_line = 0
                mSaveKgInfoRequest?.end_line = 0
            }
            mLyricsContent = mDraftWorks!!.lyricContent
            mRecordPath = mDraftWorks!!.recordPath!!

            // Style and BPM are hidden because the take already exists; recordCompleteUi then
            // moves the state to AUDITION.
            mDatabind.llBallad.visibility = View.INVISIBLE
            mDatabind.llBpm.visibility = View.INVISIBLE

            recordCompleteUi()
        }
        // An empty lyric id clears the request's stored lyric text. mLyricsContent is already set
        // at this point, so the displayed lyrics are unaffected.
        if (TextUtils.equals(mSaveKgInfoRequest?.lyricId, "")) mSaveKgInfoRequest?.lyricsContent =
            ""
        mDatabind.tvLyricsContent.text = mLyricsContent
        if (TextUtils.isEmpty(mLyricsContent)) {
            mDatabind.ivAddLyrics.visibility = View.VISIBLE
            mDatabind.tvAddLyric.visibility = View.VISIBLE
            mDatabind.tvReselectLyrics.visibility = View.GONE
            mDatabind.ivLyricsBg.visibility = View.GONE
            mDatabind.llBg.visibility = View.GONE
        } else {
            mDatabind.ivAddLyrics.visibility = View.GONE
            mDatabind.tvAddLyric.visibility = View.GONE
            mDatabind.tvReselectLyrics.visibility = View.VISIBLE
            mDatabind.ivLyricsBg.visibility = View.VISIBLE
            mDatabind.llBg.visibility = View.VISIBLE
        }
        // Runs when the notes view is about to record. It shows the recording animation, shows the
        // second one-time hint, resets the timer label and the ring to mTotalTime, and then, off
        // the main thread, deletes earlier recordings at mRecordPath and creates the file again
        // before the start callback begins writing.
        mDatabind.notesChange.setPreparedRecordListener(object :
            NotesChangeView.PrepareRecordListener {
            override fun onPrepare() {
                mDatabind.recording.visibility = View.VISIBLE
                val animation = AnimationUtils.loadAnimation(context, R.anim.anim_record)
                mDatabind.tvAnim.startAnimation(animation)
                mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_stop_drak)
                mDatabind.ivClickRecord.setImageResource(R.drawable.icon_start_record)
                remainShow(2)
                mDatabind.tvRecordTime.text = "00:00"
                mDatabind.tvRecordTime.visibility = View.VISIBLE
                mDatabind.cpbProgress.setMaxProgress(mTotalTime.toLong())
                lifecycleScope.launch(Dispatchers.IO) {
                    // 创建录音文件
                    AudioRecordUtil.getInstance().deleteAllRecord(mRecordPath)
                    AudioRecordUtil.getInstance().recordFile(mRecordPath)
                }
                // A new take clears the guard so that finishing can open the generation dialog
                // again.
                mMultipleClicks = false
            }
        })
        mDatabind.notesChange.setStartRecordListener(object :
            NotesChangeView.StartRecordListener {
            override fun onStartRecord() {
                lifecycleScope.launch(Dispatchers.IO) {
                    // Stops any countdown left from an earlier take before the new timer is
                    // created.
                    countDownCoroutines?.cancel()
                    // The application context is passed so the recorder does not hold on to the
                    // activity.
                    AudioRecordUtil.getInstance().init(mActivity.applicationContext)
                    // Starts the timer and the recorder and moves the state to RECORD_COMPLETE, so
                    // the next press finishes the take.
                    onStartRecordStep()
                }
            }
        })
        // Initialises the downloader before createObserver may start the sound-pack download.
        FileDownloader.setup(context)
        mDatabind.cpbProgress.setMaxProgress(mTotalTime.toLong())
        // Shows the first one-time hint, the one for how to start recording.
        remainShow(1)
        // A state other than ready or playback means the view was rebuilt in the middle of a take,
        // so it is reset. reRecordingAgain acts only on RECORD_COMPLETE or PAUSE; for example,
        // PAUSE stops playback and returns to ready, while COUNTDOWN passes through unchanged.
        if (!TextUtils.equals(
                mEnumRecordStatus,
                EnumRecordStatus.RECORDING.value
            ) && !TextUtils.equals(mEnumRecordStatus, EnumRecordStatus.AUDITION.value)
        ) {
            reRecordingAgain()
        }
        // The style and BPM guide is shown only until its flag is stored.
        if (MMKVUtil.getBoolean("ktvGuide")) return
        showInitGuide()
    }

    /**
     * Registers one handler for all seven controls and dispatches on the view id.
     */
    private fun setClickListener() {
        mDatabind.apply {
            setOnclickNoRepeat(
                llBallad,
                llBpm,
                ivAddLyrics,
                llRecordCenter,
                tvRecord,
                tvComplete,
                tvReselectLyrics
            ) {
                when (it.id) {
                    R.id.iv_add_lyrics -> {
                        nav(this@RecordingRoomFragment).apply {
                            navigateAction(R.id.action_to_base_select_lyrics_fragment)
                        }
                        CountUtil.onEvent("record_sing_lyric")
                    }

                    R.id.ll_ballad -> {
                        nav(this@RecordingRoomFragment).navigateAction(R.id.action_to_choose_accompany_fragment)
                        CountUtil.onEvent("record_sing_style")
                    }

                    // The dialog opens with the current BPM. Its Go callback stores the chosen
                    // value, updates the label and closes the dialog.
                    R.id.ll_bpm -> {
                        val bpmDialogFragment = ChooseBpmDialogFragment()
                        val bundle = Bundle()
                        bundle.putLong("bpm", mBpm)
                        bpmDialogFragment.arguments = bundle
                        bpmDialogFragment.show(childFragmentManager, "chooseBpmDialogFragment")
                        bpmDialogFragment.setGoListener(object : ChooseBpmDialogFragment.GoListener {
                            override fun onGoClick(bpm: Int) {
                                mBpm = bpm.toLong()
                                mDatabind.tvBpm.text = "${mBpm}BPM"
                                bpmDialogFragment.dismissAllowingStateLoss()
                            }
                        })
                        CountUtil.onEvent("record_sing_bpm")
                    }

                    // Permissions come first; allowRecord runs only when all of them are granted.
                    R.id.ll_record_center -> {
                        verifyPermissions(2)
                    }

                    // Finish requires recorded seconds and a state after recording has started.
                    // For example, after a 12-second take the screen shows the under-15-seconds
                    // toast, and after 20 seconds the take goes to the generation dialog.
                    R.id.tv_complete -> {
                        if (mRecordTimeCount <= 0) {
                            ToastUtils.toast(R.string.please_record_first)
                            return@setOnclickNoRepeat
                        }
                        if (!TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.NONE.value
                            ) && !TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.RECORDING.value
                            )
                        ) {
                            if (mRecordTimeCount < 15) {
                                ToastUtils.toast(R.string.recording_less_than_15_seconds)
                            } else {
                                // While the recorder is still running it must stop first;
                                // finishRecordStep runs only from the stop callback (brought to
                                // the main thread) so the file is complete.
                                if (mIsInRecording) {
                                    recordComplete(FinishRecordListener(this@RecordingRoomFragment))
                                } else {
                                    finishRecordStep()
                                }
                                CountUtil.onEvent("record_sing_finsh")
                            }
                        } else if (TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.RECORDING.value
                            )
                        ) {
                            ToastUtils.toast(R.string.recording_not_over)
                        }
                    }

                    // Retake only applies once a take exists, and it must be confirmed because it
                    // discards the file.
                    R.id.tv_record -> {
                        if (TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.RECORD_COMPLETE.value
                            ) || TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.AUDITION.value
                            ) || TextUtils.equals(
                                mEnumRecordStatus,
                                EnumRecordStatus.PAUSE.value
                            )
                        ) {
                            showHint(ShowHintEnum.RE_RECORD)
                        }
                    }

                    // Lyrics can be changed freely before anything is recorded. Afterwards the
                    // change must be confirmed, because the take belongs to the old lyrics.
                    R.id.tv_reselect_lyrics -> {
                        if (!mIsInRecording && mRecordTimeCount <= 0) {
                            nav(this@RecordingRoomFragment).apply {
                                navigateAction(R.id.action_to_base_select_lyrics_fragment)
                            }
                            CountUtil.onEvent("record_sing_lyric")
                        } else {
                            showHint(ShowHintEnum.CHANGE_LYRIC)
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Hands the finished file to the generation dialog. A missing file resets to a retake instead.
     * The guard flag blocks a second dialog while one is open. Playback is stopped and the state
     * becomes AUDITION, so the centre button plays the take again afterwards.
     */
    internal fun finishRecordStep() {
        if (!FileUtil.isFileExists(mRecordPath)) {
            ToastUtils.toast(R.string.recording_file_empty)
            reRecordingAgain()
            return
        }
        if (!mMultipleClicks) {
            mMultipleClicks = true
            val recordGenerateDialog = RecordGenerateDialogFragment()
            val bundle = Bundle()
            bundle.putString("recordPath", mRecordPath)
            bundle.putBoolean("soundDownloadSucceed", mSoundDownloadSucceed)
            // Carries the BPM and style chosen for this take to the generation request.
            val puteRequest = PuteRequest()
            puteRequest.bpm = mBpm.toInt()
            puteRequest.style = mStyle
            bundle.putParcelable("puteRequest", puteRequest)
            recordGenerateDialog.arguments = bundle
            recordGenerateDialog.show(childFragmentManager, "recordGenerateDialogFragment")
            recordGenerateDialog.setSucceedListener(object :
                RecordGenerateDialogFragment.SucceedListener {
                override fun onCallBack(type: Int, arrangement: Arrangement?) {
                    // Type 1 with an arrangement stores the work and goes to the sound console;
                    // type 1 without one resets for a retake; any other type only closes the dialog.
                    if (type == 1) { //succeed
                        if (arrangement != null) {
                            // Runs on the main dispatcher of this lifecycle, so the work stops if
                            // the fragment is destroyed.
                            lifecycleScope.launch {
                                RecordFinisher(this@RecordingRoomFragment, arrangement, recordGenerateDialog).run()
                            }
                        } else {
                            reRecordingAgain()
                            recordGenerateDialog.dismissAllowingStateLoss()
                        }
                        // Cleared right after RecordFinisher is launched, without waiting for it
                        // to finish.
                        mMultipleClicks = false
                    } else { //failure
                        mMultipleClicks = false
                        recordGenerateDialog.dismissAllowingStateLoss()
                    }
                }
            })
            stopPlayMusic()
            mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
            mEnumRecordStatus = EnumRecordStatus.AUDITION.value
        } else {
            ToastUtils.toast(getString(R.string.request_please_wait))
        }
    }

    /**
     * 是否允许录音
     */
    internal fun allowRecord() {
        // Checks run in this order: lyrics, style, then count-in in progress, which ignores the
        // press so a second count-in cannot start.
        if (TextUtils.isEmpty(mLyricsContent)) {
            showHint(ShowHintEnum.NO_LYRICS)
            return
        }
        if (mKinStyleResponse == null) {
            ToastUtils.toast(R.string.you_not_selected_style)
            return
        }
        if (TextUtils.equals(mEnumRecordStatus, EnumRecordStatus.COUNTDOWN.value)) return
        // A missing wired headset only shows a reminder. Confirming that reminder calls
        // setRecordStatus anyway, so recording still starts without a headset.
        if (TextUtils.equals(mEnumRecordStatus, EnumRecordStatus.RECORDING.value)) {
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.isWiredHeadsetOn) {
                setRecordStatus(mEnumRecordStatus)
            } else {
                showHint(ShowHintEnum.WEARING_HEADPHONES)
            }
        } else {
            setRecordStatus(mEnumRecordStatus)
        }
    }

    /**
     * 录音步骤
     */
    internal fun setRecordStatus(enumRecordStatus: String) {
        // NONE only brings back the style and BPM pickers.
        if (enumRecordStatus == EnumRecordStatus.NONE.value) {
            mDatabind.llBallad.visibility = View.VISIBLE
            mDatabind.llBpm.visibility = View.VISIBLE
        } else if (enumRecordStatus == EnumRecordStatus.RECORDING.value) {
            mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_stop_drak)
            mDatabind.llBallad.visibility = View.INVISIBLE
            mDatabind.llBpm.visibility = View.INVISIBLE
            mDatabind.notesChange.visibility = View.VISIBLE
            mDatabind.cdvCount.visibility = View.VISIBLE
            mDatabind.cdvCount.startCount(mBpm)
            mDatabind.notesChange.setData(mBpm, 1)
            mDatabind.tvRecord.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff))
            mDatabind.tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(mActivity, R.drawable.icon_record_light),
                null,
                null
            )
            mEnumRecordStatus = EnumRecordStatus.COUNTDOWN.value
            CountUtil.onEvent("record_sing_work")
        } else if (enumRecordStatus == EnumRecordStatus.RECORD_COMPLETE.value) {
            if (mRecordTimeCount >= 15) {
                recordComplete()
            } else {
                ToastUtils.toast(R.string.not_less_than)
            }
            CountUtil.onEvent("record_sing_stop")
        } else if (enumRecordStatus == EnumRecordStatus.AUDITION.value) {
            // The player's callbacks are moved onto the UI thread before they touch views. start
            // sets the ring's maximum to the file's total time and starts the timer that fills the
            // ring. end restores the play icon and the AUDITION state.
            AudioTrackManager.getInstance().startPlay(mRecordPath, object : StartMediaMonitor {
                override fun start() {
                    PictureThreadUtils.runOnUiThread {
                        mDatabind.cpbProgress.setProgress(0)
                        val totalTime = AudioTrackManager.getInstance().totalTime
                        mDatabind.cpbProgress.setMaxProgress(totalTime.toLong())
                        startCountTime(totalTime.toLong())
                        mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_stop_drak)
                    }
                }

                override fun end() {
                    PictureThreadUtils.runOnUiThread {
                        cancelTimer()
                        mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
                        mEnumRecordStatus = EnumRecordStatus.AUDITION.value
                    }
                }
            })
            // Set at once, before the start callback arrives, so the next press stops playback.
            mEnumRecordStatus = EnumRecordStatus.PAUSE.value
            CountUtil.onEvent("record_sing_listen")
        } else if (enumRecordStatus == EnumRecordStatus.PAUSE.value) {
            // Stops playback early and clears the ring, returning to the play state.
            AudioTrackManager.getInstance().stopPlay()
            cancelTimer()
            mDatabind.cpbProgress.setProgress(0)
            mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
            mEnumRecordStatus = EnumRecordStatus.AUDITION.value
        }
    }

    /**
     * Stops recording when no caller needs to know when the file is finished.
     */
    private fun recordComplete() {
        recordComplete(null)
    }

    /** 录音完成 */
    private fun recordComplete(finishCallback: FinishCallback?) {
        // The recorder stops on the IO dispatcher, but the UI below changes right away, before the
        // file is closed. Callers that need the finished file pass a FinishCallback instead.
        lifecycleScope.launch(Dispatchers.IO) {
            cancelTimer()
            countDownCoroutines?.cancel()
            mDatabind.notesChange.cancelCountDown()
            if (finishCallback != null) {
                AudioRecordUtil.getInstance().finishRecording(finishCallback)
            } else {
                AudioRecordUtil.getInstance().finishRecording()
            }
        }
        // Shows the third one-time hint, the one shown after a take is finished.
        remainShow(3)
        recordCompleteUi()
    }

    /**
     * Puts the screen into the has-a-take look, with the play icon and lit retake and finish
     * buttons, and sets the state to AUDITION. It is used both after a take and when a draft is
     * reopened.
     */
    private fun recordCompleteUi() {
        mDatabind.cpbProgress.setProgress(0)
        mDatabind.ivClickRecord.setImageResource(R.drawable.icon_click_audition)
        mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
        mDatabind.notesChange.visibility = View.INVISIBLE
        mDatabind.tvRecord.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff))
        mDatabind.tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(mActivity, R.drawable.icon_record_light),
            null,
            null
        )
        mDatabind.tvComplete.setTextColor(ContextCompat.getColor(mActivity, R.color.color_ffffff))
        mDatabind.tvComplete.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            ContextCompat.getDrawable(mActivity, R.drawable.icon_complete_light),
            null,
            null
        )
        mEnumRecordStatus = EnumRecordStatus.AUDITION.value
    }

    /**
     * 重录
     */
    internal fun reRecordingAgain() {
        // Does nothing unless a take exists, that is in RECORD_COMPLETE, AUDITION or PAUSE.
        // Otherwise it greys out retake and finish, resets the seconds to 0, stops a running
        // recorder, resets the file through the recorder and shows the pickers again.
        if (TextUtils.equals(
                mEnumRecordStatus,
                EnumRecordStatus.RECORD_COMPLETE.value
            ) || TextUtils.equals(
                mEnumRecordStatus,
                EnumRecordStatus.AUDITION.value
            ) || TextUtils.equals(
                mEnumRecordStatus,
                EnumRecordStatus.PAUSE.value
            )
        ) {
            mDatabind.tvRecord.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_80FFFFFF
                )
            )
            mDatabind.tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(mActivity, R.drawable.icon_record_gray),
                null,
                null
            )
            mDatabind.tvComplete.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_80FFFFFF
                )
            )
            mDatabind.tvComplete.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(mActivity, R.drawable.icon_complete_gray),
                null,
                null
            )
            mDatabind.ivRecordCenter.setImageResource(R.drawable.ic_kg_voice_center)
            mDatabind.cpbProgress.setProgress(0)
            mDatabind.tvRecordTime.visibility = View.GONE
            mRecordTimeCount = 0
            if (mIsInRecording) {
                AudioRecordUtil.getInstance().pause() //先停止录音
                countDownCoroutines?.cancel()
                mDatabind.notesChange.cancelCountDown()
            }
            mDatabind.notesChange.visibility = View.INVISIBLE
            AudioRecordUtil.getInstance().reRecording(context, mRecordPath)
            mDatabind.llBallad.visibility = View.VISIBLE
            mDatabind.llBpm.visibility = View.VISIBLE
            // Checked before the state is overwritten below, because PAUSE means playback is still
            // running and must be stopped.
            if (TextUtils.equals(
                    mEnumRecordStatus,
                    EnumRecordStatus.PAUSE.value
                )
            ) { //试听播放中，先停止
                cancelTimer()
                AudioTrackManager.getInstance().stopPlay()
                mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
            }
            // The playback timer keeps the length it was built with, so it is dropped here. For
            // example, a timer built for a 30 000 ms take would otherwise also be used for a later
            // 45 000 ms take.
            mDownTimer = null
            // Back to ready, so the next centre press goes through the count-in again.
            mEnumRecordStatus = EnumRecordStatus.RECORDING.value
            CountUtil.onEvent("record_sing_again")
        }
    }

    /**
     * Builds the confirmation dialog for one hint type. Its text and buttons are configured per
     * type, and the type decides what its confirm and cancel buttons do.
     */
    private fun showHint(type: ShowHintEnum) {
        mCommonHintDialog = CommonHintDialog()
        mCommonHintDialog?.let { dialog ->
            if (!dialog.isAdded) {
                if (!dialog.isVisible) {
                    if (!dialog.isRemoving) {
                        // showNow commits synchronously, so the dialog is attached before the
                        // setters below configure it.
                        mCommonHintDialog?.showNow(childFragmentManager, "commonHintDialog")
                        when (type) {
                            ShowHintEnum.NO_LYRICS -> {
                                mCommonHintDialog?.setContent(R.string.not_selected_lyrics)
                                mCommonHintDialog?.setGoneTopOrLeftButton(1)
                                mCommonHintDialog?.setGoneBottomButton(View.GONE)
                                mCommonHintDialog?.setButton(R.string.choose_lyrics)
                            }

                            ShowHintEnum.DOWNLOAD_SOUND_PACK -> {
                                mCommonHintDialog?.setTitle(R.string.tips)
                                mCommonHintDialog?.setContent(R.string.download_sound_pack)
                                mCommonHintDialog?.setGoneTopOrLeftButton(1)
                                mCommonHintDialog?.setButton(R.string.go_download_now)
                                mCommonHintDialog?.setBottomButton(R.string.exit_first)
                                //点击取消和空白处不消失
                                mCommonHintDialog?.setCancelDismissed()
                            }

                            ShowHintEnum.WEARING_HEADPHONES -> {
                                mCommonHintDialog?.setTitle(R.string.remember_plug_wired_headphones)
                                mCommonHintDialog?.setContent(R.string.better_with_headphones)
                                mCommonHintDialog?.setGoneTopOrLeftButton(1)
                                mCommonHintDialog?.setGoneBottomButton(View.GONE)
                                mCommonHintDialog?.setButton(R.string.understood)
                                mCommonHintDialog?.setImage(R.drawable.icon_headset)
                                mCommonHintDialog?.setType(1)
                            }

                            ShowHintEnum.RECORD_DURATION -> {
                                mCommonHintDialog?.setTitle(R.string.Hey)
                                mCommonHintDialog?.setContent(R.string.not_less_than)
                                mCommonHintDialog?.setGoneButton(View.GONE)
                            }

                            ShowHintEnum.RE_RECORD -> {
                                mCommonHintDialog?.setContent(R.string.sure_record)
                                mCommonHintDialog?.setGoneTopOrLeftButton(2)
                                mCommonHintDialog?.setRightButton(R.string.sure)
                                mCommonHintDialog?.setLeftButton(R.string.cancel)
                            }

                            ShowHintEnum.CHANGE_LYRIC -> {
                                mCommonHintDialog?.setContent(R.string.change_lyrics)
                                mCommonHintDialog?.setGoneTopOrLeftButton(2)
                                mCommonHintDialog?.setRightButton(R.string.sure)
                                mCommonHintDialog?.setGoneBottomButton(0)
                                mCommonHintDialog?.setLeftButton(R.string.cancel)
                            }

                            ShowHintEnum.EXIT_RECORD_PAGE -> {
                                mCommonHintDialog?.setContent(R.string.exit_recording)
                                mCommonHintDialog?.setGoneTopOrLeftButton(2)
                                mCommonHintDialog?.setRightButton(R.string.quit)
                                mCommonHintDialog?.setGoneBottomButton(0)
                                mCommonHintDialog?.setLeftButton(R.string.cancel)
                            }

                            ShowHintEnum.SAVE_DRAFT -> {
                                mCommonHintDialog?.setContent(R.string.exit_recording)
                                mCommonHintDialog?.setGoneTopOrLeftButton(2)
                                mCommonHintDialog?.setRightButton(R.string.save_draft)
                                mCommonHintDialog?.setGoneBottomButton(0)
                                mCommonHintDialog?.setLeftButton(R.string.quit)
                            }

                            else -> {}
                        }
                        mCommonHintDialog?.setHintListener(object : CommonHintDialog.HintListener {
                            override fun onSureClick() {
                                when (type) {
                                    ShowHintEnum.NO_LYRICS -> {
                                        nav(this@RecordingRoomFragment).navigateAction(R.id.action_to_base_select_lyrics_fragment)
                                    }

                                    ShowHintEnum.DOWNLOAD_SOUND_PACK -> {
                                        // The split-out listener downloads the pack here, from the
                                        // stage info stored when it was listed.
                                        HintClickListener(type, this@RecordingRoomFragment).onSureClick()
                                    }

                                    // Confirming the headphone reminder continues with recording
                                    // in the current state.
                                    ShowHintEnum.WEARING_HEADPHONES -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        setRecordStatus(mEnumRecordStatus)
                                    }

                                    ShowHintEnum.RECORD_DURATION -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                    }

                                    // Only a confirmed retake discards the current file.
                                    ShowHintEnum.RE_RECORD -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        reRecordingAgain()
                                    }

                                    ShowHintEnum.CHANGE_LYRIC -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        nav(this@RecordingRoomFragment).navigateAction(R.id.action_to_base_select_lyrics_fragment)
                                    }

                                    // On exit, an open generation dialog only produces a wait
                                    // toast. With nothing recorded, the user goes straight home.
                                    // If a file exists, the take is finished instead of leaving,
                                    // stopping a running recorder first so the dialog gets a
                                    // complete file. Without a file, the screen is reset and the
                                    // user goes home.
                                    ShowHintEnum.EXIT_RECORD_PAGE -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        if (mMultipleClicks) {
                                            ToastUtils.toast(R.string.request_please_wait)
                                        } else {
                                            if (mRecordTimeCount <= 0) {
                                                nav(this@RecordingRoomFragment).navigateAction(R.id.home_fragment)
                                                return
                                            }
                                            if (FileUtil.isFileExists(mRecordPath)) {
                                                if (mIsInRecording) {
                                                    recordComplete(FinishRecordListener(this@RecordingRoomFragment))
                                                } else {
                                                    finishRecordStep()
                                                }
                                                return
                                            }
                                            reRecordingAgain()
                                            nav(this@RecordingRoomFragment).navigateAction(R.id.home_fragment)
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            // Cancel does nothing for most types. For the sound pack, the
                            // exit-first button goes home. For exit, the user goes home either
                            // way, and the file is kept only if it exists.
                            override fun onCancelClick() {
                                when (type) {
                                    ShowHintEnum.NO_LYRICS -> {}
                                    ShowHintEnum.DOWNLOAD_SOUND_PACK -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        nav(this@RecordingRoomFragment).navigateAction(R.id.action_to_home_fragment)
                                    }

                                    ShowHintEnum.WEARING_HEADPHONES -> {}
                                    ShowHintEnum.RECORD_DURATION -> {}
                                    ShowHintEnum.RE_RECORD -> {}
                                    ShowHintEnum.CHANGE_LYRIC -> {}
                                    ShowHintEnum.EXIT_RECORD_PAGE -> {
                                        mCommonHintDialog?.dismissAllowingStateLoss()
                                        if (FileUtil.isFileExists(mRecordPath)) {
                                            nav(this@RecordingRoomFragment).navigateAction(R.id.home_fragment)
                                        } else {
                                            reRecordingAgain()
                                            nav(this@RecordingRoomFragment).navigateAction(R.id.home_fragment)
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Receives recorder events. An error while recording stops the take and shows an error dialog
     * only after the stop completes. The dialog is skipped if the fragment has no context by then.
     */
    val recordCallback: RecordCallback =
        object : RecordCallback {
            override fun onRecordError(errorMsg: String) {
                LogUtil.w(TimeUtils.getNowTimeString() + "--录音失败了，失败信息：：" + errorMsg)
                lifecycleScope.launch(Dispatchers.Main) {
                    if (mIsInRecording) {
                        recordComplete(object : FinishCallback {
                            override fun onFinish() {
                                context?.let {
                                    val errorMessageDialogFragment = ErrorMessageDialogFragment()
                                    errorMessageDialogFragment.show(
                                        childFragmentManager,
                                        "errorMessageDialogFragment" + System.currentTimeMillis()
                                    )
                                }
                            }
                        })
                    }
                }
            }

            // The only place mIsInRecording is changed.
            override fun onRecordStatusChanged(isInRecording: Boolean) {
                mIsInRecording = isInRecording
            }
        }

    /**
     * 开始录音计时
     */
    internal fun startRecord() {
        // Starts a countdown of mTotalTime ticks. The tick lambda treats i as seconds left: with i
        // = 45, the ring and label show 15 seconds elapsed. mRecordTimeCount counts ticks
        // separately. When the countdown ends, the take is stopped if still running, which
        // enforces the 60-second limit.
        mRecordTimeCount = 0
        countDownCoroutines = countDownCoroutines(
            mTotalTime,
            { i ->
                if (countDownCoroutines != null && !countDownCoroutines!!.isCancelled) {
                    PictureThreadUtils.runOnUiThread {
                        mDatabind.cpbProgress.setProgress((mTotalTime - i).toLong())
                        mRecordTimeCount += 1
                        setRecordTime(mTotalTime - i)
                    }
                }
            },
            {
                PictureThreadUtils.runOnUiThread {
                    mDatabind.recording.visibility = View.GONE
                    if (mIsInRecording) {
                        recordComplete()
                    }
                }
            }
        )
    }

    /**
     * Formats elapsed seconds as mm:ss for the recording label. For example, 7 gives 00:07 and 42
     * gives 00:42; 75 gives 1 minute and 15 seconds, shown as 01:15, and 65 gives 01:05. The
     * minutes get a single leading zero, which is enough within the 60-second limit.
     */
    internal fun setRecordTime(time: Int) {
        var seconds = ""
        if (time < 60) {
            seconds = if (time < 10) {
                "00:0$time"
            } else {
                "00:$time"
            }
        } else {
            val minutes = time / 60
            seconds = (time % 60).toString()
            seconds = if (seconds.toInt() < 10) {
                "0$minutes:0$seconds"
            } else {
                "0$minutes:$seconds"
            }
        }
        mDatabind.tvRecordTime.text = seconds
    }

    override fun layoutId(): Int = R.layout.fragment_recording_room

    override fun lazyLoadData() {}

    /**
     * Links the data sources to the screen: the stage list starts the sound-pack download, the bus
     * opens the exit hint, the styles set the current style, and the upload token starts the
     * upload.
     */
    override fun createObserver() {
        // Registered only while no stage data is present, so the download logic does not run again
        // for a view model that already has the data.
        if (mViewModel.mStageCuData.value == null) {
            mViewModel.mStageCuData.observe(this) {
                if (it.isNotEmpty()) {
                    // Stored so the download hint can start the download later.
                    MMKVUtil.saveStageInfoRequest(it)
                    // The download is skipped when cutOut is 2 or when the downloader already
                    // reports the pack complete. Off Wi-Fi, the user is asked first instead.
                    if ((mCutOut == null || mCutOut != 2) && !FileDownloaderUtil.getIsComplete()) {
                        if (!NetworkUtil.isWifi(Global.context!!)) {
                            showHint(ShowHintEnum.DOWNLOAD_SOUND_PACK)
                        } else {
                            downLoadSound(it)
                        }
                    }
                }
            }
        }
        // Any value posted on this channel opens the exit confirmation.
        LiveDataBus.get().with("showHint").observe(this) {
            showHint(ShowHintEnum.EXIT_RECORD_PAGE)
        }
        mViewModel.mKinStyleData.observe(this) {
            // The saved request's style and bpm become the current ones (the first style when
            // none is saved); with no styles, recording stays blocked in allowRecord.
            if (it.styles?.isNotEmpty() == true) {
                // The first style is handed over as the fallback to use when no style is saved.
                val kinStyleResponse = it.styles!![0]
                lifecycleScope.launch(Dispatchers.IO) {
                    StyleSyncTask(this@RecordingRoomFragment, it, kinStyleResponse).run()
                }
            }
        }
        compileViewModel.mOssTokenBack.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    LogUtil.w("RecordingRoomFragment--======录音上传oss" + "onCompleted" + mRecordPath)
                    // A successful token result is passed to OssTokenCallback, and an error result
                    // only shows its message.
                    OssTokenCallback(this@RecordingRoomFragment)(it)
                },
                {
                    ToastUtils.toast(it.errorMsg)
                })
        }
    }


    /**
     * Downloads every listed stage item into the sound-font folder. Only completion changes state:
     * it sets the flag and posts true on the soundDownloadSucceed bus channel. Errors and pauses
     * are only logged, so the flag stays false and the generation dialog is told so.
     */
    internal fun downLoadSound(it: List<StageCuResponse>) {
        val soundFontPath = FileDirUtil.getSoundFontPath()
        FileDownloaderUtil.multiTaskDownloader(it, soundFontPath, object : DownloadListener {
            override fun started() {}

            override fun warn() {}

            override fun progress(soFarBytes: Int, totalBytes: Int) {
                LogUtil.w("RecordingRoomFragment--======音色库下载进度==" + "soFarBytes=" + soFarBytes + "===totalBytes---=" + totalBytes)
            }

            override fun completed(savePath: String) {
                LogUtil.w("RecordingRoomFragment--======音色库下载完成==" + savePath)
                mSoundDownloadSucceed = true
                LiveDataBus.get().with("soundDownloadSucceed").setValue(true)
            }

            override fun paused(soFarBytes: Int, totalBytes: Int) {
                LogUtil.w("RecordingRoomFragment--======音色库下载暂停了==" + "soFarBytes=" + soFarBytes + "===totalBytes---=" + totalBytes)
            }

            override fun error(throwable: Throwable) {
                LogUtil.w("RecordingRoomFragment--======音色库下载失败了==")
            }
        })
    }

    /**
     * Uploads the take and, on success, stores it as a draft under the uploaded object's address,
     * then goes home. The lyric range is saved as "start,end" so initView can read it back.
     * mLyricsContent must be non-null here, which holds in the normal flow because allowRecord
     * refuses to record without lyrics.
     */
    internal fun upLoadOss(it: String) {
        UploaderManager.uploadFile(mRecordPath, it, object : UploaderListener {
            override fun onCompleted(objectKey: String) {
                val url = "https://oss.storage.example/" + objectKey
                val draftWorks = DraftWorks()
                draftWorks.recordPath = mRecordPath
                draftWorks.recordOssPath = url
                draftWorks.lyricContent = mLyricsContent!!
                draftWorks.createTime = System.currentTimeMillis()
                draftWorks.bpm = mBpm.toInt()
                draftWorks.style = mStyle
                draftWorks.lyricId = mSaveKgInfoRequest?.lyricId
                draftWorks.lyricSelect =
                    (mSaveKgInfoRequest?.start_line ?: 0).toString() + "," + (mSaveKgInfoRequest?.end_line ?: 0).toString()
                draftWorks.recordTime = mRecordTimeCount
                mDraftsViewModel.addDraft(
                    url,
                    "2",
                    draftWorks,
                    success = {
                        nav(this@RecordingRoomFragment).navigateAction(R.id.home_fragment)
                    },
                    error = {},
                )
            }

            // A failed upload releases the storage client and stores no draft.
            override fun onError(errorCode: String, rawMessage: String) {
                OSSManager.release()
            }

            override fun progress(currentSize: Long, totalSize: Long) {}
        })
    }

    /**
     * Leaving the screen stops a running recorder, keeping the take without the 15-second check,
     * and stops playback so the state returns to AUDITION.
     */
    override fun onPause() {
        super.onPause()
        if (mIsInRecording) {
            recordComplete()
        }
        if (TextUtils.equals(mEnumRecordStatus, EnumRecordStatus.PAUSE.value)) {
            stopPlayMusic()

            mDatabind.ivRecordCenter.setImageResource(R.drawable.icon_kg_play)
            mEnumRecordStatus = EnumRecordStatus.AUDITION.value
        }
    }

    private fun stopPlayMusic() {
        AudioTrackManager.getInstance().stopPlay()
        cancelTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the storage client and the sound pool together with the fragment.
        OSSManager.release()
        SoundPoolUtil.getInstance()?.releaseSoundPool()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(R.id.include_toolbar)
            .statusBarDarkFont(false)
            .init()
    }


    /**
     * Playback timer. It is built once per take with that take's length and dropped by
     * reRecordingAgain.
     */
    private var mDownTimer: CountDownTimer? = null
    /**
     * Fills the ring with elapsed milliseconds, one tick per second, using the same units as the
     * maximum set from the player's total time. For example, with a total of 30 000 and 29 000
     * left, the progress is 1 000. Calling cancel before start makes a repeated call restart from
     * zero.
     */
    fun startCountTime(timeCount: Long) {
        if (mDownTimer == null) {
            mDownTimer = object : CountDownTimer(timeCount, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    mDatabind.cpbProgress.setProgress(timeCount - millisUntilFinished)
                }

                override fun onFinish() {}
            }
        }
        mDownTimer?.cancel()
        mDownTimer?.start()
    }

    /**
     * Stops the ticks but leaves the ring where it is; callers reset the progress themselves when
     * they need to.
     */
    fun cancelTimer() {
        mDownTimer?.cancel()
        mDownTimer?.onFinish()
    }

    /**
     * Shows each of the three hints once per install: type 1 is how to start, type 2 is shown
     * during recording, and type 3 is shown after finishing. If the hint's flag is already stored,
     * nothing happens. Otherwise the hint image shows for three ticks of 1000 ms, and then the
     * flag is stored and the image hidden.
     */
    private fun remainShow(type: Int) {
        when (type) {
            1 -> {
                if (MMKVUtil.getBoolean("recordingHint")) return
            }

            2 -> {
                if (MMKVUtil.getBoolean("auditionHint")) return
            }

            3 -> {
                if (MMKVUtil.getBoolean("finishHint")) return
            }
        }
        mDatabind.ivClickRecord.visibility = View.VISIBLE
        countDownCoroutines(
            3,
            {},
            {
                when (type) {
                    1 -> MMKVUtil.setBoolean("recordingHint", true)
                    2 -> MMKVUtil.setBoolean("auditionHint", true)
                    3 -> MMKVUtil.setBoolean("finishHint", true)
                }
                mDatabind.ivClickRecord.visibility = View.GONE
            },
            1000
        )
    }

    /** 校验录音权限 */
    private fun verifyPermissions(permissionsType: Int) {
        // Asks for the microphone and storage permissions. Permissions denied for good are stored
        // locally and lead to a settings dialog, and the others get an explanation dialog. Only
        // when all are granted does type 2 continue to allowRecord.
        PermissionX.init(this)
            .permissions(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .onForwardToSettings { scope, deniedList ->
                val message = getString(R.string.app_use)
                MMKVUtil.setNotAskAgainPermissions(deniedList)
                scope.showForwardToSettingsDialog(
                    deniedList,
                    message,
                    getString(R.string.to_setting),
                    getString(R.string.cancel)
                )
            }
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    getString(R.string.app_use),
                    getString(R.string.sure),
                    getString(R.string.cancel)
                )
            }.request { all, _, _ ->
                if (all) {
                    when (permissionsType) {
                        2 -> allowRecord()
                    }
                }
            }
    }

    /**
     * Two-step guide: tapping the style tip replaces it with the BPM tip, and tapping that hides
     * it. The flag is stored as soon as the guide is shown, so it never appears again even if it
     * is left unfinished.
     */
    private fun showInitGuide() {
        mDatabind.includeStyle.visibility = View.VISIBLE
        mDatabind.ivStyle.visibility = View.INVISIBLE
        mDatabind.includeStyle.setOnClickListener {
            mDatabind.includeStyle.visibility = View.GONE
            mDatabind.ivStyle.visibility = View.VISIBLE
            mDatabind.includeBpm.visibility = View.VISIBLE
            mDatabind.ivBpm.visibility = View.INVISIBLE
        }
        mDatabind.includeBpm.setOnClickListener {
            mDatabind.includeBpm.visibility = View.GONE
            mDatabind.ivBpm.visibility = View.VISIBLE
        }
        MMKVUtil.setBoolean("ktvGuide", true)
    }

}
