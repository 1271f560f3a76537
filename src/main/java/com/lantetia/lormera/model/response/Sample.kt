/*
 * Holds a sample with a required name and info and an optional cover_pic and link, and implements
 * Parcelable by hand. The fields are written and read in one fixed order.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class Sample(
    var cover_pic:String? = null,
    var info:String = "",
    var link:String? = null,
    var name:String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Sample> {
        override fun createFromParcel(parcel: Parcel): Sample {
            // Reads must follow the writeToParcel order: cover_pic, info, link, name. The !! is
            // safe only because info and name are never written as null.
            return Sample(parcel.readString(), parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Sample?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.cover_pic)
        out.writeString(this.info)
        out.writeString(this.link)
        out.writeString(this.name)
    }

}
