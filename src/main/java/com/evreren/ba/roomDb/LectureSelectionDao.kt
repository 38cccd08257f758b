/*
 * Room DAO for the lecture table. Each query returns LiveData, which emits again whenever the
 * table changes.
 */
package com.evreren.ba.roomDb

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LectureSelectionDao {
    /**
     * An insert whose id matches an existing row replaces that row. An id of 0 lets Room generate
     * a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun  insert(lectureTableDm: LectureSelectionTableDM)

    @Query("SELECT * from lecture ORDER BY id DESC")
    fun getAll(): LiveData<List<LectureSelectionTableDM>>

    /**
     * A single-row LiveData gets the first matching row, or null when none match.
     */
    @Query("SELECT * from lecture where classId = :classId and subId= :subId")
    fun search(classId: String, subId: String): LiveData<LectureSelectionTableDM>
    @Query("SELECT * from lecture where classId = :classId ")
    fun searchByClassID(classId: String): LiveData<LectureSelectionTableDM>

    /**
     * chapid matches the chapId column, because SQLite column names ignore case.
     */
    @Query("SELECT * from lecture where classId = :classId and subId= :subId and chapid= :chapId")
    fun search(classId: String, subId: String, chapId: String): LiveData<LectureSelectionTableDM>

}
