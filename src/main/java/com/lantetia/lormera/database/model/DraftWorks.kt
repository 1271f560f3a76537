/*
 * Stores one draft's recording, beat, mix, text and style settings as a Room row, and lets the
 * same object travel between components as a Parcelable. writeToParcel writes the properties one
 * by one, and CREATOR.createFromParcel reads them back in exactly that order through the primary
 * constructor. The two lists therefore work as a pair: adding, removing or reordering a property
 * in one but not the other shifts every later value. The select property is kept outside both
 * lists.
 */
package com.lantetia.lormera.database.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A draft kept on the device, one row of draft_works keyed by client_id; the columns are those of
 * DraftWorksDao_Impl. select is the draft box's checked state and is not stored.
 */
@Entity(tableName = "draft_works")
data class DraftWorks(
    var id: String = "",
    @PrimaryKey
    @ColumnInfo(name = "client_id")
    var clientId: String = "",
    var type: Int = 0,
    var author: String = "",
    var status: Int = 0,
    @ColumnInfo(name = "lyric_id")
    var lyricId: String? = null,
    @ColumnInfo(name = "lyric_select")
    var lyricSelect: String? = null,
    @ColumnInfo(name = "beat_id")
    var beatId: String? = null,
    @ColumnInfo(name = "record_path")
    var recordPath: String? = null,
    @ColumnInfo(name = "record_oss_path")
    var recordOssPath: String? = null,
    @ColumnInfo(name = "record_time")
    var recordTime: Int = 0,
    @ColumnInfo(name = "beat_volume")
    var beatVolume: Int? = null,
    @ColumnInfo(name = "person_volume")
    var personVolume: Int? = null,
    @ColumnInfo(name = "cover_path")
    var coverPath: String? = null,
    var alignment: Int? = null,
    var equalizer: Int? = null,
    var reverb: Int? = null,
    @ColumnInfo(name = "synthetic_work_path")
    var syntheticWorkPath: String? = null,
    var name: String? = null,
    var description: String? = null,
    @ColumnInfo(name = "description_text")
    var descriptionText: String? = null,
    @ColumnInfo(name = "description_delta")
    var descriptionDelta: String? = null,
    var location: String? = null,
    var style: String? = null,
    @ColumnInfo(name = "sub_style")
    var subStyle: String? = null,
    var bpm: Int? = null,
    @ColumnInfo(name = "midi_path")
    var midiPath: String? = null,
    @ColumnInfo(name = "mute_channels")
    var muteChannels: String? = null,
    @ColumnInfo(name = "is_ambient_sound")
    var isAmbientSound: Boolean? = false,
    @ColumnInfo(name = "ambient_sound_path")
    var ambientSoundPath: String? = null,
    var autotune: Int? = null,
    @ColumnInfo(name = "create_time")
    var createTime: Long = 0,
    @ColumnInfo(name = "lyric_content")
    var lyricContent: String? = null,
    @ColumnInfo(name = "auto_path")
    var autoPath: String? = null,
    @ColumnInfo(name = "task_id")
    var taskId: Long? = null,
    @ColumnInfo(name = "make_score")
    var makeScore: Int = 0,
    @ColumnInfo(name = "instrument_code")
    var instrumentCode: String? = null
) : Parcelable {
    // Declared in the body, not in the primary constructor, so the data class's equals, hashCode,
    // copy and toString leave it out. writeToParcel does not write it either, so a draft rebuilt
    // from a parcel always starts with select false.
    @Ignore
    var select: Boolean = false

    // Each write here pairs with the read at the same position in createFromParcel. Non-null Int
    // and Long properties use writeInt and writeLong. Nullable ones such as beatVolume, bpm and
    // taskId go through writeValue, which records the value's type along with it, so a null
    // survives the round trip and readValue can return it.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clientId)
        parcel.writeInt(type)
        parcel.writeString(author)
        parcel.writeInt(status)
        parcel.writeString(lyricId)
        parcel.writeString(lyricSelect)
        parcel.writeString(beatId)
        parcel.writeString(recordPath)
        parcel.writeString(recordOssPath)
        parcel.writeInt(recordTime)
        parcel.writeValue(beatVolume)
        parcel.writeValue(personVolume)
        parcel.writeString(coverPath)
        parcel.writeValue(alignment)
        parcel.writeValue(equalizer)
        parcel.writeValue(reverb)
        parcel.writeString(syntheticWorkPath)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(descriptionText)
        parcel.writeString(descriptionDelta)
        parcel.writeString(location)
        parcel.writeString(style)
        parcel.writeString(subStyle)
        parcel.writeValue(bpm)
        parcel.writeString(midiPath)
        parcel.writeString(muteChannels)
        // isAmbientSound defaults to false but is nullable, so it is written as a value: a null
        // here comes back as null, not false.
        parcel.writeValue(isAmbientSound)
        parcel.writeString(ambientSoundPath)
        parcel.writeValue(autotune)
        parcel.writeLong(createTime)
        parcel.writeString(lyricContent)
        parcel.writeString(autoPath)
        parcel.writeValue(taskId)
        parcel.writeInt(makeScore)
        parcel.writeString(instrumentCode)
    }

    // Zero, because none of the written values is a file descriptor.
    override fun describeContents(): Int = 0

    // Because the companion is named CREATOR, Kotlin exposes it as the static CREATOR field that
    // Android looks up when it unparcels a DraftWorks.
    companion object CREATOR : Parcelable.Creator<DraftWorks> {
        /**
         * Reads in the order writeToParcel wrote. id, clientId and author are non-null properties,
         * so they were written as real strings, and the !! throws only if the parcel was not
         * written by writeToParcel or is read out of step. Nullable numbers are cast back from
         * readValue with as Int? or as Long?, which lets a null through. Reading an Int slot where
         * a Long was written would fail the cast.
         */
        override fun createFromParcel(parcel: Parcel): DraftWorks = DraftWorks(
            id = parcel.readString()!!,
            clientId = parcel.readString()!!,
            type = parcel.readInt(),
            author = parcel.readString()!!,
            status = parcel.readInt(),
            lyricId = parcel.readString(),
            lyricSelect = parcel.readString(),
            beatId = parcel.readString(),
            recordPath = parcel.readString(),
            recordOssPath = parcel.readString(),
            recordTime = parcel.readInt(),
            beatVolume = parcel.readValue(Int::class.java.classLoader) as Int?,
            personVolume = parcel.readValue(Int::class.java.classLoader) as Int?,
            coverPath = parcel.readString(),
            alignment = parcel.readValue(Int::class.java.classLoader) as Int?,
            equalizer = parcel.readValue(Int::class.java.classLoader) as Int?,
            reverb = parcel.readValue(Int::class.java.classLoader) as Int?,
            syntheticWorkPath = parcel.readString(),
            name = parcel.readString(),
            description = parcel.readString(),
            descriptionText = parcel.readString(),
            descriptionDelta = parcel.readString(),
            location = parcel.readString(),
            style = parcel.readString(),
            subStyle = parcel.readString(),
            bpm = parcel.readValue(Int::class.java.classLoader) as Int?,
            midiPath = parcel.readString(),
            muteChannels = parcel.readString(),
            isAmbientSound = parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            ambientSoundPath = parcel.readString(),
            autotune = parcel.readValue(Int::class.java.classLoader) as Int?,
            createTime = parcel.readLong(),
            lyricContent = parcel.readString(),
            autoPath = parcel.readString(),
            taskId = parcel.readValue(Long::class.java.classLoader) as Long?,
            makeScore = parcel.readInt(),
            instrumentCode = parcel.readString()
        )

        /**
         * Gives Parcel an array of the requested size with every slot null, which Parcel fills
         * when it reads an array of DraftWorks.
         */
        override fun newArray(size: Int): Array<DraftWorks?> = arrayOfNulls(size)
    }
}
