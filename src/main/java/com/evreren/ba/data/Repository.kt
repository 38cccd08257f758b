/*
 * Gives screens the current user and server data. The user is stored as JSON in private shared
 * preferences. Each network method takes a call from the shared apiService, passes its arguments
 * through and wraps the call in a RetrofitLiveData for observers. One shared instance comes from
 * getInstance.
 */
package com.evreren.ba.data

import android.content.Context
import com.google.gson.Gson
import com.evreren.ba.api.APP_ID
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.api.WebService
import com.evreren.ba.dataStructures.SubjectCommentsResponse
import com.evreren.ba.dataStructures.TestCategoriesResponse
import com.evreren.ba.model.User
import com.evreren.ba.onlinePrepration.test.ChaptersResponse
import com.evreren.ba.onlinePrepration.test.QuestionsListResponse
import com.evreren.ba.onlinePrepration.test.QuizDetailsResponse
import com.evreren.ba.onlinePrepration.test.ResultSaveResponse
import com.evreren.ba.onlinePrepration.test.TopScoresResponse
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.TinyDB
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData
import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.ComentLikeResponse

class Repository(val context: Context)  {
    /**
     * The API interface is fetched once for each Repository, and every network method below goes
     * through it.
     */
    private val apiService: BrainUpApis = WebService.getBrainUpApi()

    fun saveUser(user: User) {
        // Gson turns the whole User into one string under a fixed key in a private preferences
        // file, and apply writes it without blocking the caller.
        context.getSharedPreferences("ilmkidunya.evreren.com.onlinetestsquizzes",
            Context.MODE_PRIVATE).edit().putString("onlinetestsquizzes_User", Gson().toJson(user)).apply()
    }

    fun getUser(): User {
        // Reading goes through TinyDB under Constants.profile, and the cast to User throws if the
        // lookup gives back null, so a profile must be stored before this is called.
        return TinyDB.getInstance(context).getObject(Constants.profile, User::class.java) as User
    }

    fun deleteUserFromPref() {
        // Only the key that saveUser writes is removed, and any other entries in that preferences
        // file stay.
        context.getSharedPreferences("ilmkidunya.evreren.com.onlinetestsquizzes",
            Context.MODE_PRIVATE).edit().remove("onlinetestsquizzes_User").apply()
    }

    fun getQuizCategories(): RetrofitLiveData<TestCategoriesResponse> {
        return RetrofitLiveData(apiService.getTestCategories())
    }

    fun getChaptersBySubjectId(subId:Int): RetrofitLiveData<ChaptersResponse> {
        return RetrofitLiveData(apiService.getChaptersBySubId(subId))
    }

    companion object {
        private lateinit var sInstance: Repository
        @JvmStatic
        fun getInstance(context: Context): Repository {
            // No lock guards this check, so the context from the first call is the one every later
            // caller shares.
            if (!::sInstance.isInitialized) {
                sInstance = Repository(context)
            }
            return sInstance
        }
    }

    fun postLike(
        memberId:Int,
        commentId:Int,
        isChild:Int
    ):RetrofitLiveData<ComentLikeResponse>{
        // All three ints are forwarded unchanged, so isChild arrives as a number rather than a
        // Boolean.
        return RetrofitLiveData(apiService.postLike(memberId,commentId,isChild))
    }

    fun getCommentDetailsById(commentId:Int) : RetrofitLiveData<SubjectCommentsResponse>{
        return RetrofitLiveData(apiService.getCommentDetailById(commentId))
    }
    fun getTopScores(testUrl:String): RetrofitLiveData<TopScoresResponse> {
        // Three fixed -1 arguments come before the test URL, so the URL is the only value that
        // changes from one call to the next.
        return RetrofitLiveData(apiService.getTopScores(-1,-1,-1,testUrl))
    }

    fun getQuizDetails(testUrl:String): RetrofitLiveData<QuizDetailsResponse> {
        return RetrofitLiveData(apiService.getQuizDetails(testUrl))
    }

    /**
     * subjectId is an int and chapterId is a string, and both are forwarded unchanged with
     * totalQuestions to the API.
     */
    fun getQuestionsBySubjectId(subjectId:Int,chapterId:String,totalQuestions:Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(apiService.getQuestionsBySubjectId(subjectId,chapterId,totalQuestions))
    }

    fun getQuestionsByUrl(testUrl:String,top:Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(apiService.getQuestionsByCategoryUrl(testUrl,top))
    }

    /**
     * This takes the same three arguments as getQuestionsBySubjectId and differs only in the API
     * method it calls, as does getLongQuestions below.
     */
    fun getShortQuestions(subjectId:Int,chapterId:String,totalQuestions:Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(apiService.getShortQuestions(subjectId,chapterId,totalQuestions))
    }
    fun getLongQuestions(subjectId:Int,chapterId:String,totalQuestions:Int): RetrofitLiveData<QuestionsListResponse> {
        return RetrofitLiveData(apiService.getLongQuestions(subjectId,chapterId,totalQuestions))
    }

    /**
     * After the caller's eight values, the fixed APP_ID is added as the last argument, so every
     * saved result carries the same app id. Minutes and seconds are passed separately as Long
     * values.
     */
    fun saveResultOnline(memberId:Int,testTitle:String,questionsIds:String,answersAttempted:String,answersIds:String,min:Long,sec:Long,testUrl:String): RetrofitLiveData<ResultSaveResponse> {
        return RetrofitLiveData(apiService.saveTest(memberId,testTitle,questionsIds,answersAttempted,answersIds,min,sec,testUrl, APP_ID))
    }
}
