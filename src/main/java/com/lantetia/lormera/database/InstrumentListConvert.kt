/*
 * Room converter pair that keeps a list of Instrument in one Gson JSON text column: converter
 * writes it, and revert reads it back.
 */
package com.lantetia.lormera.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lantetia.lormera.model.response.Instrument
import java.lang.reflect.Type

class InstrumentListConvert {
    @TypeConverter
    fun revert(jsonString: String): ArrayList<Instrument>? {
        return try {
            val type: Type = object : TypeToken<ArrayList<Instrument>?>() {}.type
            Gson().fromJson(jsonString, type)
        } catch (e: Exception) {
            // Unparseable JSON is logged and turned into null instead of failing the query.
            e.printStackTrace()
            null
        }
    }

    @TypeConverter
    fun converter(list: ArrayList<Instrument>): String {
        return Gson().toJson(list)
    }

}
