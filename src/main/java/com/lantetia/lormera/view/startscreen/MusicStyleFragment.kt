/*
 * Shows the available music types as bubbles in a BubblePicker and lets the user continue once at
 * least one is chosen. Types come from the cached JSON in MMKV when present. Otherwise they come
 * from the view model's getAllTipOm request, whose result reaches setMusicStyle through the
 * mAllTipOm observer. Each selection change calls setStatue, which restyles the Next button.
 * Pressing Next writes the chosen ids and a route id into the SaveUserInfoRequest from the
 * arguments, saves it, and navigates on with it.
 */
package com.lantetia.lormera.view.startscreen

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.torberia.bubblepicker.BubblePickerListener
import com.torberia.bubblepicker.adapter.BubblePickerAdapter
import com.torberia.bubblepicker.model.BubbleGradient
import com.torberia.bubblepicker.model.PickerItem
import com.torberia.bubblepicker.rendering.BubblePicker
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentMusicTypeBinding
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.MusicStyleResponse
import com.lantetia.lormera.model.response.MusicTypeInfo
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.countDownCoroutines
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.youmeng.CountUtil

/**
 * 音乐风格偏好页面
 */
class MusicStyleFragment : BaseVmDbFragment<CompileViewModel, FragmentMusicTypeBinding>() {

    //音乐风格
    private var mMusicTypeList: MutableList<MusicTypeInfo>? = null
    /**
     * Stays null until setMusicStyle runs, so the click handler and the lifecycle methods reach it
     * through safe calls.
     */
    private var mBubblePicker: BubblePicker? = null
    /**
     * Request passed in under the "saveUserInfo" argument; it is filled in here and forwarded to
     * the next screen.
     */
    private var mSaveUserInfoRequest: SaveUserInfoRequest? = null

    override fun initView(savedInstanceState: Bundle?) {
        val bundle = arguments
        // Without arguments the method returns at once: there is no list, no click handler and no
        // data load.
        if (bundle == null) return
        mSaveUserInfoRequest = bundle.getParcelable("saveUserInfo")
        //初始化数据
        mMusicTypeList = ArrayList()
        //初始化标题栏
        mDatabind.includeToolbar.toolbar.initClose {
            nav().navigateUp()
        }
        // The button starts with its disabled look; setStatue switches it to the enabled look once
        // a bubble is selected.
        mDatabind.btNext.setBackgroundResource(R.drawable.shape_not_bg)
        mDatabind.btNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
        setOnclickNoRepeat(mDatabind.btNext) {
            when (it.id) {
                R.id.bt_next ->{
                    // The look alone does not block clicks, so this check makes a click with
                    // nothing selected do nothing.
                    if (mBubblePicker?.selectedItems != null && mBubblePicker?.selectedItems!!.isNotEmpty()) {
                        val bundle=Bundle()
                        mSaveUserInfoRequest?.routeId="headerSelectFragment"
                        mSaveUserInfoRequest?.tipo_musicale=getMusicTip()
                        bundle.putParcelable("saveUserInfo", mSaveUserInfoRequest)
                        // The request is also stored through MMKVUtil; the run block is skipped
                        // when the request is null.
                        mSaveUserInfoRequest?.run { MMKVUtil.saveUserInfoRequest(this) }
                        nav().navigateAction(R.id.action_music_to_header, bundle)
                        //统计
                        CountUtil.onEvent("info_style")
                    }
                }
            }
        }
        val musicStyleResponse = MMKVUtil.getMusicStyleResponse()
        // A non-empty cached response is parsed and shown directly; an empty one triggers the
        // network request instead.
        if (!TextUtils.isEmpty(musicStyleResponse)) {
            val res = GsonWrapper.getInstance().gson!!
                .fromJson(musicStyleResponse,
                    MusicStyleResponse::class.java)
            setMusicStyle(res.item)
        }else{
            mViewModel.getAllTipOm()
        }
    }

    override fun createObserver() {
        mViewModel.mAllTipOm.observe(this) {
            val mResponse = it
            val mData = mResponse.item
            // Only this network path fills mMusicTypeList; the cached path passes res.item
            // straight to setMusicStyle.
            mMusicTypeList!!.addAll(mData)
            setMusicStyle(mData)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Forwards resume and pause to the picker; before any data is shown the picker is null and
        // nothing happens.
        mBubblePicker?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBubblePicker?.onPause()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_music_type
    }

    override fun lazyLoadData() {
    }

    private fun setMusicStyle(musicTypes: List<MusicTypeInfo>) {
        mBubblePicker = mDatabind!!.bubblePicker
        // The adapter builds one PickerItem per music type, all with the same cyan fill and
        // gradient, bold dark text, and the type's name as title.
        mBubblePicker!!.adapter = object : BubblePickerAdapter {
            override fun getTotalCount(): Int {
                return musicTypes.size
            }

            override fun getItem(position: Int): PickerItem {
                val item = PickerItem()
                item.title = musicTypes[position].name
                item.color = ContextCompat.getColor(requireContext(), R.color.color_00E4ED)
                item.gradient = BubbleGradient(
                    ContextCompat.getColor(requireContext(), R.color.color_00E4ED),
                    ContextCompat.getColor(requireContext(), R.color.color_00E4ED),
                    1
                )
                item.typeface = Typeface.DEFAULT_BOLD
                item.textColor = ContextCompat.getColor(requireContext(), R.color.color_2E2E2E)
                // The image arrives through a callback, so backgroundImage may be set after the
                // item has already been returned.
                ImageHelper.getLoadImageDrawable(requireContext(),
                    musicTypes[position].img,
                    object : ImageHelper.LoadImageListener {
                        override fun loadImageComplete(resource: Drawable) {
                            item.backgroundImage = resource
                        }

                        override fun loadBitmapComplete(bitmap: Bitmap) {}
                    })
                // customData carries the MusicTypeInfo so that getMusicTip can read the ids back
                // from the selected bubbles.
                item.customData = musicTypes[position]
                return item
            }
        }
        mBubblePicker!!.bubbleSize = musicTypes.size
        // Listener called when bubble is selected/deselected
        mBubblePicker!!.listener = object : BubblePickerListener {
            override fun onBubbleSelected(item: PickerItem) {
                setStatue()
            }

            override fun onBubbleDeselected(item: PickerItem) {
                setStatue()
            }
        }
    }
    /**
     * Joins the selected ids with commas by appending a comma after each id and cutting the last
     * character. For example, ids 3 and 7 give "3,7" and no selection gives "". The picker must
     * already exist because selectedItems is forced non-null.
     */
    fun getMusicTip():String{
        val builder=StringBuilder()
        for (picker in mBubblePicker?.selectedItems!!) {
            builder.append((picker?.customData!! as MusicTypeInfo).id)
            builder.append(",")
        }
        if (TextUtils.isEmpty(builder)){
            return ""
        }else{
            return builder.substring(0,builder.length.minus(1))
        }
    }
    fun setStatue(){
        // The button is restyled in the finish block of countDownCoroutines (1, 100) rather than
        // directly in the listener. It gets the disabled look when no bubble is selected and the
        // enabled look otherwise.
        countDownCoroutines(1,{},{
            //倒计时结束后
            if (mBubblePicker?.selectedItems!!.size!! < 1) {
                //提交按钮不可用
                mDatabind.btNext.setBackgroundResource(R.drawable.shape_not_bg)
                mDatabind.btNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ffffff))
            }else{
                //提交按钮可用
                mDatabind.btNext.setBackgroundResource(R.drawable.selector_next_bg)
                mDatabind.btNext.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_708DE1))
            }
        },100)
    }
}
