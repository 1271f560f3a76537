/*
 * Drives the login screen, with phone-number login through a verification code and WeChat, QQ and
 * Weibo login through the share SDK. A third-party authorization fills mLoginRequest and asks the
 * view model to check the account. The result reaches observer, which either passes mLoginRequest
 * on to the phone-binding screen or stores the token and user id and routes onward. Phone logins
 * that finish through mLoginAllData are stored and routed the same way. Every login button is
 * blocked until the agreement checkbox is ticked, and the third-party icons shown come from a
 * CheckResponse that is either passed in or fetched by verCheck2.
 */
package com.lantetia.lormera.view.startscreen

import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lormera.network.RetrofitFactory
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentLoginBinding
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.model.response.LoginAllData
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.RegexUtil
import com.lantetia.lormera.util.SpannableStringUtils
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.VerifyHelper
import com.lantetia.lormera.util.hideKeyboard
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.dcloud.PandoraEntry

/**
 * 登录页面
 */

class LoginFragment : BaseVmDbFragment<LoginViewModel, FragmentLoginBinding>() {

    /**
     * Set in umAuthListener.onComplete for the chosen platform and read by observer when the
     * account check reports no linked phone; stays null until a third-party authorization
     * completes.
     */
    private var mLoginRequest: LoginRequest? = null

    //手机号
    private lateinit var mPhoneNumber: String

    //为1时关闭页面不再启动主页面
    private var mType = 0

    override fun lazyLoadData() {}
    override fun layoutId(): Int {
        return R.layout.fragment_login
    }

    //第三方账号校验的回调，未绑定手机号时跳转绑定页面
    var observer = Observer<Any> { it ->
        val toGson = GsonWrapper.getInstance().toGson(it)
        // The payload is typed Any, so it is written to JSON and parsed back as LoginAllData; that
        // same JSON string toGson is what gets saved and handed to the uniapp page.
        val loginData = GsonWrapper.getInstance().gson!!.fromJson(toGson, LoginAllData::class.java)
        MMKVUtil.setBoolean("wxLogin",true)
        // A null data means the third-party account has no linked phone yet, so the platform
        // credentials in mLoginRequest go to the bind screen to finish the login there.
        if (loginData.data == null) {
            //3种第三方登录的信息都会走这个方法(第一步)
            val bundle = Bundle()
            bundle.putParcelable("loginRequest", mLoginRequest)
            navigateAction(
                nav(this@LoginFragment),
                R.id.action_login_to_bind_Phone,
                bundle
            )
        } else {
            //已绑定账号，保存登录信息后判断是否首次登录
            MMKVUtil.saveAllUserInfoResponse(toGson)
            loginData.data?.let { responseData ->
                responseData.token?.let {
                    MMKVUtil.saveToken(it)
                }
                responseData.user?.id?.let { MMKVUtil.saveUserId(it) }
                responseData.user?.id?.let { CountUtil.onProfileSignIn("wechat", it.toString()) }
                // The header makes later requests through RetrofitFactory carry the token;
                // responseData.token!! throws if the response has no token.
                RetrofitFactory.getInstance()
                    .addHeader("Authorization", responseData.token!!)

                // An incomplete profile is either newUser == 1 or a null or empty nick_name, so
                // newUser 0 with nick_name "" still goes to gender selection; the phone path in
                // createObserver checks only newUser.
                if (responseData.newUser == 1 || TextUtils.isEmpty(responseData.user?.nick_name)) {
                    //首次登录或未设置昵称时跳转选择性别的页面
                    LiveDataBus.get().with("preload").postValue(true)
                    navigateAction(
                        nav(this@LoginFragment),
                        R.id.action_verification_to_gender
                    )
                } else {
                    //老用户直接进入主页面
                    VerifyHelper.getInstance().quitLoginPage()
                    // For existing users the saved JSON opens the uniapp page, music playback
                    // starts and the host activity closes.
                    UniRoute.getInstance().startUniappPage(toGson)
                    UniRoute.getInstance().startPlayMusic()
                    activity?.finish()
                }
            }
        }
    }


    /**
     * 初始化控件参数
     *
     * @param savedInstanceState 历史存储数据
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The arguments nest a Bundle under "loginPage"; when it is absent the cast gives null and
        // the elvis branch fetches the config.
        val bundleExtra = arguments?.get("loginPage") as Bundle?

        bundleExtra?.let {
            // A passed CheckResponse sets the third-party icons at once; otherwise verCheck2
            // fetches one and the mVerCheck observer in createObserver calls setLoginShow.
            val checkResponse = bundleExtra.getParcelable<CheckResponse>("checkResponse")
            // A type of 1 makes closing the page only finish the activity, without starting
            // PandoraEntry or the music.
            mType = bundleExtra.getInt("type", 0)
            if (checkResponse != null) {
                setLoginShow(checkResponse)
            } else {
                mViewModel.verCheck2()
            }
        } ?: mViewModel.verCheck2()

        // Clears any observers this fragment holds on the bindPhonePage bus channel.
        LiveDataBus.get().with("bindPhonePage").removeObservers(this)
        setListener()
        setAgreement()
        //用户点击屏幕空白区域收起键盘
        mDatabind.clRoot.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                //点击任何位置 除了键盘自身区域，隐藏键盘
                hideKeyboard(v)
            }
            // Returning false leaves the touch unconsumed, so child views still receive it after
            // the keyboard is hidden.
            false
        })

    }

    /**
     * 设置协议
     */
    private fun setAgreement() {
        // LinkMovementMethod is what lets taps on the ClickableSpans inside the checkbox text
        // register.
        mDatabind.cbLoginIn.movementMethod = LinkMovementMethod.getInstance()
        val ssb =
            SpannableStringUtils.getBuilder(getString(R.string.agree))
                .append(" ")
                .append(getString(R.string.user_agreement)).setForegroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_12D0D7
                    )
                )
                .setClickSpan(object : ClickableSpan() {
                    // After navigating, the highlight color is set transparent so the tapped link
                    // shows no selection tint.
                    override fun onClick(widget: View) {
                        navigateAction(
                            nav(this@LoginFragment),
                            R.id.action_login_to_html,
                            Bundle().apply {
                                putString(
                                    "loadUrl",
                                    "http://www.company.example/protocol/cy_user_protocol.html"
                                )
                                putString(
                                    "titleContent",
                                    getString(R.string.user_agreement)
                                )
                            }
                        )
                        (widget as TextView).highlightColor =
                            ContextCompat.getColor(context!!, R.color.color_tran)
                    }

                    // Drops the default link underline and shadow, so the links stand out only by
                    // color; the other two spans do the same.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                })
                .append(" ")
                .append(getString(R.string.privacy_policy_login)).setForegroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_12D0D7
                    )
                )
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        navigateAction(
                            nav(this@LoginFragment),
                            R.id.action_login_to_html,
                            Bundle().apply {
                                putString(
                                    "loadUrl",
                                    "http://www.company.example/protocol/cy_privacy_protocol.html"
                                )
                                putString(
                                    "titleContent",
                                    getString(R.string.privacy_policy_login)
                                )
                            }
                        )
                        (widget as TextView).highlightColor =
                            ContextCompat.getColor(context!!, R.color.color_tran)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                })
                .append(" ")
                .append(getString(R.string.network_service_agreement_copyright_notice)).setForegroundColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_12D0D7
                    )
                )
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        navigateAction(
                            nav(this@LoginFragment),
                            R.id.action_login_to_html,
                            Bundle().apply {
                                putString(
                                    "loadUrl",
                                    "http://www.company.example/protocol/cy_copyright_protocol.html"
                                )
                                putString(
                                    "titleContent",
                                    getString(R.string.network_service_agreement_copyright_notice)
                                )
                            }
                        )
                        (widget as TextView).highlightColor =
                            ContextCompat.getColor(context!!, R.color.color_tran)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                })
                .create()
        mDatabind.cbLoginIn.text = ssb
    }

    private fun setListener() {
        // One no-repeat click handler serves all five views and picks its branch by view id.
        setOnclickNoRepeat(mDatabind.btLogin, mDatabind.ivWechat, mDatabind.ivWeibo, mDatabind.ivQq, mDatabind.ivClose) {
            when (it.id) {
                R.id.bt_login -> {
                    // canNext returns true when the agreement box is unchecked, so true here means
                    // stop.
                    if (canNext()) return@setOnclickNoRepeat
                    mPhoneNumber = mDatabind.etNumber.text.toString()
                    if (TextUtils.isEmpty(mPhoneNumber)) {
                        ToastUtils.toast(R.string.please_enter_phone)
                        return@setOnclickNoRepeat
                    }
                    // The number's format is checked by RegexUtil.isEarlyMobile before any request
                    // is sent.
                    if (!RegexUtil.isEarlyMobile(mPhoneNumber)) {
                        ToastUtils.toast(R.string.please_sure_enter_phone)
                        return@setOnclickNoRepeat
                    }
                    // The code request is sent and the verification screen opened right away,
                    // without waiting on mVerifyCodeData; the number travels as phoneNumber.
                    mViewModel.getVerifyCode(mPhoneNumber)
                    navigateAction(
                        nav(this),
                        R.id.action_login_to_verification,
                        Bundle().apply {
                            putString("phoneNumber", mPhoneNumber)
                        }
                    )
                }
                R.id.iv_weibo -> {
                    if (canNext()) return@setOnclickNoRepeat
                    // getPlatformInfo runs the platform authorization and delivers the user data
                    // to umAuthListener.onComplete.
                    UMShareAPI.get(context).getPlatformInfo(mActivity, SHARE_MEDIA.SINA, umAuthListener)
                }
                R.id.iv_qq -> {
                    if (canNext()) return@setOnclickNoRepeat
                    UMShareAPI.get(context).getPlatformInfo(mActivity, SHARE_MEDIA.QQ, umAuthListener)
                }
                R.id.iv_wechat -> {
                    if (canNext()) return@setOnclickNoRepeat
                    UMShareAPI.get(context).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener)
                }
                R.id.iv_close -> {
                    // Matches the loginPage bus handler: unless mType is 1, PandoraEntry and music
                    // start before the activity finishes.
                    if (mType != 1) {
                        startActivity(Intent(context, PandoraEntry::class.java))
                        UniRoute.getInstance().startPlayMusic()
                    }
                    mActivity.finish()
                }
            }
        }
    }

    /**
     * Shows a toast and returns true (blocked) while the agreement checkbox is unchecked; false
     * lets the action proceed.
     */
    private fun canNext(): Boolean {
        if (!mDatabind.cbLoginIn.isChecked) {
            ToastUtils.toast(R.string.please_agree_information_first)
            return true
        }
        return false
    }

    val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        // Each platform gets its own type value ("3" Weibo, "2" QQ, "1" WeChat) and credential
        // set; the account check uses uid for Weibo and QQ but openid for WeChat.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            when (platform) {
                SHARE_MEDIA.SINA -> {
                    // mLoginRequest is assigned right after the check starts, and observer reads
                    // it when the check result arrives.
                    mViewModel.checkThirdUser(data["uid"].toString())
                    mLoginRequest = LoginRequest().apply {
                        type = "3"
                        // toString on a missing map key yields the text "null", not a Kotlin null,
                        // so absent fields are sent as that string.
                        unionid = data["uid"].toString()
                        accessToken = data["accessToken"].toString()
                        // A missing expires_in gives 0, while a non-numeric value makes toLong
                        // throw NumberFormatException.
                        expiresIn = data["expires_in"]?.toLong() ?: 0L
                    }
                }
                SHARE_MEDIA.QQ -> {
                    mViewModel.checkThirdUser(data["uid"].toString())
                    mLoginRequest = LoginRequest().apply {
                        type = "2"
                        openid = data["openid"].toString()
                        unionid = data["unionid"].toString()
                        accessToken = data["accessToken"].toString()
                    }
                }
                SHARE_MEDIA.WEIXIN -> {
                    mViewModel.checkThirdUser(data["openid"].toString())
                    mLoginRequest = LoginRequest().apply {
                        type = "1"
                        unionid = data["unionid"].toString()
                        openid = data["openid"].toString()
                        accessToken = data["accessToken"].toString()
                        refreshToken = data["refreshToken"].toString()
                        expiresIn = data["expires_in"]?.toLong() ?: 0L
                    }
                }
                else -> {}
            }
        }

        // Authorization errors and cancellation are not reported; the user simply stays on this
        // screen.
        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        }
    }

    /**
     * 初始化通用 LiveData 观察者
     */
    override fun createObserver() {
        mViewModel.mVerifyCodeData.observe(this) {
        }

        //根据配置显示第三方登录入口
        mViewModel.mVerCheck.observe(this) {
            // Receives the verCheck2 result when no CheckResponse came in the arguments.
            setLoginShow(it)
        }

        //3个第三方登录按键
        mViewModel.mCheckThirdData.observe(this, observer)

        // Phone-login result; unlike observer, a null data shows errmsg as a toast and leaves the
        // user on this screen.
        mViewModel.mLoginAllData.observe(this) {
            val toGson = GsonWrapper.getInstance().toGson(it)
            val loginData =
                GsonWrapper.getInstance().gson!!
                    .fromJson(toGson, LoginAllData::class.java)
            if (loginData.data == null) {
                ToastUtils.toast(loginData.errmsg)
                return@observe
            }
            MMKVUtil.saveAllUserInfoResponse(toGson)
            loginData.data?.let { responseData ->
                responseData.token?.let {
                    MMKVUtil.saveToken(it)
                }
                responseData.user?.id?.let { MMKVUtil.saveUserId(it) }
                // The sign-in is recorded with the source phoneNum here, while observer records
                // wechat.
                responseData.user?.id?.let { CountUtil.onProfileSignIn("phoneNum", it.toString()) }
                RetrofitFactory.getInstance()
                    .addHeader("Authorization", responseData.token!!)
                //需要判断用户是否是首次登录 首次登录显示填写信息界面
                if (responseData.newUser == 1) {
                    //首次登录需要跳转选择性别的页面
                    LiveDataBus.get().with("preload").postValue(true)
                    navigateAction(
                        nav(this),
                        R.id.action_verification_to_gender
                    )
                } else {
                    VerifyHelper.getInstance().quitLoginPage()
                    UniRoute.getInstance().startUniappPage(toGson)
                    UniRoute.getInstance().startPlayMusic()
                    activity?.finish()
                }
            }
        }

        // Any screen can post on loginPage to close the login flow, with the same mType rule as
        // the close button.
        LiveDataBus.get().with("loginPage").observe(this, {
            if (mType != 1) {
                startActivity(Intent(context, PandoraEntry::class.java))
                UniRoute.getInstance().startPlayMusic()
            }
            mActivity.finish()
        })
    }

    /**
     * Shows the weixin, qq and weibo icons according to the names in conf.third; a null or empty
     * list only makes the container visible and leaves each icon's visibility unchanged.
     */
    private fun setLoginShow(it: CheckResponse) {
        it.conf.third?.let { thirdLogins ->
            if (thirdLogins.isNotEmpty()) {
                mDatabind.clThirdLogin.visibility = View.VISIBLE

                if (thirdLogins.contains("weixin")) {
                    mDatabind.ivWechat.visibility = View.VISIBLE
                } else {
                    mDatabind.ivWechat.visibility = View.GONE
                }

                if (thirdLogins.contains("qq")) {
                    mDatabind.ivQq.visibility = View.VISIBLE
                } else {
                    mDatabind.ivQq.visibility = View.GONE
                }

                if (thirdLogins.contains("weibo")) {
                    mDatabind.ivWeibo.visibility = View.VISIBLE
                } else {
                    mDatabind.ivWeibo.visibility = View.GONE
                }

            } else {
                mDatabind.clThirdLogin.visibility = View.VISIBLE
            }
        } ?: kotlin.run {
            mDatabind.clThirdLogin.visibility = View.VISIBLE
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Dark status bar icons suit the light login background drawn under the immersive bar.
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(false).init()
    }

    override fun onDestroyView() {
        // observer is a reusable field registered with observe(this, observer), so it is detached
        // explicitly when the view is torn down.
        mViewModel.mCheckThirdData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the share SDK resources held for this context once the fragment is gone.
        UMShareAPI.get(context).release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are forwarded to the share SDK, which needs them to complete authorization and
        // call umAuthListener.
        super.onActivityResult(requestCode, resultCode, data)
        // 回调
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }

}
