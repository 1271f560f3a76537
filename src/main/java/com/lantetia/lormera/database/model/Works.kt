/*
 * Holds one work as a Room row keyed by task_id and lets it cross Android component boundaries as
 * a Parcel. writeToParcel writes the fields in a fixed order and CREATOR reads them back in
 * exactly that order, so both sides must change together or every later read shifts.
 */
package com.lantetia.lormera.database.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lantetia.lormera.model.response.DetailInfo

/**
 * With task_id defaulting to 0 and no generated key, works built without an id share key 0, so a
 * later REPLACE insert overwrites an earlier one.
 */
@SuppressLint("ParcelCreator")
@Entity
data class Works(
    @PrimaryKey
    var task_id: Long = 0,
    var bpm: Int = 90,
    var style: String = "",
    //云端视频/音乐播放地址
    var link: String = "",
    //伴奏音频地址
    var loop_path: String = "",
    var drum_path: String = "",
    var at_path: String = "",
    var midi_url: String = "",
    var weak_bar: Int = 0,

    var detail: ArrayList<DetailInfo>? = null,
    var record_path: String = "",
    var auto_low: String = "",
    var auto_mid: String = "",
    var auto_high: String = "",
    //作品详情歌词id
    var lyric_id: String? = "",
    //作品详情歌词内容
    var lyrics_content: String? = "",
    //人声起始位置
    var start_line: Int = 0,
    //人声结束位置
    var end_line: Int = 0
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Works> = object : Parcelable.Creator<Works> {
            override fun createFromParcel(source: Parcel): Works = Works(
                source.readLong(),
                source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                // presence flag, then size and items
                if (source.readInt() == 0) {
                    null
                } else {
                    // The size precedes the items, so a list of 2 reads two DetailInfo entries
                    // before record_path is read.
                    val size = source.readInt()
                    ArrayList<DetailInfo>(size).apply {
                        repeat(size) { add(DetailInfo.CREATOR.createFromParcel(source)) }
                    }
                },
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<Works?> = arrayOfNulls(size)
        }

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(task_id)
        writeInt(bpm)
        writeString(style)
        writeString(link)
        writeString(loop_path)
        writeString(drum_path)
        writeString(at_path)
        writeString(midi_url)
        writeInt(weak_bar)
        // A null list writes flag 0; otherwise the flag is 1, followed by the size and each item,
        // so an empty list writes 1 then 0.
        if (detail == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Safe calls are needed because detail is a var and cannot be smart-cast after the
            // null check.
            detail?.let { writeInt(it.size) }
            detail?.forEach {
                it.writeToParcel(this, flags)
            }
        }

        writeString(record_path)
        writeString(auto_low)
        writeString(auto_mid)
        writeString(auto_high)
        // These two may be null, which is why createFromParcel reads them without the !! used for
        // the other strings.
        writeString(lyric_id)
        writeString(lyrics_content)
        writeInt(start_line)
        writeInt(end_line)

    }
}
