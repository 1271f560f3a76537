/*
 * Provides Room access to KinStyleResponse records, read either all at once or one by code.
 * Inserts overwrite a row with the same primary key, and updates and deletes touch only rows whose
 * primary key matches.
 */
package com.lantetia.lormera.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lantetia.lormera.model.response.KinStyleResponse

@Dao
interface KinStyleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertKinStyles(kinStyles: List<KinStyleResponse>)


    /**
     * Yields null when no row has this code.
     */
    @Transaction
    @Query("SELECT * FROM kinstyleresponse WHERE code = :code")
    fun loadOneKinStyle(code: String): KinStyleResponse?

    @Transaction
    @Query("SELECT * FROM kinstyleresponse")
    fun loadAllKinStyles(): MutableList<KinStyleResponse>


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateKinStyleList(vararg kinStyles: KinStyleResponse)


    @Delete
    fun deleteKinStyles(vararg kinStyles: KinStyleResponse)


}
