/*
 * Loads a quiz's details through Repository and publishes a short countdown in seconds to
 * observers. The test URL is chosen once in init from QuizSummaryFragment's companion fields, so
 * those must be set before the view model is first created. startCountDown posts the remaining
 * seconds on each tick and -1 when it finishes.
 */
package com.evreren.ba.onlinePrepration.test

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.evreren.ba.data.Repository

import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

class QuizSummaryViewModel(app: Application) : AndroidViewModel(app) {
    val repository: Repository = Repository.getInstance(app)
    val quizDetailsLiveData: RetrofitLiveData<QuizDetailsResponse>
    val remainingTime = MutableLiveData<Long>()

    init {
        // A chapter's testUrl takes priority; without a chapter the subject must be non-null, or
        // !! throws.
        quizDetailsLiveData = if (QuizSummaryFragment.chapterObj != null) {
            getQuizDetails(QuizSummaryFragment.chapterObj!!.testUrl)
        } else
            getQuizDetails(QuizSummaryFragment.subject!!.url)
    }

    private fun getQuizDetails(testUrl: String): RetrofitLiveData<QuizDetailsResponse> =
            repository.getQuizDetails(testUrl)

    fun startCountDown() {
        // The timer runs for 6000 ms and ticks every 1000 ms; integer division turns 5999 ms into
        // 5.
        object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                remainingTime.value = -1L
            }

            override fun onTick(millSecUntilFinish: Long) {
                remainingTime.value = millSecUntilFinish / 1000
            }
        }.start()
    }
}
