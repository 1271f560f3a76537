/*
 * Records a link with a completed flag and a byte count, and makes it Parcelable so it can be
 * written to and rebuilt from a Parcel in a fixed order.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class StageCuDownState(var link: String, var completed: Boolean, var totalBytes: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        // completed is stored as an Int, 1 or 0.
        dest.writeInt(if (completed) 1 else 0)
        dest.writeInt(totalBytes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StageCuDownState> = object : Parcelable.Creator<StageCuDownState> {
            override fun createFromParcel(inParcel: Parcel): StageCuDownState {
                // The !! throws NullPointerException if the parcel held null for link.
                var linkStr = inParcel.readString()!!
                // Any non-zero value reads back as true.
                var completedBool = inParcel.readInt() != 0
                var byte = inParcel.readInt()
                return StageCuDownState(linkStr, completedBool, byte)
            }

            override fun newArray(size: Int): Array<StageCuDownState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
