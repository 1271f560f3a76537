/*
 * Holds user profile fields and writes them to an Android Parcel. They are read back through the
 * Parcel constructor, which CREATOR calls. The write order and the read order must match: sex
 * first, then six strings.
 */
package com.lantetia.lormera.model.request

import android.os.Parcel
import android.os.Parcelable

data class SaveUserInfoRequest(
    var sex:Int=1,
    var birthday:String="",
    var head_img:String="",
    var show_birthday:String="",
    var nick_name:String="",
    var tipo_musicale:String="",
    var routeId:String=""
):Parcelable {
    /**
     * Calling toString() on a null string read from the parcel yields the text "null" rather than
     * an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sex)
        parcel.writeString(birthday)
        parcel.writeString(head_img)
        parcel.writeString(show_birthday)
        parcel.writeString(nick_name)
        parcel.writeString(tipo_musicale)
        parcel.writeString(routeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaveUserInfoRequest> {
        override fun createFromParcel(parcel: Parcel): SaveUserInfoRequest {
            // Delegates to the Parcel constructor, which holds the read order.
            return SaveUserInfoRequest(parcel)
        }

        override fun newArray(size: Int): Array<SaveUserInfoRequest?> {
            return arrayOfNulls(size)
        }
    }
}
