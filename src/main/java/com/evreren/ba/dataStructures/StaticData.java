/*
 * Holds app-wide mutable state as public static fields that any class can read or overwrite
 * directly, with no methods of its own. Data moves between components by one writer assigning a
 * field and a later reader picking it up, so the order of those writes and reads is the only
 * contract. Static initializers run once, when the class is first loaded, and give each collection
 * and response holder an empty instance and some flags and filters preset values. Fields without
 * an initializer start at Java defaults: null, 0 or false. All values live only as long as the app
 * process.
 */
package com.evreren.ba.dataStructures;

import android.content.Intent;

import com.evreren.ba.data.City;
import com.evreren.ba.retrofit.AppSettings;

import java.util.ArrayList;

public class StaticData {
    /**
     * The String fields with no initializer start as null rather than "", so readers must check
     * for null until a writer assigns them.
     */
    public static String classurl;
    public static String testurl;
    public static String testtitle;
    /**
     * Test timing is a float here, while testDuration further down is a separate int, and nothing
     * in this class keeps the two in step.
     */
    public static float testtiming;
    public static int testQuestions;
    public static int testmarks;
    public static int customtestidd;
    public static String name;
    public static String image;
    public static String userEmail;
    public static String userCity;
    public static String mobile;
    public static int AppId;
    public static int classidd;
    public static int subjectidd;
    public static String chapterids;
    public static String userReviews;
    public static int reviewCommentId;
    public static boolean isSettingChange;
    /**
     * This Boolean wrapper has no initializer, so it starts as null, and unboxing it into a
     * boolean before any assignment throws a NullPointerException.
     */
    public static Boolean profileImgChanged;
    /**
     * Both Double mark fields also start as null, so arithmetic on them before assignment fails
     * when they are unboxed.
     */
    public static Double setTotalMarks;
    public static Double setGainedMarks;
    public static String idUser;
    public static String nameOfUser;
    public static int setTitleImageinDiscuss;
    /**
     * Unlike profileImgChanged, this wrapper has an explicit false, so unboxing it is safe from
     * class load onward.
     */
    public static Boolean isFavCall = false;
    public static String notificationOption = "";
    public static int externalShareType;
    public static String accessToken;
    /**
     * Holds an Intent reference for later use and starts as null until some component stores one.
     */
    public static Intent externalIntent;
    public static String extraUrl = "";
    public static String childCommentId = "";
    public static String userImage = "";
    public static int position;
    public static boolean isComeFromResultCard;
    public static boolean isUpdated;
    public static Boolean isCollegesUpdate = false;
    public static Boolean isAdmissionUpdate = false;
    public static Boolean isFbLogin = false;
    public static String titleDiscussion;
    /**
     * Every list field starts as an empty ArrayList, so size() and iteration work before the first
     * write. A reassignment by any caller replaces that instance for all readers.
     */
    public static ArrayList<String> uniList = new ArrayList<>();

    //Academic Records Activity
    public static ArrayList<AccademicRecord> accademicRecords = new ArrayList<>();
    //EntryTestPa
    public static WebDataTest FrontPageData = new WebDataTest();
    public static Survey_WebData FrontPageData1 = new Survey_WebData();
    public static UserProfile userProfile = new UserProfile();
    //NewsFrag
    public static Boolean firstTimeNewsWebserviceCall = true;
    /**
     * ArrayList does no synchronization of its own, so any code that fills these lists off the
     * main thread must coordinate with the code that reads them.
     */
    public static ArrayList<newsDataStucture> newsDataList = new ArrayList<>();
    public static WebDataNews newsData = new WebDataNews();
    public static WebDataNew newsData1 = new WebDataNew();
    /**
     * The row counters start at 0 explicitly, which is also the int default.
     */
    public static int newsRow = 0;
    //Comments Activity
    public static WebDataCommentCounts webDataCommentCounts = new WebDataCommentCounts();
    public static ArrayList<CommentsDataStructure> commentsDataList = new ArrayList<>();
    public static ArrayList<ChildCommentsDataStructure> childCommentPass = new ArrayList<>();
    public static WebDataComments commentsData = new WebDataComments();
    public static Boolean CheckForUserReplayAComment = false;
    //Colleges
    public static WebData collegesData = new WebData();
    public static ArrayList<Data> myMainDataList = new ArrayList<>();
    /**
     * The main list and its two copies are three separate instances. Changing one leaves the
     * others untouched unless a caller assigns one reference to another field.
     */
    public static ArrayList<Data> myMainDataListCopy = new ArrayList<>();
    public static ArrayList<Data> myMainDataListCopyForOnResume = new ArrayList<>();
    public static int rowCounchingCenter = 0;
    public static Boolean firstTimeCallCouchingCenter = true;
    /**
     * Both city ids start at -1, which sets them apart from a plain int default.
     * cityIdforSelection, on the next lines, has no initializer and starts at 0.
     */
    public static int admissionCityId = -1;
    public static int collegesCityId = -1;
    public static int cityIdforSelection;
    public static Boolean checkSpinner = true;
    public static int counchingCenterPosition;
    public static int admissionDataPosition;
    //Admission
    public static WebDataAdmission admissionData = new WebDataAdmission();
    /**
     * The firstTime flags start true, and nothing in this class resets them, so only external
     * writers change them after the class loads.
     */
    public static Boolean firstTimeAdmmisonWebserviceCall = true;
    public static ArrayList<DataAdmission> admissionDataList = new ArrayList<>();
    public static ArrayList<DataAdmission> admissionRelatedUniversityDataList = new ArrayList<>();
    public static ArrayList<DataAdmission> admissionDataListForDetails = new ArrayList<>();
    public static int AdmissionRow = 0;
    public static int ActivityAdmissionDetailsCommentsRow = 0;
    public static Boolean admissionCheckSpinner = true;
    //Past Papers Frag
    public static ArrayList<Record> pastpapers = new ArrayList<>();
    public static Boolean changeInTutorRegistration = false;
    /**
     * CityList and LevelListLogin share the City element type but are separate lists.
     */
    public static ArrayList<City> CityList = new ArrayList<>();
    public static ArrayList<String> codeList = new ArrayList<>();
    public static ArrayList<City> LevelListLogin = new ArrayList<>();
    //Reviews Activity
    public static WebDataReview collegesReviews = new WebDataReview();
    public static ArrayList<reviewDataStruture> reviewdataList = new ArrayList<>();
    public static Boolean recallReviewWebservice = false;
    //Intro Activity
    public static WebDataIntro introWebData = new WebDataIntro();
    public static ArrayList<IntroDs> introList = new ArrayList<>();
    public static Boolean isLoad = true;
    public static int testDuration;
    //Dashboard Frag
    public static int doshboardRow = 0;
    public static Boolean dashboardRefresh = false;
    public static WebDataDashboard webDataDashboard = new WebDataDashboard();
    public static ArrayList<StreamItem> dashboardList = new ArrayList<>();
    public static Boolean firstTimeDashboardWebserviceCall = true;
    public static WebDataDashboardNews webDataDashboardNews = new WebDataDashboardNews();
    public static ArrayList<Data> dashboardCollegesList = new ArrayList<>();
    public static ArrayList<CommentsDataStructure> dashboardCommentsDataList = new ArrayList<>();
    public static ArrayList<ResultsDS> resultsBoardsList = new ArrayList<>();
    /**
     * StudyType is preset to "1", while StudyClass and the board fields start as empty strings,
     * not null.
     */
    public static String StudyType = "1";
    public static String StudyClass = "";
    public static String pastpaperId = "";
    public static String boardId = "";
    public static String boardURl = "";
    public static String boardName = "";

    //setting
    public static Boolean comeFromSetting = false;
    //parameters
    //colleges
    public static String colgLevel = "14";
    public static String colgKeyword = "ICS";
    public static String colgCati = "-1";
    public static String admissionLevel = "3";
    public static String admissionKeyword = "ICS";
    public static ArrayList<RecordStudy> subjectsList = new ArrayList<>();
    public static ArrayList<ClassesDS> Classestype = new ArrayList<>();
    public static ArrayList<ClassDetailDS> innerClassestype = new ArrayList<>();
    public static ArrayList<RecentScoresDS> RecentScoreQuizzesList = new ArrayList<>();
    /**
     * Primitive booleans such as offlinemode can never be null, unlike the Boolean wrappers above.
     */
    public static boolean offlinemode = false;
    public static boolean isReplyOnDashboard = false;
    public static boolean fragClassesCheckForData = true;
    public static boolean TestsClick = true;
    public static ArrayList<SubjectsDS> SubjectsDetails = new ArrayList<>();
    public static ArrayList<SubjectsDS> ChaptersDetails = new ArrayList<>();
    public static ArrayList<QuestionsDS> QuestionsList = new ArrayList<>();
    public static ArrayList<AnswersDS> AnswersList = new ArrayList<>();
    public static ArrayList<QuestionsDS> QuizQuestionsList = new ArrayList<>();
    public static ArrayList<AnswersDS> QuizAnswersList = new ArrayList<>();
    public static RecordsWebData colleges = new RecordsWebData();
    public static RecordsWebData courses = new RecordsWebData();
    public static Boolean isSelected = false;
    public static boolean isExternalShare = false;
    public static Webdata_Youtube webdata = new Webdata_Youtube();

    public static ArrayList<BoardDs> boardsList1 = new ArrayList<>();
    public static WebDataBoards boardsData = new WebDataBoards();

    /**
     * A single AppSettings instance is created on class load and shared by every reader of this
     * field until someone replaces it.
     */
    public static AppSettings appSettings = new AppSettings();

    public static ArrayList<BoardDs> boardsList = new ArrayList<>();

    public static WebData_ResultsDetail webData_resultsDetail = new WebData_ResultsDetail();
    public static PositionHolderHtml positionHolderHtml = new PositionHolderHtml();
    public static String tempClass = "";
    /**
     * webData_resultsDetail, webData_resultsDetailnew and webData_DatesheetDetail are three
     * distinct objects of the same type, so filling one does not fill the others.
     */
    public static WebData_ResultsDetail webData_resultsDetailnew = new WebData_ResultsDetail();
    public static WebData_ResultsDetail webData_DatesheetDetail = new WebData_ResultsDetail();
    /**
     * FrontPageData2 uses the same type as newsData but is a separate instance.
     */
    public static WebDataNews FrontPageData2 = new WebDataNews();
    public static ArrayList<ClassStudyDs> ClassesStudy = new ArrayList<>();
    public static ArrayList<ClassStudyDs> SubjectsStudy = new ArrayList<>();
    public static ArrayList<ClassStudyDs> ChapterssStudy = new ArrayList<>();
    public static ArrayList<Topic> TopicsStudy = new ArrayList<>();
    /**
     * partList starts empty like the other lists and is filled only by code outside this class.
     */
    public static ArrayList<String> partList = new ArrayList<>();

}
