/*
 * Describes one animation entry and lets it move between Android components as a Parcelable. The
 * secondary constructor reads fields in exactly the order writeToParcel writes them, and CREATOR
 * rebuilds each instance through that constructor.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description    : 动画信息
 */
data class AnimResponse(
    val id: Int,
    /** 参数名字 */
    var name: String? = "",
    var icon: String? = "",
    var path: String? = "",
    var key: String? = "",
    var replace_rule: String? = "",
    var version: Int,
    /** 参数类型 */
    var type: Int,
    var color: String? = "",
    var isSelect: Boolean
) : Parcelable {
    /**
     * Reads must match writeToParcel field by field, since adding or reordering a field on one
     * side shifts every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeString(path)
        parcel.writeString(key)
        parcel.writeString(replace_rule)
        parcel.writeInt(version)
        parcel.writeInt(type)
        parcel.writeString(color)
        // isSelect travels as one byte, and on reading any nonzero byte becomes true.
        parcel.writeByte(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR stores it in a static field of that name, which Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<AnimResponse> {
        override fun createFromParcel(parcel: Parcel): AnimResponse {
            return AnimResponse(parcel)
        }

        override fun newArray(size: Int): Array<AnimResponse?> {
            return arrayOfNulls(size)
        }
    }
}
