/*
 * Drives the login screens' server calls. Each method hands a repository call to initiateRequest
 * or request, and the outcome goes either into one of the LiveData fields below or into callbacks
 * from the caller. Most calls come in pairs: one posts to LiveData and one takes success and error
 * lambdas, and the paired bodies build the same request. Failures are shown as a toast in some
 * LiveData variants and dropped in others. The log flow chains loganCheckAndUpload, then an
 * upload, then loganOver, whose result lands in mLoganData.
 */
package com.lantetia.lormera.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lormera.network.AppException
import com.lormera.network.BaseResponse
import com.lormera.network.BaseViewModel
import com.lormera.network.ResultState
import com.lormera.network.initiateRequest
import com.lormera.network.request
import com.lantetia.lormera.Global
import com.lantetia.lormera.model.request.LoginOneRequest
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.model.response.LoganResponse
import com.lantetia.lormera.model.response.LoginResponse
import com.lantetia.lormera.model.response.VerifyCodeResponse
import com.lantetia.lormera.repository.AccountRepository
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.TimeUtils
import com.lantetia.lormera.util.ToastUtils
import com.lantetia.lormera.util.UploadLogUtil

/**
 * mRepository, used by every method here, comes from BaseViewModel through the AccountRepository
 * type argument.
 */
class LoginViewModel : BaseViewModel<AccountRepository>() {

    val mLoginData = MutableLiveData<LoginResponse>()
    val mVerifyCodeData = MutableLiveData<VerifyCodeResponse>()
    val mVerCheck = MutableLiveData<CheckResponse>()

    /**
     * Written by loginWeb and by the LiveData form of oneClickLogin, so an observer cannot tell
     * which of the two calls produced a value.
     */
    val mLoginAllData = MutableLiveData<BaseResponse<Any>>()
    val mCheckThirdData = MutableLiveData<BaseResponse<Any>>()

    /**
     * Holds the whole ResultState from loganCheck rather than just the data, unlike the other
     * fields.
     */
    val mLoganCheckData = MutableLiveData<ResultState<LoganResponse>>()
    /**
     * Shared by loganOver and pushAdd, which both post it.data here.
     */
    val mLoganData = MutableLiveData<Any>()

    /**
     * Errors are ignored with no toast, so an observer of mLoginData sees no change on failure.
     */
    fun login(loginRequest: LoginRequest) {
        initiateRequest(
            block = { mRepository.login(loginRequest) },
            success = { mLoginData.value = it.data },
            error = {}
        )
    }

    fun loginWeb(loginRequest: LoginRequest) {
        initiateRequest(
            block = { mRepository.loginWeb(loginRequest) },
            success = { mLoginAllData.value = it },
            error = { ToastUtils.toast(it.errorMsg) }
        )
    }

    fun oneClickLogin(loginRequest: LoginOneRequest) {
        initiateRequest(
            block = { mRepository.oneClickLogin(loginRequest) },
            success = { mLoginAllData.value = it },
            error = { ToastUtils.toast(it.errorMsg) }
        )
    }

    /**
     * Leaves mLoginAllData untouched. The response goes only to success, and error defaults to
     * doing nothing.
     */
    fun oneClickLogin(
        loginRequest: LoginOneRequest,
        success: (BaseResponse<Any?>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        initiateRequest(
            block = { mRepository.oneClickLogin(loginRequest) },
            success = success,
            error = error
        )
    }

    fun getVerifyCode(phone: String) {
        initiateRequest(
            block = { mRepository.getVerifyCode(phone) },
            success = { mVerifyCodeData.value = it.data },
            error = { ToastUtils.toast(it.errorMsg) }
        )
    }

    fun verCheck2() {
        val map = HashMap<String, Any>()
        // Global.context!! throws if the global context has not been set before this runs.
        map["uuid"] = DeviceIdUtil.getDeviceId(Global.context!!)
        initiateRequest(
            block = { mRepository.verCheck2(map) },
            success = { mVerCheck.value = it.data },
            error = { ToastUtils.toast(it.errorMsg) }
        )
    }

    fun verCheck2(
        success: (BaseResponse<Any?>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        // Builds the same map as the LiveData form above, so the two must be kept in step when
        // keys change.
        val map = HashMap<String, Any>()
        map["uuid"] = DeviceIdUtil.getDeviceId(Global.context!!)
        initiateRequest(
            block = { mRepository.verCheck2(map) },
            success = success,
            error = error
        )
    }

    fun checkThirdUser(openid: String) {
        val map = HashMap<String, Any>()
        map["openid"] = openid
        // If getString returns null, toString() gives the text "null", so the map, which takes
        // only non-null values, still gets a String.
        map["device_token"] = MMKVUtil.getString("deviceToken").toString()
        map["uuid"] = DeviceIdUtil.getDeviceId(Global.context!!)
        initiateRequest(
            block = { mRepository.checkThirdUser(map) },
            success = { mCheckThirdData.value = it },
            error = {}
        )
    }

    /**
     * Sends the same request as the form above, but the raw response goes to the caller and
     * mCheckThirdData is not written.
     */
    fun checkThirdUser(
        openid: String,
        success: (BaseResponse<Any?>) -> Unit,
        error: (AppException) -> Unit = {}
    ) {
        val map = HashMap<String, Any>()
        map["openid"] = openid
        map["device_token"] = MMKVUtil.getString("deviceToken").toString()
        map["uuid"] = DeviceIdUtil.getDeviceId(Global.context!!)
        initiateRequest(
            block = { mRepository.checkThirdUser(map) },
            success = success,
            error = error
        )
    }

    /**
     * Unlike loganCheckAndUpload, this posts the whole ResultState to mLoganCheckData and uploads
     * nothing.
     */
    fun loganCheck(uuid: String) {
        request(
            { mRepository.loganCheck(uuid) }, mLoganCheckData
        )
    }

    fun loganCheckAndUpload(uuid: String) {
        initiateRequest(
            block = { mRepository.loganCheck(uuid) },
            success = {
                if (it.data != null && it.data.logan == 1) {
                    // Only entered when the server asks for logs, so the loganData!! below cannot
                    // throw here; otherwise the upload is skipped silently.
                    it.data.let { loganData ->
                        if (TextUtils.isEmpty(loganData!!.logan_date))
                            // Fills an empty or missing date with the current date in
                            // year-month-day form, so the upload always receives a date string.
                            loganData.logan_date = TimeUtils.getNowTimeString("yyyy-MM-dd")
                        // Only a 200 status code from the upload leads on to loganOver. Any other
                        // code ends the flow without a message.
                        UploadLogUtil.uploadLogan(
                            MMKVUtil.userId.toString(),
                            Global.context!!,
                            loganData.logan_date
                        ) { statusCode, _ ->
                            if (statusCode == 200) {
                                // The device id is read again here rather than reusing the uuid
                                // passed to loganCheckAndUpload, so the two can differ if the caller
                                // passed another value.
                                loganOver(DeviceIdUtil.getDeviceId(Global.context!!))
                            }
                        }
                    }
                }
            },
            error = {}
        )

    }

    fun loganOver(uuid: String) {
        initiateRequest(
            block = { mRepository.loganOver(uuid) },
            success = { mLoganData.value = it.data },
            error = {}
        )
    }

    /**
     * Posts into mLoganData, the same field loganOver writes, so observers of that field receive
     * results from both calls.
     */
    fun pushAdd(map: Map<String, Any>) {
        initiateRequest(
            block = { mRepository.pushAdd(map) },
            success = { mLoganData.value = it.data },
            error = {}
        )
    }
}
