/*
 * Exposes the creation-setup endpoints of ApiService as suspend pass-throughs. No field is kept,
 * nothing is cached, and each function returns the service's BaseResponse as it comes. Callers
 * handle errors and repeated requests themselves, and two calls to the same function reach the
 * server twice.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseResponse
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.HeaderResponse
import com.lantetia.lormera.model.response.MusicStyleResponse
import com.lantetia.lormera.model.response.RecommendUserResponse

class CompileRepository : ApiRepository() {

    /**
     * 获取公共头像
     */
    suspend fun sysHeadList(): BaseResponse<HeaderResponse> {
        return apiService.sysHeadList()
    }

    /**
     * 获取音乐风格标签
     */
     suspend fun getAllTipOm(): BaseResponse<MusicStyleResponse> {
        return apiService.getAllTipOm()
    }

    /**
     * 确认创作信息
     */
     suspend fun saveUserInfo(saveUserInfoRequest: SaveUserInfoRequest): BaseResponse<Any> {
        return apiService.saveUserInfo(saveUserInfoRequest)
    }

    /**
     * 上传
     */
     suspend fun upload(): BaseResponse<Any> {
        return apiService.upload()
    }

    /**
     * 获取OSS令牌
     */
     suspend fun ossToken(): BaseResponse<Any> {
        return apiService.ossToken()
    }

    /**
     * 推荐用户
     */
    suspend fun recommendUser(pn: Int, ps: Int): BaseResponse<RecommendUserResponse> {
        // pn and ps are passed on unchanged, and no range check happens here.
        return apiService.recommendUser(pn, ps)
    }

    /**
     * 关注用户
     */
    suspend fun followUsers(followUserIds: String): BaseResponse<Any> {
        // All ids go in one String, and this layer does not split or join them.
        return apiService.followUsers(followUserIds)
    }
}
