/*
 * Holds arrangement info and carries it as a Parcelable, with nested DetailInfo entries written
 * inline. writeToParcel emits the scalar fields, then a presence flag, a count and each detail,
 * and finally task_id, and createFromParcel reads them back in that same order. Strings come back
 * nullable and are forced non-null with !!, so a string slot read as null throws.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/**
 * @Description    : 编曲信息
 */
data class Arrangement(
    var bpm: Int,
    var style: String,
    var link: String,
    var loop_path: String,
    var drum_path: String,
    var at_path: String,
    var midi_url: String,
    var weak_bar: Int,
    var detail: ArrayList<DetailInfo>?,
    var task_id: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Arrangement> = object : Parcelable.Creator<Arrangement> {
            override fun createFromParcel(parcel: Parcel): Arrangement {

                val bpm: Int = parcel.readInt()
                val style: String? = parcel.readString()
                val link: String? = parcel.readString()
                val loop_path: String? = parcel.readString()
                val drum_path: String? = parcel.readString()
                val at_path: String? = parcel.readString()
                val midi_url: String? = parcel.readString()
                val weak_bar: Int = parcel.readInt()

                // a leading 0 marks a null detail list
                var detail: ArrayList<DetailInfo>? = null
                // Layout example: a detail list of [a, b] is written as 1, 2, a, b, and a null
                // list as just 0. An empty list is written as 1, 0 and reads back as an empty
                // list, not null.
                val isHave = parcel.readInt()
                if (isHave != 0) {
                    val size = parcel.readInt()
                    detail = ArrayList(size)
                    for (i in 0 until size) {
                        // Each DetailInfo is read through its own CREATOR and must consume exactly
                        // what info.writeToParcel wrote, or task_id reads from the wrong position.
                        val info = DetailInfo.CREATOR.createFromParcel(parcel)
                        detail.add(info)
                    }
                }

                // task_id is read only after the detail block, matching writeLong at the end of
                // writeToParcel.
                val task_id: Long = parcel.readLong()
                return Arrangement(
                    bpm,
                    style!!,
                    link!!,
                    loop_path!!,
                    drum_path!!,
                    at_path!!,
                    midi_url!!,
                    weak_bar,
                    detail,
                    task_id
                )
            }

            override fun newArray(size: Int): Array<Arrangement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(bpm)
        out.writeString(style)
        out.writeString(link)
        out.writeString(loop_path)
        out.writeString(drum_path)
        out.writeString(at_path)
        out.writeString(midi_url)
        out.writeInt(weak_bar)
        if (detail != null) {
            out.writeInt(1)
            // The count is written before the entries so the reader can size the list and know how
            // many to read.
            out.writeInt(detail!!.size)
            for (info in detail!!) {
                info.writeToParcel(out, flags)
            }
        } else {
            out.writeInt(0)
        }
        out.writeLong(task_id)
    }


    override fun describeContents(): Int {
        return 0
    }
}
