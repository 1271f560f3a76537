/*
 * Wraps MMKV storage split across several instances: "lormera" for general flags and strings,
 * defaultMMKV for token, userId and oaid, and separately named instances for cached requests and
 * responses. Entries in "saveUserRequest", "saveKgInfoRequest" and "stageList" are keyed by the
 * stored userId turned into a string. saveUserId therefore has to run before those saves, or they
 * land under "0", the value decodeLong returns when nothing is stored. Objects are kept either as
 * Parcelables or as JSON strings built by GsonWrapper.
 */
package com.lantetia.lormera.util

import android.text.TextUtils

import com.lantetia.lormera.model.request.SaveKgInfoRequest
import com.lantetia.lormera.model.request.SaveUserInfoRequest
import com.lantetia.lormera.model.response.MusicStyleResponse
import com.lantetia.lormera.model.response.StageCuInfo
import com.lantetia.lormera.model.response.StageCuResponse
import com.tencent.mmkv.MMKV

object MMKVUtil {


	/**
	 * 设置保存boolean值
	 */
	fun setBoolean(key: String, flag: Boolean) {
		// Unprefixed keys go to the "lormera" instance, separate from defaultMMKV, which holds
		// token, userId and oaid.
		setBoolean("lormera", key, flag)
	}

	/**
	 * Returns false when the key was never written, which is MMKV's default for decodeBool.
	 */
	fun getBoolean(key: String): Boolean {
		return getBoolean("lormera", key)
	}

	/**
	 * 设置保存boolean值
	 */
	fun setBoolean(mmapID: String, key: String, flag: Boolean) {
		MMKV.mmkvWithID(mmapID).encode(key, flag)
	}

	fun getBoolean(mmapID: String, key: String): Boolean {
		return MMKV.mmkvWithID(mmapID).decodeBool(key)
	}

	/**
	 * 设置保存String值
	 */
	fun setString(key: String, content: String) {
		setString("lormera", key, content)
	}

	/**
	 * Returns null when the key is absent from the "lormera" instance.
	 */
	fun getString(key: String): String? {
		return getString("lormera", key)
	}

	/**
	 * 设置保存String值
	 */
	fun setString(mmapID: String, key: String, content: String) {
		MMKV.mmkvWithID(mmapID).encode(key, content)
	}

	fun getString(mmapID: String, key: String): String? {
		return MMKV.mmkvWithID(mmapID).decodeString(key)
	}

	fun removeString(key: String) {
		removeString("lormera", key)
	}

	fun removeString(mmapID: String, key: String) {
		MMKV.mmkvWithID(mmapID).removeValueForKey(key)
	}


	/**
	 * The JvmName gives Java callers token(), because the default getter name getToken() would
	 * clash with the explicit getToken() below; the other two properties do the same.
	 */
	@get:JvmName("token")
	val token: String? get() = getToken()

	@get:JvmName("userId")
	val userId: Long get() = getUserId()

	@get:JvmName("musicStyleResponse")
	val musicStyleResponse: String? get() = getMusicStyleResponse()

	fun getToken(): String? {
		return MMKV.defaultMMKV().decodeString("token")
	}

	fun saveToken(token: String) {
		MMKV.defaultMMKV().encode("token", token)
	}

	fun getUserId(): Long {
		return MMKV.defaultMMKV().decodeLong("userId")
	}

	fun saveUserId(userId: Long) {
		MMKV.defaultMMKV().encode("userId", userId)
	}

	fun getOaId(): String? {
		return MMKV.defaultMMKV().decodeString("oaid")
	}

	fun saveOaId(oaid: String) {
		MMKV.defaultMMKV().encode("oaid", oaid)
	}

	fun saveUserInfoRequest(saveUserInfoRequest: SaveUserInfoRequest) {
		// Saved under the current userId, so calling this again for the same user overwrites the
		// earlier request.
		MMKV.mmkvWithID("saveUserRequest").encode(getUserId().toString(), saveUserInfoRequest)
	}

	/**
	 * Takes the id as a String so that it matches the userId.toString() keys used by
	 * saveUserInfoRequest.
	 */
	fun getSaveUserInfoRequest(userId: String): SaveUserInfoRequest? =
		MMKV.mmkvWithID("saveUserRequest").decodeParcelable(userId, SaveUserInfoRequest::class.java)


	/**
	 * Removes only the entry for the userId stored right now.
	 */
	fun removeSaveUserInfoRequest()  = MMKV.mmkvWithID("saveUserRequest")
		.removeValueForKey(getUserId().toString())

	/**
	 * 保存用户信息Info
	 */
	fun saveAllUserInfoResponse(userAllJson: String) {
		// Stores the JSON exactly as given, with no parsing or checking.
		MMKV.mmkvWithID("userAll").encode("userInfo", userAllJson)
	}

	fun getAllUserInfoResponse(): String? {
		return MMKV.mmkvWithID("userAll").decodeString("userInfo")
	}

	/**
	 * 音乐风格Info
	 */
	fun getMusicStyleResponse(): String? {
		// Returns the raw JSON written by saveMusicStyleResponse, not a parsed object.
		return MMKV.mmkvWithID("musicStyleResponse").decodeString("musicStyle")
	}

	fun saveMusicStyleResponse(musicStyleResponse: MusicStyleResponse) {
		MMKV.mmkvWithID("musicStyleResponse").encode(
			"musicStyle", GsonWrapper.getInstance().toGson(musicStyleResponse)
		)
	}

	/**
	 * 清空默认MMKV中的所有数据
	 */
	fun clearAll() {
		// Clears only defaultMMKV (token, userId, oaid); named instances such as "lormera",
		// "saveUserRequest" and "stageList" keep their data.
		MMKV.defaultMMKV().clear()
	}

	fun saveKgInfoRequest(saveKgInfoRequest: SaveKgInfoRequest) {
		MMKV.mmkvWithID("saveKgInfoRequest").encode(getUserId().toString(), saveKgInfoRequest)
	}

	fun getSaveKgInfoRequest(userId: String): SaveKgInfoRequest? =
		MMKV.mmkvWithID("saveKgInfoRequest").decodeParcelable(userId, SaveKgInfoRequest::class.java)

	/**
	 * Unlike removeSaveUserInfoRequest, the caller supplies the key, which has to be the userId
	 * string used when saving.
	 */
	fun removeSaveKgInfoRequest(userId: String) {
		MMKV.mmkvWithID("saveKgInfoRequest")
			.remove(userId)
	}

	fun saveStageInfoRequest(stageList: List<StageCuResponse?>) {
		val mmkv = MMKV.mmkvWithID("stageList")
		val info = StageCuInfo()
		// Null entries are dropped, so a list like [a, null, b] is stored as two items.
		info.itemList = stageList.filterNotNull().toMutableList()
		val userInfoJson: String = GsonWrapper.getInstance()
			.toGson(info)
		mmkv.encode(getUserId().toString(), userInfoJson)
	}

	/** Permissions the user refused for good, kept as one comma-separated entry. */
	fun setNotAskAgainPermissions(permissions: List<String>) {
		// Goes to the "lormera" instance; an empty list is stored as an empty string.
		setString("notAskAgainPermissions", permissions.joinToString(","))
	}

	fun getStageInfoRequest(): StageCuInfo? {
		var info: StageCuInfo? = null
		val userInfo = MMKV.mmkvWithID("stageList").decodeString(getUserId().toString())
		// TextUtils.isEmpty treats a stored empty string like a missing one, so both cases return
		// null.
		if (userInfo != null && !TextUtils.isEmpty(userInfo)) {
			info = GsonWrapper.getInstance().gson!!
				.fromJson(userInfo, StageCuInfo::class.java)
		}
		return info
	}
}
