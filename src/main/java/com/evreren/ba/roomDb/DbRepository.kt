/*
 * Wraps the lecture DAO. Inserts are queued on one background thread, so they run one at a time in
 * the order they are submitted. Reads return LiveData, which Room loads off the main thread.
 */
package com.evreren.ba.roomDb

import java.util.concurrent.Executors

class DbRepository(val mDb: AppDatabase) {

    private val executor = Executors.newSingleThreadExecutor()

    fun addlectureSelection(lectureSelectionTableDM: LectureSelectionTableDM) {
        executor.execute {
            mDb.lectureDao().insert(lectureSelectionTableDM)
        }
    }

    /**
     * Newest rows come first, because the DAO sorts by id in descending order.
     */
    fun getAllSelections() = mDb.lectureDao().getAll()
    fun searchSelection(classId: String,subId:String) = mDb.lectureDao().search(classId,subId)
    fun searchSelection(classId: String,subId:String,chapId:String) = mDb.lectureDao().search(classId,subId,chapId)

}
