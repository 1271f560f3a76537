/*
 * Lets screens start CompileRepository calls and watch each result through its own MutableLiveData
 * field. Every method except ossTokenBack passes a repository lambda to initiateRequest, and its
 * success callback writes the response data into the matching field. The error callbacks in
 * sysHeadList and saveUserInfo show errorMsg as a toast. ossTokenBack instead hands its LiveData
 * to request.
 */
package com.lantetia.lormera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lormera.network.BaseViewModel
import com.lormera.network.ResultState
import com.lormera.network.initiateRequest
import com.lormera.network.request
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.HeaderResponse
import com.lantetia.lormera.model.response.MusicStyleResponse
import com.lantetia.lormera.model.response.RecommendUserResponse
import com.lantetia.lormera.repository.CompileRepository
import com.lantetia.lormera.util.ToastUtils

/**
 * Results are assigned with value rather than posted, so each success callback must run on the
 * main thread, as LiveData.setValue requires.
 */
class CompileViewModel : BaseViewModel<CompileRepository>() {
    val mSysHeadList = MutableLiveData<HeaderResponse>()
    val mAllTipOm = MutableLiveData<MusicStyleResponse>()
    val mSaveUserInfo = MutableLiveData<Any>()
    val mUpload = MutableLiveData<Any>()
    val mOssToken = MutableLiveData<Any>()
    val mOssTokenBack = MutableLiveData<ResultState<Any>>()
    val mRecommendUserResponse = MutableLiveData<RecommendUserResponse>()
    val mFollowUsers = MutableLiveData<Any>()

    fun sysHeadList() {
        // The cast is to a nullable type, so a null data passes through, while a non-null value of
        // another type throws ClassCastException.
        initiateRequest(this, request = { mRepository.sysHeadList() }, successBack = {
            mSysHeadList.value = it.data as HeaderResponse?
        }, errorBack = {
            ToastUtils.toast(it.errorMsg)
        }
        )
    }

    fun getAllTipOm() {
        initiateRequest(this, request = { mRepository.getAllTipOm() }, successBack = {
            mAllTipOm.value = it.data as MusicStyleResponse?
        }, errorBack = {
        }
        )
    }

    fun saveUserInfo(saveUserInfoRequest: SaveUserInfoRequest) {
        // The request object is captured by the lambda and sent unchanged. The untyped data is
        // stored as Any.
        initiateRequest(this, request = { mRepository.saveUserInfo(saveUserInfoRequest) }, successBack = {
            mSaveUserInfo.value = it.data
        }, errorBack = {
            ToastUtils.toast(it.errorMsg)
        }
        )
    }

    fun upload() {
        initiateRequest(this, request = { mRepository.upload() }, successBack = {
            mUpload.value = it.data
        }, errorBack = {
        }
        )
    }

    fun ossToken() {
        initiateRequest(this, request = { mRepository.ossToken() }, successBack = {
            mOssToken.value = it.data
        }, errorBack = {
        }
        )
    }

    fun ossTokenBack() {
        // Uses the same repository call as ossToken, but mOssTokenBack holds ResultState values,
        // so observers get whatever ResultState request delivers rather than raw data.
        request(request = { mRepository.ossToken() }, mOssTokenBack)
    }


    fun recommendUser(pn: Int, ps: Int) {
        // pn and ps go to the repository unchanged. The response is cast to RecommendUserResponse
        // the same way as in sysHeadList.
        initiateRequest(this, request = { mRepository.recommendUser(pn, ps) }, successBack = {
            mRecommendUserResponse.value = it.data as RecommendUserResponse?
        }, errorBack = {
        }
        )
    }

    fun followUsers(followUserIds: String) {
        initiateRequest(this, request = { mRepository.followUsers(followUserIds) }, successBack = {
            mFollowUsers.value = it.data
        }, errorBack = {
        }
        )
    }
}
