/*
 * Room converter pair that keeps a list of ChildInstrument in one Gson JSON text column: converter
 * writes it, and revert reads it back.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantetia.lormera.model.response.ChildInstrument
import java.lang.reflect.Type

class ChildInstrumentListConvert {
    @TypeConverter
    fun revert(jsonString: String): ArrayList<ChildInstrument>? {
        return try {
            // The anonymous TypeToken keeps the element type, so Gson builds ChildInstrument
            // objects.
            val type: Type = object : TypeToken<ArrayList<ChildInstrument>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<ChildInstrument>): String {
        return Gson().toJson(list)
    }

}
