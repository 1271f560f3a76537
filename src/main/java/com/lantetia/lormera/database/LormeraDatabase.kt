/*
 * Room database at schema version 7 with DraftWorks as its only entity. The listed converters
 * store list fields as JSON text, and Room generates the four DAO accessors.
 */
package com.lantetia.lormera.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.lantetia.lormera.database.dao.DraftWorksDao
import com.lantetia.lormera.database.dao.EnvironmentSoundDao
import com.lantetia.lormera.database.dao.KinStyleDao
import com.lantetia.lormera.database.dao.WorksDao
import com.lantetia.lormera.database.model.DraftWorks

/**
 * Raising the version needs a matching Migration in DatabaseManager. exportSchema false means no
 * schema file is written.
 */
@Database(
    entities = [DraftWorks::class],
    version = 7,
    exportSchema = false
)
@TypeConverters(
    value = [
        DetailInfoListConvert::class, StringListConvert::class,
        InstrumentListConvert::class, SampleListConvert::class,
        ChildInstrumentListConvert::class
    ]
)
abstract class LormeraDatabase : RoomDatabase() {
    abstract fun draftWorksDao(): DraftWorksDao
    abstract fun worksDao(): WorksDao
    abstract fun kinStyleDao(): KinStyleDao
    abstract fun environmentSoundDao(): EnvironmentSoundDao
}
