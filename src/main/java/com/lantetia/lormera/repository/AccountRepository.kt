/*
 * Wraps the account-related ApiService calls in suspend functions, one per endpoint, and each
 * returns the service's BaseResponse as it comes. Only login has a side effect. After the call it
 * writes the user id, token and validity into the default MMKV store, so later code can read them
 * from there.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseResponse
import com.lantetia.lormera.model.request.LoginOneRequest
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.model.response.LoganResponse
import com.lantetia.lormera.model.response.LoginResponse
import com.lantetia.lormera.model.response.VerifyCodeResponse
import com.tencent.mmkv.MMKV

/**
 * desc:账号相关Repository
 */
class AccountRepository : ApiRepository() {

    /**
     * 登录，并保存用户id、token和有效期
     */
    suspend fun login(loginRequest: LoginRequest): BaseResponse<LoginResponse> {
        // The network call finishes before anything is stored, so if it throws, MMKV keeps its
        // earlier values.
        val response = apiService.login(loginRequest)
        // The !! makes a response without a user throw here, before token and expire are written,
        // so nothing from this login is saved.
        MMKV.defaultMMKV()
            .encode("userId", response.data.user?.id!!)
        MMKV.defaultMMKV()
            .encode("token", response.data.token)
        MMKV.defaultMMKV()
            .encode("expire", response.data.validate)
        MMKV.defaultMMKV()
            .decodeLong("userId")
        MMKV.defaultMMKV()
            .decodeString("token")
        MMKV.defaultMMKV()
            .decodeLong("expire")
        return response
    }


    /**
     * 免登录登录
     */
    suspend fun loginWeb(loginRequest: LoginRequest): BaseResponse<Any> {
        return apiService.loginWeb(loginRequest)
    }

    /**
     * 一键登录
     */
    suspend fun oneClickLogin(loginRequest: LoginOneRequest): BaseResponse<Any> {
        return apiService.oneClickLogin(loginRequest)
    }

    /**
     * 发送验证码
     */
    suspend fun getVerifyCode(phone: String): BaseResponse<VerifyCodeResponse> {
        return apiService.getVerifyCode(phone)
    }

    /**
     * 校验验证码
     */
    suspend fun verCheck2(map: Map<String, Any>): BaseResponse<CheckResponse> {
        return apiService.verCheck2(map)
    }

    /**
     * 第三方用户检查验证
     */
    suspend fun checkThirdUser(map: Map<String, Any>): BaseResponse<Any> {
        return apiService.checkThirdUser(map)
    }

    /**
     * 查询Logan标识
     */
    suspend fun loganCheck(uuid: String): BaseResponse<LoganResponse> {
        // loganCheck and loganOver take the same uuid: this one queries the flag, and loganOver
        // reports the upload as finished.
        return apiService.loganCheck(uuid)
    }

    /**
     * 完成上传Logan
     */
    suspend fun loganOver(uuid: String): BaseResponse<Any> {
        return apiService.loganOver(uuid)
    }

    /**
     * 设备推送关联用户id
     */
    suspend fun pushAdd(map: Map<String, Any>): BaseResponse<Any> {
        return apiService.pushAdd(map)
    }
}
