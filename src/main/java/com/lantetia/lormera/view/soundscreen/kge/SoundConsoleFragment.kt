/*
 * Runs the mixer screen, where a user's recording plays back over a MIDI accompaniment whose
 * template and instruments the user can change. initView sets up an instrument scroller and a disc
 * scroller. On an IO coroutine it loads a sound font and reads the style and the work from
 * RecordViewModel. It then builds the template list mList, picks a template and calls
 * setInstrumentAdapter. setInstrumentAdapter maps the template's instruments to synthesizer
 * channels and refills mInstruments. playBeforeStop and playMusic then prepare and start
 * AudioTrackManager and MidiSynthesizer side by side, while disc and needle animators, a countdown
 * timer and mPlayStatue follow the play state.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.efs.sdk.base.core.util.Log
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lantetia.lormera.R
import com.lantetia.lormera.database.model.Works
import com.lantetia.lormera.databinding.FragmentSoundConsoleBinding
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.ChildInstrument
import com.lantetia.lormera.model.response.DetailInfo
import com.lantetia.lormera.model.response.Instrument
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.util.FileDirUtil
import com.lantetia.lormera.util.FileDownloaderUtil
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.LogUtil
import com.lantetia.lormera.util.LogUtil as LogUtils
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.decoration.LinearLayoutColorDivider
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeatTime
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.view.custom.discretescrollview.DSVOrientation
import com.lantetia.lormera.view.custom.discretescrollview.transform.ScaleTransformer
import com.lantetia.lormera.view.dialog.CommonHintDialog
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.lantetia.soundwave.MidiSynthesizer
import com.lantetia.unipluginModule.AudioTrackManager
import com.lantetia.unipluginModule.StartMediaMonitor
import com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView
import com.youth.banner.listener.OnPageChangeListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SoundConsoleFragment : BaseVmDbFragment<RecordViewModel, FragmentSoundConsoleBinding>() {


    /**
     * Template now playing; its playPath feeds the synthesizer and its key picks the child style
     * whose instruments are shown.
     */
    private var mMusicalInstrumentResponse: MusicalInstrumentResponse? = null
    private var mMusicalInstrumentAdapter: MusicalInstrumentAdapter? = null
    /**
     * Singleton taken on the IO coroutine in initView; stays null if that coroutine fails before
     * getInstance returns, and every use below is null-safe.
     */
    private var mMidiSynthesizer: MidiSynthesizer? = null
    /**
     * Template list shared with the disc scroller's adapter, so it is cleared and refilled in
     * place rather than reassigned.
     */
    private var mList: MutableList<MusicalInstrumentResponse> = mutableListOf()
    private var mThisWorks: Works? = null
    private var mDownTimer: CountDownTimer? = null
    /**
     * Backing list of the instrument scroller's adapter; setInstrumentAdapter refills this same
     * object, and the click listener flips select on its items.
     */
    private var mInstruments: ArrayList<Instrument> = arrayListOf()
    private var mVolume = 1f
    /**
     * Path handed to AudioTrackManager.prepare; initView sets it to the recording path.
     */
    private var mSelectPlayPath: String? = ""
    private var mChildInstruments: ArrayList<ChildInstrument>? = null
    private var mDetailList: List<DetailInfo>? = null
    /**
     * Set before each programmatic scroll in initView so the next onCurrentItemChanged can check
     * the landed item against the chosen template.
     */
    private var mIsOneBack = false
    /**
     * Set by an instrument toggle; adds 15 to the score sent onward.
     */
    private var mIsOperateInstruments = false
    /**
     * Set whenever the disc scroller scrolls; adds 15 to the score sent onward.
     */
    private var mIsOperateAccompanimentTemplate = false
    /**
     * Swings the disc arm from -30 to 0 degrees; reverse plus end puts it back at -30.
     */
    private var mNeedleAnim: ObjectAnimator? = null
    /**
     * Points at the rotation animator stored in the current disc item's tag, so it changes with
     * whichever holder was last read.
     */
    private var mRotateAnim: ObjectAnimator? = null
    private var mAnimatorSet: AnimatorSet? = null
    private var mPlayStatue: Boolean = false//true播放,false暂停
    /**
     * Set in onPause and cleared in onResume; while set, playBeforeStop starts nothing.
     */
    private var mPause = false
    private var mSaveKgInfoRequest: SaveKgInfoRequest? = null
    private var mOneKinStyles: KinStyleResponse? = null
    private var mRecordPath: String? = null
    private var mMakeScore = 30//初始时的合成分数


    override fun layoutId(): Int = R.layout.fragment_sound_console

    override fun initView(savedInstanceState: Bundle?) {
        // Drops observers this fragment had already attached to the soundConsole channel;
        // createObserver attaches the one that opens the exit dialog.
        LiveDataBus.get().with("soundConsole").removeObservers(this@SoundConsoleFragment)
        // A non-empty recordPath argument wins; otherwise the path saved in the per-user
        // SaveKgInfoRequest is used.
        mRecordPath = arguments?.getString("recordPath")
        mThisWorks = arguments?.getParcelable("work")
        mOneKinStyles = arguments?.getParcelable("kinStyleResponse")
        mPause = false
        showLoading()
        mSaveKgInfoRequest = MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString())
        if (mRecordPath.isNullOrEmpty()) {
            mRecordPath = mSaveKgInfoRequest?.recordPath
        }
        mSelectPlayPath = mRecordPath
        // The toolbar back button does not leave directly; it opens the exit confirmation (type
        // 1).
        mDatabind.includeToolbar.toolbar.initClose(getString(R.string.mixer), R.drawable.ic_left_back_white, ContextCompat.getColor(mActivity, R.color.color_ffffff)) {
            showHint(1)
        }
        // Built on mInstruments itself, so later in-place refills of that list are what the
        // adapter shows.
        mMusicalInstrumentAdapter = MusicalInstrumentAdapter(mInstruments)
        val mRecyclerView = mDatabind.recyclerView
        // Stable ids, with change animations turned off on the next line, keep notifyItemChanged
        // from flashing the toggled card.
        mMusicalInstrumentAdapter!!.setHasStableIds(true)
        (mRecyclerView.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(false)
        mRecyclerView.setOrientation(DSVOrientation.HORIZONTAL)
        mRecyclerView.setAdapter(mMusicalInstrumentAdapter)
        mRecyclerView.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.95f)
                .build()
        )
        mRecyclerView.setSlideOnFling(true)
        context?.let {
            val dividerItemDecoration =
                LinearLayoutColorDivider(it, R.color.color_tran, R.dimen.space_5, 0)
            mRecyclerView.addItemDecoration(dividerItemDecoration)
        }
        // Toggles one instrument on or off. Worked case: tapping a selected instrument with
        // channel 4 calls muteChannel(4, true) and then sets select to false. If it is the only
        // selected one, the hint dialog opens and nothing changes.
        mMusicalInstrumentAdapter?.setOnItemClickListener { adapter, view, position ->
            //position是选择列表的位置，code才是真的要播放的乐器的code
            val instrument = view.tag as Instrument
            // Matched by code rather than by position, so every list entry with the clicked code
            // is toggled.
            for (instrument1 in mInstruments) {
                //如果点击了播放列表中有的
                if (instrument.code == instrument1.code) {
                    //至少保留一个选中的乐器,否则弹提示
                    if (instrument.select && getSelectedMusicalInstrumentList().size <= 1) {
                        CommonHintDialog().run {
                            showNow(
                                this@SoundConsoleFragment.childFragmentManager,
                                "commonHintDialog"
                            )
                            setTitle(
                                R.string.tips
                            )
                            setContent(
                                R.string.keep_least_one
                            )
                            setGoneButton(
                                View.GONE
                            )
                        }
                        continue
                    }
                    // Passes the state from before the flip: a selected instrument is muted, an
                    // unselected one is unmuted.
                    mMidiSynthesizer?.muteChannel(
                        instrument1.channel,
                        instrument1.select
                    )
                    instrument1.select = !instrument.select
                }
            }
            adapter.notifyItemChanged(position)
            mIsOperateInstruments = true
            CountUtil.onEvent("tiaoyintai_yueqi")
        }
        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
        // Disc scroller adapter over mList; once the IO coroutine fills mList, it needs a notify
        // or scroll on the UI thread to show the items.
        val adapter = AccompanyTemplateNewAdapter(mList)
        (mDatabind.recyclerViewCd.itemAnimator as DefaultItemAnimator).setSupportsChangeAnimations(
            false
        )
        mDatabind.recyclerViewCd.setOrientation(DSVOrientation.HORIZONTAL)
        mDatabind.recyclerViewCd.setAdapter(adapter)
        mDatabind.recyclerViewCd.setItemTransitionTimeMillis(200)
        mDatabind.recyclerViewCd.setItemTransformer(
            ScaleTransformer.Builder()
                .setMinScale(0.99f)
                .build()
        )
        mDatabind.recyclerViewCd.setSlideOnFling(true)
        mDatabind.recyclerViewCd.addOnItemChangedListener(object :
            DiscreteScrollView.OnItemChangedListener<AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder> {
            override fun onCurrentItemChanged(viewHolder: AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder?, adapterPosition: Int) {
                // The log tag passed here is the plain string sound.
                Log.d("sound", "sound=========$adapterPosition----$mIsOneBack")
                // Only the first change after a programmatic scroll is checked; if the item landed
                // on is not the chosen template, the play icon and animations are left alone.
                if (mIsOneBack) {
                    mIsOneBack = false
                    if (!TextUtils.equals(mMusicalInstrumentResponse?.key, mList[adapterPosition].key)) return
                }
                mPlayStatue = true
                mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
                if (viewHolder?.itemView?.getTag(R.id.tag_animator) != null) {
                    mRotateAnim =
                        viewHolder.itemView?.getTag(R.id.tag_animator) as ObjectAnimator?
                }
                // The needle drops first and the disc starts turning after it. Nothing starts if
                // the disc is already turning or the needle animator has been released.
                if (mRotateAnim != null) {
                    if (mRotateAnim!!.isRunning || mNeedleAnim == null) {
                    } else {
                        mAnimatorSet = AnimatorSet()
                        mAnimatorSet!!.play(mNeedleAnim).before(mRotateAnim)
                        mAnimatorSet!!.start()
                    }
                }
            }
        })
        mDatabind.recyclerViewCd.addScrollStateChangeListener(object :
            DiscreteScrollView.ScrollStateChangeListener<AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder> {
            override fun onScrollStart(
                currentItemHolder: AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder,
                adapterPosition: Int
            ) {
                // Stops the turning disc as soon as a drag or fling begins and forgets it;
                // onScrollEnd picks up the holder it lands on.
                if (currentItemHolder.itemView?.getTag(R.id.tag_animator) != null) {
                    mRotateAnim =
                        currentItemHolder.itemView?.getTag(R.id.tag_animator) as ObjectAnimator?
                }
                if (mRotateAnim != null) {
                    mRotateAnim!!.end()
                    mRotateAnim = null
                }
            }

            override fun onScrollEnd(
                currentItemHolder: AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder,
                adapterPosition: Int
            ) {
                if (currentItemHolder.itemView?.getTag(R.id.tag_animator) != null) {
                    mRotateAnim =
                        currentItemHolder.itemView?.getTag(R.id.tag_animator) as ObjectAnimator?
                }
                if (mRotateAnim != null) {
                    if (mRotateAnim!!.isRunning || mNeedleAnim == null) {
                    } else {
                        mAnimatorSet = AnimatorSet()
                        mAnimatorSet!!.play(mNeedleAnim).before(mRotateAnim)
                        mAnimatorSet!!.start()
                    }
                }
                // Landing on a new item makes it the template, and setInstrumentAdapter reloads
                // its instruments and restarts playback from the start.
                mMusicalInstrumentResponse =
                    mList[adapterPosition]

                setInstrumentAdapter()
                CountUtil.onEvent("tiaoyintai_moban")
            }

            override fun onScroll(
                scrollPosition: Float,
                currentPosition: Int,
                newPosition: Int,
                currentHolder: AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder?,
                newCurrent: AccompanyTemplateNewAdapter.AccompanyTemplateViewHolder?
            ) {
                // Called for every scroll frame: lifts the arm, cancels both the leaving and the
                // arriving disc, and marks the template as changed for the score.
                if (mNeedleAnim != null) {
                    mNeedleAnim!!.reverse()
                    mNeedleAnim!!.end()
                }
                if (currentHolder?.itemView?.getTag(R.id.tag_animator) != null) {
                    mRotateAnim =
                        currentHolder.itemView?.getTag(R.id.tag_animator) as ObjectAnimator?
                }
                if (mRotateAnim != null) {
                    mRotateAnim!!.cancel()
                }
                if (newCurrent?.itemView?.getTag(R.id.tag_animator) != null) {
                    mRotateAnim =
                        newCurrent?.itemView?.getTag(R.id.tag_animator) as ObjectAnimator?
                }
                if (mRotateAnim != null) {
                    mRotateAnim!!.cancel()
                }
                mIsOperateAccompanimentTemplate = true
            }
        })
        // Created after the listeners are attached; until then the listeners see a null needle and
        // start no animator set.
        mNeedleAnim =
            ObjectAnimator.ofFloat(mDatabind.ivDiscArm, "rotation", -30f, 0f)
        mNeedleAnim!!.duration = 200
        mNeedleAnim!!.interpolator = LinearInterpolator()

        // Loading runs off the main thread. UI work inside is posted back through lifecycleScope
        // on Main or through PictureThreadUtils.runOnUiThread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // 初始化音频合成器和加载音色库
                mMidiSynthesizer = MidiSynthesizer.getInstance(0.7f)
                // Both an empty sound path and a negative loadSoundFont result close the loading
                // view and show the failure dialog (type 3), then end the coroutine.
                val soundPath = FileDownloaderUtil.getSoundPath()
                when {
                    soundPath.isNullOrEmpty() -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            hintLoading()
                            showHint(3)
                        }
                        return@launch
                    }

                    // If the synthesizer is null, the !! here throws, and the catch below shows
                    // the same failure dialog.
                    mMidiSynthesizer?.loadSoundFont(soundPath)!! < 0 -> {
                        lifecycleScope.launch(Dispatchers.Main) {
                            hintLoading()
                            showHint(3)
                        }
                        return@launch
                    }
                }
            } catch (e: Exception) {
                // Any exception while loading the synthesizer ends up here, with the same dialog
                // as the two checks above.
                e.printStackTrace()
                lifecycleScope.launch(Dispatchers.Main) {
                    hintLoading()
                    showHint(3)
                }
                LogUtil.w("soundConsole::加载音色库失败了")
                return@launch
            }

            // 获取用户风格和作品信息
            if (mOneKinStyles == null) {
                // Style and work are fetched by the code and task_id saved in SaveKgInfoRequest
                // only when the arguments did not supply them.
                mOneKinStyles = mViewModel.getOneKinStyles(mSaveKgInfoRequest!!.code)
            }
            if (mThisWorks == null && mSaveKgInfoRequest != null) {
                mThisWorks = mViewModel.loadOneWorks(mSaveKgInfoRequest!!.task_id)
            }
            mChildInstruments = mOneKinStyles!!.childs
            mDetailList = mThisWorks?.detail
            // An empty child list from the passed style makes it fetch the style again by the
            // saved code.
            if (mChildInstruments.isNullOrEmpty()) {
                mOneKinStyles = mViewModel.getOneKinStyles(mSaveKgInfoRequest!!.code)
                mChildInstruments =
                    mOneKinStyles!!.childs
            }
            LogUtil.w("soundConsole::所选的自风格乐器是ChildInstrument=$mChildInstruments")
            LogUtil.w("soundConsole::子模版的mDetailList=$mDetailList")
            // 遍历子乐器，获取详细信息
            if (mDetailList != null) {
                // Templates are rebuilt only when the work has a detail list; otherwise mList
                // stays empty and setInstrumentAdapter is not called from here.
                mList.clear()
                for (index in mChildInstruments!!.indices) {
                    val configIndex = index + 1
                    // configIndex is 1-based, e.g. the child at index 0 gets 1. A child without a
                    // detail entry whose key equals its code adds no template.
                    val instrument = mChildInstruments!![index]
                    // 根据乐器代码获取详细信息
                    val detailInfo = mDetailList?.let { getDetailInfo(instrument.code) }

                    // 如果详细信息不为空，则将其添加到列表变量中
                    detailInfo?.let {
                        // The template's key comes from the detail entry, and its playPath is the
                        // local MIDI file built by getMidPath from the work's midi_url.
                        mList.add(
                            MusicalInstrumentResponse(
                                configIndex,
                                it.key,
                                instrument.name!!,
                                true,
                                getMidPath(mThisWorks!!.midi_url, it.file),
                                instrument.cover_pic,
                                instrument.info

                            )
                        )
                    }
                }
                LogUtil.w("soundConsole::自风格完成后的mList==$mList")
                try {
                    //从本地获取所选的模板
                    val musicalInstrumentResponse =
                        mViewModel.getMusicalInstrumentResponse()
                    // With no saved template the list is shuffled and the second entry is chosen
                    // when there are at least two. An empty list makes mList[0] throw, which the
                    // catch below logs.
                    if (musicalInstrumentResponse == null) {
                        mList.shuffle()
                        if (mList.size > 1) {
                            //取第二个模板
                            mMusicalInstrumentResponse = mList[1]
                            mIsOneBack = true
                            PictureThreadUtils.runOnUiThread {
                                // Lays out as many items beside the centre as the list has, so
                                // startAnim can find the holder at the target position.
                                mDatabind.recyclerViewCd.setOffscreenItems(mList.size)
                                mDatabind.recyclerViewCd.scrollToPosition(1)
                                startAnim(1)
                            }

                        } else {
                            //取第一个模板
                            mMusicalInstrumentResponse = mList[0]
                            mIsOneBack = true
                            PictureThreadUtils.runOnUiThread {
                                adapter.notifyDataSetChanged()
                                mDatabind.recyclerViewCd.setOffscreenItems(mList.size)
                                mDatabind.recyclerViewCd.scrollToPosition(0)
                                startAnim(0)
                            }
                        }
                    } else {
                        //查找上次选择的模板在列表中的位置 (not in the list: the first template)
                        val selectedIndex = mList.indexOf(musicalInstrumentResponse).coerceAtLeast(0)
                        //取上次选择的模板
                        mMusicalInstrumentResponse = mList[selectedIndex]
                        // The scroll to the saved template's index goes through the same
                        // mIsOneBack check in onCurrentItemChanged.
                        mIsOneBack = true
                        PictureThreadUtils.runOnUiThread {
                            mDatabind.recyclerViewCd.scrollToPosition(selectedIndex)
                        }
                    }
                } catch (e: Exception) {
                    // A failure in template selection is only logged; setInstrumentAdapter still
                    // runs, and with no template its playPath!! throws into its own onFailure.
                    LogUtil.w("soundConsole::模版选择出现错误$e")
                }
                //初始化乐器列表mInstruments并开始播放
                setInstrumentAdapter()
            }
        }
    }

    /**
     * Starts needle-then-disc for the item at position, using the animator stored in that holder's
     * tag; does nothing when that holder or tag is missing and no earlier animator is kept.
     */
    private fun startAnim(position: Int) {
        if (mDatabind.recyclerViewCd.getViewHolder(position)?.itemView?.getTag(R.id.tag_animator) != null) {
            mRotateAnim =
                mDatabind.recyclerViewCd.getViewHolder(position)?.itemView?.getTag(R.id.tag_animator) as ObjectAnimator
        }
        if (mRotateAnim != null) {
            if (mRotateAnim!!.isRunning || mNeedleAnim == null) {
            } else {
                mAnimatorSet = AnimatorSet()
                mAnimatorSet!!.play(mNeedleAnim).before(mRotateAnim)
                mAnimatorSet!!.start()
            }
        }
    }

    /**
     * Sets up the banner as a gallery over mList, with its page transformer driving the same
     * needle and disc animators.
     */
    private fun initAccompanyTemplateAdapter(): AccompanyTemplateAdapter {
        val adapter = AccompanyTemplateAdapter(mList)
        mDatabind.banner.setStartPosition(0)
        mDatabind.banner.setAdapter(adapter)
        mDatabind.banner.setBannerGalleryEffect(49, 70, 1f)
        mDatabind.banner.isAutoLoop(false)
        // Position 0 is the centred page: drop the needle, then turn its disc. Whole-page offsets
        // of -2, -1 and 1 reset and stop that page's disc. Any in-between offset means a swipe is
        // under way.
        mDatabind.banner.addPageTransformer { page, position ->
            if (position == 0f) {
                mRotateAnim = page.getTag(R.id.tag_animator) as ObjectAnimator
                if (mRotateAnim?.isRunning == false && mNeedleAnim != null) {
                    mAnimatorSet = AnimatorSet()
                    mAnimatorSet?.play(mNeedleAnim)?.before(mRotateAnim)
                    mAnimatorSet?.start()
                }
            } else if (position == -1f || position == -2f || position == 1f) {
                // setFloatValues(0f) followed by end leaves the disc at a fixed rotation and
                // clears the reference.
                mRotateAnim = page.getTag(R.id.tag_animator) as ObjectAnimator
                mRotateAnim!!.setFloatValues(0f)
                mRotateAnim!!.end()
                mRotateAnim = null
            } else {
                if (mNeedleAnim != null) {
                    mNeedleAnim!!.reverse()
                    mNeedleAnim!!.end()
                }

                mRotateAnim = page.getTag(R.id.tag_animator) as ObjectAnimator
                mRotateAnim!!.cancel()

                // Re-keys the rotation from the current angle so a restart does not jump; e.g.
                // stopped at 120 degrees, it next runs 120 to 480.
                val currentVal = mRotateAnim!!.animatedValue as Float

                //属性动画重复播放出现跳动 计算新的关键帧以避免跳动
                mRotateAnim!!.setFloatValues(currentVal, 360f + currentVal)
            }
        }
        mDatabind.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // A settled page becomes the template, shows the stop icon and reloads instruments and
            // playback.
            override fun onPageSelected(position: Int) {
                mMusicalInstrumentResponse =
                    mList[position]
                mPlayStatue = true
                mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
                setInstrumentAdapter()
            }

            override fun onPageScrollStateChanged(state: Int) {


            }
        })

        return adapter
    }

    /**
     * Returns the first detail entry whose key equals code, or null when there is no match, no
     * list or a null code that matches no key.
     */
    private fun getDetailInfo(code: String?): DetailInfo? {
        val detailInfo = mDetailList?.filter { TextUtils.equals(it.key, code) }
        if (!detailInfo.isNullOrEmpty()) {
            return detailInfo[0]
        }
        return null
    }

    // 按当前模板加载乐器列表，并重新开始播放
    private fun setInstrumentAdapter() {
        // Steps: read channel-to-instrument values for the template's MIDI file, find the child
        // style whose code equals the template key, and give each of its instruments the matching
        // channel. Then refill mInstruments on Main, update the UI and restart playback; any
        // exception goes to onFailure.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val playPath =
                    mMusicalInstrumentResponse?.playPath
                // A null template makes playPath!! throw, which goes straight to onFailure.
                val channelInstruments = mMidiSynthesizer?.getChannelInstruments(
                    playPath!!
                )
                if (mOneKinStyles == null) {
                    mOneKinStyles = mViewModel.getOneKinStyles(
                        mSaveKgInfoRequest!!.code
                    )
                }
                mChildInstruments = mOneKinStyles!!.childs
                var musicalInstruments: ArrayList<Instrument>? = null

                // When several children share the key, the last one wins.
                for (childInstrument in mChildInstruments!!) {
                    if (TextUtils.equals(
                            childInstrument.code,
                            mMusicalInstrumentResponse!!.key
                        )
                    ) {
                        musicalInstruments = childInstrument.instrus
                    }
                }
                if (musicalInstruments == null) {
                    for (childInstrument in mChildInstruments!!) {
                        if (TextUtils.equals(
                                childInstrument.code,
                                mMusicalInstrumentResponse!!.key
                            )
                        ) {
                            musicalInstruments = childInstrument.instrus
                        }
                    }
                }

                // No matching child leaves mInstruments holding the previous template's
                // instruments, and playback still restarts.
                if (musicalInstruments != null) {
                    for (instrument in musicalInstruments) {
                        val instrumentCode = instrument.code?.toInt()
                        // Worked case: an instrument with code "25" and the pair 3 to 25 gets
                        // channel 3 and is selected. A code that is not a number throws
                        // NumberFormatException into onFailure. Without a matching pair, channel
                        // and select keep their old values.
                        channelInstruments?.forEach { (channelKey, channelValue) ->
                            if (channelValue == instrumentCode) {
                                instrument.channel = channelKey
                                instrument.select = true
                                LogUtil.w("soundConsole::========channel=" + instrument.channel + "====code===" + instrument.code)
                            }
                        }
                    }
                    // mInstruments is refilled in place because the adapter was created on this
                    // same list, on the main thread where the adapter reads it.
                    val instruments: ArrayList<Instrument> = musicalInstruments
                    withContext(Dispatchers.Main) {
                        mInstruments.clear()
                        mInstruments.addAll(instruments)
                    }
                }
                mInstruments
            }.onSuccess {
                // it is the same list object as mInstruments, so this assignment changes nothing.
                mInstruments = it

                LogUtil.w("soundConsole::获取到的子模版的乐器列表mInstruments==$mInstruments")
                PictureThreadUtils.runOnUiThread {
                    mMusicalInstrumentAdapter?.setList(mInstruments)
                    if (mInstruments.isEmpty()) {
                        LogUtil.w("soundConsole::mInstruments列表为空了")
                    }
                    // With more than two instruments the scroller starts at the third card.
                    if (mInstruments.size > 2) {
                        mDatabind.recyclerView.scrollToPosition(2)
                    }
                    mMusicalInstrumentResponse?.let {
                        mDatabind.tvRecommendBeat.text = it.info
                    }

                    // The guide overlay shows until the per-user soundConsoleGuide flag is true;
                    // the flag is read here and not written in this file.
                    if (!MMKVUtil.getBoolean(MMKVUtil.getUserId().toString(), "soundConsoleGuide")) {
                        mDatabind.soundConsoleView.visibility = View.VISIBLE
                        mDatabind.soundConsoleView.initData(
                            mMusicalInstrumentResponse!!, mInstruments
                        )
                    }
                }

                hintLoading()
                // Playback restarts on every template change, unless the fragment is paused.
                playBeforeStop()

                mPlayStatue = true
            }.onFailure {
                // A missing template or an unreadable instrument code ends the refresh here.
                LogUtil.w("soundConsole::乐器列表加载出现错误$it")
                lifecycleScope.launch(Dispatchers.Main) { hintLoading() }
            }
        }
    }

    // 先停止当前播放，再重新开始播放
    private fun playBeforeStop() {
        // Stops the recording and the timer, and stops the synthesizer in cancelTimer, before
        // starting both again from the beginning.
        if (mPause) return
        runCatching {
            stopPlay()
            cancelTimer()
            true
        }.onSuccess {
            playMusic()
        }
    }

    /**
     * runBlocking holds the calling thread until both the MIDI and the audio track are prepared.
     * Only then are the two players started, each in its own IO coroutine, so both start from
     * prepared sources.
     */
    private fun playMusic() {
        // 同时启动两个异步操作
        runBlocking(Dispatchers.IO) {
            // Both prepares run side by side on the IO dispatcher.
            val asyncMidi = async { initMidi() }
            val asyncAudio = async { initAudioTrack() }

            // 等待两个操作都完成
            asyncMidi.await()
            asyncAudio.await()
        }

        // 启动播放操作，不等待结果
        lifecycleScope.launch(Dispatchers.IO) {
            // The two launches are not ordered with each other, so the recording and the MIDI
            // start without a shared clock.
            startPlayVoice()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            startPlayUI()
        }
    }

    /**
     * Prepares the synthesizer with a one-element array holding the template's MIDI path; an empty
     * or null path only logs a warning.
     */
    internal fun initMidi() {
        if (!TextUtils.isEmpty(
                mMusicalInstrumentResponse?.playPath
            )
        ) {
            mMidiSynthesizer?.prepare(
                arrayOf(
                    mMusicalInstrumentResponse?.playPath!!
                )
            )
        } else {
            LogUtils.w("播放的midi路径不能为空");
        }
    }

    /**
     * Prepares the recording at mSelectPlayPath for AudioTrackManager.
     */
    internal fun initAudioTrack() {
        AudioTrackManager.getInstance().prepare(mSelectPlayPath)
    }

    //获取选中的乐器列表
    fun getSelectedMusicalInstrumentList(): List<Instrument> {
        // Used by the toggle rule that keeps at least one instrument selected.
        return mInstruments.filter { it.select }
    }

    //获取未选中乐器的通道
    fun getMuteChannelList(): List<Int> {
        // The channels of deselected instruments, sent to the next destination as muteChannelList.
        return mInstruments.filter { !it.select }.map { it.channel }
    }

    /**
     * Both buttons share a 200 ms guard against repeated taps.
     */
    private fun setClickListener() {
        setOnclickNoRepeatTime(
            200L,
            onClick = {
                when (it.id) {
                    R.id.cl_next -> {
                        // Saving the template lets the next visit restore it through
                        // getMusicalInstrumentResponse in initView.
                        mMusicalInstrumentResponse?.let { response ->
                            mViewModel.saveMusicalInstrumentResponse(response)
                        }
                        lifecycleScope.launch(Dispatchers.IO) {
                            stopPlay()
                            cancelTimer()
                        }
                        stopAnim()

                        val bundle = Bundle()
                        bundle.putParcelable(
                            "musicalInstrumentResponse",
                            mMusicalInstrumentResponse
                        )
                        bundle.putParcelableArrayList("instruments", mInstruments)
                        bundle.putIntegerArrayList(
                            "muteChannelList",
                            ArrayList(getMuteChannelList())
                        )
                        bundle.putString(
                            "recordPath",
                            mRecordPath
                        )
                        // Base score 30, plus 15 for changing the template and 15 for toggling
                        // instruments, e.g. both done gives 60; the base itself stays 30.
                        bundle.putInt(
                            "makeScore",
                            mMakeScore + (if (mIsOperateAccompanimentTemplate) 15 else 0) + (if (mIsOperateInstruments) 15 else 0)
                        )
                        // Worked score: changed template only gives 30 + 15 = 45; untouched gives
                        // 30.
                        nav().navigateAction(R.id.action_to_virtual_environment_fragment, bundle)
                        CountUtil.onEvent("tiaoyintai_finsh")
                    }

                    R.id.iv_play_statue -> {
                        // mPlayStatue true means playing: tapping stops both players, lifts the
                        // needle and pauses the disc; otherwise it prepares and plays from the
                        // start again.
                        if (mPlayStatue) {
                            mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
                            lifecycleScope.launch(Dispatchers.IO) {
                                stopPlay()
                                cancelTimer()
                            }
                            pauseAnim()
                            mMusicalInstrumentAdapter?.setPlayState(false)
                        } else {
                            mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_stop)
                            // Prepared off the main thread, like the stop above.
                            lifecycleScope.launch(Dispatchers.IO) { playMusic() }
                            // The play branch starts the animations again right away, while
                            // preparing continues in the background.
                            resumeAnim()
                        }
                        mPlayStatue = !mPlayStatue
                    }
                }
            }, views = arrayOf(mDatabind.clNext, mDatabind.includeSeek.ivPlayStatue)
        )
    }

    /**
     * Maps a MIDI zip URL to its unpacked file, e.g. .../abc_midi.zip with file x.mid gives the
     * MIDI dir + abc + separator + x.mid. A URL without _midi.zip keeps its whole last segment.
     */
    fun getMidPath(url: String, fileName: String): String {
        val substringAfterLast = url.substringAfterLast("/").substringBefore("_midi.zip")
        val path =
            FileDirUtil.getMidiPath() + substringAfterLast + File.separator + fileName
        return path
    }

    /**
     * The start callback sets volume, resets the seek bar and starts the countdown over the
     * track's totalTime in milliseconds. The end callback stops the timer and returns the UI to
     * the paused look.
     */
    private fun startPlayVoice() {
        AudioTrackManager.getInstance().play(object : StartMediaMonitor {
            override fun start() {
                AudioTrackManager.getInstance().setVolume(mVolume)
                PictureThreadUtils.runOnUiThread {
                    mDatabind.includeSeek.ivPlayStatue.setImageResource((R.drawable.ic_icon_stop))
                    mDatabind.includeSeek.playSeekbar.progress = 0
                    val totalTime = AudioTrackManager.getInstance().totalTime
                    mDatabind.includeSeek.playSeekbar.max = totalTime
                    mDatabind.includeSeek.tvTotalTime.text = (getTime(totalTime))
                    mDatabind.includeSeek.tvStartTime.text = "00:00"
                    startCountTime(totalTime.toLong())
                    mMusicalInstrumentAdapter?.setPlayState(true)
                }
            }

            override fun end() {
                PictureThreadUtils.runOnUiThread {
                    cancelTimer()
                    mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
                    // Flips rather than sets the state, so a track that ends while playing leaves
                    // mPlayStatue false.
                    mPlayStatue = !mPlayStatue
                    pauseAnim()
                    mMusicalInstrumentAdapter?.setPlayState(false)
                }
            }
        })
    }


    /**
     * Applies each instrument's mute state to its channel before starting the synthesizer, so
     * deselected instruments stay silent from the first note.
     */
    private fun startPlayUI() {
        lifecycleScope.launch(Dispatchers.IO) {
            for (instrument in mInstruments) {
                mMidiSynthesizer?.muteChannel(instrument.channel, !instrument.select)
                LogUtil.w("muteChannel======muteChannel=${instrument.channel}-----${!instrument.select}")
            }
            mMidiSynthesizer?.play()
        }
    }

    fun stopPlay() {
        AudioTrackManager.getInstance().stop()
    }

    /**
     * Any running timer is cancelled and replaced. Worked tick: total 180000 ms with 175000 left
     * sets progress 5000 and shows 00:05.
     */
    fun startCountTime(timeCount: Long) {
        if (mDownTimer != null) {
            mDownTimer?.cancel()
            mDownTimer = null
        }
        if (mDownTimer == null) {
            mDownTimer = object : CountDownTimer(timeCount, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val playTime = (timeCount - millisUntilFinished).toInt()
                    mDatabind.includeSeek.playSeekbar.progress = playTime
                    mDatabind.includeSeek.tvStartTime.text = getTime(playTime)
                }

                override fun onFinish() {
                }
            }
        }
        mDownTimer?.start()

    }

    /**
     * Pauses timer, recording and synthesizer together on an IO coroutine.
     */
    private fun pause() {
        lifecycleScope.launch(Dispatchers.IO) {
            mDownTimer?.let { it.cancel() }
            AudioTrackManager.getInstance().pause()
            mMidiSynthesizer?.pause()
        }
    }

    /**
     * CountDownTimer.start begins again from the full duration, while the recording and
     * synthesizer resume where they paused.
     */
    private fun rePlay() {
        lifecycleScope.launch(Dispatchers.IO) {
            mDownTimer?.let { it.start() }
            AudioTrackManager.getInstance().resume()
            mMidiSynthesizer?.resume()
        }
    }

    /**
     * Also stops the synthesizer, so callers pair it with stopPlay to silence both sources.
     */
    fun cancelTimer() {
        mDownTimer?.cancel()
        mMidiSynthesizer?.stop()
    }

    /**
     * Formats milliseconds as mm:ss, dropping leftover milliseconds. E.g. 7000 gives 00:07, 65000
     * gives 01:05, and 754000 gives 12:34.
     */
    internal fun getTime(totalTime: Int): String {
        var time: String
        val totalTimes = totalTime / 1000
        if (totalTimes < 60) {
            if (totalTimes < 10) {
                time = "00:0$totalTimes"
            } else {
                time = "00:$totalTimes"
            }
        } else {
            val minute = totalTimes / 60
            val second = totalTimes % 60
            if (minute < 10) {
                if (second < 10) {
                    time = "0$minute:0$second"
                } else {
                    time = "0$minute:$second"
                }
            } else {
                if (second < 10) {
                    time = "$minute:0$second"
                } else {
                    time = "$minute:$second"
                }
            }
        }
        return time
    }

    /**
     * Click handlers are attached here rather than in initView.
     */
    override fun lazyLoadData() {
        setClickListener()
    }

    /**
     * Any value posted to the soundConsole channel opens the exit confirmation.
     */
    override fun createObserver() {
        LiveDataBus.get().with("soundConsole").observe(
            this@SoundConsoleFragment
        ) {
            showHint(1)
        }
    }

    /**
     * Clearing mPause lets the next template change restart playback.
     */
    override fun onResume() {
        super.onResume()
        mPause = false
    }

    /**
     * Leaving the screen stops both players and the timer, shows the play icon and marks playback
     * as stopped, so coming back waits for a tap or a template change.
     */
    override fun onPause() {
        super.onPause()
        mPause = true
        mDatabind.includeSeek.ivPlayStatue.setImageResource(R.drawable.ic_icon_play_listen)
        mPlayStatue = false
        stopPlay()
        cancelTimer()
        pauseAnim()
    }

    /**
     * Ends and releases all three animators; the needle animator is not recreated afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAnim()
    }

    /**
     * Pauses the disc where it is and brings the arm back to -30 degrees by reversing and then
     * ending the needle animator.
     */
    private fun pauseAnim() {
        if (mRotateAnim != null) {
            mRotateAnim?.let { it.pause() }
        }
        if (mNeedleAnim != null) {
            mNeedleAnim?.let {
                it.reverse()
                it.end()
            }
        }
        if (mAnimatorSet != null) {
            mAnimatorSet?.let {
                it.pause()
            }
        }
    }

    /**
     * Resumes only a paused disc, then drops the needle from -30 to 0.
     */
    private fun resumeAnim() {
        if (mRotateAnim != null) {
            if (mRotateAnim!!.isPaused) {
                mRotateAnim?.let {
                    it.resume()

                }
            }
        }

        mNeedleAnim?.let {
            it.start()
        }
        if (mAnimatorSet != null) {
            mAnimatorSet?.let {
                it.resume()
            }
        }
    }

    /**
     * end jumps each animator to its final value before the reference is dropped.
     */
    private fun stopAnim() {
        if (mRotateAnim != null) {
            mRotateAnim?.let {
                it.end()
            }
            mRotateAnim = null
        }
        if (mNeedleAnim != null) {
            mNeedleAnim?.let {
                it.end()
            }
            mNeedleAnim = null
        }
        if (mAnimatorSet != null) {
            mAnimatorSet?.let {
                it.end()
            }
            mAnimatorSet = null
        }
    }

    /**
     * Pads the toolbar below the status bar and uses light status-bar icons over the dark header.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(R.id.include_toolbar).statusBarDarkFont(false)
            .init()
    }

    /**
     * Type 1 asks to confirm leaving the mixer with two buttons. Type 2 shows the leave message
     * with one button. Any other type, including the 3 used for sound-font failures, shows the
     * synthesis failure message. SoundHintListener gets the type, this fragment and the dialog.
     */
    internal fun showHint(type: Int) {
        CommonHintDialog().run {
            showNow(
                this@SoundConsoleFragment.childFragmentManager,
                "commonHintDialog"
            )
            when (type) {
                1 -> {
                    setContent(
                        R.string.exit_mixer
                    )
                    setGoneTopOrLeftButton(
                        2
                    )
                    setRightButton(
                        R.string.sure
                    )
                    setGoneBottomButton(
                        View.VISIBLE
                    )
                    setLeftButton(
                        R.string.cancel
                    )
                }

                2 -> {
                    setTitle(
                        R.string.feel_sorry
                    )
                    setContent(
                        R.string.synthesis_leave
                    )
                    setButton(
                        R.string.okay
                    )
                    setGoneTopOrLeftButton(
                        1
                    )
                    setGoneBottomButton(
                        View.GONE
                    )
                    setType(1)
                }

                else -> {
                    setTitle(
                        R.string.feel_sorry
                    )
                    setContent(
                        R.string.synthesis_fail
                    )
                    setButton(
                        R.string.okay
                    )
                    setGoneTopOrLeftButton(
                        1
                    )
                    setGoneBottomButton(
                        View.GONE
                    )
                    setType(1)
                }
            }
            setHintListener(SoundHintListener(type, this@SoundConsoleFragment, this))
        }
    }
}
