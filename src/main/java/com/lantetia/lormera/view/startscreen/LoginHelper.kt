/*
 * Runs the start-screen sign-in. A server check from LoginViewModel either goes to a LoginListener
 * for phone login or sets up VerifyHelper's one-tap page, whose third-party buttons start
 * authorization through UMShareAPI with umAuthListener. Each successful sign-in stores the JSON
 * response, token and user id in MMKVUtil and sets the Authorization header on RetrofitFactory. It
 * then either opens MainActivity on a named fragment or passes the response to UniRoute.
 * getVerCheck2 must run first, because it sets mActivity, which the WEIXIN path needs to start
 * MainActivity.
 */
package com.lantetia.lormera.view.startscreen

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lormera.network.RetrofitFactory
import com.lantetia.lormera.Global
import com.lantetia.lormera.R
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
import com.lantetia.lormera.view.MainActivity
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginHelper : ViewModelStoreOwner {

    /**
     * Backs viewModelStore, so the LoginViewModel obtained in init is scoped to this helper
     * instance rather than to an activity or fragment.
     */
    private var mViewModelStore = ViewModelStore()
    var mLoginViewModel: LoginViewModel? = null
    var mActivity: Activity? = null
    /**
     * Agreement checkbox state reported through isChecked. It starts false, so every third-party
     * button only shows a toast until the user ticks the box.
     */
    private var mIsChecked = false

    init {
        // Property initializers and init blocks run in declaration order, so mViewModelStore
        // already exists when the provider reads viewModelStore here.
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Picks a login route from the check result. Null data or a failed call opens phone login with
     * no config, and a third list containing "onekey" sets up the one-tap page. Anything else
     * opens phone login with the config. Example: third holding "onekey" goes one-tap, while an
     * empty or null third goes to openPhoneLogin(checkResponse).
     */
    fun getVerCheck2(loginListener: LoginListener,activity: Activity){
        // Kept for umAuthListener, whose callbacks receive no activity of their own.
        mActivity = activity
        mLoginViewModel?.verCheck2(
            {
                if(it.data == null){
                    loginListener.openPhoneLogin(null)
                    return@verCheck2
                }
                val checkResponse = it.data as CheckResponse
                val third = checkResponse.conf.third
                if (third !== null && third.isNotEmpty()) {
                    if(third.contains("onekey")){
                        // Registered before setOneClickView adds the third-party button handlers
                        // to the same page.
                        VerifyHelper.getInstance().setInit(object : OauthLoginResultListener{
                            override fun authPageSuccess() {
                            }

                            // Exchanges the one-tap token, together with the stored device token
                            // and the device id, for a session through oneClickLogin.
                            override fun keyLogIn(token: String) {
                                val loginOneRequest = LoginOneRequest()
                                loginOneRequest.token = token
                                loginOneRequest.device_token = MMKVUtil.getString("deviceToken").toString()
                                loginOneRequest.uuid = DeviceIdUtil.getDeviceId(Global.getContext()!!)
                                mLoginViewModel?.oneClickLogin(loginOneRequest,
                                    {
                                        // The response is serialized back to JSON and parsed as
                                        // LoginAllData, so the same string can be both stored and
                                        // handed to UniRoute.
                                        val result = GsonWrapper.getInstance().toGson(it)
                                        val loginAllData: LoginAllData = GsonWrapper.getInstance().gson!!.fromJson(
                                            result, LoginAllData::class.java
                                        )
                                        // With no data, only errmsg is shown: nothing is stored
                                        // and quitLoginPage is not called.
                                        if(loginAllData.data == null){
                                            ToastUtils.toast(loginAllData.errmsg)
                                            return@oneClickLogin
                                        }
                                        // Storage happens before the header is set and before any
                                        // navigation, so the next screen can read the saved token
                                        // and user id.
                                        MMKVUtil.saveAllUserInfoResponse(result)
                                        loginAllData.data?.token?.let { it -> MMKVUtil.saveToken(it) }
                                        loginAllData.data?.user?.id?.let {
                                            MMKVUtil.saveUserId(it)
                                        }
                                        loginAllData.data?.user?.id?.let {
                                            CountUtil.onProfileSignIn("oneKey", it.toString())
                                        }
                                        // Requires a non-null token once data is present; the !!
                                        // throws otherwise.
                                        RetrofitFactory.getInstance().addHeader("Authorization", loginAllData.data!!.token!!)
                                        // newUser == 1 opens genderFragment with type 1 and posts
                                        // true on the "preload" bus. Any other value, null
                                        // included, passes the full JSON to UniRoute and calls
                                        // startPlayMusic. Both routes then quit the one-tap page.
                                        if(loginAllData.data?.newUser == 1){
                                            val intent = Intent(activity, MainActivity::class.java)
                                            intent.putExtra("routeFragment","genderFragment")
                                            intent.putExtra("type",1)
                                            activity.startActivity(intent)
                                            LiveDataBus.get().with("preload").postValue(true)
                                            VerifyHelper.getInstance().quitLoginPage()
                                        }else{
                                            UniRoute.getInstance().startUniappPage(result)
                                            UniRoute.getInstance().startPlayMusic()
                                            VerifyHelper.getInstance().quitLoginPage()
                                        }
                                    },{
                                    }
                                )
                            }

                            override fun userCancel() {
                                //点击返回取消授权页的回调
                                UniRoute.getInstance().startPlayMusic()
                            }

                            // One-tap failed: opens loginFragment with checkResponse as an extra,
                            // posts "preload" and closes the one-tap page.
                            override fun failure() {
                                val intent = Intent(activity, MainActivity::class.java)
                                intent.putExtra("routeFragment","loginFragment")
                                intent.putExtra("checkResponse",checkResponse)
                                activity.startActivity(intent)
                                LiveDataBus.get().with("preload").postValue(true)
                                VerifyHelper.getInstance().quitLoginPage()
                            }
                        })
                        setOneClickView(checkResponse,activity)
                    }else{
                        loginListener.openPhoneLogin(checkResponse)
                    }
                }else{
                    loginListener.openPhoneLogin(checkResponse)
                }
            },
            {
                loginListener.openPhoneLogin(null)
            }
        )
    }

    /**
     * Shared callback for all three third-party buttons. Only the WEIXIN branch stores a session
     * or navigates. onStart, onCancel and onError are empty, so a cancelled or failed
     * authorization leaves the current page as it is.
     */
    val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA?) {

        }

        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: MutableMap<String, String>
        ) {
            when (platform) {
                SHARE_MEDIA.WEIXIN -> {
                    // Looks up the account by openid. A missing key becomes the literal text
                    // "null" through toString().
                    mLoginViewModel?.checkThirdUser(data["openid"].toString(),{
                        val result = GsonWrapper.getInstance().toGson(it)
                        val loginAllData: LoginAllData = GsonWrapper.getInstance().gson!!.fromJson(result, LoginAllData::class.java)
                        // Set before the result is checked, so it is true for both new and
                        // existing accounts.
                        MMKVUtil.setBoolean("wxLogin",true)
                        // No account yet: the authorization values go into a LoginRequest of type
                        // "1", which MainActivity receives along with bindPhoneFragment.
                        if (loginAllData.data == null){
                            val loginRequest = LoginRequest()
                            loginRequest.type = "1"
                            loginRequest.unionid = data["unionid"].toString()
                            loginRequest.openid = data["openid"].toString()
                            loginRequest.accessToken = data["accessToken"].toString()
                            loginRequest.refreshToken = data["refreshToken"].toString()
                            // A missing expires_in gives 0, but a non-numeric value throws
                            // NumberFormatException from toLong().
                            loginRequest.expiresIn = data["expires_in"]?.toLong()?:0L
                            val intent = Intent(mActivity, MainActivity::class.java)
                            intent.putExtra("loginRequest",loginRequest)
                            intent.putExtra("type",1)
                            intent.putExtra("routeFragment","bindPhoneFragment")
                            // With a null mActivity, which happens when getVerCheck2 was never
                            // called, the safe call skips navigation silently.
                            mActivity?.startActivity(intent)
                        }else{
                            MMKVUtil.saveAllUserInfoResponse(result)
                            loginAllData.data?.token?.let { MMKVUtil.saveToken(it) }
                            loginAllData.data?.user?.id?.let { MMKVUtil.saveUserId(it) }
                            loginAllData.data?.user?.id?.let { CountUtil.onProfileSignIn("wechat", it.toString()) }
                            RetrofitFactory.getInstance().addHeader("Authorization", loginAllData.data!!.token!!)
                            // Unlike the one-tap path, an empty or missing nick_name also routes
                            // to genderFragment. That route does not quit the one-tap page. The
                            // UniRoute route quits it before navigating.
                            if(loginAllData.data!!.newUser == 1 || TextUtils.isEmpty(loginAllData.data!!.user?.nick_name)){
                                val intent = Intent(mActivity, MainActivity::class.java)
                                intent.putExtra("routeFragment","genderFragment")
                                intent.putExtra("type", 1)
                                mActivity?.startActivity(intent)
                                LiveDataBus.get().with("preload").postValue(true)
                            } else{
                                VerifyHelper.getInstance().quitLoginPage()
                                UniRoute.getInstance().startUniappPage(result)
                                UniRoute.getInstance().startPlayMusic()
                            }
                        }
                    }    ,{

                    })
                }
                SHARE_MEDIA.QQ -> {
                    // Looks up the account by uid and fills a LoginRequest of type "2" from the QQ
                    // data, with no callback passed and no screen started here.
                    mLoginViewModel?.checkThirdUser(data["uid"].toString())
                    val loginRequest = LoginRequest()
                    loginRequest.type = "2"
                    loginRequest.openid = data["openid"].toString()
                    loginRequest.unionid = data["unionid"].toString()
                    loginRequest.accessToken = data["accessToken"].toString()

                }
                SHARE_MEDIA.SINA -> {
                    // Type "3" uses uid as unionid, sets no openid and parses expires_in as in the
                    // WEIXIN branch.
                    mLoginViewModel?.checkThirdUser(data["uid"].toString())
                    val loginRequest = LoginRequest()
                    loginRequest.type = "3"
                    loginRequest.unionid = data["uid"].toString()
                    loginRequest.accessToken = data["accessToken"].toString()
                    loginRequest.expiresIn = data["expires_in"]?.toLong()?:0L
                }
                else -> {
                }
            }
        }

        override fun onCancel(platform: SHARE_MEDIA?, action: Int) {}
        override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable?) {}
    }

    /**
     * Wires VerifyHelper's third-party, agreement and switch buttons for the one-tap page. Each
     * third-party button is gated on mIsChecked and then requests platform info with
     * umAuthListener as the result callback.
     */
    private fun setOneClickView(checkResponse: CheckResponse,activity: Activity) {
        VerifyHelper.getInstance().setThirdLogin(checkResponse,object :ThirdLoginListener{
            override fun onWechat() {
                if(!mIsChecked){
                    ToastUtils.toast(R.string.please_agree_information_first)
                    return
                }
                UMShareAPI.get(Global.getContext())
                    .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, umAuthListener)
            }
            override fun onWeibo() {
                if(!mIsChecked){
                    ToastUtils.toast(R.string.please_agree_information_first)
                    return
                }
                UMShareAPI.get(Global.getContext())
                    .getPlatformInfo(activity, SHARE_MEDIA.SINA, umAuthListener)
            }
            override fun onQq() {
                if(!mIsChecked){
                    ToastUtils.toast(R.string.please_agree_information_first)
                    return
                }
                UMShareAPI.get(Global.getContext()).getPlatformInfo(activity, SHARE_MEDIA.QQ, umAuthListener)
            }
            override fun isChecked(check:Boolean) {
                // The only place that writes mIsChecked.
                mIsChecked = check
            }

            // Leaves one-tap for the manual login screen. Unlike failure(), it adds type 1 and
            // does not call quitLoginPage.
            override fun switchLogin() {
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("routeFragment","loginFragment")
                intent.putExtra("checkResponse",checkResponse)
                intent.putExtra("type",1)
                activity.startActivity(intent)
                LiveDataBus.get().with("preload").postValue(true)
            }
        })
    }


    /**
     * Required by ViewModelStoreOwner; ViewModelProvider(this) in init reads it.
     */
    override val viewModelStore: ViewModelStore
        get() = mViewModelStore
}
