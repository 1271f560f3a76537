/*
 * Shows a three-column grid of default avatars for the user's sex, plus an own-photo slot, and
 * passes the chosen picture on to the naming step. The SaveUserInfoRequest from the arguments
 * decides which preset list is shown, and restores the own-photo slot if it already holds a local
 * path. Clicking a cell marks it selected by id and records its url in mSelectHeaderUrl; the
 * own-photo slot first opens a cropping gallery picker that fills this url. Next writes the url
 * into the request, saves the request with MMKVUtil, navigates on and logs an analytics event.
 */
package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentHeaderSelectBinding
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.HeaderInfo
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.grid
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.util.decoration.GridSpacingItemDecoration
import com.lantetia.lormera.view.base.BaseListFragment
import com.lantetia.lormera.viewmodel.CompileViewModel
import com.lantetia.lormera.widget.GlideEngine
import com.lantetia.lormera.youmeng.CountUtil

/**
 * 选择头像
 */
class HeaderSelectFragment :
    BaseListFragment<CompileViewModel, FragmentHeaderSelectBinding>() {

    /**
     * The adapter is built on this same list, and selection flags and urls are changed in it
     * before each notifyDataSetChanged.
     */
    private val mHeaderList = mutableListOf<HeaderInfo>()
    /**
     * Last clicked item; it stays null when the only choice is a restored own photo, so Next then
     * logs no event.
     */
    private var mHeaderInfo: HeaderInfo? = null
    private var mSaveUserInfoRequest: SaveUserInfoRequest? = null
    /**
     * Url that Next will save; empty means nothing usable is chosen yet.
     */
    private var mSelectHeaderUrl: String = ""
    private var mHeaderSelectAdapter: HeaderSelectAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments the method returns before super.initView, so none of the setup below
        // runs.
        val arguments = arguments ?: return
        //用户信息，登录成功
        mSaveUserInfoRequest =
            arguments.getParcelable("saveUserInfo")
        super.initView(savedInstanceState)
        mDatabind.includeToolbar.toolbar.initClose {
            nav().navigateUp()
        }
       // The spacing uses three columns, matching grid(3) and the adapter's cell width.
       mDatabind.recyclerView.addItemDecoration(GridSpacingItemDecoration(3, dp2px(8f), true))
        setOnclickNoRepeat(mDatabind.btNext) {
            when (it.id) {
                R.id.bt_next -> {
                    // setStatue only restyles the button and never disables it, so the empty check
                    // has to happen here.
                    if (TextUtils.isEmpty(mSelectHeaderUrl)) {
                        ToastUtils.toast(R.string.pelase_select_image)
                    } else {
                        val bundle = Bundle()
                        mSaveUserInfoRequest?.head_img = mSelectHeaderUrl
                        mSaveUserInfoRequest?.routeId = "nameFragment"
                        bundle.putParcelable(
                            "saveUserInfo",
                            mSaveUserInfoRequest
                        )
                        MMKVUtil.saveUserInfoRequest(mSaveUserInfoRequest!!)
                        //跳转起名
                        nav().navigateAction(R.id.action_header_to_name, bundle)
                        // Preset avatars log their id; the own-photo slot (id "-1") logs a
                        // separate event with no id.
                        if (mHeaderInfo != null) {
                            if (!TextUtils.equals("-1", mHeaderInfo!!.id)) {
                                CountUtil.onEvent(
                                    "info_head_lormera",
                                    mapOf("headerId" to mHeaderInfo!!.id)
                                )
                            } else {
                                CountUtil.onEvent("info_head_custom")
                            }
                        }
                    }
                }
            }
        }
        // Attached through a nullable reference, so it only takes effect if the adapter already
        // exists at this point.
        mHeaderSelectAdapter?.setOnItemClickListener { adapter, view, position ->
            mHeaderInfo = view.tag as HeaderInfo
            mSelectHeaderUrl = mHeaderInfo!!.url
            mHeaderList.forEach { info ->
                info.select = TextUtils.equals(mHeaderInfo!!.id, info.id)
                if (TextUtils.isEmpty(mSelectHeaderUrl)) {
                    setStatue(false)
                } else {
                    setStatue(true)
                }
            }
            // The own-photo slot refreshes the list through the picker callbacks; other items
            // refresh right away.
            if (TextUtils.equals("-1", mHeaderInfo!!.id)) {
                selectImage()
            } else {
                adapter.notifyDataSetChanged()

            }
        }
        setStatue(false)
        loadData(false)

    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return context?.grid(3)
    }

    override fun getBaseQuickAdapter(): BaseQuickAdapter<*, *> {
        // Receives mHeaderList itself, so changes made to that list by the click and picker code
        // are what the adapter shows.
        mHeaderSelectAdapter = HeaderSelectAdapter(
            mHeaderList,
            mSaveUserInfoRequest!!.sex
        )
        return mHeaderSelectAdapter!!
    }

    override fun layoutId(): Int = R.layout.fragment_header_select

    override fun lazyLoadData() {
    }

    /**
     * getMore is ignored; every request asks for the whole default list.
     */
    override fun requestData(getMore: Boolean) {
        //拉去默认头像
        mViewModel.sysHeadList()
    }

    override fun createObserver() {
        mViewModel.mSysHeadList.observe(this, Observer {
            var list = mutableListOf<HeaderInfo>()
            // Sex 1 takes the m presets and any other value takes the w presets. A head_img
            // without "http" counts as a local file picked earlier, so the own-photo slot comes
            // back filled and selected.
            if (mSaveUserInfoRequest?.sex == 1) {
                list.addAll(it.m)
                //已选过本地图片时保留自定义头像
                if (!TextUtils.isEmpty(mSaveUserInfoRequest?.head_img) &&
                    !mSaveUserInfoRequest?.head_img!!.contains("http")
                ) {
                    list.add(
                        HeaderInfo(
                            "-1",
                            mSaveUserInfoRequest!!.head_img,
                            getString(R.string.make_own_decisions),
                            true
                        )
                    )
                    // The restored image counts as picked, so Next goes on with it.
                    mSelectHeaderUrl = mSaveUserInfoRequest!!.head_img
                    setStatue(true)
                } else {
                    // A web url or an empty head_img gives an empty, unselected slot that shows
                    // the upload hint.
                    list.add(
                        HeaderInfo(
                            "-1", "",
                            getString(R.string.make_own_decisions),
                            false
                        )
                    )
                }
                // Appended to mHeaderList as well, because the click and picker handlers search
                // that list.
                mHeaderList.addAll(list)
                onDataSuccess(list)
            } else {
                list.addAll(it.w)
                if (!TextUtils.isEmpty(mSaveUserInfoRequest?.head_img) &&
                    !mSaveUserInfoRequest?.head_img!!.contains("http")
                ) {
                    list.add(
                        HeaderInfo(
                            "-1",
                            mSaveUserInfoRequest!!.head_img,
                            getString(R.string.make_own_decisions),
                            true
                        )
                    )
                    // The restored image counts as picked, so Next goes on with it.
                    mSelectHeaderUrl = mSaveUserInfoRequest!!.head_img
                    setStatue(true)
                } else {
                    list.add(
                        HeaderInfo(
                            "-1", "",
                            getString(R.string.make_own_decisions),
                            false
                        )
                    )
                }
                mHeaderList.addAll(list)
                onDataSuccess(list)
            }

        })
    }

    /**
     * Picks a single image with a square crop and compression; only the first result is used.
     */
    private fun selectImage() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(R.style.picture_WeChat_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)
            .isEnableCrop(true)// 是否裁剪 true or false
            .showCropFrame(true)
            .showCropGrid(true)
            .imageSpanCount(3)// 每行显示个数
            .isCompress(true)// 是否压缩 true or false
            .compressQuality(80)// 图片压缩后输出质量
            .minimumCompressSize(100) // 小于多少kb的图片不压缩
            .withAspectRatio(1, 1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    result?.let {
                        val path = it[0].androidQToPath
                        val compressPath = it[0].compressPath
                        // Takes the first non-empty path, preferring the Android Q copy, then the
                        // compressed file, then the real path.
                        mSelectHeaderUrl = if (!TextUtils.isEmpty(path)) {
                            path
                        } else if (!TextUtils.isEmpty(compressPath)) {
                            compressPath
                        } else {
                            it[0].realPath
                        }
                        mHeaderInfo!!.url = mSelectHeaderUrl
                        mHeaderInfo!!.select = true
                        mHeaderList.forEach {
                            if (TextUtils.equals(
                                    it.id,
                                    mHeaderInfo?.id
                                )
                            ) {
                                it.url = "file://" + mSelectHeaderUrl
                                //更新数据
                            }
                        }
                        mHeaderSelectAdapter?.notifyDataSetChanged()
                        setStatue(true)
                    }
                }

                // The selection marks set by the click stay, and mSelectHeaderUrl keeps the slot's
                // previous url, which is empty if it had none.
                override fun onCancel() {
                    //更新数据
                    mHeaderSelectAdapter?.notifyDataSetChanged()
                }
            })
    }

    /**
     * Switches between the selector_next_bg and shape_not_bg looks; clicks reach the Next handler
     * either way.
     */
    fun setStatue(isNext: Boolean) {
        if (isNext) {
            mDatabind.btNext.setBackgroundResource(R.drawable.selector_next_bg)
            mDatabind.btNext.setTextColor(ContextCompat.getColor(context!!, R.color.color_708DE1))
        } else {
            mDatabind.btNext.setBackgroundResource(R.drawable.shape_not_bg)
            mDatabind.btNext.setTextColor(ContextCompat.getColor(context!!, R.color.color_ffffff))
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Uses dark status bar text, with keyboardEnable turned on for the soft keyboard.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init()
    }

}
