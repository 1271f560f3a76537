/*
 * Holds the fields of a request and flattens them into an Android Parcel so the object can be
 * passed between components. writeToParcel and createFromParcel must handle the same fields in the
 * same order. An int flag written just before the optional arrangement says whether its own fields
 * follow.
 */
package com.lantetia.lormera.model.request

import android.os.Parcel
import android.os.Parcelable
import com.lantetia.lormera.model.response.Arrangement

data class SaveKgInfoRequest(
    var bpm: Long = 0,
    var code: String = "",
    var lyricsContent: String? = "",
    var lyricId: String? = "",
    var recordPath: String = "",
    var arrangement: Arrangement? = null,
    var start_line: Int = 0,
    var end_line: Int = 0,
    var task_id: Long = 0,
    var lyricsName: String? = "",

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(bpm)
        parcel.writeString(code)
        parcel.writeString(lyricsContent)
        parcel.writeString(lyricId)
        parcel.writeString(recordPath)
        // Copying the mutable property into a local lets the null check smart-cast it for the call
        // below.
        val arrangement = this.arrangement
        if (arrangement == null) {
            // Flag 0 means absent. createFromParcel reads this flag and then builds no
            // Arrangement.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            arrangement.writeToParcel(parcel, flags)
        }
        parcel.writeInt(start_line)
        parcel.writeInt(end_line)
        parcel.writeLong(task_id)
        parcel.writeString(lyricsName)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveKgInfoRequest> {
        override fun createFromParcel(parcel: Parcel): SaveKgInfoRequest {
            // code and recordPath are read with !!, so a null string in either slot throws instead
            // of falling back to the default.
            return SaveKgInfoRequest(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt().let {
                    // Any nonzero flag counts as present, not only 1.
                    if (it == 0) null
                    else Arrangement.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SaveKgInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
