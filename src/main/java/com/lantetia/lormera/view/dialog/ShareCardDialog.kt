/*
 * Shows a share card dialog built from a ShareCardInfo JSON string passed in the arguments.
 * initView fills in the avatar from the stored login data, the cover, the grade badge and a QR
 * code made from the work link, and tints the card from the cover's colours. Each share or save
 * button renders the card view into an image file held in mSaveImage. The share buttons then send
 * that file through ShareAction, and umShareListener reacts to the outcome. mSaveImage is filled
 * once and reused by every later button press.
 */
package com.lantetia.lormera.view.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogShareCardBinding
import com.lantetia.lormera.model.response.LoginAllData
import com.lantetia.lormera.model.response.ShareCardInfo
import com.lantetia.lormera.util.FileUtil
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.ImageHelper
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.dp2px
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.HostViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.uuzuche.lib_zxing.activity.CodeUtils
import java.io.File
import java.net.URLDecoder

/**
 * des:  分享卡片
 **/
class ShareCardDialog : BaseVmDbDialogFragment<HostViewModel, DialogShareCardBinding>() {

    /**
     * Captured card image; stays null until the first saveImageCode call and is never cleared, so
     * later shares reuse the first capture and the save button then only shows the Saved toast.
     */
    private var mSaveImage: File? = null

    /**
     * Parsed in initView and read later by umShareListener for work_id.
     */
    private var mShareCardInfo: ShareCardInfo? = null//分享信息

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is created, because the style is applied when the dialog
        // window is built.
        setStyle(STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Nothing is set up without arguments; the "parameter" key must be present or the !!
        // throws.
        arguments?.let { bundle ->
            //获取数据
            val parameter = bundle.getString("parameter")!!
            mShareCardInfo = GsonWrapper.getInstance().gson!!.fromJson(parameter, ShareCardInfo::class.java)
            //获取用户信息
            MMKVUtil.getAllUserInfoResponse()?.let {
                val loginAllData = GsonWrapper.getInstance().gson!!.fromJson(it, LoginAllData::class.java)
                loginAllData?.data?.user?.let { user ->
                    ImageHelper.loadCircleImage(
                        Global.context!!,
                        user.head_img,
                        mDatabind.ivHeader,
                        dp2px(2f),
                        ContextCompat.getColor(mActivity, R.color.color_ffffff)
                    )
                }
            }

            //设置圆角
            mDatabind.rclCard.delegate?.cornerRadius = 20
            //设置封面图片的宽高
            val coverParams = mDatabind.ivCoverImg.layoutParams
            // The cover is a square whose side is 56% of the screen width, truncated; for example,
            // a 1080 px screen gives 604.8, so 604 px.
            val screenWidth = (getScreenWidth() * 0.56).toInt()
            coverParams.height = screenWidth
            coverParams.width = screenWidth
            mDatabind.ivCoverImg.layoutParams = coverParams

            mDatabind.tvName.text = mShareCardInfo?.username
            // Type 1 switches the card to its rap text and hides the grade, but the grade
            // visibility is decided again further down from the grade string.
            if (mShareCardInfo?.type == 1) {
                mDatabind.tvNewSong.text = getString(R.string.listen_to_my_rap)
                mDatabind.ivGrade.visibility = View.GONE
                mDatabind.tvRapHint.visibility = View.VISIBLE
            } else {
                mDatabind.tvNewSong.text = getString(R.string.send_new_song)
                mDatabind.ivGrade.visibility = View.VISIBLE
                mDatabind.tvRapHint.visibility = View.GONE
            }
            ImageHelper.loadRoundCircleImage(
                Global.context!!,
                mShareCardInfo?.cover_img,
                mDatabind.ivCoverImg,
                dp2px(10f)
            )

            //获取一张图片的主色调
            ImageHelper.getLoadImageBitmap(
                Global.context!!,
                mShareCardInfo?.cover_img,
                object : ImageHelper.LoadImageListener {
                    override fun loadImageComplete(resource: Drawable) {

                    }

                    // Only the bitmap form of the cover is used, to pick the card background
                    // colour.
                    override fun loadBitmapComplete(bitmap: Bitmap) {
                        getMainColorRgb(bitmap)
                    }
                })
            // When the decoded link contains "&img=", the QR encodes only the decoded text before
            // it; for example, "a?id=1&img=x" gives "a?id=1". Otherwise the original, undecoded
            // work_link is encoded.
            val qrLink = URLDecoder.decode(mShareCardInfo?.work_link, "UTF-8")
            val qrData: String? = if (qrLink.contains("&img=")) {
                qrLink.substringBefore("&img=")
            } else {
                mShareCardInfo?.work_link
            }
            // A 60 dp square QR bitmap is built, with the logo drawable passed to CodeUtils.
            val bitmap = CodeUtils.createImage(
                qrData,
                dp2px(60f),
                dp2px(60f),
                BitmapFactory.decodeResource(resources, R.drawable.icon_shape_logo)
            )
            mDatabind.ivQrCode.setImageBitmap(bitmap)

            mShareCardInfo?.grade?.let {
                // Only these four grade strings choose an icon; any other value keeps whatever
                // image the layout gives ivGrade.
                when (it) {
                    "s" -> {
                        mDatabind.ivGrade.setImageResource(R.drawable.icon_share_s)
                    }
                    "ss" -> {
                        mDatabind.ivGrade.setImageResource(R.drawable.icon_share_2s)
                    }
                    "sss" -> {
                        mDatabind.ivGrade.setImageResource(R.drawable.icon_share_3s)
                    }
                    "ssss" -> {
                        mDatabind.ivGrade.setImageResource(R.drawable.icon_share_4s)
                    }
                }
            }

            // This overrides the visibility chosen by the type branch, so a non-empty grade shows
            // the badge even for type 1.
            if (!TextUtils.isEmpty(mShareCardInfo?.grade)) {
                mDatabind.ivGrade.visibility = View.VISIBLE
            } else {
                mDatabind.ivGrade.visibility = View.GONE
            }
            mDatabind.tvDescribe.text = mShareCardInfo?.tips
            setOnclickListener()
        }
    }

    private fun setOnclickListener() {
        // A single handler serves all six views and dispatches on the clicked view's id.
        setOnclickNoRepeat(
            mDatabind.ivClose,
            mDatabind.tvFriend,
            mDatabind.tvFriendDynamic,
            mDatabind.tvQq,
            mDatabind.tvQqSpace,
            mDatabind.tvSavaCard
        ) {
            when (it.id) {
                R.id.iv_close -> {
                    dismissAllowingStateLoss()
                }
                // The capture runs at once, on the main thread, if no file exists yet. The share
                // is posted 1000 ms later on the card view and reads mSaveImage when it runs. The
                // three share branches below follow the same steps.
                R.id.tv_friend -> {
                    //分享到微信好友
                    if (mSaveImage == null) {
                        saveImageCode()
                    }
                    mDatabind.rclCard.postDelayed({
                        shape(SHARE_MEDIA.WEIXIN)
                    }, 1000)
                }
                R.id.tv_friend_dynamic -> {
                    //朋友圈
                    if (mSaveImage == null) {
                        saveImageCode()
                    }
                    mDatabind.rclCard.postDelayed({
                        shape(SHARE_MEDIA.WEIXIN_CIRCLE)
                    }, 1000)
                }
                R.id.tv_qq -> {
                    if (mSaveImage == null) {
                        saveImageCode()
                    }
                    mDatabind.rclCard.postDelayed({
                        shape(SHARE_MEDIA.QQ)
                    }, 1000)
                }
                R.id.tv_qq_space -> {
                    if (mSaveImage == null) {
                        saveImageCode()
                    }
                    mDatabind.rclCard.postDelayed({
                        shape(SHARE_MEDIA.QZONE)
                    }, 1000)
                }
                // Saving only captures once; pressing it again just reports that the card is
                // already saved.
                R.id.tv_sava_card -> {
                    if (mSaveImage == null) {
                        saveImageCode()
                    } else {
                        ToastUtils.toast(R.string.Saved)
                    }
                }
            }
        }
    }

    /**
     * Fallback colouring: it takes the vibrant swatch, then the first swatch, then color_270B49
     * when the palette has no swatches.
     */
    private fun getColorRgb(bitmap: Bitmap) {
        Palette.from(bitmap).generate { palette ->
            val swatch = palette!!.vibrantSwatch
                ?: palette.swatches.firstOrNull()
            val defaultRgb = swatch?.rgb ?: ContextCompat.getColor(Global.context!!, R.color.color_270B49)
            mDatabind.rclCard.delegate?.backgroundColor = defaultRgb
        }
    }

    /**
     * With maximumColorCount(1) the palette holds at most one swatch, which sets the background
     * directly. The generate callback runs asynchronously, so the colour can arrive after the card
     * is shown. When no swatch is found it ends in getColorRgb, which builds a new palette from
     * the same bitmap with the default colour count.
     */
    private fun getMainColorRgb(bitmap: Bitmap) {
        Palette.from(bitmap).maximumColorCount(1).generate { p ->
            val swatch = p!!.swatches.firstOrNull()
            if (swatch != null) {
                mDatabind.rclCard.delegate?.backgroundColor = swatch.rgb
            } else {
                val mSwatch = p.vibrantSwatch
                    ?: p.swatches.firstOrNull()
                if (mSwatch == null) {
                    getColorRgb(bitmap)
                } else {
                    val mDefaultRgb = mSwatch.rgb
                    mDatabind.rclCard.delegate?.backgroundColor = mDefaultRgb
                }
            }
        }
    }

    /**
     * The corners are set to 0 before the capture, so the saved image has square corners, and set
     * back to 20 afterwards. Destroying the cache first forces a fresh render instead of reusing
     * an earlier one.
     */
    private fun saveImageCode() {
        mDatabind.rclCard.delegate?.cornerRadius = 0
        mDatabind.rclCard.destroyDrawingCache()
        mDatabind.rclCard.isDrawingCacheEnabled = true
        mDatabind.rclCard.buildDrawingCache()
        val bitmap: Bitmap = mDatabind.rclCard.drawingCache  //获取图像
        mSaveImage = FileUtil.saveImage(bitmap)
        mDatabind.rclCard.delegate?.cornerRadius = 20
    }

    /**
     * The same file is used as both the shared image and its thumbnail; the result goes to
     * umShareListener.
     */
    private fun shape(share: SHARE_MEDIA) {
        val image = UMImage(context, mSaveImage).apply {
            if (mSaveImage != null) setThumb(UMImage(context, mSaveImage))
        }
        ShareAction(activity)
            .setPlatform(share)
            .withMedia(image)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * Passes activity results on to UMShareAPI, so the share SDK can finish its platform
     * callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Window sizing is done here because the dialog window exists by onResume. The width is
        // the screen width minus 68 dp; for example, 1080 px at 3x density gives 1080 - 204 = 876
        // px.
        val window: Window = dialog!!.window ?: return
        val wlp: WindowManager.LayoutParams = window.attributes
        wlp.width = (getScreenWidth() - dp2px(68f))
        wlp.dimAmount = 0.9f //设置窗口外遮罩的透明度
        window.attributes = wlp
    }

    /** 分享回调 */
    private val umShareListener: UMShareListener = object : UMShareListener {
        // A forward comment is sent through the view model as soon as sharing starts, before the
        // outcome is known, and only when work_id is non-empty.
        override fun onStart(platform: SHARE_MEDIA) {
            //开始分享 发送转发评论
            if (!TextUtils.isEmpty(mShareCardInfo?.work_id))
                mViewModel.commentForwardCard(mShareCardInfo?.work_id!!)

        }

        // Only a successful share closes the dialog; errors and cancels leave it open so the user
        // can try again.
        override fun onResult(platform: SHARE_MEDIA) {
            dismissAllowingStateLoss()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }

    /**
     * Left empty: the dialog observes no view-model data and loads nothing lazily.
     */
    override fun createObserver() {
    }

    override fun lazyLoadData() {
    }

    /**
     * Inflated by the base class as the data-bound layout behind mDatabind.
     */
    override fun layoutId(): Int {
        return R.layout.dialog_share_card
    }
}
