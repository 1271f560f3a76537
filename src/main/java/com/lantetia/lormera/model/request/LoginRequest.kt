/*
 * Carries login input between Android components as a Parcel. writeToParcel writes the ten
 * properties in declaration order, and CREATOR reads them back in that same order, so the two
 * lists must change together.
 */
package com.lantetia.lormera.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * Body of user/login and user/login2: a phone number with its SMS code, or a third-party account
 * (type "1" WeChat, "2" QQ, "3" Weibo) that is bound with the phone login.
 */
data class LoginRequest(
    var mobile: String = "",
    var code: String = "",
    var type: String = "",
    var openid: String = "",
    var unionid: String = "",
    var accessToken: String = "",
    var refreshToken: String = "",
    var expiresIn: Long = 0L,
    var device_token: String = "",
    var uuid: String = ""
) : Parcelable {

    /**
     * Writes nine strings and one long. expiresIn is the eighth value and is written with
     * writeLong, so reading it any other way would shift every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobile)
        parcel.writeString(code)
        parcel.writeString(type)
        parcel.writeString(openid)
        parcel.writeString(unionid)
        parcel.writeString(accessToken)
        parcel.writeString(refreshToken)
        parcel.writeLong(expiresIn)
        parcel.writeString(device_token)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        // Zero, because no file descriptors are written into the parcel.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginRequest> {
        override fun createFromParcel(parcel: Parcel): LoginRequest {
            // The !! holds for parcels made by writeToParcel, because every string property is
            // non-null. A parcel holding a null string throws a NullPointerException here.
            return LoginRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginRequest?> {
            // Returns an array of the requested size filled with nulls, as the Creator contract
            // expects.
            return arrayOfNulls(size)
        }
    }
}
