/*
 * Acts as the bridge that embedded web pages call through WebView's JavaScript interface, and only
 * the @JavascriptInterface methods are reachable from page script. Each call takes a JSON string
 * and turns it into native navigation: a share dialog, a UniApp personal-center page or the
 * lyric-snippet screen. setData supplies the title and URL that personalCenter sends on.
 */
package com.lantetia.lormera.view.startscreen

import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.lantetia.lormera.R
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.view.dialog.ShareDialog
import io.dcloud.PandoraEntryActivity

/**
 * 描述: 内嵌网页交互
 *
 */
class WebPageInteraction(val fragment: Fragment) {
    /**
     * Both start as empty strings and stay empty until setData is called, which personalCenter
     * depends on.
     */
    private var mTitle: String? = ""
    private var mUrl: String? = ""

    /**分享*/
    @JavascriptInterface
    fun htmlShare(parameters: String) {
        // parameters 为 json 字符串
        val shareDialog = ShareDialog()
        val bundle = Bundle()
        // The JSON is passed on unparsed, so ShareDialog has to read it itself.
        bundle.putString("shareInfo", parameters)
        shareDialog.arguments = bundle
        shareDialog.show(fragment.childFragmentManager, "shareDialog")
    }

    /**个人中心*/
    @JavascriptInterface
    fun personalCenter(userId: String) {
        // The argument is a JSON object, not a bare id; only its "userid" field is used.
        val personData = JSON.parseObject(userId)
        val pageData = JSONObject()
        pageData["type"] = "personalcenter"
        pageData["userid"] = personData.getString("userid")
        //用于UniappActivity判断传递到那个页面
        pageData["nativePage"] = 2
        //用于传递url和标题
        pageData["url"] = mUrl
        pageData["title"] = mTitle
        // 传递数据到UniApp入口
        UniRoute.getInstance().toUniAppPage(pageData)
        // The page data has to be handed to UniRoute before PandoraEntryActivity starts, so that
        // the entry activity can read it.
        fragment.startActivity(Intent(fragment.context, PandoraEntryActivity::class.java))
    }

    //挑战功能
    @JavascriptInterface
    fun challenge(challengeInfo: String) {
        // The page's lyricContent, lyricId and lyricTitle fields are renamed to the bundle keys
        // content, idStr and title.
        val personData = JSON.parseObject(challengeInfo)
        val bundle = Bundle().apply {
            putString("content", personData.getString("lyricContent"))
            putString("idStr", personData.getString("lyricId"))
            putString("title", personData.getString("lyricTitle"))
        }
        fragment.nav().navigateAction(R.id.action_to_select_lyric_snippets_fragment, bundle)
    }

    /**测试点击*/
    @JavascriptInterface
    fun testClick(str: String) {
        ToastUtils.toast("testClick==$str")
    }

    /**
     * Should be called before personalCenter, otherwise that page gets the empty or previous title
     * and URL.
     */
    fun setData(titleString: String?, url: String?) {
        mTitle = titleString
        mUrl = url
    }
}
