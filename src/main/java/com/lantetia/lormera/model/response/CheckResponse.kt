/*
 * Wraps one CheckInfo as a Parcelable and adds no bytes of its own, so its parcel layout is
 * exactly what CheckInfo writes.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 *    desc   : 检测项
 */
data class CheckResponse(val conf: CheckInfo) : Parcelable {
    /**
     * Reads through CheckInfo.CREATOR, mirroring the write that is delegated to conf below.
     */
    constructor(source: Parcel) : this(
        CheckInfo.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = conf.writeToParcel(dest, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckResponse> = object : Parcelable.Creator<CheckResponse> {
            override fun createFromParcel(source: Parcel): CheckResponse = CheckResponse(source)
            override fun newArray(size: Int): Array<CheckResponse?> = arrayOfNulls(size)
        }
    }
}
