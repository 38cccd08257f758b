/*
 * Builds exactly one question request when first created, choosing it from PrepModeFragment's
 * static question type, subject and chapter. The result is a RetrofitLiveData that carries both
 * the response and a request state. retry, getState and listIsEmpty all delegate to that single
 * object, so the fragment's two observers follow the same request.
 */
package com.evreren.ba.onlinePrepration.test.prep

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.MCQ_TYPE
import com.evreren.ba.api.SHORT_TYPE
import com.evreren.ba.data.Repository
import com.evreren.ba.onlinePrepration.test.QuestionsListResponse
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

class PrepModeViewModel(app: Application) : AndroidViewModel(app) {
    val questionsLiveData: RetrofitLiveData<QuestionsListResponse>
    private val repository: Repository = Repository.getInstance(app)


    // Data source depends on the question type: 1 = MCQs, 2 = short questions, otherwise long questions
    init {
        // The subject!! throws if PrepModeFragment has not set its subject before this ViewModel
        // is first requested.
        questionsLiveData = when (PrepModeFragment.questionType) {
            MCQ_TYPE -> {
                getMcqs(PrepModeFragment.subject!!.id)
            }
            SHORT_TYPE -> {
                getShortQuestions(PrepModeFragment.subject!!.id)
            }
            else -> {
                getLongQuestions(PrepModeFragment.subject!!.id)
            }
        }
    }


    /**
     * None of the three fetchers is called with a count, so each request asks for 30 questions.
     */
    private fun getMcqs(
        subjectId: Int,
        totalQuestions: Int = 30
    ): RetrofitLiveData<QuestionsListResponse> {
        return repository.getQuestionsBySubjectId(
            subjectId,
            getChapterId(),
            totalQuestions
        )
    }

    private fun getShortQuestions(
        subjectId: Int,
        totalQuestions: Int = 30
    ): RetrofitLiveData<QuestionsListResponse> {
        return repository.getShortQuestions(
            subjectId,
            getChapterId(),
            totalQuestions
        )
    }

    private fun getLongQuestions(
        subjectId: Int,
        totalQuestions: Int = 30
    ): RetrofitLiveData<QuestionsListResponse> {
        return repository.getLongQuestions(
            subjectId,
            getChapterId(),
            totalQuestions
        )
    }

    private fun getChapterId(): String {
        // When no chapter is set, the null from getID() is turned into the text "null" by
        // toString, and that text is what the repository receives.
        return PrepModeFragment.chapter?.getID().toString()
    }


    fun retry() = questionsLiveData.retry()

    fun getState(): MutableLiveData<RequestState> = questionsLiveData.getState()

    fun listIsEmpty(): Boolean {
        // This returns true when there is no value yet, no body, or no questions list, and also
        // when the list is empty; it returns false only when at least one question has loaded.
        return questionsLiveData.value?.body?.questions?.run { isEmpty() } ?: true
    }
}
