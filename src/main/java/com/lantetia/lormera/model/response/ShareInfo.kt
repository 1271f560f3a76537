/*
 * Holds the fields of a share payload (image, text, link, scene, provider, plus owner and work
 * details) and makes it Parcelable so it can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the fourteen properties in constructor order, and CREATOR reads them back
 * in that same order. Any field added, removed or reordered must change in both places, or every
 * later value is read into the wrong property.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class ShareInfo(
    val imageUrl: String,
    val description: String,
    val title: String,
    val url: String,
    val scene: String,
    val provider: String,
    var workID: String = "",
    var isSelf: Int,
    var tips: String?,
    var username: String?,
    var grade: String?,
    var type: Int,
    var user_id: String,
    var cover_img: String
) : Parcelable {

    /**
     * Returns 0 because no property is a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Int properties go through writeInt and the rest through writeString, and tips, username and
     * grade may be written as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageUrl)
        dest.writeString(description)
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(scene)
        dest.writeString(provider)
        dest.writeString(workID)
        dest.writeInt(isSelf)
        dest.writeString(tips)
        dest.writeString(username)
        dest.writeString(grade)
        dest.writeInt(type)
        dest.writeString(user_id)
        dest.writeString(cover_img)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareInfo> = object : Parcelable.Creator<ShareInfo> {
            override fun createFromParcel(inParcel: Parcel): ShareInfo {
                // Each !! throws NullPointerException if the parcel holds null for a field whose
                // property type is non-null.
                var readString = inParcel.readString()!!
                var readString1 = inParcel.readString()!!
                var readString2 = inParcel.readString()!!
                var readString3 = inParcel.readString()!!
                var readString4 = inParcel.readString()!!
                var readString5 = inParcel.readString()!!
                var readString6 = inParcel.readString()!!
                var readInt = inParcel.readInt()
                // tips, username and grade are read without !! because their properties accept
                // null.
                var readString7 = inParcel.readString()
                var readString8 = inParcel.readString()
                var readString9 = inParcel.readString()
                var readInt1 = inParcel.readInt()
                var readString10 = inParcel.readString()!!
                var readString11 = inParcel.readString()!!
                // Positional arguments follow the read order, which matches the constructor order,
                // so workID receives the seventh string rather than its empty default.
                return ShareInfo(
                    readString,
                    readString1,
                    readString2,
                    readString3,
                    readString4,
                    readString5,
                    readString6,
                    readInt,
                    readString7,
                    readString8,
                    readString9,
                    readInt1,
                    readString10,
                    readString11
                )
            }

            override fun newArray(size: Int): Array<ShareInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
