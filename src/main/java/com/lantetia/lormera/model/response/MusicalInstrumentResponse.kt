/*
 * Carries one instrument entry and implements Parcelable by hand: writeToParcel writes the seven
 * properties in declaration order, and CREATOR.createFromParcel reads them back in that same
 * order, so both lists must change together.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class MusicalInstrumentResponse(
        var id: Int = 0,                //  id
        var key: String = "",           //  乐器字符串键
        var musicName: String = "",     //  乐器名称
        var select: Boolean = false,    //  是否选中
        var playPath: String = "",      //  乐器播放地址
        var cover_pic: String = "",
        var info: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(key)
        parcel.writeString(musicName)
        // The Boolean is stored as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        parcel.writeInt(if (select) 1 else 0)
        parcel.writeString(playPath)
        parcel.writeString(cover_pic)
        parcel.writeString(info)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MusicalInstrumentResponse> {
        override fun createFromParcel(parcel: Parcel): MusicalInstrumentResponse {
            // Only info may come back null; the other strings are non-null properties and are read
            // with !!.
            return MusicalInstrumentResponse(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MusicalInstrumentResponse?> {
            return arrayOfNulls(size)
        }
    }
}
