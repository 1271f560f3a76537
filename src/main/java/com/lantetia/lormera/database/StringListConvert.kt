/*
 * Room converter pair that stores a list of strings as one JSON array text column via Gson and
 * parses it back.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class StringListConvert {

    @TypeConverter
    fun revert(jsonString: String): ArrayList<String>? {
        return try {
            val type: Type = object : TypeToken<ArrayList<String>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            // A malformed value is logged and read as a null list.
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }
}
