/*
 * Shows a lyrics picker screen: it reads how it was opened from its arguments, asks
 * RecordViewModel for banners and style categories, and turns the categories into a leading "all"
 * page plus one SelectLyrics2Fragment page per category, tied to a tab indicator. The toolbar back
 * action and a "lyricsPage" event on LiveDataBus use the same exit rule. If a position was passed,
 * the host activity is finished. Otherwise type 1 goes to the recording room, and any other value
 * navigates up, falling back to the recording room when nothing can be popped.
 */
package com.lantetia.lormera.view.soundscreen.kge

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentBaseSelectLyricsBinding
import com.lantetia.lormera.model.response.BannerResponse
import com.lantetia.lormera.model.response.ClassifyResponse
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.bindViewPagerLyrics2
import com.lantetia.lormera.util.init
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.RecordViewModel
import com.youth.banner.listener.OnBannerListener

class BaseSelectLyricsFragment : BaseVmDbFragment<RecordViewModel, FragmentBaseSelectLyricsBinding>() {
    /**
     * Null only when the fragment has no arguments at all, because getInt returns 0 for a missing
     * key; the value 1 sends every exit to the recording room.
     */
    private var mType: Int? = null
    private val mFragmentList = ArrayList<Fragment>()
    private val mDataList = ArrayList<String>()
    /**
     * -1 means no position was passed; any other value makes both exit paths finish the host
     * activity instead of navigating.
     */
    private var mPosition = -1
    override fun layoutId(): Int = R.layout.fragment_base_select_lyrics


    override fun initView(savedInstanceState: Bundle?) {
        // A nested Bundle under "lyricsList" takes precedence, and its "type" and "position"
        // replace the top-level "type" key.
        val bundle = arguments?.get("lyricsList") as Bundle?
        LiveDataBus.get().with("lyricsPage").removeObservers(this)
        if (bundle != null) {
            val position = bundle.getString("position")
            if (!TextUtils.isEmpty(position))
                // The position arrives as text and is parsed here; for example "3" gives mPosition
                // 3, while non-numeric text would throw.
                mPosition = position.toString().toInt()
            mType = bundle.getInt("type")
        } else mType = arguments?.getInt("type")

        mDatabind.includeToolbar.toolbar.initClose(getString(R.string.pick_lyrics), R.drawable.ic_left_back_white, ContextCompat.getColor(mActivity, R.color.color_ffffff)) {
            // Same branching as the "lyricsPage" observer in createObserver; both must be changed
            // together.
            if (mPosition != -1) {
                mActivity.finish()
            } else {
                if (mType != null && mType == 1) {
                    nav().navigateAction(R.id.action_to_recording_room_fragment)
                } else {
                    // navigateUp returns false when there is no back-stack entry to pop, so the
                    // recording room is opened instead of leaving the user stuck.
                    if (!nav().navigateUp()) {
                        nav().navigateAction(R.id.action_to_recording_room_fragment)
                    }
                }
            }
        }
        mDatabind.includeToolbar.tvRightText.text = getString(R.string.custom_lyrics)
        mDatabind.includeToolbar.tvRightText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_CBAEFF))
        // mDataList is a field that outlives the view, so banners and styles are requested again
        // only while the tabs have not yet been built.
        if (mDataList.isEmpty()) {
            mViewModel.bannerList(3)
            mViewModel.styleList(5)
        }

        setOnclickNoRepeat(mDatabind.includeToolbar.tvRightText) {
            when (it.id) {
                R.id.tv_right_text -> {
                    nav().navigateAction(R.id.action_to_custom_lyrics_fragment)
                }
            }
        }
    }



    override fun lazyLoadData() {

    }

    override fun createObserver() {
        // Each emission rebuilds all tabs and pages from scratch through initViewPage.
        mViewModel.mClassifyData.observe(this) {
            initViewPage(it)
        }
        mViewModel.mBannerListData.observe(this) {
            if (it.isNotEmpty()) {
                mDatabind.banner.visibility  =View.VISIBLE
                mDatabind.banner.adapter = ImageAdapter(it)
                mDatabind.banner.setBannerGalleryEffect(20, 10, 1f)
                mDatabind.banner.setOnBannerListener(object : OnBannerListener<BannerResponse?> {
                    override fun OnBannerClick(data: BannerResponse?, position: Int) {
                        val bundle = Bundle()
                        // The banner's jump value, with leading whitespace trimmed, is appended to
                        // a fixed base URL; data!! throws if the banner delivers a null item.
                        bundle.putString("loadUrl", "https://lyrics.example" + data!!.jump.trimStart())
                        bundle.putString("titleContent", data.title)
                        bundle.putInt("type", 1)
                        nav().navigateAction(R.id.action_login_to_html,bundle)
                    }
                })
                // Autoplay is started only on the non-empty branch; an empty list just hides the
                // banner.
                mDatabind.banner.start()
            }else
            {
                mDatabind.banner.visibility  =View.GONE
            }
        }
        // Leave the picker once a lyrics page event is posted
        LiveDataBus.get().with("lyricsPage").observe(this){
            if (mPosition != -1) {
                mActivity.finish()
            } else {
                if (mType != null&& mType==1) {
                    nav().navigateAction(R.id.action_to_recording_room_fragment)
                } else
                    if (!nav().navigateUp()) {
                        nav().navigateAction(R.id.action_to_recording_room_fragment)
                    }
            }
        }
    }

    fun initViewPage(classifyList: List<ClassifyResponse>) {
        // Both lists are cleared so a repeated emission replaces the tabs instead of appending;
        // title i must stay paired with page i.
        mDataList.clear()
        mFragmentList.clear()
        mDataList.add(getString(R.string.all))
        // The "all" page gets an empty id and index 0, so category indices are shifted by one; for
        // example, category i=2 becomes page 3.
        mFragmentList.add(
            SelectLyrics2Fragment.newInstance(
                "",
                2,
                0
            )
        )
        classifyList.indices.forEach { i ->
            mDataList.add(classifyList[i].name)
            mFragmentList.add(
                SelectLyrics2Fragment.newInstance(
                    classifyList[i].id.toString(),
                    2,
                    i + 1
                )
            )
        }
        mDatabind.viewPager.init(this, mFragmentList)
        mDatabind.magicIndicator.bindViewPagerLyrics2(mDatabind.viewPager, mDataList)
        // Keeps every page alive offscreen, so a category fragment is not destroyed and recreated
        // when the user swipes away and back.
        mDatabind.viewPager.offscreenPageLimit = mFragmentList.size
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(R.id.include_toolbar)
            .statusBarDarkFont(false)
            .init()
    }
}
