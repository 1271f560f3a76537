/*
 * Builds the request map for the video list and forwards the list and forwarding calls to
 * ApiService.
 */
package com.lantetia.lormera.repository

import com.lormera.network.BaseResponse
import com.lantetia.lormera.model.response.StreamListResponse

import java.util.HashMap

/**
 * desc：视频列表repository
 */
class VideoListRepository : ApiRepository() {

    /**
     * 视频列表
     */
    suspend fun audition(type: Int, provice: String, city: String): BaseResponse<StreamListResponse> {
        // A HashMap<String, Any> holds the mixed Int and String values.
        val hashMap = HashMap<String, Any>()
        hashMap["type"] = type
        // Only type 3 adds provice and city. For type 1 the map is just {type=1}, and both strings
        // are dropped.
        if (type == 3) {
            hashMap["provice"] = provice
            hashMap["city"] = city
        }
        return apiService.audition(hashMap)
    }

    /**
     * 转发至伴奏社区
     */
    suspend fun commentForward(workId: String): BaseResponse<Any> {
        return apiService.commentForward(workId)
    }

    /**
     * 转发至伴奏社区卡片
     */
    suspend fun commentForwardCard(workId: String): BaseResponse<Any> {
        return apiService.commentForwardCard(workId)
    }
}
