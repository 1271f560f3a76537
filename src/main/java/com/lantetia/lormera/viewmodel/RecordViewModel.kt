/*
 * Runs server calls through the repository and stores each successful result in the LiveData field
 * for that call, showing the error message as a toast when a call fails. Some calls first add an
 * Authorization header from the stored token. It also reads and writes a per-user local database
 * for style modes, environment sounds and works. Each database method opens the database afresh
 * from the global context and the stored user id, then calls the DAO directly, so it runs on
 * whichever thread calls it. It also keeps the selected accompaniment and lyric page position in
 * LiveData, so every screen sharing this model reads the same selection.
 */
package com.lantetia.lormera.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lormera.network.BaseViewModel
import com.lormera.network.initiateRequest
import com.lormera.network.request
import com.lormera.network.RetrofitFactory
import com.lantetia.lormera.Global
import com.lantetia.lormera.database.DatabaseManager
import com.lantetia.lormera.database.model.Works
import com.lantetia.lormera.model.request.SaveLyricRequest
import com.lantetia.lormera.model.response.AllAnimResponse
import com.lantetia.lormera.model.response.BannerResponse
import com.lantetia.lormera.model.response.ClassifyResponse
import com.lantetia.lormera.model.response.EnvironmentalSoundInfo
import com.lantetia.lormera.model.response.KinStyleAllInfo
import com.lantetia.lormera.model.response.KinStyleResponse
import com.lantetia.lormera.model.response.LyricListResponse
import com.lantetia.lormera.model.response.LyricResult
import com.lantetia.lormera.model.response.LyricsParentResponse
import com.lantetia.lormera.model.response.MusicalInstrumentResponse
import com.lantetia.lormera.model.response.ScoreAiResponse
import com.lantetia.lormera.model.response.StageCuResponse
import com.lantetia.lormera.model.response.TopicResponse
import com.lantetia.lormera.repository.RecordRepository
import com.lantetia.lormera.util.MMKVUtil
import com.lantetia.lormera.util.ToastUtils
import com.lormera.network.ResultState

class RecordViewModel : BaseViewModel<RecordRepository>() {
    val mLyricsData = MutableLiveData<LyricsParentResponse>()
    val mAllAnimData = MutableLiveData<AllAnimResponse>()
    val mTopicData = MutableLiveData<TopicResponse>()
    val mKinStyleData = MutableLiveData<KinStyleAllInfo>()
    val mStageCuData = MutableLiveData<List<StageCuResponse>>()
    val mClassifyData = MutableLiveData<List<ClassifyResponse>>()
    /**
     * This is the only field typed as ResultState. lyricList hands it to request as a whole,
     * instead of setting it from a success callback as the other calls do.
     */
    val mLyricListData = MutableLiveData<ResultState<LyricListResponse>>()
    val mBannerListData = MutableLiveData<List<BannerResponse>>()
    val mLyricResultData = MutableLiveData<LyricResult>()
    val mSelectMusicalInstrumentResponse = MutableLiveData<MusicalInstrumentResponse>()
    val mSelectLyricPagePosition = MutableLiveData<Int>()
    val mScoreAiData = MutableLiveData<ScoreAiResponse>()

    /**
     * 解析歌词
     */
    fun analysisLyrics(lyricId: String, lyricContent: String) {
        // The header is added only when a token is stored. With no token, this method adds no
        // header before the request.
        val token = MMKVUtil.token
        if (token != null) RetrofitFactory.instance.addHeader(
            "Authorization", token
        )
        initiateRequest({
            mRepository.analysisLyrics(lyricId, lyricContent)
        }, {
            mLyricsData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    /**
     * 唱歌动画
     */
    fun getAllAnimation() {
        // Same token step as analysisLyrics. topicList and the calls below it skip this step.
        val token = MMKVUtil.token
        if (token != null) RetrofitFactory.instance.addHeader(
            "Authorization", token
        )
        initiateRequest({
            mRepository.getAllAnimation()
        }, {
            mAllAnimData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    /**
     * 获取话题列表
     */
    fun topicList() {
        initiateRequest({
            mRepository.topicList()
        }, {
            mTopicData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    fun kinStyle() {
        initiateRequest({
            mRepository.kinStyle()
        }, {
            // The response data is cast to this field's type before it is stored. stageCu,
            // styleList and bannerList cast their data to lists in the same way.
            mKinStyleData.value = it.data as KinStyleAllInfo
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    fun stageCu() {
        initiateRequest({
            mRepository.stageCu()
        }, {
            mStageCuData.value = it.data as MutableList<StageCuResponse>
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    fun styleList(type: Int) {
        initiateRequest({
            mRepository.styleList(type)
        }, {
            mClassifyData.value = it.data as MutableList<ClassifyResponse>
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }


    /**
     * pn goes to the repository unchanged with the style and use type. Paging or merging of pages
     * is left to the repository and to whoever observes mLyricListData.
     */
    fun lyricList(lyricStyle: String, useType: Int, pn: Int) {
        request({
            mRepository.lyricList(lyricStyle, useType, pn)
        }, mLyricListData)
    }

    fun bannerList(type: Int) {
        initiateRequest({
            mRepository.bannerList(type)
        }, {
            mBannerListData.value = it.data as MutableList<BannerResponse>
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    /**
     * Both saveCustomLyric overloads write to mLyricResultData. An observer cannot tell which
     * overload produced a result.
     */
    fun saveCustomLyric(type: Int, content: String) {
        initiateRequest({
            mRepository.saveCustomLyric(type, content)
        }, {
            mLyricResultData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    fun saveCustomLyric(saveLyricRequest: SaveLyricRequest) {
        initiateRequest({
            mRepository.saveCustomLyric(saveLyricRequest)
        }, {
            mLyricResultData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    fun arranger(upgrade: String, token: String) {

    }

    fun score(bpm: Int, link: String, taskId: Long, opVal: Int) {
        initiateRequest({
            mRepository.score(bpm, link, taskId, opVal)
        }, {
            mScoreAiData.value = it.data
        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    /**
     * The success callback is empty, so a logged record updates no field. Only a failure is
     * visible, as a toast.
     */
    fun logRecord(map: Map<String, Any>) {
        initiateRequest({
            mRepository.logRecord(map)
        }, {

        }, {
            ToastUtils.toast(it.errorMsg)
        })
    }

    /**
     * 查找所有模式
     */
    fun loadAllKinStyles(): List<KinStyleResponse> {
        // Global.context must be set, and DatabaseManager must return a database. Otherwise the !!
        // operators throw a NullPointerException instead of returning an empty list.
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val kinStyleDao = database?.kinStyleDao()
        return kinStyleDao!!.loadAllKinStyles()
    }

    /**
     * 查找一个模式
     */
    fun getOneKinStyles(code: String): KinStyleResponse? {
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val kinStyleDao = database?.kinStyleDao()
        // A null from loadOneKinStyle is passed straight through. Callers must handle a code that
        // matches no stored mode.
        return kinStyleDao!!.loadOneKinStyle(code)
    }

    fun loadAllEnvironmentSounds(): List<EnvironmentalSoundInfo> {
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val environmentSoundDao = database?.environmentSoundDao()
        return environmentSoundDao!!.loadAllEnvironmentSounds()
    }

    /**
     * 插入一个作品
     */
    fun addWork(works: Works) {
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val worksDao = database?.worksDao()
        // Insert and update use the same database lookup. updateWork depends on the DAO finding
        // the row that addWork inserted earlier for the same user id.
        worksDao!!.insertOneWorks(works)
    }

    /**
     * 更新一个作品
     */
    fun updateWork(works: Works) {
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val worksDao = database?.worksDao()
        worksDao!!.updateWorks(works)
    }


    /**
     * The works row is looked up by task_id. It returns null when the DAO finds nothing.
     */
    fun loadOneWorks(task_id: Long): Works? {
        val database = DatabaseManager.getDatabase(Global.context!!, MMKVUtil.userId)
        val worksDao = database?.worksDao()
        return worksDao!!.loadOneWorks(task_id)
    }

    /**
     * 保存伴奏
     */
    fun saveMusicalInstrumentResponse(musicalInstrumentResponse: MusicalInstrumentResponse) {
        // The value is set directly, so this must be called on the main thread. Otherwise LiveData
        // throws.
        mSelectMusicalInstrumentResponse.value = musicalInstrumentResponse
    }

    fun getMusicalInstrumentResponse(): MusicalInstrumentResponse? {
        // This returns null until saveMusicalInstrumentResponse has been called, because the field
        // starts with no value.
        return mSelectMusicalInstrumentResponse.value
    }

    /**
     * 当前歌词标签
     */
    fun lyricPagePosition(position: Int) {
        // The page index is stored as given, with no range check against the lyric pages.
        mSelectLyricPagePosition.value = position
    }

    /**
     * This returns null until lyricPagePosition has been called at least once.
     */
    fun getLyricPagePosition(): Int? {
        return mSelectLyricPagePosition.value
    }
}
