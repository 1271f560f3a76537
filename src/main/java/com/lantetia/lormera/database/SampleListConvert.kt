/*
 * Room converter pair that serializes a list of Sample to one JSON text column with Gson and
 * parses it back on read.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantetia.lormera.model.response.Sample
import java.lang.reflect.Type

open class SampleListConvert {

    @TypeConverter
    fun revert(jsonString: String): ArrayList<Sample>? {
        return try {
            // TypeToken captures ArrayList<Sample>, so the elements come back as Sample objects.
            val type: Type = object : TypeToken<ArrayList<Sample>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<Sample>): String {
        return Gson().toJson(list)
    }
}
