/*
 * Gives Room read and write access to stored EnvironmentalSoundInfo records: a bulk insert that
 * replaces rows sharing a primary key, a full-table read, and updates and deletes that affect only
 * rows whose primary key matches.
 */
package com.lantetia.lormera.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lantetia.lormera.model.response.EnvironmentalSoundInfo

@Dao
interface EnvironmentSoundDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEnvironmentSounds(environmentSounds: List<EnvironmentalSoundInfo>)


    @Transaction
    @Query("SELECT * FROM environmentsound ")
    fun loadAllEnvironmentSounds(): MutableList<EnvironmentalSoundInfo>


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateEnvironmentSounds(vararg environmentSounds: EnvironmentalSoundInfo)


    @Delete
    fun deleteEnvironmentSounds(vararg environmentSounds: EnvironmentalSoundInfo)
}
