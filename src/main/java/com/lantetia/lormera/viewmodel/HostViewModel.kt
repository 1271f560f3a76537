/*
 * Wraps three repository calls in initiateRequest and publishes each successful response's data
 * through LiveData. Audition results go to mAuditionData. Both forward calls write to the single
 * mShareData, so an observer cannot tell which of the two produced a value. The third lambda of
 * each call is empty, so a failure leaves the LiveData unchanged.
 */
package com.lantetia.lormera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lormera.network.BaseViewModel
import com.lormera.network.initiateRequest
import com.lantetia.lormera.model.response.StreamListResponse
import com.lantetia.lormera.repository.VideoListRepository

class HostViewModel : BaseViewModel<VideoListRepository>() {

    val mAuditionData = MutableLiveData<StreamListResponse>()
    fun audition(type: Int, provice: String, city: String) {
        initiateRequest({
            mRepository.audition(type, provice, city)
        }, {
            mAuditionData.value = it.data
        }, {

        })
    }

    /**
     * Holds Any because the two forward calls share it and no common response type is declared.
     */
    val mShareData = MutableLiveData<Any>()

    fun commentForward(workId: String) {
        initiateRequest({
            mRepository.commentForward(workId)
        }, {
            mShareData.value = it.data
        }, {

        })
    }

    fun commentForwardCard(workId: String) {
        initiateRequest({
            mRepository.commentForwardCard(workId)
        }, {
            mShareData.value = it.data
        }, {

        })
    }
}
