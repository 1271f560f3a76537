/*
 * Wraps the Umeng one-click phone login SDK behind a lazily created singleton. setInit must run
 * first: it creates the SDK helper with a token listener, registers the app key, starts the
 * environment check and styles the login page. Every other method works through that helper via
 * safe calls and does nothing if setInit has not run. Token callbacks drive the flow: a passed
 * environment check requests the login token, and later callbacks report page display, the token,
 * cancellation or failure to the OauthLoginResultListener. setThirdLogin adds custom views and a
 * click listener before the page opens, and quitLoginPage clears them with release before closing
 * the page.
 */
package com.lantetia.lormera.util

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velreren.push.Constants
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.view.startscreen.OauthLoginResultListener
import com.lantetia.lormera.view.startscreen.ThirdLoginListener
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONObject

class VerifyHelper {

    companion object {
        /**
         * Naming the getter instance keeps it from clashing with the JVM signature of
         * getInstance() below, so Java callers can use either instance() or getInstance().
         * SYNCHRONIZED lazy creation means concurrent first calls still build a single
         * VerifyHelper.
         */
        @get:JvmName("instance")
        val instance: VerifyHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VerifyHelper() }

        fun getInstance(): VerifyHelper = instance
    }

    /**
     * Stays null until setInit assigns it, and each setInit call reassigns it. Later calls go
     * through ?., so calls made before setInit are skipped without error.
     */
    private var mUMVerifyHelper: UMVerifyHelper? = null

    /**
     * 闪验初始化方案
     */
    fun setInit(oauthLoginResultListener: OauthLoginResultListener) {
        // Global.getContext() is force-unwrapped here and throughout, so a null context throws
        // NullPointerException before the helper exists.
        mUMVerifyHelper = UMVerifyHelper.getInstance(Global.getContext()!!,
            object : UMTokenResultListener {
                override fun onTokenSuccess(s: String) {
                    try {
                        // Parsing sits inside try, so malformed JSON or an exception from a
                        // listener call is printed and swallowed rather than thrown back into the
                        // SDK callback.
                        val tokenRet: UMTokenRet = UMTokenRet.fromJson(s)
                        // 只记录返回码，避免把 token 写进日志
                        Log.d("token", "onTokenSuccess：${tokenRet.code}")
                        // Codes not listed fall into the empty else and are ignored. The flow
                        // relies on 600024 arriving first from checkEnvAvailable. That code
                        // triggers getLoginToken, whose page and token results come back through
                        // this same method.
                        when (tokenRet.code) {
                            "600024" -> {
                                //环境检查成功则发起授权请求
                                mUMVerifyHelper?.getLoginToken(Global.getContext()!!, 5000)
                            }
                            "600001" -> {
                                //拉起授权页成功
                                Log.d("token", "唤起授权页成功：$s")
                                oauthLoginResultListener.authPageSuccess()
                            }
                            "600000" -> {
                                //获取 LoginToken 成功
                                Log.d("token", "获取token成功")
                                // The token is handed on without being logged; the log above
                                // records only the code.
                                oauthLoginResultListener.keyLogIn(tokenRet.token)
                            }
                            else -> {
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onTokenFailed(s: String) {
                    //获取  tokenFailedCallback  回调失败，此时终端用户无法使用本机号码一键登录
                    Log.d("token", "onTokenFailed：$s")
                    val tokenRet = UMTokenRet.fromJson(s)
                    // Only code 700000 is routed to userCancel, and it also closes the page via
                    // quitLoginPage, which first clears listeners and custom views. Any other code
                    // calls failure and leaves the page as it is.
                    if (TextUtils.equals(tokenRet.code,
                            "700000")) {
                        oauthLoginResultListener.userCancel()
                        quitLoginPage()
                    } else {
                        oauthLoginResultListener.failure()
                    }
                }
            })
        // The SDK info is set before checkEnvAvailable, whose success code 600024 is what starts
        // the token request in the listener above.
        mUMVerifyHelper?.setAuthSDKInfo(Constants.VERIFY_SECRET)
        mUMVerifyHelper?.checkEnvAvailable(2)

        // Each offset is a fraction of screenHeight passed through px2dp; a screenHeight of 2000
        // gives 2000 * 0.33 = 660.0f for the number field before px2dp. The values feed, in order,
        // the number field, slogan, login button, switch and setPrivacyOffsetY_B.
        val mPhoneOffsetY = px2dp((screenHeight * 0.33).toFloat())
        val mLoginBtnOffsetY = px2dp((screenHeight * 0.37).toFloat())
        val mServiceOffsetY = px2dp((screenHeight * 0.42).toFloat())
        val mSwitchOffsetY = px2dp((screenHeight * 0.52).toFloat())
        val mCheckBoxOffsetY = px2dp((screenHeight * 0.15).toFloat())

        // The switch-account text configured here is hidden; setThirdLogin adds its own switch
        // view instead.
        mUMVerifyHelper?.setAuthUIConfig(UMAuthUIConfig.Builder()
            .setNavHidden(true)
            .setLightColor(true)
            .setNavColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_ffffff))
            .setWebNavColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_ffffff))
            .setWebNavTextColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_2E2E2E))
            .setWebNavTextSize(20)
            .setWebNavReturnImgPath("ic_left_back")
            .setNumFieldOffsetY(mPhoneOffsetY)
            .setNumberSize(20)
            .setNumberColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_2E2E2E))
            .setSloganOffsetY(mLoginBtnOffsetY)
            .setSloganTextSize(10)
            .setSloganTextColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_2E2E2E))
            .setLogBtnBackgroundPath("selector_next_bg")
            .setLogBtnOffsetY(mServiceOffsetY)
            .setLogBtnHeight(42)
            .setLogBtnMarginLeftAndRight(39)
            .setLogBtnTextColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_708DE1))
            .setLogBtnText(Global.getContext()!!.getString(R.string.one_click_login_phone_number))
            .setLogBtnTextSize(16)
            .setSwitchOffsetY(mSwitchOffsetY)
            .setSwitchAccText(Global.getContext()!!.getString(R.string.verification_code_login))
            .setSwitchAccTextColor(ContextCompat.getColor(Global.getContext()!!, R.color.color_12D0D7))
            .setSwitchAccTextSize(14)
            .setSwitchAccHidden(true)
            .setCheckedImgPath("ic_group")
            .setUncheckedImgPath("ic_non_group")
            .setCheckBoxHeight(13)
            .setCheckBoxWidth(13)
            .setAppPrivacyOne(Global.getContext()!!.getString(R.string.user_agreement),
                "http://www.docs-host.example/protocol/cy_user_protocol.html")
            .setAppPrivacyTwo(Global.getContext()!!.getString(R.string.privacy_policy_login),
                "http://www.docs-host.example/protocol/cy_privacy_protocol.html")
            .setAppPrivacyThree(Global.getContext()!!
                .getString(R.string.network_service_agreement_copyright_notice),
                "http://www.docs-host.example/protocol/cy_copyright_protocol.html")
            .setPrivacyBefore(Global.getContext()!!.getString(R.string.agree))
            .setAppPrivacyColor(
                ContextCompat.getColor(Global.getContext()!!, R.color.color_2E2E2E),
                ContextCompat.getColor(Global.getContext()!!, R.color.color_12D0D7))
            .setPrivacyOffsetY_B(mCheckBoxOffsetY)
            .setPageBackgroundPath("fragment_oauth_login")
            .create())
    }


    /**
     * 第三方登录
     */
    fun setThirdLogin(checkResponse: CheckResponse, thirdLoginListener: ThirdLoginListener) {
        // The subtracted dp2px(50f) matches the 50 used as the switch view's height in
        // initSwitchView, and 53 percent of the rest is taken. With a screenHeight of 2000 and
        // dp2px(50f) returning 150, this gives 1850 * 0.53 = 980.5f before px2dp. initSwitchView
        // passes the result back through dp2px for the top margin.
        val mSwitchOffsetY: Int = px2dp(((screenHeight - dp2px(50f)) * 0.53).toFloat())
        // Registered under the key switch_msg with root view id 0, and tapping it calls
        // switchLogin. release removes this registration, so the view is gone afterwards unless
        // setThirdLogin runs again.
        mUMVerifyHelper?.addAuthRegistViewConfig("switch_msg",
            UMAuthRegisterViewConfig.Builder().setView(initSwitchView(mSwitchOffsetY))
                .setRootViewId(0)
                .setCustomInterface { thirdLoginListener.switchLogin() }
                .build())
        // findViewById in onViewCreated looks up views in the fragment_oauth_login layout, so the
        // four ids below are expected to exist in it.
        mUMVerifyHelper?.addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig.Builder()
            .setLayout(R.layout.fragment_oauth_login, object : UMAbstractPnsViewDelegate() {
                //fragment_oauth_login是用户自定义的授权页面布局文件。
                override fun onViewCreated(view: View) {
                    val third: View = findViewById(R.id.cl_third_login)
                    val ivWechat: View = findViewById(R.id.iv_wechat)
                    val ivWeibo: View = findViewById(R.id.iv_weibo)
                    val ivQq: View = findViewById(R.id.iv_qq)

                    // Each provider icon shows only when the third value contains its name; a
                    // value containing weixin and qq shows WeChat and QQ and hides Weibo. When the
                    // value is null or empty, the container is made visible and the icons keep the
                    // visibility set in the layout.
                    val three = checkResponse.conf.third
                    if (!three.isNullOrEmpty()) {
                        third.visibility = View.VISIBLE
                        if (three.contains("weixin")) {
                            ivWechat.visibility = View.VISIBLE
                        } else {
                            ivWechat.visibility = View.GONE
                        }

                        if (three.contains("qq")) {
                            ivQq.visibility = View.VISIBLE
                        } else {
                            ivQq.visibility = View.GONE
                        }

                        if (three.contains("weibo")) {
                            ivWeibo.visibility = View.VISIBLE
                        } else {
                            ivWeibo.visibility = View.GONE
                        }

                    } else {
                        third.visibility = View.VISIBLE
                    }
                    // One handler is registered for all three icons, and the when dispatches on
                    // the clicked view's id to the matching listener call.
                    setOnclickNoRepeat(ivWechat, ivQq, ivWeibo) {
                        when (it.id) {
                            R.id.iv_wechat -> {
                                thirdLoginListener.onWechat()
                            }
                            R.id.iv_qq -> {
                                thirdLoginListener.onQq()
                            }
                            R.id.iv_weibo -> {
                                thirdLoginListener.onWeibo()
                            }
                            else -> {}
                        }
                    }
                }
            })
            .build())
        // This replaces any earlier UI click listener. Only code 700003 is handled: it reads
        // isChecked from the event JSON and forwards it. JSONObject and getBoolean throw
        // JSONException if the string is not JSON or lacks isChecked.
        mUMVerifyHelper?.setUIClickListener(object : UMAuthUIControlClickListener {
            //通过setUIClickListener方法实现自定义控件事件和闪验页面事件之间的交互。
            override fun onClick(code: String, context: Context, jsonString: String) {
                val json = JSONObject(jsonString)
                if (code == "700003") {
                    val isChecked: Boolean = json.getBoolean("isChecked")
                    thirdLoginListener.isChecked(isChecked)
                }
            }
        })
    }


    /**
     * Builds the switch TextView used by setThirdLogin. It is 50 dp tall and centred horizontally,
     * since -1 is RelativeLayout.TRUE. Its top margin is marginTop converted through dp2px, and
     * its text is 14 sp.
     */
    private fun initSwitchView(marginTop: Int): View {
        val switchView = TextView(Global.getContext())
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            dp2px(50f))
        params.setMargins(0, dp2px(marginTop.toFloat()), 0, 0)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
        switchView.setText(R.string.verification_code_login)
        switchView.setTextColor(
            ContextCompat.getColor(Global.getContext()!!, R.color.color_12D0D7))
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        switchView.layoutParams = params
        return switchView
    }

    /**
     * 退出闪验页面
     */
    fun quitLoginPage() {
        // release runs first so that listeners and custom views are cleared before the SDK closes
        // the page.
        release()
        mUMVerifyHelper?.quitLoginPage()
    }

    /**
     * 释放闪验资源
     */
    fun release() {
        // Clears both listeners and every registered custom view and XML layout. The helper
        // reference itself is not cleared.
        mUMVerifyHelper?.setAuthListener(null)
        mUMVerifyHelper?.setUIClickListener(null)
        mUMVerifyHelper?.removeAuthRegisterViewConfig()
        mUMVerifyHelper?.removeAuthRegisterXmlConfig()
    }

}
