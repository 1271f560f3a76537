/*
 * Collects a phone number and SMS code, writes them into a LoginRequest taken from the arguments,
 * and submits it through LoginViewModel.loginWeb. The login result arrives in createObserver,
 * which stores the response, token and user id, sets the Authorization header, and then either
 * moves a new user to the gender screen or opens the uniapp page and finishes the activity. mType
 * controls how the screen is left: 1 finishes the activity and any other value pops the navigation
 * stack. The toolbar close button, system back and the "bindPhonePage" bus event all apply this
 * same rule.
 */
package com.lantetia.lormera.view.startscreen

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.lormera.network.RetrofitFactory
import com.gyf.immersionbar.ImmersionBar
import com.lantetia.lormera.R
import com.lantetia.lormera.databinding.FragmentBandPhoneBinding
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.LoginAllData
import com.lantetia.lormera.uniapp.UniRoute
import com.lantetia.lormera.util.GsonWrapper
import com.lantetia.lormera.util.LiveDataBus
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.VerifyHelper
import com.lantetia.lormera.util.hideKeyboard
import com.lantetia.lormera.util.initClose
import com.lantetia.lormera.util.nav
import com.lantetia.lormera.util.navigateAction
import com.lantetia.lormera.util.setOnclickNoRepeat
import com.lantetia.lormera.view.base.BaseVmDbFragment
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil

class BindPhoneFragment : BaseVmDbFragment<LoginViewModel, FragmentBandPhoneBinding>() {
    /**
     * Template request from the arguments; mobile and code are written into it on submit, where it
     * is force-unwrapped, so a missing value throws.
     */
    private var mLoginRequest: LoginRequest? = null
    /**
     * Stays 0 unless the nested "bindPhonePage" bundle supplies "type"; only 1 makes leaving
     * finish the whole activity.
     */
    private var mType = 0
    /**
     * Lazy because requireActivity throws before the fragment is attached; it is first read inside
     * initView.
     */
    private val dispatcher by lazy { requireActivity().onBackPressedDispatcher }
    override fun layoutId(): Int {
        return R.layout.fragment_band_phone
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Arguments may arrive wrapped in a nested "bindPhonePage" bundle
        val arguments = this.arguments?.get("bindPhonePage") as Bundle?
        LiveDataBus.get().with("bindPhonePage").removeObservers(this)
        if (arguments != null) {
            mLoginRequest = arguments.getParcelable("loginRequest")
            mType = arguments.getInt("type")
        } else {
            // Without the nested bundle only the request is read, and mType keeps 0, so leaving
            // pops the stack.
            mLoginRequest = this.arguments?.getParcelable("loginRequest")
        }

        mDatabind.includeToolbar.toolbar.initClose {
            if (mType == 1){
                mActivity.finish()
            }else{
                nav().navigateUp()
            }
        }

        // Both views share one handler; the id decides the branch.
        setOnclickNoRepeat(mDatabind.btNext, mDatabind.tvCountTime) {
            when(it.id){
                R.id.bt_next -> {
                    val etNumber = mDatabind.etNumber.text.toString()
                    val etCode = mDatabind.etVerificationCode.text.toString()
                    // Empty number or code returns silently, with no message and no request.
                    if (TextUtils.isEmpty(etNumber)) {
                        return@setOnclickNoRepeat
                    }
                    if (TextUtils.isEmpty(etCode)) {
                        return@setOnclickNoRepeat
                    }
                    mLoginRequest?.mobile = etNumber
                    mLoginRequest?.code = etCode
                    // The request only proceeds when both fields hold text; the result comes back
                    // through mLoginAllData.
                    mViewModel.loginWeb(mLoginRequest!!)
                    it.hideKeyboard()
                }

                R.id.tv_count_time -> {
                    val s = mDatabind.etNumber.text.toString()
                    // Inputs shorter than 11 characters, such as 10 digits, send nothing and start
                    // no countdown.
                    if (s.length < 11) return@setOnclickNoRepeat
                    mViewModel.getVerifyCode(s)
                    mDatabind.tvCountTime.startTimeDead()
                    // When the countdown ends, the button is restyled with the "send again"
                    // background and accent color.
                    mDatabind.tvCountTime.setCallback(object : CustomTimeDeadTextView.Callback {
                        override fun done() {
                            mDatabind.tvCountTime.setBackgroundResource(R.drawable.shape_ver_code_again)
                            mDatabind.tvCountTime.setTextColor(ContextCompat.getColor(mActivity, R.color.color_12D0D7))
                        }
                    })
                }
            }

        }
        mDatabind.etNumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The send-code button is shown only while the number field has text.
            override fun afterTextChanged(s: Editable) {
                if (s.isEmpty()){
                    mDatabind.tvCountTime.visibility = View.GONE
                }else{
                    mDatabind.tvCountTime.visibility = View.VISIBLE
                }
            }

        })
        mDatabind.etVerificationCode.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The hint is visible only while the code field is empty; gaining focus hides it.
            override fun afterTextChanged(s: Editable) {
                if (s.isNullOrEmpty()){
                    mDatabind.tvHint.visibility = View.VISIBLE
                }else{
                    mDatabind.tvHint.visibility = View.GONE
                }
            }

        })
        mDatabind.etVerificationCode.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                mDatabind.tvHint.visibility = View.GONE
            }
        }

        mDatabind.tvCountTime.setText(R.string.send_verification_code)

        // Bound to this fragment's lifecycle, so it is removed with the fragment; it applies the
        // same exit rule as the toolbar close.
        dispatcher.addCallback(this,object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (mType == 1){
                    mActivity.finish()
                }else{
                    nav().navigateUp()
                }
            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .init()
    }



    override fun lazyLoadData() {

    }

    override fun createObserver() {
        mViewModel.mLoginAllData.observe(this) {
            // Serializes the result and parses it back, which gives both the raw JSON, stored and
            // passed to uniapp, and a typed LoginAllData.
            val responseString = GsonWrapper.getInstance().toGson(it)
            val response = GsonWrapper.getInstance().gson!!.fromJson(responseString, LoginAllData::class.java)
            // Null data means the login failed: errmsg is shown and nothing is stored.
            if (response.data == null) {
                ToastUtils.toast(response!!.errmsg)
                return@observe
            }
            MMKVUtil.saveAllUserInfoResponse(responseString)
            if (response.data?.token != null) {
                response.data?.token?.let { it ->
                    MMKVUtil.saveToken(it)
                }
            }
            if (response.data?.user?.id != null) {
                response.data!!.user!!.id?.let { MMKVUtil.saveUserId(it) }
            }
            if (response.data?.user != null) {
                response.data!!.user?.id?.let { CountUtil.onProfileSignIn("wechat", it.toString()) }
            }
            // Force-unwrapped, so data without a token throws here, after the response and user id
            // are already saved.
            RetrofitFactory.getInstance().addHeader("Authorization",response.data?.token!!)
            // A value of 1 posts "preload" and continues to gender selection; any other value ends
            // the login flow and closes the activity.
            if (response.data!!.newUser == 1){
                LiveDataBus.get().with("preload").postValue(true)
                nav().navigateAction(R.id.action_verification_to_gender)
            }else{
                VerifyHelper.getInstance().quitLoginPage()
                UniRoute.getInstance().startUniappPage(responseString)
                UniRoute.getInstance().startPlayMusic()
                activity?.finish()
            }
        }
        // Any value posted here closes this screen with the same rule as back.
        LiveDataBus.get().with("bindPhonePage").observe(this) {
            if (mType == 1){
                mActivity.finish()
            }else{
                nav().navigateUp()
            }
        }
    }
}
