/*
 * Runs the verification-code step of login: it shows the masked phone number, starts the resend
 * countdown and opens the keyboard, then sends a login request once all digits are entered.
 * LoginViewModel does the network work and reports back through two observed LiveData values.
 * mLoginAllData carries the login result, which is stored and then routed either to gender
 * selection or into the UniApp pages. mVerifyCodeData reports a successful resend and restarts the
 * countdown. initView and createObserver share mPhoneNumber and the tvCountTime styling.
 */
package com.lantetia.lormera.view.startscreen

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lormera.network.RetrofitFactory
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentVerificationCodeBinding
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.LoginAllData
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.VerifyHelper
import com.lantetia.lormera.util.hideKeyboard
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.view.custom.VerificationAction
import com.lantetia.lormera.viewmodel.LoginViewModel

/**
 * 描述： 验证码页面
 *
 * */
class VerificationCodeFragment :
    BaseVmDbFragment<LoginViewModel, FragmentVerificationCodeBinding>() {
    /**
     * Read from the "phoneNumber" argument, then used for the masked hint, the login request and
     * the resend request.
     */
    private var mPhoneNumber: String? = null
    override fun layoutId(): Int = R.layout.fragment_verification_code

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments the method returns early, so no countdown, listener or keyboard call
        // is set up.
        val mutableData = arguments ?: return
        mPhoneNumber = mutableData.getString("phoneNumber")
        // Keeps the first three characters and everything from index 7 on, so 12345678901 is shown
        // as 123****8901.
        mDatabind.tvHintPhone.text = (String.format(
            getString(R.string.send_ci),
            "${mPhoneNumber?.substring(0, 3)}****${
                mPhoneNumber?.substring(
                    7, mPhoneNumber!!.length
                )
            }"
        ))

        // The countdown starts as soon as the page opens.
        mDatabind.tvCountTime.startTimeDead()
        mDatabind.tvCountTime.setCallback(object : CustomTimeDeadTextView.Callback {
            // Restyles the countdown view as a retry button; the mVerifyCodeData observer sets the
            // grey, transparent, 14sp style back.
            override fun done() {
                //倒计时完毕显示重新获取，且字体大小
                mDatabind.tvCountTime.setBackgroundResource(R.drawable.shape_ver_code_again)
                mDatabind.tvCountTime.textSize = 10f
                mDatabind.tvCountTime.setTextColor(
                    ContextCompat.getColor(
                        mActivity, R.color.color_12D0D7
                    )
                )
            }

        })

        mDatabind.etVerificationCode.setOnVerificationCodeChangedListener(object :
            VerificationAction.OnVerificationCodeChangedListener {
            override fun onVerCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Fires once the whole code is entered; the keyboard is hidden before the request is
            // sent.
            override fun onInputCompleted(s: CharSequence?) {
                hideKeyboard(mDatabind.etVerificationCode)
                // With a null or empty number, nothing is sent and the page stays as it is.
                if (!TextUtils.isEmpty(mPhoneNumber)) {
                    val request = LoginRequest(mPhoneNumber!!, s.toString())
                    //设备id
                    request.device_token = (MMKVUtil.getString("deviceToken")).toString()
                    request.uuid = DeviceIdUtil.getDeviceId(context!!)
                    mViewModel.loginWeb(request)
                }
            }
        })

        setOnclickNoRepeat(mDatabind.ivBack, mDatabind.tvCountTime) {
            when (it.id) {
                R.id.iv_back -> {
                    nav().navigateUp()
                }

                // Asks for a new code; the countdown restarts only after the view model reports
                // success through mVerifyCodeData.
                R.id.tv_count_time -> {
                    mPhoneNumber?.apply { mViewModel.getVerifyCode(this) }
                }
            }
        }
        // Opens the keyboard 800 ms later, through the code field's message queue.
        mDatabind.etVerificationCode.postDelayed({
            forceOpenSoftKeyboard(mActivity)
        }, 800)
    }

    override fun createObserver() {
        mViewModel.mLoginAllData.observe(this, { resultState ->
            val resultString = GsonWrapper.instance.toGson(resultState)
            val allUserInfo = GsonWrapper.instance.gson!!

                .fromJson(resultString, LoginAllData::class.java)
            // A response without data counts as a failed login: its errmsg is shown and nothing is
            // stored.
            if (null == allUserInfo.data) {
                ToastUtils.toast(allUserInfo.errmsg)
                return@observe
            }
            //保存登录信息
            resultString?.let { MMKVUtil.saveAllUserInfoResponse(it) }
            // The token is saved and set as the Authorization header before navigation, so later
            // requests are authenticated.
            allUserInfo.data!!.token?.let { MMKVUtil.saveToken(it) }
            allUserInfo.data!!.user?.id?.let { MMKVUtil.saveUserId(it) }
            RetrofitFactory.getInstance().addHeader("Authorization", allUserInfo.data!!.token!!)

            //本次登录是否为新注册(0-否,1-是 新注册)
            if (allUserInfo.data!!.newUser == 1) {
                LiveDataBus.get().with("preload").postValue(true)
                nav().navigateAction(R.id.action_verification_to_gender)
            } else {
                VerifyHelper.getInstance().quitLoginPage()//保存完登录信息就cloes掉这个页面
                // 登录之后 根据接口返回判断是新用户还是老用户,新用户跳入应用选择页面,老用户登录云娱
                UniRoute.getInstance().startUniappPage(resultString)
                UniRoute.getInstance().startPlayMusic()
                activity?.finish()
            }
        })

        // A successful resend restarts the countdown and undoes the retry styling from done().
        mViewModel.mVerifyCodeData.observe(this, Observer { resultState ->
            mDatabind.tvCountTime.startTimeDead()
            mDatabind.tvCountTime.setBackgroundResource(R.color.color_tran)
            mDatabind.tvCountTime.setTextColor(
                ContextCompat.getColor(
                    mActivity, R.color.color_ACACAC
                )
            )
            mDatabind.tvCountTime.textSize = 14f
        })
    }

    /**
     * Toggles the soft input with SHOW_IMPLICIT; a keyboard that is already open gets toggled as
     * well.
     */
    fun forceOpenSoftKeyboard(context: Context) {
        val imm =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init()
    }

    /**
     * Left empty, because all setup happens in initView and createObserver.
     */
    override fun lazyLoadData() {
    }
}
