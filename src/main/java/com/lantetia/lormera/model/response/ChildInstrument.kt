/*
 * Holds an instrument entry made of text fields and an optional list of Instrument children, and
 * flattens it into a Parcel and back. The writer and the Parcel constructor must handle fields in
 * the same order: four nullable strings, cover_pic, then a presence flag, a count and each child
 * written inline.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

/**
 *    desc   : 乐器
 */
data class ChildInstrument(
    var code: String? = null,
    var name: String? = null,
    var info: String? = null,
    var icon: String? = null,
    var cover_pic: String = "",
    var instrus: ArrayList<Instrument>?,
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them; cover_pic uses !! because the writer
     * always passes its non-null value.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()!!,
        // A leading 0 marks a null list, otherwise the size and the items follow
        if (source.readInt() == 0) {
            null
        } else {
            val size = source.readInt()
            ArrayList<Instrument>(size).apply {
                repeat(size) { add(Instrument.CREATOR.createFromParcel(source)) }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(name)
        writeString(info)
        writeString(icon)
        writeString(cover_pic)
        val list = instrus
        if (list == null) {
            writeInt(0)
        } else {
            // Any nonzero flag means the list is present; for example, two children give 1, then
            // 2, then each child's own bytes.
            writeInt(1)
            writeInt(list.size)
            for (instrument in list) {
                instrument.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChildInstrument> = object : Parcelable.Creator<ChildInstrument> {
            override fun createFromParcel(source: Parcel): ChildInstrument = ChildInstrument(source)
            override fun newArray(size: Int): Array<ChildInstrument?> = arrayOfNulls(size)
        }
    }
}
