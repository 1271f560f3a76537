package com.lantetia.lormera.view.startscreen

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentHtmlBinding
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel

/**
 * A web page in the app: the title and url come as arguments (titleContent, loadUrl), or in the
 * "html" bundle when the uni-app side opens it. The page reaches the app through
 * WebPageInteraction under the name "android". Back goes back in the page first, then leaves.
 */
class Html5Fragment : BaseVmDbFragment<LoginViewModel, FragmentHtmlBinding>() {

    override fun layoutId(): Int = R.layout.fragment_html

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // From the uni-app side the values sit in an "html" bundle; otherwise they are the
        // arguments themselves.
        val arguments = arguments?.getBundle("html") ?: arguments
        val title = arguments?.getString("titleContent")
        val url = arguments?.getString("loadUrl")
        mDatabind.includeToolbar.toolbar.initClose(title ?: "", R.drawable.ic_left_back_white,
            ContextCompat.getColor(mActivity, R.color.color_ffffff)) { back() }
        with(mDatabind.webView) {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link clicks inside this WebView instead of an outside
            // browser.
            webViewClient = WebViewClient()
            // Pages call the app through window.android; the interface gets this fragment, the
            // title and the url.
            addJavascriptInterface(WebPageInteraction(this@Html5Fragment).apply { setData(title, url) }, "android")
            url?.let { loadUrl(it) }
        }
    }

    override fun createObserver() {
        // Any event on "webHtml" acts as the back button.
        LiveDataBus.get().with("webHtml").observe(this) { back() }
    }

    override fun lazyLoadData() {
    }

    private fun back() {
        if (mDatabind.webView.canGoBack()) {
            mDatabind.webView.goBack()
        } else if (!nav().navigateUp()) {
            mActivity.finish()
        }
    }
}
