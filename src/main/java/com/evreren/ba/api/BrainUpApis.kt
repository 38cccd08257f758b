/*
 * Declares the Retrofit endpoints the app calls for comments, chapters, quiz questions, scores,
 * feed, login, sign-up, profile updates and settings. Retrofit builds the implementation from
 * these annotations, and each method returning Call sends nothing until the caller executes or
 * enqueues that Call. The one suspend method, socialLogin, sends its request when awaited and
 * returns the Response directly. Paths are resolved against the base URL of whichever Retrofit
 * instance creates this interface, so endpoints under different path prefixes share that one host.
 */
package com.evreren.ba.api

import com.evreren.ba.dataStructures.DashboardItemsResponse
import com.evreren.ba.dataStructures.PageOption
import com.evreren.ba.dataStructures.SocialResponse
import com.evreren.ba.dataStructures.SubjectCommentsResponse
import com.evreren.ba.dataStructures.TestCategoriesResponse
import com.evreren.ba.model.SignUpModel
import com.evreren.ba.model.User
import com.evreren.ba.onlinePrepration.test.ChaptersResponse
import com.evreren.ba.onlinePrepration.test.QuestionsListResponse
import com.evreren.ba.onlinePrepration.test.QuizDetailsResponse
import com.evreren.ba.onlinePrepration.test.QuizResponse
import com.evreren.ba.onlinePrepration.test.RecoverPwdResponse
import com.evreren.ba.onlinePrepration.test.ResultSaveResponse
import com.evreren.ba.onlinePrepration.test.TopScoresResponse
import com.evreren.ba.retrofit.AppSettings

import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.ComentLikeResponse
import ilmkidunya.evreren.com.onlinetestsquizzes.model.posting.CommentPostResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface BrainUpApis {

    /**
     * Fetches comments attached to the given URL one page at a time, with the page number sent as
     * the Row query parameter.
     */
    @GET("Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl")
    fun getCommentsByUrl(@Query("Row") page: Int, @Query("Url")  classUrl:String): Call<SubjectCommentsResponse>


    /**
     * Returns the same response type as the URL listing, narrowed to the single CommentID.
     */
    @GET("Comments_Notification/Comments_Notification.asmx/CommentByCommentID")
    fun getCommentDetailById(@Query("CommentID")  commentId:Int): Call<SubjectCommentsResponse>
    /**
     * Kotlin callers that leave out isFullBook send false, through the interface's default
     * argument.
     */
    @GET("ots/OTSFunctions.asmx/GetAllChaptersBySubjectID")
    fun getChaptersBySubId(@Query("SubjectID")  subId: Int,@Query("isFullBook") isFullBook:Boolean=false): Call<ChaptersResponse>

    @GET("ots/OTSFunctions.asmx/GetTestDetailByTestUrl")
    fun getQuizDetails(@Query("Url") testUrl:String): Call<QuizDetailsResponse>

    /**
     * The query here is named chapterId and takes a String, while the long and short question
     * calls use ChapterIDs; Retrofit sends names exactly as written.
     */
    @GET("otsnew/OTSNEW.asmx/GetQuestionsBySubjectID")
    fun getQuestionsBySubjectId(@Query("SubjectID")  subjectId: Int, @Query("chapterId")  chapterId: String, @Query("Top")  questionsCount:Int): Call<QuestionsListResponse>

    /**
     * isNATOrGat defaults to true when left out, unlike the false default of isFullBook; Boolean
     * queries are sent as their toString text.
     */
    @GET("ots/OTSFunctions.asmx/GetTopScrores")
    fun getTopScores(@Query("ClassID")  classId: Int,@Query("SubjectID") subId: Int,@Query("ChapterIDs")  chapterId: Int,@Query("Url")  testUrl: String,@Query("isNATOrGat") isNATOrGat:Boolean=true): Call<TopScoresResponse>

     /*Long Question*/
  @GET("BrainUp_App/BrainUpFunctions.asmx/GetLongQuestionsBySubjectID")
  fun getLongQuestions(
      @Query("SubjectID")  subjectId: Int,
      @Query("ChapterIDs") chapterId: String,
      @Query("Top")  questionsCount:
      Int): Call<QuestionsListResponse>


    /*Short Question*/
    @GET("BrainUp_App/BrainUpFunctions.asmx/GetShortQuestionsBySubjectID")
    fun getShortQuestions(@Query("SubjectID")  subjectId: Int,@Query("ChapterIDs") chapterId: String,@Query("Top")  questionsCount:Int): Call<QuestionsListResponse>


  /**
   * Row picks the page and Top sets its size, the same pairing getLatestNews uses.
   */
  @GET("BrainUp_App/BrainUpFunctions.asmx/BrainUpAppPopularQuizes")
  fun getPopularQuiz(@Query("Row")  page:Int, @Query("Top")  pageSize:Int): Call<QuizResponse>



    /**
     * Shares QuestionsListResponse with the subject, long and short question calls, so one
     * response type covers all four.
     */
    @GET("otsnew/OTSNEW.asmx/GetSpecialTestQuestionsByCategoryUrl")
    fun getQuestionsByCategoryUrl(@Query("CategoryUrl")  testUrl:String, @Query("Top")  questionsCount:Int): Call<QuestionsListResponse>


    @GET("otsnew/OTSNEW.asmx/GetCustomTests")
    fun getTestCategories(): Call<TestCategoriesResponse>

    @GET("sectionactivity/sectionactivity.asmx/DashboardForOTSNew")
    fun getLatestNews(
        @Query("Row") page: Int, @Query("Top") pageSize: Int,
        @Query("AppID") appId:Int
    ): Call<DashboardItemsResponse>

  /**
   * POST whose PageOption body is serialised by the converter of the Retrofit instance; the
   * Content-Type header argument lets callers set the media type, such as CONTENT_TYPE.
   */
  @POST("Feed/GetFeed")
  fun getFeed(
      @Header("Content-Type") contentType: String,
      @Body feedOptions: PageOption
  ): Call<DashboardItemsResponse>

  @GET("ForgetPassword")
  fun recoverPassword(@Query("email") email: String): Call<RecoverPwdResponse>

    /**
     * Credentials travel as query parameters of a GET, and deviceToken is sent on every call.
     */
    @GET("LogIntest")
    fun logInUser(
        @Query("userName") email: String,
        @Query("UserPassword") password: String,
        @Query("deviceToken") deviceToken: String
    ): Call<User>

  /**
   * Awaited by CSSRepository.socialLogin; Retrofit leaves out any query whose value is null, so
   * sourceID, membertypeID and appID may be omitted.
   */
  @POST("CheckuserName")
  suspend fun socialLogin(@Query("firstname") firstName: String,
                          @Query("lastname") lastName:String,
                          @Query("email") email:String,
                          @Query("photo") photo:String,
                          @Query("sourceID") sourceId:Int?,
                          @Query("membertypeID") memberType:Int?,
                          @Query("appID") appId:Int?
  ): Response<SocialResponse>

    /**
     * Query-based sign-up returning User; signUpUser posts a SignUpModel body instead.
     */
    @GET("Login/LoginUser.asmx/SignUp")
    fun registerUser(
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("cityId") cityId: Int,
        @Query("email") email: String,
        @Query("password") password: String
    ): Call<User>

    @POST("SignUptest")
    fun signUpUser(
        @Header("Content-Type") contentType: String,
        @Body signUpOptions: SignUpModel
    ): Call<User>

    /**
     * Each text field must already be a RequestBody, which CSSRepository.updateProfile builds;
     * Retrofit skips a null profileImage part, so the request then carries no image part.
     */
    @Multipart
    @POST("UpdateUserProfileDetailsTest")
    fun updateUserProfile(
        @Part("UserId") userId: RequestBody,
        @Part("PhoneNumber") phone: RequestBody,
        @Part("FullName") fullName: RequestBody,
        @Part("CityId") cityId: RequestBody,
        @Part profileImage: MultipartBody.Part?
    ): Call<User>

    /**
     * Fetches a JSON file relative to the base URL and maps it to AppSettings.
     */
    @GET("results-app-settings.json")
    fun getAppSettings(): Call<AppSettings>

    /**
     * Every field is a form part; fileName is the only nullable one and is left out of the request
     * when null.
     */
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments")
    fun postComment(
        @Part("AppID") appId: RequestBody,
        @Part("comments") comment: RequestBody,
        @Part("txtName") name: RequestBody,
        @Part("txtEmail") email: RequestBody,
        @Part("YouTubeLink") youTubeLink: RequestBody,
        @Part("SectionName") sectionName: RequestBody,
        @Part fileName: MultipartBody.Part?,
        @Part("FileType") fileType: RequestBody,
        @Part("url") url: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * Unlike postComment, the file is named by a text part rather than uploaded as a file part, so
     * no attachment bytes travel in this request.
     */
    @Multipart
    @POST("Comments_Notification/Comments_Notification.asmx/AddChildCommentWithAttachments")
    fun postReply(
        @Part("AppID") appId: RequestBody,
        @Part("Comments") comments: RequestBody,
        @Part("CommentID") commentId: RequestBody,
        @Part("Name") userName: RequestBody,
        @Part("Email") userEmail: RequestBody,
        @Part("AccessToken") token: RequestBody,
        @Part("AppTitle") appTitle: RequestBody,
        @Part("NotificationMessage") notificationMsg: RequestBody,
        @Part("FileType") fileType: RequestBody,
        @Part("FileName") fileName: RequestBody,
        @Part("MemberId") memberId: RequestBody
    ): Call<CommentPostResponse>

    /**
     * isChild is an Int rather than a Boolean, so callers pass a number.
     */
    @GET("BA-App/BAServices.asmx/AddDeleteLikedOption")
    fun postLike(
        @Query("MemberID") memberId: Int,
        @Query("CommentID") commentId: Int,
        @Query("isChild") isChild: Int
    ): Call<ComentLikeResponse>

    /**
     * Attempted question ids, answers and answer ids travel as strings in parallel query
     * parameters, and elapsed time is split into minutes and seconds.
     */
    @GET("ots/OTSFunctions.asmx/SaveTest_N")
    fun saveTest(
        @Query("MemberID") memberId: Int,
        @Query("TestTitle") testTitle: String,
        @Query("QuestionsIDs") questionsAttemptedIds: String,
        @Query("AnswersAttempted") answersAttempted: String,
        @Query("AnswersIds") answersAttemptedIds: String,
        @Query("minutes") minutes: Long,
        @Query("seconds") seconds: Long,
        @Query("TestUrl") testUrl: String,
        @Query("APPID") appId: Int
    ): Call<ResultSaveResponse>

}
