/*
 * Parcelable style entry that nests lists of Sample and ChildInstrument by calling their own
 * writeToParcel and CREATOR. Each nullable list is written as a presence flag, then a count, then
 * its items. createFromParcel reads every value back in exactly this order, so any change to one
 * side must be mirrored in the other.
 */
package com.lantetia.lormera.model.response

import android.os.Parcel
import android.os.Parcelable

data class KinStyleResponse(
    var bpm: Int = 90,
    var code: String = "",
    var cover_pic: String? = null,
    var icon: String? = null,
    var info: String? = null,
    var instruments: ArrayList<String>? = null,
    var name: String = "",
    var samples: ArrayList<Sample>? = null,
    var childs: ArrayList<ChildInstrument>? = null,
    var isPlaying: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(bpm)
        parcel.writeString(code)
        parcel.writeString(cover_pic)
        parcel.writeString(icon)
        parcel.writeString(info)
        parcel.writeStringList(instruments)
        parcel.writeString(name)
        // 先写入标记：1 表示列表存在，0 表示为 null
        samples?.run {
            parcel.writeInt(1)
            // The count tells the reader how many items to consume before the next field starts.
            parcel.writeInt(size)
            for (i in this.indices) {
                this[i].writeToParcel(parcel,flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // Same flag, count and items layout as samples, and it must stay after samples because
        // reads are positional.
        childs?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            for (i in this.indices) {
                this[i].writeToParcel(parcel,flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isPlaying) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<KinStyleResponse> {
            override fun createFromParcel(parcel: Parcel): KinStyleResponse {
                // Arguments follow the write order, and code and name were written from non-null
                // fields, which is what the !! reads rely on.
                return KinStyleResponse(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        //标记为0表示列表为null
                        null
                    } else {
                        val data: ArrayList<Sample> = arrayListOf()
                        // For example, a flag of 1 and a count of 3 reads three Samples, while a
                        // count of 0 gives an empty list, not null.
                        val m = parcel.readInt()
                        for (i in 0 until m){
                            data.add(Sample.CREATOR.createFromParcel(parcel))
                        }
                        data
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val data = arrayListOf<ChildInstrument>()
                        val m = parcel.readInt()
                        for (i in 0 until m) {
                            data.add(ChildInstrument.CREATOR.createFromParcel(parcel))
                        }
                        data
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<KinStyleResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
