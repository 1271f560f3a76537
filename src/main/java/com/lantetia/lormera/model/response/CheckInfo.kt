/*
 * Carries a nullable string list and an int through an Android Parcel; writing and reading must
 * keep one order: list first, then opr.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class CheckInfo(
    var third: MutableList<String>? = null,
    val opr: Int,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(third)
        parcel.writeInt(opr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckInfo> {
        override fun createFromParcel(parcel: Parcel): CheckInfo {
            // createStringArrayList returns null when a null list was written, matching the
            // nullable third.
            return CheckInfo(parcel.createStringArrayList(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<CheckInfo?> {
            return arrayOfNulls(size)
        }
    }
}
