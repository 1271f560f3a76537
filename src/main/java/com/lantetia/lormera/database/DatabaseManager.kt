/*
 * Holds one cached Room database, built lazily on first request and named after the user id, with
 * upgrade steps from schema 5 to 6 and from 6 to 7. getDatabase and reset are synchronized on the
 * companion, so building and clearing never interleave. Callers must call reset before a different
 * user's database can be opened.
 */
package com.lantetia.lormera.database

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlin.jvm.Synchronized

class DatabaseManager {
    companion object {
        /**
         * Cached database. It stays set until reset, whatever userId later callers pass.
         */
        private var sInstance: LormeraDatabase? = null

        @Synchronized
        @Suppress("ReturnCount")
        fun getDatabase(context: Context, userId: Long?): LormeraDatabase? {
            if (sInstance == null) {
                // Migrations run in sequence, so a version 5 file passes through both steps to
                // reach 7. The file name is userId.toString(), so user 42 opens the database named
                // "42".
                sInstance =
                    Room.databaseBuilder(
                        context,
                        LormeraDatabase::class.java,
                        userId.toString()
                    )
                        .addMigrations(MIGRATION_5_6, MIGRATION_6_7)
                        .build()
            }
            return sInstance
        }

        @Synchronized
        fun reset() {
            sInstance = null
        }

        /**
         * 添加工作草稿表
         */
        private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            // After both migrations this table must match the DraftWorks entity exactly, because
            // Room compares the migrated schema with its entities and fails on any difference in
            // columns, types, nullability or primary key.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                        "CREATE TABLE 'draft_works' " +
                                "('id'  TEXT NOT NULL," +
                                "'client_id' TEXT NOT NULL ," +
                                "'type' INTEGER NOT NULL DEFAULT 0," +
                                "'author' TEXT NOT NULL," +
                                "'status' INTEGER NOT NULL," +
                                "'lyric_id' TEXT," +
                                "'lyric_select' TEXT," +
                                "'beat_id' TEXT," +
                                "'record_path' TEXT," +
                                "'record_oss_path' TEXT," +
                                "'record_time' INTEGER NOT NULL," +
                                "'beat_volume' INTEGER," +
                                "'person_volume' INTEGER," +
                                "'cover_path' TEXT," +
                                "'alignment' INTEGER," +
                                "'equalizer' INTEGER," +
                                "'reverb' INTEGER," +
                                "'synthetic_work_path' TEXT," +
                                "'name' TEXT," +
                                "'description' TEXT," +
                                "'description_text' TEXT," +
                                "'location' TEXT," +
                                "'style' TEXT," +
                                "'sub_style' TEXT," +
                                "'bpm' INTEGER," +
                                "'midi_path' TEXT," +
                                "'mute_channels'TEXT," +
                                "'is_ambient_sound' INTEGER DEFAULT 0," +
                                "'ambient_sound_path' TEXT," +
                                "'autotune' INTEGER," +
                                "'create_time' INTEGER NOT NULL ," +
                                "'lyric_content' TEXT," +
                                "'auto_path' TEXT," +
                                "'task_id' INTEGER," +
                                "'make_score' INTEGER NOT NULL," +
                                "'instrument_code' TEXT ," +
                                "PRIMARY KEY ('client_id')) ")
            }
        }

        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            // Adds a nullable description_delta column to draft_works, and existing rows get NULL
            // there.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "alter table draft_works add column description_delta TEXT"
                )
                // 删除user表
                database.execSQL(
                    "DROP TABLE user"
                )
            }
        }
    }
}
