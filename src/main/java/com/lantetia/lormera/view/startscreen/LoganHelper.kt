/*
 * Owns its own ViewModelStore so that a LoginViewModel can exist outside any activity or fragment.
 * It uses that view model to report the stored push device token, together with the user id and
 * device id, and to ask for a log check and upload for this device. Calling release clears the
 * store, which also clears the view model.
 */
package com.lantetia.lormera.view.startscreen

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lantetia.lormera.Global
import com.lantetia.lormera.util.DeviceIdUtil
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.viewmodel.LoginViewModel
import com.lantetia.lormera.youmeng.CountUtil

/**
 * Description: 提供推送设备信息上报和日志状态查询等全局请求
 */
class LoganHelper : ViewModelStoreOwner {

    private var mLoginViewModel: LoginViewModel? = null

    private var mViewModelStore: ViewModelStore = ViewModelStore()

    /**
     * This works only because mViewModelStore is declared above and so is already initialised when
     * the provider reads viewModelStore.
     */
    init {
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    /**
     * 添加devicetoken
     */
    fun pushAdd() {

        val hashMap = HashMap<String , Any>()
        var deviceToken = MMKVUtil.getString("deviceToken")
        // Nothing is sent when no device token is stored.
        if(!TextUtils.isEmpty(deviceToken)) {
            hashMap["device_token"] = deviceToken!!
            val uid = MMKVUtil.getUserId()
            // A user id of 0 is treated as not signed in, so user_id is left out and no profile
            // sign-in is counted.
            if(uid != 0L) {
                hashMap["user_id"] = uid
                CountUtil.onProfileSignIn(uid.toString())
            }
            hashMap["uuid"] = DeviceIdUtil.getDeviceId(Global.context!!)
            mLoginViewModel?.pushAdd(hashMap)
        }
    }

    /**
     * 日志配置
     */
    fun loganState() {
        if(mLoginViewModel != null) {
            mLoginViewModel?.loganCheckAndUpload(DeviceIdUtil.getDeviceId(Global.context!!))
        }
    }

    override val viewModelStore: ViewModelStore get() = mViewModelStore

    fun release() {
        mViewModelStore.clear()
    }
}
