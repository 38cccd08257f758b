/*
 * Backs the quiz landing screen with three sources, each started on first use: the subject's
 * chapters, a paged comment list and a top-scores request. Both URLs are fixed when the view model
 * is built, from the static fields of ChapterDetailFragment and QuizLandingFragment. Those fields
 * must therefore be set before the instance is created, and later changes do not reach it. state
 * follows whichever CommentsDataSource the factory created last, and retry and refresh act on that
 * same source.
 */
package com.evreren.ba.onlinePrepration.test.landing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.api.WebService
import com.evreren.ba.data.Repository
import com.evreren.ba.dataStructures.Comment
import com.evreren.ba.onlinePrepration.test.ChapterDetailFragment
import com.evreren.ba.onlinePrepration.test.ChaptersResponse
import com.evreren.ba.onlinePrepration.test.TopScoresResponse
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

/**
 * Chapters of the landing subject, comments and top scores of the open chapter (set by
 * ChapterDetailFragment) or else of the landing subject or quiz. Each is loaded on first use.
 */
class QuizLandingViewModel(app: Application) : AndroidViewModel(app) {
    private val repository: Repository = Repository.getInstance(app)
    /**
     * The chain tries chapter, then subject, then quiz. If all three are null, toString on null
     * gives the string "null".
     */
    private val testUrl: String = ChapterDetailFragment.chapter?.testUrl
        ?: QuizLandingFragment.subject?.url ?: QuizLandingFragment.quiz?.testUrl.toString()
    /**
     * For a chapter, the comments URL is built from its testUrl. A subject uses its own url for
     * both comments and top scores.
     */
    private val commentsUrl: String = ChapterDetailFragment.chapter
        ?.let { "https://www.example-tests.example/online-test/${it.testUrl}" }
        ?: QuizLandingFragment.subject?.url ?: QuizLandingFragment.quiz?.commentsUrl.toString()
    private val sourceFactory = CommentsDataSource.Factory(WebService.getBrainUpApi(), commentsUrl)
    private var topScores: LiveData<ResponseBody<TopScoresResponse>>? = null

    val chaptersLiveData: RetrofitLiveData<ChaptersResponse>? by lazy {
        QuizLandingFragment.subject?.let { repository.getChaptersBySubjectId(it.id) }
    }

    val subjectComments: LiveData<PagedList<Comment>> by lazy {
        LivePagedListBuilder(sourceFactory, PagedList.Config.Builder()
            .setPageSize(20).setEnablePlaceholders(false).build()).build()
    }

    /**
     * switchMap gives the screen one LiveData to observe, even though refresh replaces the data
     * source and with it the state object.
     */
    val state: LiveData<RequestState> = sourceFactory.source.switchMap { it.state }

    fun getTopScores(url: String): LiveData<ResponseBody<TopScoresResponse>> = repository.getTopScores(url)

    fun getTopScoresLiveData(): LiveData<ResponseBody<TopScoresResponse>> =
        topScores ?: getTopScores(testUrl).also { topScores = it }

    fun retry() {
        sourceFactory.source.value?.retry()
    }

    fun refresh() {
        sourceFactory.source.value?.invalidate()
    }

    fun listIsEmpty(): Boolean = subjectComments.value?.isEmpty() ?: true
}
