/*
 * Lets the user browse accompaniment styles in a gallery banner, preview a style's sample audio,
 * and store the chosen style's code and bpm for the current user before navigating back. initView
 * requests the styles from the view model, and createObserver fills mList once and moves the
 * banner to the style saved earlier. The page-change listener records the selected style. The page
 * transformer and the click listener share mPlayView and mPlayingView, the play button and loading
 * indicator of the page last involved in playback, so that a swipe, a pause or a finished sample
 * can restore them. Playback goes through the shared MediaPlayerUtil instance, which is paused in
 * onPause and released in onDestroy.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.audio.callback.FinishCallback
import com.lantetia.lormera.audio.record.MediaPlayerUtil
import com.lantetia.lormera.databinding.FragmentChooseAccompanyBinding
import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.model.response.Sample
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 描述　:选伴奏
 */

class ChooseAccompanyFragment : BaseVmDbFragment<RecordViewModel, FragmentChooseAccompanyBinding>(){

    /**
     * Built over mList itself, so filling mList in createObserver and calling notifyDataSetChanged
     * updates the banner without creating a new adapter.
     */
    private var mChooseAccompanyAdapter: ChooseAccompanyAdapter? = null
    /**
     * Play button of the page that was centred or clicked last; it is shown again whenever
     * playback is paused or finishes.
     */
    @JvmField
    var mPlayView: View? = null
    /**
     * Loading or playing indicator paired with mPlayView; it is hidden whenever mPlayView is shown
     * again.
     */
    @JvmField
    var mPlayingView: View? = null
    /**
     * Set only by onPageSelected; the next button dereferences it with !!, so a page must have
     * been selected before that button is pressed.
     */
    private var mSelectKinStyleResponse: KinStyleResponse? = null
    /**
     * Kept as a field, so it can outlive the view; it is filled only while empty, which prevents a
     * reload from adding the styles twice.
     */
    private val mList: MutableList<KinStyleResponse> = ArrayList<KinStyleResponse>()

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.includeToolbar.toolbar.initClose(getString(R.string.choose_accompaniment_style),R.drawable.ic_left_back_white, ContextCompat.getColor(mActivity, R.color.color_ffffff)){
            nav().navigateUp()
        }
        // The request runs only on the first load; later view creations reuse the styles already
        // in mList.
        if (mList.size <= 0) {
            showLoading()
            // The result does not come back here; it arrives through mKinStyleData, which
            // createObserver observes and which hides the loading state.
            mViewModel.kinStyle()

            // 在IO线程中读取全部伴奏风格并打印日志
            lifecycleScope.launch(Dispatchers.IO) {
                Log.d("loadAll", "wsk=======" + mViewModel.loadAllKinStyles())
            }
        }
        //初始化banner
        mChooseAccompanyAdapter = ChooseAccompanyAdapter(mList)
        // The banner's page index for list item i is i+1 throughout this class, matching this
        // start position and the setCurrentItem(i+1) calls in createObserver.
        mDatabind.banner.setStartPosition(1)
        mDatabind.banner.setAdapter(mChooseAccompanyAdapter)
            .addBannerLifecycleObserver(this)//添加生命周期观察者解决资源浪费问题
        mDatabind.banner.setIndicator(mDatabind.indicator,false)
        mDatabind.banner.setIndicatorSelectedWidth(BannerUtils.dp2px(20f))
        mDatabind.banner.setBannerGalleryEffect(18, 36, 1f)
        //关闭自动轮播
        mDatabind.banner.isAutoLoop(false)
        mDatabind.banner.addOnPageChangeListener(object : OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Indexes mList directly with the banner-reported position, so the value is the
                // style the rtv_next button will save.
                mSelectKinStyleResponse = mList[position]
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        mDatabind.banner.addPageTransformer(object : ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                // Position 0 means the page is exactly centred, so its play views become the
                // shared pair that later pauses reset.
                if (position == 0f) {
                    mPlayView = page.findViewById(R.id.iv_play_statue)
                    mPlayingView = page.findViewById(R.id.cloudMusicLoadingView)
                } else if (position == -1f|| position==-2f) {//向后一滑动溢出都暂停
                    // Every position other than exactly 0 pauses playback and resets the shared
                    // views, so any swipe stops the current preview.
                    MediaPlayerUtil.getInstance().pause()
                    mPlayView?.visibility = View.VISIBLE
                    mPlayingView?.visibility = View.GONE
                }else if (position == 1f) {//向前一滑动溢出都暂停
                    MediaPlayerUtil.getInstance().pause()
                    mPlayView?.visibility = View.VISIBLE
                    mPlayingView?.visibility = View.GONE
                }else {
                    MediaPlayerUtil.getInstance().pause()
                    mPlayView?.visibility = View.VISIBLE
                    mPlayingView?.visibility = View.GONE
                }
            }
        })


        //给子项控件添加点击事件
        mChooseAccompanyAdapter?.setOnItemClickListener(object : ChooseAccompanyAdapter.OnItemClickListener {
            override fun onItemClick(view: View, adapter: BannerAdapter<*, *>, position: Int, imageView: View) {
                when (view.id) {
                    R.id.cloudMusicLoadingView -> MediaPlayerUtil.getInstance().pause()

                    R.id.iv_play_statue -> {
                        // The adapter is expected to store the item's KinStyleResponse in the
                        // clicked view's tag, and the cast fails otherwise.
                        val kinStyleResponse = view.tag as KinStyleResponse
                        val samples = kinStyleResponse.samples
                        // The clicked views become the shared pair so that a later swipe or
                        // onPause resets this item's controls.
                        mPlayingView = imageView
                        mPlayView = view
                        if (samples != null && samples.isNotEmpty()) {

                            // Always plays the first sample; the tv_change branch is what cycles
                            // through the others.
                            MediaPlayerUtil.getInstance().play(
                                context,
                                samples[0].link,
                                object : FinishCallback {
                                    override fun onFinish() {
                                        kinStyleResponse.isPlaying=false
                                        view.visibility = View.VISIBLE
                                        imageView.visibility = View.GONE
                                    }
                                })

                            // Marks only the style with the same code as playing and clears the
                            // flag on all others.
                            for (item in mList) {
                                item.isPlaying =
                                    TextUtils.equals(item.code, kinStyleResponse.code)
                            }
                        }
                    }

                    R.id.tv_change -> {
                        val kinStyleResponse = view.tag as KinStyleResponse
                        // imageView.tag holds the sample currently assigned to this item, if any.
                        val tag = imageView.tag as Sample?
                        val samples = kinStyleResponse.samples
                        // A style with no samples has nothing to change to.
                        if (samples.isNullOrEmpty()) return
                        // Cycles to the next sample. With three samples and no tag, indexOf
                        // returns -1 and the result is 0, giving samples[0]. With a tag of
                        // samples[2], the result is 3, which equals the size, so playback wraps to
                        // samples[0].
                        val indexOf = samples!!.indexOf(tag) + 1
                        if (indexOf == samples.size) {
                            imageView.tag = samples[0]
                        } else {
                            imageView.tag = samples[indexOf]
                        }
                        val sample = imageView.tag as Sample
                        MediaPlayerUtil.getInstance().play(
                            context,
                            sample.link,
                            object : FinishCallback {
                                override fun onFinish() {
                                    kinStyleResponse.isPlaying = false
                                    // Resets the shared views rather than this item's views,
                                    // because a tv_change click does not reassign mPlayView or
                                    // mPlayingView.
                                    mPlayView?.visibility = View.VISIBLE
                                    mPlayingView?.visibility = View.GONE
                                }
                            })

                    }
                }
            }
        })

        setOnclickNoRepeat(mDatabind.rtvNext){
            when(it.id){
                R.id.rtv_next ->{
                    // The saved request is kept per user; if none exists, a new one is created so
                    // that only bpm and code change and any other saved fields are kept.
                    var saveKgInfoRequest=MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString())

                    if(saveKgInfoRequest==null){
                        saveKgInfoRequest=SaveKgInfoRequest()
                    }

                    saveKgInfoRequest.bpm=mSelectKinStyleResponse!!.bpm.toLong()
                    saveKgInfoRequest.code=mSelectKinStyleResponse!!.code

                    // The updated request is persisted before navigating up, so the previous
                    // screen can read the chosen style from MMKVUtil.
                    MMKVUtil.saveKgInfoRequest(saveKgInfoRequest)

                    nav().navigateUp()
                }
            }
        }
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.mKinStyleData.observe(this, Observer {
            // Only the first delivery fills the list, so a repeated emission after the list is
            // filled neither duplicates items nor moves the banner.
            if (mList.size <= 0) {
                hintLoading()
                it.styles?.let {
                    // 添加数据到列表
                    mList.addAll(it)
                }

                // Chooses the starting page: the style whose code matches the saved code,
                // otherwise the first style, shown at banner page 1.
                var saveKgInfoRequest=MMKVUtil.getSaveKgInfoRequest(MMKVUtil.getUserId().toString())

                if(saveKgInfoRequest==null){
                    mDatabind.banner.adapter.notifyDataSetChanged()
                    mDatabind.banner.setCurrentItem(1)
                }else{
                    if(TextUtils.isEmpty(saveKgInfoRequest.code)){
                        mDatabind.banner.adapter.notifyDataSetChanged()
                        mDatabind.banner.setCurrentItem(1)
                    }else{
                        for (i in mList.indices) {
                            if (TextUtils.equals(mList[i].code,saveKgInfoRequest.code)) {
                                mDatabind.banner.adapter.notifyDataSetChanged()
                                // For example, a saved code that matches mList[2] selects banner
                                // page 3; return@Observer skips the fallback to page 1.
                                mDatabind.banner.setCurrentItem(i+1)
                                return@Observer
                            }
                        }
                        mDatabind.banner.adapter.notifyDataSetChanged()
                        mDatabind.banner.setCurrentItem(1)

                    }
                }

            }
        })
    }
    override fun onPause() {
        super.onPause()
        // Pausing here and restoring the shared views keeps the UI consistent when the fragment is
        // no longer visible.
        MediaPlayerUtil.getInstance().pause()
        mPlayView?.visibility = View.VISIBLE
        mPlayingView?.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player instance once the fragment is destroyed, after any pause done
        // in onPause.
        MediaPlayerUtil.getInstance().release()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar uses light font, to suit the white toolbar icon and title colour set in
        // initView.
        ImmersionBar.with(this)
            .titleBar(R.id.include_toolbar)
            .statusBarDarkFont(false)
            .init()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_choose_accompany
    }

}
