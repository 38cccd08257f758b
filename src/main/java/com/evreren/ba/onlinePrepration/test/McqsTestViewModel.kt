package com.evreren.ba.onlinePrepration.test

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.data.Repository
import com.evreren.ba.dataStructures.onilineprep_model.Question
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

/**
 * Loads the questions of McqsTestFragment's subject (and chapter), or of the special test's URL
 * when there is no subject, counts the test time down and saves the answers.
 */
class McqsTestViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: Repository = Repository.getInstance(app)
    val questionsLiveData: RetrofitLiveData<QuestionsListResponse>
    /** Milliseconds left; -1 once the time is up. */
    val remainingTime = MutableLiveData<Long>()
    var questionsIds = ""
    var answersAttempted = ""
    var answersIds = ""
    private var timer: CountDownTimer? = null

    init {
        val top = SharedData.testDetail?.totalQuestions ?: 30
        val subject = McqsTestFragment.subject
        questionsLiveData = if (subject != null)
            repository.getQuestionsBySubjectId(subject.id, McqsTestFragment.chapterObj?.getID().toString(), top)
        else
            repository.getQuestionsByUrl(SharedData.testDetail?.testUrl.toString(), top)
    }

    fun startCountDown() {
        timer?.cancel()
        val total = (SharedData.testDetail?.duration ?: 0) * 60 * 1000
        timer = object : CountDownTimer(total, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime.value = millisUntilFinished
            }

            override fun onFinish() {
                remainingTime.value = -1L
            }
        }.start()
    }

    /**
     * Builds the comma lists sent with the result: question ids, the 1-based position of the
     * chosen answer and the chosen answer's id, both -1 for an unanswered question.
     */
    fun setAttemptedQuestionsAnswersIds(questions: ArrayList<Question>) {
        questionsIds = questions.joinToString(",") { it.getID().toString() }
        answersAttempted = questions.joinToString(",") { q ->
            (q.answersList.orEmpty().indexOfFirst { it.isSelected }.let { if (it < 0) -1 else it + 1 }).toString()
        }
        answersIds = questions.joinToString(",") { q ->
            (q.answersList.orEmpty().firstOrNull { it.isSelected }?.getID() ?: -1).toString()
        }
    }

    fun isAnyAttempted(): Boolean = answersAttempted.split(",").any { it.isNotEmpty() && it != "-1" }

    fun saveResult(
        userId: Int, testTitle: String, questionsIds: String, answersAttempted: String,
        answersIds: String, minutes: Long, seconds: Long, testUrl: String
    ): LiveData<com.evreren.ba.api.ResponseBody<ResultSaveResponse>> = repository.saveResultOnline(userId, testTitle, questionsIds, answersAttempted, answersIds, minutes, seconds, testUrl)

    fun retry() = questionsLiveData.retry()

    val state: LiveData<RequestState>
        get() = questionsLiveData.getState()

    fun listIsEmpty(): Boolean = questionsLiveData.value?.body?.questions?.isEmpty() ?: true

    override fun onCleared() {
        timer?.cancel()
    }
}
