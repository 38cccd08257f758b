package com.evreren.ba.onlinePrepration.test

import com.evreren.ba.dataStructures.onilineprep_model.Chapter

/**
 * Implemented by the activity hosting the quiz screens; each call moves to another screen.
 * A null chapter means the full-book test of the subject.
 */
interface QuizStateListener {
    fun onChapterSelected(chapter: Chapter)
    fun onTestCreate()
    fun onChapterTestCreate(chapter: Chapter)
    fun onPrepModeCreate(chapter: Chapter)
    fun onTestStart(chapter: Chapter?)
    fun onTestFinish(chapter: Chapter?)
    fun onTestCancel()
}
