/*
 * Room converter pair for a nullable list of DetailInfo in one Gson JSON text column. Unlike the
 * sibling converters, it accepts and returns null.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantetia.lormera.model.response.DetailInfo
import java.lang.reflect.Type

class DetailInfoListConvert {
    @TypeConverter
    fun revert(jsonString: String?): ArrayList<DetailInfo>? {
        return try {
            val type: Type = object : TypeToken<ArrayList<DetailInfo>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<DetailInfo>?): String? {
        // A null list stays null, so the column holds SQL NULL instead of JSON text.
        return list?.let { Gson().toJson(it) }
    }

}
