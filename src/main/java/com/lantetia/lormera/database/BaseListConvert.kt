/*
 * Generic Room converter pair that stores an ArrayList of T as one Gson JSON text column and reads
 * it back.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

open class BaseListConvert<T> {

    @TypeConverter
    fun revert(jsonString: String): ArrayList<T>? {
        return try {
            val type: Type = object : TypeToken<ArrayList<T>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            // Malformed JSON is logged and read as null rather than thrown.
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<T>): String {
        return Gson().toJson(list)
    }
}
