/*
 * Each saved lecture selection is one row, and id 0 means Room assigns the key on insert.
 */
package com.evreren.ba.roomDb

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lecture")
data  class LectureSelectionTableDM(var classId: String="0", var subId: String="",var chapId:String="",var teacherName:String="",var lectureId:String="",@PrimaryKey(autoGenerate = true) val id: Int=0)
