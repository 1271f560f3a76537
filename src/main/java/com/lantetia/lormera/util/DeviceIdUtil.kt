package com.lantetia.lormera.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import java.util.UUID

/**
 * 设备唯一标识
 */
object DeviceIdUtil {
    /**
     * A UUID derived from ANDROID_ID and the build fingerprint: stable for this device and app
     * signing key, the same text on every call.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context): String {
        // A null ANDROID_ID becomes "", so only the fingerprint feeds the hash.
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        // A system update changes FINGERPRINT, so the id changes with it.
        return UUID.nameUUIDFromBytes((androidId + Build.FINGERPRINT).toByteArray()).toString()
    }
}
