/*
 * A Room database with the single lecture table, which hands out its DAO. getDatabase builds one
 * shared instance using double-checked locking. The volatile INSTANCE is read without a lock, and
 * only when it is null does a thread lock, check again, and build the file-backed database.
 */
package com.evreren.ba.roomDb

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Version 1 with no migrations registered, so a schema change needs a version bump and a migration
 * path.
 */
@Database(entities = [LectureSelectionTableDM::class], version = 1,exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun lectureDao():LectureSelectionDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null
            private const val DATABASE_NAME = "DevUtilsLecture.db"

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // another thread may have built it while this one waited for the lock
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        DATABASE_NAME)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }


}
