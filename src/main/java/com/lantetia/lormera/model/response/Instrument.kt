/*
 * Parcelable instrument entry, read back by field position, so writeToParcel and CREATOR must keep
 * the same field order.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class Instrument(
    /**
     * instrument 的具体Code
     */
    var code: String? = null,
    /**
     * instrument 的图标 icon 名称
     */
    var icon: String? = null,
    /**
     * instrument 名称
     */
    var name: String? = null,
    var select: Boolean = true,
    var channel: Int = 0,
    var id: Int
) : Parcelable {

    /**
     * Writes code, icon and name as nullable strings, then select, channel and id as ints.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeString(name)
        // The boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        if (select) parcel.writeInt(1) else parcel.writeInt(0)
        parcel.writeInt(channel)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Instrument> {
            override fun createFromParcel(parcel: Parcel): Instrument {
                return Instrument(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Instrument?> {
                return arrayOfNulls(size)
            }
        }
    }
}
