/*
 * Declares Room's data access for DraftWorks rows. Inserts overwrite any row with the same primary
 * key. Rows can be read all at once or one by clientId, and updates and deletes match rows by
 * primary key. Only insertOneDraftWorks suspends; every other method blocks the thread that calls
 * it.
 */
package com.lantetia.lormera.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lantetia.lormera.database.model.DraftWorks

@Dao
interface DraftWorksDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneDraftWork(vararg draftWorks: DraftWorks)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDraftWorks(draftWorks: List<DraftWorks>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOneDraftWorks(draftWorks: Array<out DraftWorks?>)

    /**
     * Returns null when no row has this clientId.
     */
    @Transaction
    @Query("SELECT * FROM draftworks WHERE clientId = :clientId")
    fun loadOneDraftWorks(clientId: String): DraftWorks?

    @Transaction
    @Query("SELECT * FROM draftworks")
    fun loadAllDraftWorks(): MutableList<DraftWorks>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateDraftWorks(vararg draftWorks: DraftWorks)

    @Delete
    fun deleteDraftWorks(draftWorks: List<DraftWorks>)

    @Delete
    fun deleteDraftWork(vararg draftWorks: DraftWorks)

}
