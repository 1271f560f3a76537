/*
 * Declares the app's Retrofit endpoints as suspend functions, and every one returns the server
 * reply wrapped in BaseResponse with a payload type specific to that endpoint. Paths are relative
 * and resolve against the base URL of whatever Retrofit instance builds this interface, with one
 * exception that names a full URL. Form-encoded methods send their @Field or @FieldMap values as
 * an application/x-www-form-urlencoded body, while @Body methods pass a request object to the
 * configured converter. The methods share no state, so callers run them from coroutines and read
 * the result from the wrapper.
 */
package com.lantetia.lormera.network

import com.lormera.network.BaseResponse
import com.lantetia.lormera.model.request.LoginOneRequest
import com.lantetia.lormera.model.request.LoginRequest
import com.lantetia.lormera.model.request.SaveLyricRequest
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.AllAnimResponse
import com.lantetia.lormera.model.response.BannerResponse
import com.lantetia.lormera.model.response.CheckResponse
import com.lantetia.lormera.model.response.ClassifyResponse
import com.lantetia.lormera.model.response.DraftResponse
import com.lantetia.lormera.model.response.HeaderResponse
import com.lantetia.lormera.model.response.KinStyleAllInfo
import com.lantetia.lormera.model.response.LoganResponse
import com.lantetia.lormera.model.response.LoginResponse
import com.lantetia.lormera.model.response.LyricListResponse
import com.lantetia.lormera.model.response.LyricResult
import com.lantetia.lormera.model.response.LyricsParentResponse
import com.lantetia.lormera.model.response.MusicStyleResponse
import com.lantetia.lormera.model.response.RecommendUserResponse
import com.lantetia.lormera.model.response.ScoreAiResponse
import com.lantetia.lormera.model.response.StageCuResponse
import com.lantetia.lormera.model.response.StreamListResponse
import com.lantetia.lormera.model.response.TopicResponse
import com.lantetia.lormera.model.response.VerifyCodeResponse

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Stops Kotlin from emitting wildcard generics in the Java signatures, for example for Map<String,
 * Any>, so Retrofit reads plain parameterized types when it inspects these methods by reflection.
 */
@JvmSuppressWildcards
interface ApiService {

    @POST("common/sys_head_list")
    suspend fun sysHeadList(): BaseResponse<HeaderResponse>

    @GET("user/get_all_tipom")
    suspend fun getAllTipOm(): BaseResponse<MusicStyleResponse>

    /**
     * The phone number travels as a single form field named mobile.
     */
    @FormUrlEncoded
    @POST("user/verify_code2")
    suspend fun getVerifyCode(
        @Field("mobile") mobile: String
    ): BaseResponse<VerifyCodeResponse>

    /**
     * Takes the same LoginRequest body as loginWeb below, but posts to a different path and
     * returns a typed LoginResponse instead of Any.
     */
    @POST("user/login")
    suspend fun login(@Body loginBody: LoginRequest): BaseResponse<LoginResponse>

    @POST("user/login2")
    suspend fun loginWeb(@Body loginBody: LoginRequest): BaseResponse<Any>

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("mp/check_third_user")
    suspend fun checkThirdUser(@FieldMap map: Map<String, Any>): BaseResponse<Any>

    /**
     * 本机认证获取的一键登录
     */
    @POST("user/one_click_login")
    suspend fun oneClickLogin(@Body loginBody: LoginOneRequest): BaseResponse<Any>


    @POST("common/oss/oss_token")
    suspend fun ossToken(): BaseResponse<Any>

    /**
     * Each map entry becomes one form field; Retrofit rejects a map that holds a null value, which
     * the non-null Any type already rules out.
     */
    @FormUrlEncoded
    @POST("common/ver_check2")
    suspend fun verCheck2(@FieldMap map: Map<String, Any>): BaseResponse<CheckResponse>


    @POST("common/get_all_animation")
    suspend fun getAllAnimation(): BaseResponse<AllAnimResponse>


    @FormUrlEncoded
    @POST("style/style_list")
    suspend fun styleList(@Field("type") type: Int): BaseResponse<List<ClassifyResponse>>


    @FormUrlEncoded
    @POST("lyric/lyric_list")
    suspend fun lyricList(
        @Field("lyric_style") lyricStyle: String,
        @Field("use_type") useType: Int,
        @Field("pn") pn: Int
    ): BaseResponse<LyricListResponse>

    @FormUrlEncoded
    @POST("lyric/save_custom_lyric")
    suspend fun saveCustomLyric(
        @Field("use_type") type: Int,
        @Field("content") content: String
    ): BaseResponse<LyricResult>

    @POST("lyric/save_custom_lyric")
    suspend fun saveCustomLyric(@Body saveLyricRequest: SaveLyricRequest): BaseResponse<LyricResult>

    @POST("user/save_user_info")
    suspend fun saveUserInfo(@Body saveUserInfoRequest: SaveUserInfoRequest): BaseResponse<Any>

    @FormUrlEncoded
    @POST("draft/add")
    suspend fun addDraft(
        @Field("original_sound_path") originalSoundPath: String?,
        @Field("uuid") uuid: String?,
        @Field("work_type") workType: String?
    ): BaseResponse<DraftResponse>

    @FormUrlEncoded
    @POST("lyric/analysis_lyrics")
    suspend fun analysisLyrics(
        @Field("lyric_id") lyricId: String,
        @Field("lyric_content") lyricContent: String
    ): BaseResponse<LyricsParentResponse>

    @FormUrlEncoded
    @POST("banner/banner_list")
    suspend fun bannerList(@Field("type") type: Int): BaseResponse<List<BannerResponse>>

    @FormUrlEncoded
    @POST("push/add")
    suspend fun pushAdd(@FieldMap map: Map<String, Any>): BaseResponse<Any>

    @FormUrlEncoded
    @POST("follow/follow_users")
    suspend fun followUsers(@Field("follow_user_ids") followUserIds: String): BaseResponse<Any>

    /**
     * This annotation holds an absolute URL, so Retrofit uses it directly and ignores the base
     * URL; the caller supplies the Upgrade header value, and the token is sent as a form field.
     */
    @FormUrlEncoded
    @POST("ws://api-dev.app-server.example/qiyinai/cy/api/aiok/pute")
    suspend fun pute(
        @Header("Upgrade") upgrade: String,
        @Field("token") token: String
    ): BaseResponse<Any>


    @POST("aiok/kinstyle")
    suspend fun kinStyle(): BaseResponse<KinStyleAllInfo>

    /**
     * taskId is a Long while the other three fields are Int, so callers must pass the wider type
     * for task_id.
     */
    @FormUrlEncoded
    @POST("aiok/score")
    suspend fun score(
        @Field("bpm") bpm: Int,
        @Field("link") link: String,
        @Field("task_id") taskId: Long,
        @Field("op_val") opVal: Int
    ): BaseResponse<ScoreAiResponse>

    @POST("aiok/stagecu")
    suspend fun stageCu(): BaseResponse<List<StageCuResponse>>

    @POST("common/upload")
    suspend fun upload(): BaseResponse<Any>

    @FormUrlEncoded
    @POST("logan/check")
    suspend fun loganCheck(@Field("uuid") uuid: String): BaseResponse<LoganResponse>

    @FormUrlEncoded
    @POST("logan/over")
    suspend fun loganOver(@Field("uuid") uuid: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("log/record")
    suspend fun logRecord(@FieldMap map: Map<String, Any>): BaseResponse<Any>

    @POST("topic/topic_list")
    suspend fun topicList(): BaseResponse<TopicResponse>


    @FormUrlEncoded
    @POST("work/audition")
    suspend fun audition(@FieldMap map: Map<String, Any>): BaseResponse<StreamListResponse>

    @FormUrlEncoded
    @POST("comment/forward")
    suspend fun commentForward(@Field("work_id") workId: String): BaseResponse<Any>

    @FormUrlEncoded
    @POST("comment/forward_card")
    suspend fun commentForwardCard(@Field("work_id") workId: String): BaseResponse<Any>


    /**
     * Both fields are nullable, and a null one is omitted from the form body.
     */
    @FormUrlEncoded
    @POST("draft/sync_draft")
    suspend fun syncDraft(
        @Field("uuid") uuid: String?,
        @Field("ids") ids: String?
    ): BaseResponse<Any>

    /**
     * Sends pn and ps as form fields in a POST, not as query parameters.
     */
    @FormUrlEncoded
    @POST("user/recommend_user")
    suspend fun recommendUser(
        @Field("pn") pn: Int,
        @Field("ps") ps: Int
    ): BaseResponse<RecommendUserResponse>
}
