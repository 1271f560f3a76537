/*
 * Turns a JSON share request into a WeChat image share through the Umeng share library. shapeImage
 * parses the JSON into ShareInfo and picks the platform from its scene string, and shape builds a
 * UMImage from a local file path and starts the share with ShareAction. A scene matching neither
 * string shares nothing.
 */
package com.lantetia.lormera.util

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.lantetia.lormera.model.response.ShareInfo
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

object ShareUtil {
    //分享回调
    val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA?) {
        }

        override fun onResult(share_media: SHARE_MEDIA?) {}
        override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable) {
        }

        override fun onCancel(share_media: SHARE_MEDIA?) {}
    }

    /**
     * Scene strings must match exactly, as written here; any other value, including null, falls
     * through both branches.
     */
    fun shapeImage(activity: FragmentActivity, json: String) {
        val shareMap =
            GsonWrapper.getInstance().gson!!.fromJson(json, ShareInfo::class.java)
        if (TextUtils.equals("WXSceneSession", shareMap.scene)) {
            //微信好友
            shape(SHARE_MEDIA.WEIXIN, activity, shareMap)
        } else if (TextUtils.equals("WXSenceTimeline", shareMap.scene)) {
            //微信朋友圈
            shape(SHARE_MEDIA.WEIXIN_CIRCLE, activity, shareMap)
        }
    }

    private fun shape(platformType: SHARE_MEDIA, context: FragmentActivity, shareInfo: ShareInfo) {
        val umImage = UMImage(context, File(shareInfo.imageUrl.replace("file://", "")))
        umImage.title = ""
        // The image is set as its own thumbnail, so no second image is loaded.
        umImage.thumb = umImage
        umImage.description = ""

        ShareAction(context).setPlatform(platformType)
            .withMedia(umImage)
            .share()
    }
}
