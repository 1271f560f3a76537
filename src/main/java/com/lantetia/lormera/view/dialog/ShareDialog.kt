/*
 * Shows a bottom share panel for one piece of content described by a JSON ShareInfo argument.
 * initView parses that argument and wires the buttons. Four buttons call shape with a platform,
 * which builds a UMWeb link and hands it to ShareAction with umShareListener. The works-cover
 * button, shown only to the owner, copies fields into a ShareCardInfo and opens ShareCardDialog.
 * The panel closes when the share outcome arrives through the listener or when HostViewModel's
 * mShareData emits.
 */
package com.lantetia.lormera.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.DialogShareBinding
import com.lantetia.lormera.model.response.ShareCardInfo
import com.lantetia.lormera.model.response.ShareInfo
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.getScreenWidth
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbDialogFragment
import com.lantetia.lormera.viewmodel.HostViewModel
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class ShareDialog : BaseVmDbDialogFragment<HostViewModel, DialogShareBinding>() {
    /**
     * Filled once by initView. If the dialog has no arguments it stays null and no button handler
     * is attached.
     */
    private var mShareInfo: ShareInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置style 去掉边框和 title
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AlertDialogStyle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, initView returns before any click handler is set, and the works-cover
        // button keeps its layout visibility.
        val arguments = arguments ?: return
        val informationStr = arguments.getString("shareInfo")
        // The caller must put a JSON-encoded ShareInfo under "shareInfo". A missing key throws at
        // the !! before parsing starts.
        mShareInfo = GsonWrapper.instance.gson!!.fromJson(informationStr!!, ShareInfo::class.java)

        setOnclickNoRepeat(
            mDatabind.tvFriendDynamic,
            mDatabind.tvFriend,
            mDatabind.tvQq,
            mDatabind.tvQqSpace,
            mDatabind.tvWorksCover
        ) { view ->
            when (view.id) {
                R.id.tv_friend -> shape(SHARE_MEDIA.WEIXIN)
                R.id.tv_friend_dynamic -> shape(SHARE_MEDIA.WEIXIN_CIRCLE)
                R.id.tv_qq -> shape(SHARE_MEDIA.QQ)
                R.id.tv_qq_space -> shape(SHARE_MEDIA.QZONE)
                R.id.tv_works_cover -> {
                    var shareCardInfo = ShareCardInfo()

                    // The two models use different names for some fields: url becomes work_link
                    // and workID becomes work_id.
                    shareCardInfo.work_link = mShareInfo?.url
                    shareCardInfo.cover_img = mShareInfo?.cover_img
                    shareCardInfo.grade = mShareInfo?.grade
                    shareCardInfo.tips = mShareInfo?.tips
                    shareCardInfo.username = mShareInfo?.username
                    shareCardInfo.type = mShareInfo?.type
                    shareCardInfo.user_id = mShareInfo?.user_id
                    shareCardInfo.work_id = mShareInfo?.workID

                    val parameter = GsonWrapper.instance.toGson(shareCardInfo)
                    // The card info travels as JSON under "parameter". Using childFragmentManager
                    // makes the card dialog a child of this panel.
                    ShareCardDialog().apply {
                        this.arguments = Bundle().apply { putString("parameter", parameter) }
                    }.show(childFragmentManager, "shareCardDialog")
                }
            }
        }
        // Only isSelf equal to exactly 1 shows the cover button. Any other value, or a null
        // mShareInfo, hides it.
        if (mShareInfo?.isSelf == 1) {
            mDatabind.tvWorksCover.visibility = View.VISIBLE
        } else {
            mDatabind.tvWorksCover.visibility = View.GONE
        }
    }

    private fun shape(platformType: SHARE_MEDIA) {
        // The web label lets the ShareAction block below pass this UMWeb, not the ShareAction, to
        // withMedia.
        UMWeb(mShareInfo?.url).apply web@{
            title = mShareInfo?.title
            // A thumbnail is attached only when imageUrl is non-null and non-empty. Otherwise the
            // link is shared without one.
            if (!TextUtils.isEmpty(mShareInfo?.imageUrl)) { //需要传本地图 然后压缩
                setThumb(UMImage(context, mShareInfo?.imageUrl))
            }
            description = mShareInfo?.description

            // The share is built on the hosting activity. Its callback, umShareListener, records
            // the forward and closes the panel when the outcome arrives.
            ShareAction(activity).apply {
                setPlatform(platformType)
                withMedia(this@web)
                setCallback(umShareListener)
            }.share()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result of any screen the share SDK launched back to UMShareAPI, so the SDK
        // can report the outcome.
        val shareAPI = UMShareAPI.get(mActivity as Context)
        shareAPI.onActivityResult(requestCode, resultCode, data)// 回调
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Stretches the window to the full screen width, pins it to the bottom and applies the
        // bottom animation. The attributes are written back so the changes take effect.
        dialog!!.window?.apply {
            val params = attributes
            params.width = getScreenWidth()
            params.gravity = Gravity.BOTTOM
            setWindowAnimations(R.style.BottomAnimation)
            attributes = params
        }
    }

    override fun createObserver() {
        // Any emission from mShareData, whatever its value, closes the panel while this fragment's
        // lifecycle is active.
        mViewModel.mShareData.observe(this) {
            // 关闭弹窗
            dismissAllowingStateLoss()
        }
    }

    override fun layoutId(): Int = R.layout.dialog_share

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true through reflection.
     * It then adds the fragment with commitAllowingStateLoss, so showing after state is saved does
     * not throw. Any failure, such as a missing field, is swallowed and the panel is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            DialogFragment::class.java.getDeclaredField("mDismissed").apply {
                isAccessible = true
                set(this@ShareDialog, false)
            }

            DialogFragment::class.java.getDeclaredField("mShownByMe").apply {
                isAccessible = true
                set(this@ShareDialog, true)
            }

            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (ignore: Throwable) {
        }
    }


    private val umShareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            // Calls commentForward only when workID is non-empty. mShareInfo!! holds here because
            // shape is reachable only after initView has parsed it.
            if (!TextUtils.isEmpty(mShareInfo!!.workID)) {
                mViewModel.commentForward(mShareInfo!!.workID!!)
            }
        }

        // Success, error and cancel all close the panel the same way. The state-loss variant still
        // works if the outcome arrives after state is saved.
        override fun onResult(share_media: SHARE_MEDIA) {
            dismissAllowingStateLoss()
        }

        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
            dismissAllowingStateLoss()
        }

        override fun onCancel(share_media: SHARE_MEDIA) {
            dismissAllowingStateLoss()
        }
    }
}
