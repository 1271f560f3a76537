/*
 * Provides Room access to Works rows keyed by task_id. Single or bulk inserts replace any existing
 * row with the same task_id, reads return one row or the whole table, and updates and deletes are
 * matched on task_id.
 */
package com.lantetia.lormera.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.lantetia.lormera.database.model.Works

@Dao
interface WorksDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneWorks(vararg works: Works)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertWorks(works: MutableList<Works>)

    /**
     * Returns null if no work has this task_id.
     */
    @Transaction
    @Query("SELECT * FROM works WHERE task_id = :task_id")
    fun loadOneWorks(task_id: Long): Works?

    @Transaction
    @Query("SELECT * FROM works")
    fun loadAllWorks(): MutableList<Works>


    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateWorks(vararg works: Works)

    @Delete
    fun deleteWorks(vararg works: Works)
}
