/*
 * Parcelable holder for the device token, uuid and token strings, which are written to and read
 * back from a parcel in that order.
 */
package com.lantetia.lormera.model.request

import android.os.Parcel
import android.os.Parcelable

data class LoginOneRequest(
    var device_token: String = "",
    var uuid: String = "",
    var token: String = ""
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel, or the fields are
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(device_token)
        parcel.writeString(uuid)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginOneRequest> {
        override fun createFromParcel(parcel: Parcel): LoginOneRequest {
            // Each readString() is forced non-null with !!, so a null string in the parcel throws.
            return LoginOneRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginOneRequest?> {
            return arrayOfNulls(size)
        }
    }

}
