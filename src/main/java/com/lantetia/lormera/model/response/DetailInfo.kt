/*
 * Carries three non-null strings (key, name, file) and implements Parcelable by hand, so an
 * instance can be written into a Parcel and rebuilt from it.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class DetailInfo(
    val key: String,
    val name: String,
    val file: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order key, name, file must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(file)
    }

    companion object CREATOR : Parcelable.Creator<DetailInfo> {
        /**
         * readString returns a nullable value, and each !! throws if a null is read.
         */
        override fun createFromParcel(parcel: Parcel): DetailInfo {
            return DetailInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
