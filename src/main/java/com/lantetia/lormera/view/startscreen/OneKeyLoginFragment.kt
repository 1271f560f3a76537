/*
 * Runs the sign-in screen, which offers a one-key token login and WeChat, Weibo and QQ login
 * through Umeng. initView either uses a CheckResponse passed in the arguments or asks the view
 * model for one, and that response is used to attach the panel's button handlers. A social button
 * starts Umeng authorization only after the agreement box is ticked. umAuthListener then builds
 * mLoginRequest and calls checkThirdUser, and the reply reaches observer. A one-key token goes to
 * oneClickLogin and its reply reaches the mLoginAllData observer. Both replies store the token and
 * then route the user to the home page, the gender screen or the bind-phone screen.
 */
package com.lantetia.lormera.view.startscreen

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.lormera.network.RetrofitFactory
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentOneKeyLoginBinding
import com.lantetia.lormera.model.request.LoginOneRequest
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.model.response.LoginAllData
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.VerifyHelper
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class OneKeyLoginFragment : BaseVmDbFragment<LoginViewModel, FragmentOneKeyLoginBinding>() {

    /**
     * Agreement checkbox state as reported through ThirdLoginListener.isChecked. It gates every
     * social button and is reset to false on each initView.
     */
    private var mIsChecked = false

    /**
     * Built by umAuthListener when a platform authorizes. It is passed to the bind-phone screen
     * when the server has no account for that third-party user, and stays null until some
     * authorization completes.
     */
    private var mLoginRequest: LoginRequest? = null
    /**
     * Set once VerifyHelper reports that its auth page is showing, so that observer knows to close
     * the page before navigating. keyLogIn clears it because it quits the page itself.
     */
    private var mAuthPageSuccess = false


    /**
     * A "loginPage" bundle holding a CheckResponse is used directly, but setup only runs when
     * conf.third contains "onekey". If the bundle has no CheckResponse, or there are no arguments,
     * verCheck2 is requested and its reply arrives through mVerCheck.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val loginPage = arguments?.get("loginPage")
        mIsChecked = false
        if (loginPage != null) {
            (loginPage as Bundle).getParcelable<CheckResponse>("checkResponse")?.let { checkResponse ->
                val third = checkResponse.conf.third
                if (!third.isNullOrEmpty() && third.contains("onekey")) {
                    openThirdLogin()
                    setOneClickView(checkResponse)
                }
            } ?: run {
                mViewModel.verCheck2()
            }
        } else {
            mViewModel.verCheck2()
        }
    }

    private fun openThirdLogin() {
        // Callbacks from VerifyHelper's login page: token delivery, page shown, user cancel and
        // failure.
        VerifyHelper.getInstance().setInit(object : OauthLoginResultListener {
            override fun keyLogIn(token: String) {
                // Sends the token together with the stored device token and the device id. The
                // server's reply is handled by the mLoginAllData observer in createObserver.
                mViewModel.oneClickLogin(
                    LoginOneRequest().apply {
                        this.token = token
                        // If no "deviceToken" is stored, toString on the null value yields the
                        // text "null".
                        device_token = MMKVUtil.getString("deviceToken").toString()
                        // Throws NullPointerException if Global.context has not been set.
                        uuid = DeviceIdUtil.getDeviceId(Global.context!!)
                    }
                )
                VerifyHelper.getInstance().quitLoginPage()
                mAuthPageSuccess = false
            }

            override fun authPageSuccess() {
                mAuthPageSuccess = true
            }

            // Cancelling the page starts playback through UniRoute and closes the whole hosting
            // activity.
            override fun userCancel() {
                UniRoute.getInstance().startPlayMusic()
                mActivity.finish()

            }

            override fun failure() {
            }
        })
    }

    /**
     * Each social button calls Umeng getPlatformInfo only when mIsChecked is true and otherwise
     * shows a toast. Umeng reports the result to umAuthListener.
     */
    private fun setOneClickView(it: CheckResponse) {
        VerifyHelper.getInstance()
            .setThirdLogin(it, object : ThirdLoginListener {
                override fun onWechat() {
                    if (mIsChecked) {
                        UMShareAPI.get(context)
                            .getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener)
                    } else {
                        ToastUtils.toast(R.string.please_agree_information_first)
                    }
                }

                override fun onWeibo() {
                    if (mIsChecked) {
                        UMShareAPI.get(context)
                            .getPlatformInfo(mActivity, SHARE_MEDIA.SINA, umAuthListener)
                    } else {
                        ToastUtils.toast(R.string.please_agree_information_first)
                    }
                }

                override fun onQq() {
                    if (mIsChecked) {
                        UMShareAPI.get(context)
                            .getPlatformInfo(mActivity, SHARE_MEDIA.QQ, umAuthListener)
                    } else {
                        ToastUtils.toast(R.string.please_agree_information_first)
                    }

                }

                override fun isChecked(check: Boolean) {
                    this@OneKeyLoginFragment.mIsChecked = check
                }

                override fun switchLogin() {

                }
            })
    }

    /**
     * Handles the checkThirdUser reply. It serializes the untyped value to JSON and parses it back
     * as LoginAllData. It is kept in a field so that onDestroyView can remove this exact instance.
     */
    var observer = Observer<Any> {
        val fromJson = GsonWrapper.getInstance().toGson(it)
        val loginAllData = GsonWrapper.getInstance().gson!!.fromJson(fromJson, LoginAllData::class.java)
        if (mAuthPageSuccess) {
            VerifyHelper.getInstance().quitLoginPage()
        }
        // Runs before the data check, so the flag is set for every platform and on both branches.
        MMKVUtil.setBoolean("wxLogin", true)

        // Null data means the third-party account is unknown, so the user goes to bind a phone
        // number with the saved mLoginRequest.
        if (loginAllData.data == null) {
            val bundle = Bundle().apply {
                putParcelable("loginRequest", mLoginRequest)
            }
            nav().navigateAction(R.id.action_login_to_bind_Phone, bundle)
        } else {
            MMKVUtil.saveAllUserInfoResponse(fromJson)
            loginAllData.data?.token?.let {
                MMKVUtil.saveToken(it)
            }
            loginAllData.data?.user?.let {
                MMKVUtil.saveUserId(it.id)
            }
            // Throws if data is present without a token.
            RetrofitFactory.getInstance().addHeader("Authorization", loginAllData.data?.token!!)
            // Example: newUser 0 with nick_name "A" goes to the home page. newUser 1, or an empty
            // nick_name, goes to the gender screen.
            if (loginAllData.data!!.newUser != 1 && !TextUtils.isEmpty(loginAllData.data!!.user?.nick_name)) {
                UniRoute.getInstance().startUniappPage(fromJson)
                //随之启动定时播放
                UniRoute.getInstance().startPlayMusic()
                // A detached fragment returns here, because requireActivity would throw.
                activity ?: return@Observer
                requireActivity().finish()
            } else {
                LiveDataBus.get().with("preload").postValue(true)
                nav().navigateAction(R.id.action_verification_to_gender)
            }
        }
    }

    override fun createObserver() {
        mViewModel.mVerifyCodeData.observe(this, {

        })
        // This path attaches the button handlers without calling openThirdLogin.
        mViewModel.mVerCheck.observe(this, { it ->
            setOneClickView(it)
        })
        //第三方登录
        mViewModel.mCheckThirdData.observe(this, observer)
        //一键登录
        mViewModel.mLoginAllData.observe(this, {
            // Decodes the one-key reply the same way as observer. Null data shows errmsg instead
            // of routing to bind-phone, and only newUser == 1 decides the gender screen, with no
            // nickname check.
            val fromJson = GsonWrapper.getInstance().toGson(it)
            val loginAllData = GsonWrapper.getInstance().gson!!.fromJson(fromJson, LoginAllData::class.java)

            if (loginAllData.data == null) {
                ToastUtils.toast(loginAllData.errmsg)
            } else {
                MMKVUtil.saveAllUserInfoResponse(fromJson)
                loginAllData.data?.token?.let {
                    MMKVUtil.saveToken(it)
                }
                loginAllData.data?.user?.let {
                    MMKVUtil.saveUserId(it.id)
                }
                RetrofitFactory.getInstance().addHeader("Authorization", loginAllData.data?.token!!)
                if (loginAllData.data!!.newUser == 1) {
                    LiveDataBus.get().with("preload").postValue(true)
                    nav().navigateAction(R.id.action_verification_to_gender)
                } else {
                    UniRoute.getInstance().startUniappPage(fromJson)
                    //启动定时播放
                    UniRoute.getInstance().startPlayMusic()

                    // Does nothing when the fragment is already detached.
                    activity?.finish()
                }
            }
        })
    }

    /**
     * 状态栏背景色和字体颜色
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)  // 状态栏字体是深色，不写默认为亮色
            .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
            .init()
    }


    /**
     * Observers registered with the fragment as owner live until onDestroy. Removing this one here
     * stops it from firing while no view exists.
     */
    override fun onDestroyView() {
        mViewModel.mCheckThirdData.removeObserver(observer)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees Umeng's resources held for this context.
        UMShareAPI.get(context).release();
    }

    override fun lazyLoadData() {

    }

    override fun layoutId(): Int = R.layout.fragment_one_key_login

    /**
     * Umeng reads its authorization result from this callback. Without the forwarding,
     * umAuthListener never hears back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /** attention to this below ,must add this**/
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data)
    }


    /**
     * On completion, each platform triggers checkThirdUser with an identifier and stores a
     * LoginRequest: type "1" for WeChat, "2" for QQ, "3" for Weibo. Errors, cancels and other
     * platforms are ignored.
     */
    val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    // WeChat is checked by openid, while QQ and Weibo are checked by uid.
                    mViewModel.checkThirdUser(data["openid"].toString())
                    mLoginRequest = LoginRequest().apply {
                        type = "1"
                        unionid = data["unionid"].toString()
                        openid = data["openid"].toString()
                        accessToken = data["accessToken"].toString()
                        refreshToken = data["refreshToken"].toString()
                        // Example: "7200" becomes 7200L and a missing key becomes 0. A non-numeric
                        // value throws NumberFormatException.
                        expiresIn = ((data["expires_in"]?.toLong()) ?: 0L)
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

                SHARE_MEDIA.SINA -> {
                    mViewModel.checkThirdUser(data["uid"].toString())
                    mLoginRequest = LoginRequest().apply {
                        type = "3"
                        // Weibo sends its uid in the unionid field and sets no openid.
                        unionid = data["uid"].toString()
                        accessToken = data["accessToken"].toString()
                        expiresIn = ((data["expires_in"]?.toLong()) ?: 0L)
                    }
                }

                else -> {
                }
            }
        }

        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        }
    }

}
