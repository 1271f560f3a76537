package com.lantetia.lormera.model.request

import android.os.Parcel
import android.os.Parcelable

/**
 * What the aiok/pute WebSocket is sent to arrange a take: its tempo, the style code and the
 * public link of the uploaded vocals.
 */
data class PuteRequest(
    var bpm: Int = 0,
    var style: String = "",
    var link: String = ""
) : Parcelable {

    /**
     * Order is int, then style, then link, and it must match the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bpm)
        parcel.writeString(style)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PuteRequest> {
        override fun createFromParcel(parcel: Parcel): PuteRequest {
            // The !! throws on a null string, but writeToParcel never writes null because both
            // fields are non-null.
            return PuteRequest(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PuteRequest?> {
            return arrayOfNulls(size)
        }
    }
}
