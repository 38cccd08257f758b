// Part of the stand-in back end (stubs/server): a replacement for the app's web services, not the real services.
package com.evreren.ba.stub;

import static com.evreren.ba.stub.Store.array;
import static com.evreren.ba.stub.Store.num;
import static com.evreren.ba.stub.Store.page;
import static com.evreren.ba.stub.Store.str;
import static com.evreren.ba.stub.Store.toArray;

import com.evreren.ba.stub.StubServer.Req;
import com.evreren.ba.stub.StubServer.Resp;
import com.evreren.ba.stub.StubServer.Upload;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The stand-in server's endpoints (part of the stand-in back end, not the real services): one small
 * handler per endpoint, each registered under the URLs the app writes. Tables used: users, cities,
 * institutes, userSubjects, appData, courseSettings, studySubjects, studyChapters, boards, results,
 * positionHolders, pastPaperSubjects, pastPapers, colleges, favourites, reviews, comments, replies,
 * feed, surveys, surveyAnswers, notifications, news, articles, testClasses, questions, chapters, tests,
 * savedResults, testCategories, quizzes, settings.
 */
final class Endpoints {
    private static final String APPS = "https://apps.example/";
    private static final String LEARN = "https://m.learnportal.example/API/";
    private static final String EDU = "http://m.edu-portal.example/API/";
    private static final int COMMENTS_PAGE = 10, REVIEWS_PAGE = 10;

    private final StubServer s;
    private final Store db;

    private Endpoints(StubServer s) {
        this.s = s;
        this.db = s.store;
    }

    static void register(StubServer s) {
        new Endpoints(s).all();
    }

    private void all() {
        // ---- accounts ----
        s.route(this::logIn, APPS + "LogIntest");
        s.route(this::signUp, APPS + "SignUptest");
        s.route(this::signUpGet, APPS + "Login/LoginUser.asmx/SignUp");
        s.route(this::forgetPassword, APPS + "ForgetPassword");
        s.route(this::checkUserName, APPS + "CheckuserName");
        s.route(this::updateProfile, APPS + "UpdateUserProfileDetailsTest");
        s.route(this::institute, "https://m.service.example/API/BA-App/BAServices.asmx/AddUpdateInstituteForBAapp",
                "http://api.example/API/Login/LoginUser.asmx/AddUpdateInstituteForBAapp");
        s.route(this::subjectsForBa, "http://api.example/API/Login/LoginUser.asmx/AddUpdateSubjectsForBAApp");
        s.route(this::appData, "http://m.resultsportal.example/api/login/loginUser.asmx/SaveUserAppData");
        // ---- main page: study, date sheets, results, past papers ----
        s.route(r -> list("Subjects", db.where("studySubjects", "ClassID", r.p("Class"))),
                "http://old.tutorhub.example/appservices.asmx/GetAllSubjectsByClass");
        s.route(r -> list("Chapter", db.where("studyChapters", "SubjectID", r.p("Subject"))),
                "http://old.tutorhub.example/appservices.asmx/GetAllChapterBySubject");
        s.route(r -> resultDetail(r, "DateSheet"), "http://m.service.example/api/Result/resultservices.asmx/GetDateSheetDetail",
                "http://api.results.example/api/Result/resultservices.asmx/GetDateSheetDetail");
        s.route(r -> resultDetail(r, "Result"), "http://m.portal.example/api/Result/resultservices.asmx/GetResultDetail",
                "http://api.results.example/api/Result/resultservices.asmx/GetResultDetail",
                "http://m.service.example/api/Result/resultservices.asmx/GetResultDetail");
        s.route(this::positionHolder, "http://m.portal.example/api/result/resultservices.asmx/GetPositionHolderByUrl",
                "http://api.results.example/api/result/resultservices.asmx/GetPositionHolderByUrl",
                "http://m.service.example/api/result/resultservices.asmx/GetPositionHolderByUrl",
                "http://m.studyportal.example/api/result/resultservices.asmx/GetPositionHolderByUrl");
        s.route(this::pastPaperSubjects, PastPapers.SUBJECTS);
        s.route(this::pastPaperGroups, PastPapers.GROUPS);
        // ---- colleges ----
        s.route(this::collegeSearch, "http://api.colleges.example/API/Colleges_Courses/CollegesAndServices.asmx/CollegesAdvancedSearch");
        s.route(this::favouriteColleges, "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetFavouriteCoursesByUserIDandAPPID");
        s.route(this::addFavourite, "http://m.portal.example/API/Colleges_Courses/CollegesAndServices.asmx/AddCourseByAPPID");
        s.route(this::deleteFavourite, "http://m.portal.example/API/Colleges_Courses/CollegesAndServices.asmx/DeleteCourse",
                "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/DeleteCourse");
        s.route(this::reviews, "http://m.college-directory.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegesReviewByCollegeID");
        s.route(this::addReview, "http://api.reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/AddSaveCommentAppWise");
        s.route(this::updateReview, "http://api.reviews.example/API/Colleges_Courses/CollegesAndServices.asmx/UpdateComment",
                "http://m.service.example/API/Colleges_Courses/CollegesAndServices.asmx/UpdateComment");
        s.route(r -> upsert("courseSettings", "memberId", r, "Option"), "http://api.colleges.example/api/login/loginUser.asmx/SaveUserCourseSetting");
        s.route(r -> list("Colleges", db.where("colleges", "id", r.p("CollegeID")).stream().map(c -> college(c, r.p("UserID"), null)).collect(Collectors.toList())),
                EDU + "Colleges_Courses/CollegesAndServices.asmx/GetCollegeDetailBYCollegeID");
        // ---- comments, news, articles ----
        s.route(this::commentsByUrl, "http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl",
                LEARN + "Comments_Notification/Comments_Notification.asmx/GetCommentsByUrl");
        s.route(this::commentById, EDU + "Comments_Notification/Comments_Notification.asmx/CommentByCommentID",
                LEARN + "Comments_Notification/Comments_Notification.asmx/CommentByCommentID");
        s.route(this::commentCount, "http://m.portal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl",
                "http://m.studyportal.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl",
                "http://m.api-host.example/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl");
        s.route(this::postComment, LEARN + "Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments");
        s.route(this::postReply, LEARN + "Comments_Notification/Comments_Notification.asmx/AddChildCommentWithAttachments");
        s.route(this::like, LEARN + "BA-App/BAServices.asmx/AddDeleteLikedOption");
        s.route(this::notify, EDU + "Comments_Notification/Comments_Notification.asmx/SendTestNotifcations");
        s.route(this::news, EDU + "News/News_Service.asmx/GetNewsDetailByNewsId_ForApp");
        s.route(this::article, "http://m.studyportal.example/API/Colleges_Courses/SectionsDetail.asmx/GetArticlesDetailByArticleId_ForApp");
        // ---- feed, quiz and survey answers ----
        s.route(this::feed, "https://apps.learnportal-net.example/api/Feed/GetFeed", APPS + "Feed/GetFeed");
        s.route(r -> list("Feed", page(feedItems(r.i("AppID", 57)), r.i("Row", 0), r.i("Top", 20))),
                LEARN + "sectionactivity/sectionactivity.asmx/DashboardForOTSNew");
        s.route(r -> surveyAnswer(r, false), EDU + "BrainUp_App/BrainUpFunctions.asmx/SaveSurvayAnswer");
        s.route(r -> surveyAnswer(r, true), EDU + "BrainUp_App/BrainUpFunctions.asmx/SaveUserDefineQuizAnswer");
        // ---- online tests, Java screens ----
        s.route(r -> list("Class", db.table("testClasses")), "http://m.eduportal.example/api/ots/otsfunctions.asmx/GetOTSQuizesAndIntro");
        s.route(r -> list("Questions", top(questions(r.p("SubjectID"), "", 1), r).stream().map(this::javaQuestion).collect(Collectors.toList())),
                "http://quiz-service.example/api/ots/otsfunctions.asmx/GetQuestionsForEcatNatetc");
        s.route(r -> list("Questions", top(questions("", r.p("ChapterIDs"), 1), r).stream().map(this::javaQuestion).collect(Collectors.toList())),
                "http://quiz-service.example/api/ots/otsfunctions.asmx/GetAllQuestionsByChapterIDs");
        s.route(this::saveTestBySortOrder, "http://m.quizportal.example/api/ots/otsfunctions.asmx/SaveTest",
                "http://m.quizportal.example/api/ots/otsfunctions.asmx/SaveCustomTest");
        s.route(this::topScores, "http://m.studyportal.example/api/ots/otsfunctions.asmx/GetTopScrores", LEARN + "ots/OTSFunctions.asmx/GetTopScrores");
        // ---- online preparation, Kotlin screens ----
        s.route(r -> list("Chapters", db.where("chapters", "SubjectID", r.p("SubjectID"))), LEARN + "ots/OTSFunctions.asmx/GetAllChaptersBySubjectID");
        s.route(this::testDetail, LEARN + "ots/OTSFunctions.asmx/GetTestDetailByTestUrl");
        s.route(r -> prepQuestions(r, 1, "chapterId"), LEARN + "otsnew/OTSNEW.asmx/GetQuestionsBySubjectID");
        s.route(r -> prepQuestions(r, 2, "ChapterIDs"), LEARN + "BrainUp_App/BrainUpFunctions.asmx/GetShortQuestionsBySubjectID");
        s.route(r -> prepQuestions(r, 3, "ChapterIDs"), LEARN + "BrainUp_App/BrainUpFunctions.asmx/GetLongQuestionsBySubjectID");
        s.route(this::questionsByTestUrl, LEARN + "otsnew/OTSNEW.asmx/GetSpecialTestQuestionsByCategoryUrl");
        s.route(r -> list("Categories", db.table("testCategories")), LEARN + "otsnew/OTSNEW.asmx/GetCustomTests");
        s.route(r -> list("Quizes", page(db.table("quizzes"), r.i("Row", 0), r.i("Top", 10))), LEARN + "BrainUp_App/BrainUpFunctions.asmx/BrainUpAppPopularQuizes");
        s.route(this::saveTestByAnswerIds, LEARN + "ots/OTSFunctions.asmx/SaveTest_N");
        s.route(r -> db.table("settings").isEmpty() ? new JsonObject() : db.table("settings").get(0), "https://results.learnportal.example/results-app-settings.json");
    }

    // ================= helpers =================

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    private static JsonObject list(String key, List<? extends JsonElement> rows) {
        return obj(key, toArray(rows));
    }

    private static JsonObject message(String m) {
        return obj("Message", m);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static List<String> csv(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    private JsonObject upsert(String table, String idKey, Req r, String... keys) {
        JsonObject row = db.first(table, idKey, r.p(idKey));
        if (row == null) row = db.insert(table, null, obj(idKey, r.p(idKey)));
        for (String k : keys) row.addProperty(k, r.p(k));
        return obj("Status", true, "Message", "Data Saved Successfully");
    }

    private JsonObject user(Object memberId) {
        return db.first("users", "MemberID", memberId);
    }

    private String cityName(Object cityId) {
        return str(db.first("cities", "Id", cityId), "Title");
    }

    // ================= accounts =================

    private static final String[] PROFILE_KEYS = {"Email", "CityId", "Designation", "FBUrl", "File", "FullName", "MemberID",
            "PhoneNumber", "ProfileImage", "Qualification", "Year", "MemberType", "sourceId", "memberTypeId"};

    private static JsonObject userAnswer(String message, JsonObject u) {
        JsonObject p = null;
        if (u != null) {
            p = new JsonObject();
            for (String k : PROFILE_KEYS) p.add(k, u.has(k) ? u.get(k) : k.matches("CityId|MemberID|Year|MemberType") ? new JsonPrimitive(0) : new JsonPrimitive(""));
        }
        return obj("Message", message, "IsTuter", u != null && u.has("IsTuter") && u.get("IsTuter").getAsBoolean(), "Profile", p);
    }

    private JsonObject newUser(String name, String email, String password, String phone, int city) {
        return db.insert("users", "MemberID", obj("FullName", name, "Email", email, "Password", password, "PhoneNumber", phone,
                "CityId", city, "ProfileImage", "", "Designation", "", "FBUrl", "", "File", "", "Qualification", "", "Year", 0,
                "MemberType", 0, "sourceId", "0", "memberTypeId", "0"));
    }

    private Object logIn(Req r) {
        JsonObject u = db.first("users", "Email", r.p("userName").trim());
        if (u == null || str(u, "Password").isEmpty() || !str(u, "Password").equals(r.p("UserPassword"))) {
            return userAnswer("Invalid email or password", null);
        }
        u.addProperty("DeviceToken", r.p("deviceToken"));
        return userAnswer("login successful", u);
    }

    private Object signUp(Req r) {
        String email = r.p("email").trim();
        if (email.isEmpty() || r.p("password").isEmpty() || r.p("fullName").trim().isEmpty()) {
            return userAnswer("Name, email and password are required", null);
        }
        if (db.first("users", "Email", email) != null) return userAnswer("Email already exists", null);
        return userAnswer("Account Created Succesfully", newUser(r.p("fullName").trim(), email, r.p("password"), r.p("phone"), r.i("city", 0)));
    }

    private Object signUpGet(Req r) {
        if (db.first("users", "Email", r.p("email").trim()) != null) return userAnswer("Email already exists", null);
        return userAnswer("Account Created Succesfully", newUser(r.p("name"), r.p("email").trim(), r.p("password"), r.p("phone"), r.i("cityId", 0)));
    }

    private Object forgetPassword(Req r) {
        JsonObject u = db.first("users", "Email", r.p("email").trim());
        if (u == null) return obj("Note", "No account found for " + r.p("email"));
        db.insert("notifications", "ID", obj("Email", str(u, "Email"), "Message", "password reminder"));
        return obj("Note", "Your password has been sent to " + str(u, "Email"));
    }

    private Object checkUserName(Req r) {
        String email = r.p("email").trim();
        JsonObject u = db.first("users", "Email", email);
        if (u == null) {
            u = newUser((r.p("firstname") + " " + r.p("lastname")).trim(), email, "", "", 0);
            u.addProperty("ProfileImage", r.p("photo"));
        }
        u.addProperty("sourceId", r.p("sourceID"));
        u.addProperty("memberTypeId", r.p("membertypeID"));
        String[] name = str(u, "FullName").split(" ", 2);
        return obj("FirstName", name[0], "LastName", name.length > 1 ? name[1] : "", "Email", str(u, "Email"),
                "Photo", str(u, "ProfileImage"), "UserId", num(u, "MemberID"), "SourceID", r.p("sourceID"), "MembertypeID", r.p("membertypeID"));
    }

    private Object updateProfile(Req r) {
        JsonObject u = user(r.p("UserId"));
        if (u == null) return userAnswer("User not found", null);
        if (r.p("FullName").trim().isEmpty()) return userAnswer("Full name is required", u);
        u.addProperty("FullName", r.p("FullName").trim());
        u.addProperty("PhoneNumber", r.p("PhoneNumber"));
        u.addProperty("CityId", r.i("CityId", num(u, "CityId")));
        Upload image = r.files.get("ProfileImage");
        if (image != null) u.addProperty("ProfileImage", s.keepUpload("profile", image));
        return userAnswer("Profile Updated", u);
    }

    private Object institute(Req r) {
        if (r.i("University", 0) <= 0 || r.i("Part", 0) <= 0) return message("University and part are required");
        return upsert("institutes", "UserID", r, "University", "Part");
    }

    private Object subjectsForBa(Req r) {
        JsonObject row = db.first("userSubjects", "userID", r.p("userID"));
        if (row == null) row = db.insert("userSubjects", null, obj("userID", r.p("userID")));
        JsonArray chosen = new JsonArray();
        r.params.forEach((k, v) -> {
            if (!k.equalsIgnoreCase("userID") && !v.equals("0") && !v.isEmpty()) chosen.add(v);
        });
        row.add("Subjects", chosen);
        return message("Data Saved Successfully");
    }

    private Object appData(Req r) {
        if (r.p("MemberID").isEmpty() || r.p("BoardID").isEmpty()) return obj("Status", false, "Message", "Member and board are required");
        return upsert("appData", "MemberID", r, "AppID", "BoardID", "PastPaperClassID", "StudyClassID", "StudyType");
    }

    // ================= date sheets, results, past papers =================

    private JsonObject resultItem(JsonObject row) {
        JsonObject o = row.deepCopy();
        o.add("BoardInfo", db.first("boards", "ID", str(row, "BoardID")));
        return o;
    }

    /** The newest entry of the kind asked for (with the other kind's newest as well) and the older ones as archives. */
    private Object resultDetail(Req r, String kind) {
        String board = r.p("BoardID").trim();
        List<JsonObject> rows = db.where("results", x -> Store.eq(x, "ClassID", r.p("ClassID")) && (board.isEmpty() || Store.eq(x, "BoardID", board)));
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "Year")).reversed());
        JsonObject out = obj("Result", null, "DateSheet", null);
        JsonArray archives = new JsonArray();
        for (String k : new String[]{"Result", "DateSheet"}) {
            List<JsonObject> ofKind = rows.stream().filter(x -> Store.eq(x, "Kind", k)).collect(Collectors.toList());
            if (!ofKind.isEmpty()) out.add(k, resultItem(ofKind.get(0)));
            if (k.equals(kind)) ofKind.stream().skip(1).forEach(x -> archives.add(resultItem(x)));
        }
        out.add("Archives", archives);
        return out;
    }

    private Object positionHolder(Req r) {
        JsonObject p = db.first("positionHolders", "Url", r.p("Url"));
        return p == null ? new Resp(404, "application/json", "{\"Message\":\"No position holders for this link\"}".getBytes(StandardCharsets.UTF_8))
                : obj("Data", obj("Heading", str(p, "Heading"), "Detail", str(p, "Detail")));
    }

    /** URLs of the past-paper service the app's retrofit.ApiClient/ApiInterface call. */
    static final class PastPapers {
        static final String BASE = "https://api.pastpapers.example/api/PastPapers/";
        static final String SUBJECTS = BASE + "GetSubjectsByClassIdBoardId";
        static final String GROUPS = BASE + "GetPastPaperGroups";
    }

    private Object pastPaperSubjects(Req r) {
        return list("subjects", db.where("pastPaperSubjects", x -> Store.eq(x, "ClassId", r.p("classId"))
                && Store.eq(x, "boardID", r.p("boardId")) && (r.p("mediumId").isEmpty() || Store.eq(x, "medium", r.p("mediumId")))));
    }

    private Object pastPaperGroups(Req r) {
        Map<String, JsonArray> byYear = new LinkedHashMap<>();
        db.where("pastPapers", x -> Store.eq(x, "SubjectID", r.p("subjectId")) && Store.eq(x, "ClassID", r.p("classId"))
                        && Store.eq(x, "BoardID", r.p("instituteId")) && (r.p("languageId").isEmpty() || Store.eq(x, "LanguageID", r.p("languageId"))))
                .stream().sorted(Comparator.comparing((JsonObject x) -> str(x, "Year")).reversed())
                .forEach(x -> byYear.computeIfAbsent(str(x, "Year"), y -> new JsonArray()).add(x));
        JsonArray years = new JsonArray();
        byYear.forEach((y, g) -> years.add(obj("Year", y, "Groups", g)));
        return obj("Years", years);
    }

    // ================= colleges =================

    /** A college as the app reads it (Data), its courses limited to the given ones, with favourite counts and status. */
    private JsonObject college(JsonObject c, String userId, Set<String> courses) {
        JsonObject o = c.deepCopy();
        JsonArray cats = new JsonArray();
        for (JsonElement catEl : array(o, "CourseList")) {
            JsonObject cat = catEl.getAsJsonObject();
            JsonArray kept = new JsonArray();
            for (JsonElement e : array(cat, "lst")) {
                JsonObject course = e.getAsJsonObject();
                if (courses != null && !courses.contains(str(course, "CourseID"))) continue;
                List<JsonObject> favs = db.where("favourites", f -> Store.eq(f, "CollegeID", str(c, "id")) && Store.eq(f, "CourseID", str(course, "CourseID")));
                course.addProperty("FavCount", favs.size());
                course.addProperty("FavStatus", favs.stream().anyMatch(f -> Store.eq(f, "UserID", userId)));
                kept.add(course);
            }
            cat.add("lst", kept);
            if (kept.size() > 0) cats.add(cat);
        }
        o.add("CourseList", cats);
        return o;
    }

    private Object collegeSearch(Req r) {
        Set<String> cats = new HashSet<>(csv(r.p("CategoryID")));
        cats.remove("-1");
        int city = r.i("CityID", -1);
        double rating = r.i("Rating", -1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : db.table("colleges")) {
            if (city != -1 && num(c, "CollegeCityID") != city) continue;
            if (rating != -1 && c.get("Rating").getAsDouble() < rating) continue;
            JsonObject d = college(c, r.p("UserID"), null);
            if (!cats.isEmpty()) {
                JsonArray keep = new JsonArray();
                array(d, "CourseList").forEach(x -> {
                    if (cats.contains(str(x.getAsJsonObject(), "CourseCategoryID"))) keep.add(x);
                });
                if (keep.size() == 0) continue;
                d.add("CourseList", keep);
            }
            found.add(d);
        }
        found.forEach(d -> d.addProperty("TotalRecords", found.size()));
        return list("Colleges", page(found, r.i("Row", 0), r.i("Top", 20)));
    }

    private Object favouriteColleges(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.table("colleges")) {
            Set<String> mine = db.where("favourites", f -> Store.eq(f, "UserID", r.p("UserID")) && Store.eq(f, "CollegeID", str(c, "id")))
                    .stream().map(f -> str(f, "CourseID")).collect(Collectors.toSet());
            if (!mine.isEmpty()) out.add(college(c, r.p("UserID"), mine));
        }
        out.forEach(d -> d.addProperty("TotalRecords", out.size()));
        return list("Colleges", out);
    }

    private JsonObject favourite(Req r) {
        return db.first("favourites", "Key", r.p("UserID") + "/" + r.p("CollegeID") + "/" + r.p("CourseID"));
    }

    private Object addFavourite(Req r) {
        if (r.p("UserID").isEmpty() || favourite(r) != null || db.first("colleges", "id", r.p("CollegeID")) == null) return obj("Status", false);
        db.insert("favourites", null, obj("Key", r.p("UserID") + "/" + r.p("CollegeID") + "/" + r.p("CourseID"), "UserID", r.p("UserID"),
                "CollegeID", r.p("CollegeID"), "CourseID", r.p("CourseID"), "APPID", r.p("APPID")));
        return obj("Status", true);
    }

    private Object deleteFavourite(Req r) {
        return obj("Status", db.table("favourites").remove(favourite(r)));
    }

    private Object reviews(Req r) {
        List<JsonObject> all = db.where("reviews", "CollegeID", r.p("CollegeID"));
        all.sort(Comparator.comparing((JsonObject x) -> num(x, "CommentID")).reversed());
        List<JsonObject> out = page(all, r.i("Row", 0), REVIEWS_PAGE).stream().map(x -> {
            double avg = (num(x, "Academics") + num(x, "Facilities") + num(x, "Afford") + num(x, "JobPlacement")) / 4.0;
            return obj("CommentID", num(x, "CommentID"), "Name", str(x, "Name"), "Dated", str(x, "Dated"), "Comment", str(x, "Comment"),
                    "Rating", String.format(java.util.Locale.ROOT, "%.1f", avg), "Academics", num(x, "Academics"), "Facilities", num(x, "Facilities"),
                    "Afford", num(x, "Afford"), "JobPlacement", num(x, "JobPlacement"), "RetakeAdmission", str(x, "RetakeAdmission"), "TotalRecords", all.size());
        }).collect(Collectors.toList());
        return list("Colleges", out);
    }

    private Object addReview(Req r) {
        if (db.first("colleges", "id", r.p("CollegeID")) == null || r.p("Email").isEmpty()) return obj("CommentID", -1);
        if (!db.where("reviews", x -> Store.eq(x, "CollegeID", r.p("CollegeID")) && Store.eq(x, "Email", r.p("Email"))).isEmpty()) return obj("CommentID", 0);
        JsonObject row = db.insert("reviews", "CommentID", obj("CollegeID", r.p("CollegeID"), "CityID", r.p("CityID"), "Email", r.p("Email"),
                "Name", r.p("Name"), "Academics", r.i("Academics", 0), "Facilities", r.i("Facilities", 0), "Afford", r.i("Afford", 0),
                "JobPlacement", r.i("JobPlaceMent", 0), "Comment", "", "AppID", r.p("AppID"), "Dated", now()));
        return obj("CommentID", num(row, "CommentID"));
    }

    private Object updateReview(Req r) {
        JsonObject row = db.first("reviews", "CommentID", r.p("CommentID"));
        if (row == null) return obj("Status", false);
        row.addProperty("Comment", r.p("Comment"));
        row.addProperty("RetakeAdmission", r.p("RetakeAdmission"));
        return obj("Status", true);
    }

    // ================= comments =================

    private int nextCommentId() {
        return Math.max(db.nextId("comments", "id"), db.nextId("replies", "ChildCmt_Id"));
    }

    private JsonObject commentOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("Likes");
        o.addProperty("LikesCount", array(c, "Likes").size());
        JsonArray children = new JsonArray();
        db.where("replies", "C_Id", str(c, "id")).forEach(x -> {
            JsonObject y = x.deepCopy();
            y.remove("Likes");
            y.addProperty("LikesCount", array(x, "Likes").size());
            children.add(y);
        });
        o.add("ChildComments", children);
        o.addProperty("TotalRecords", db.where("comments", "Url", str(c, "Url")).size());
        return o;
    }

    private List<JsonObject> newestFirst(List<JsonObject> rows, String idKey) {
        rows.sort(Comparator.comparing((JsonObject x) -> num(x, idKey)).reversed());
        return rows;
    }

    private Object commentsByUrl(Req r) {
        List<JsonObject> all = newestFirst(db.where("comments", "Url", r.p("Url")), "id");
        return list("Comments", page(all, r.i("Row", 0), COMMENTS_PAGE).stream().map(this::commentOut).collect(Collectors.toList()));
    }

    private Object commentById(Req r) {
        return list("Comments", db.where("comments", "id", r.p("CommentID")).stream().map(this::commentOut).collect(Collectors.toList()));
    }

    private Object commentCount(Req r) {
        return obj("CommentsCount", db.where("comments", "Url", r.p("url")).size());
    }

    /** The poster's picture and city from the member row, and the attachment kept for serving. */
    private void poster(JsonObject row, Req r, String fileType) {
        JsonObject u = user(r.p("MemberId"));
        row.addProperty("MemberId", r.p("MemberId"));
        row.addProperty("MemberImage", str(u, "ProfileImage"));
        row.addProperty("CityName", u == null ? "" : cityName(str(u, "CityId")));
        Upload f = r.files.get("FileName");
        String url = f == null ? "" : s.keepUpload("comments", f);
        row.addProperty("CommentType", f == null ? 0 : Math.max(1, Integer.parseInt(fileType.isEmpty() ? "2" : fileType)));
        row.addProperty("Attachment", url);
        row.addProperty("ThumbImage", url);
        row.addProperty("LargeImage", url);
        row.addProperty("VideoThumb", "");
        row.add("Likes", new JsonArray());
    }

    private Object postComment(Req r) {
        if (r.p("comments").trim().isEmpty() && r.files.isEmpty()) return obj("Note", "Please write a comment");
        JsonObject row = obj("id", nextCommentId(), "Url", r.p("url"), "AppID", r.p("AppID"), "name", r.p("txtName"), "email", r.p("txtEmail"),
                "Comments", r.p("comments"), "Date", now(), "SectionName", r.p("SectionName"), "YouTubeLink", r.p("YouTubeLink"));
        poster(row, r, r.p("FileType"));
        db.table("comments").add(row);
        return obj("Note", "Comment Successfull");
    }

    private Object postReply(Req r) {
        JsonObject parent = db.first("comments", "id", r.p("CommentID"));
        if (parent == null) return obj("Note", "Comment not found");
        if (r.p("Comments").trim().isEmpty()) return obj("Note", "Please write a reply");
        JsonObject u = user(r.p("MemberId"));
        String name = r.p("Name").isEmpty() ? str(u, "FullName") : r.p("Name");
        String email = r.p("Email").isEmpty() ? str(u, "Email") : r.p("Email");
        JsonObject row = obj("ChildCmt_Id", nextCommentId(), "C_Id", num(parent, "id"), "name", name, "email", email,
                "comments", r.p("Comments"), "DateStr", now());
        r.files.clear();
        poster(row, r, "0");
        db.table("replies").add(row);
        return obj("Note", "Comment Successfull");
    }

    /** A member's like on a comment or reply, added or (second time) taken away. */
    private Object like(Req r) {
        JsonObject target = db.first("comments", "id", r.p("CommentID"));
        if (target == null || r.i("isChild", 0) == 1 && db.first("replies", "ChildCmt_Id", r.p("CommentID")) != null) {
            JsonObject reply = db.first("replies", "ChildCmt_Id", r.p("CommentID"));
            if (reply != null) target = reply;
        }
        if (target == null) return obj("CommentLikesCount", 0, "Message", "Comment not found");
        JsonArray likes = array(target, "Likes");
        JsonPrimitive me = new JsonPrimitive(r.p("MemberID"));
        if (!likes.remove(me)) likes.add(me);
        return obj("CommentLikesCount", likes.size());
    }

    private Object notify(Req r) {
        db.insert("notifications", "ID", obj("Name", r.p("Name"), "Email", r.p("Email"), "Message", r.p("Message"), "AppID", r.p("AppID")));
        return obj("Status", true, "Message", "Notification sent to " + r.p("Email"));
    }

    private Object news(Req r) {
        JsonObject n = db.first("news", "id", r.p("nid"));
        if (n == null) return list("News", new ArrayList<>());
        n.addProperty("NewsViews", num(n, "NewsViews") + 1);
        return list("News", List.of(n));
    }

    private Object article(Req r) {
        JsonObject a = db.first("articles", "id", r.p("ArticlesId"));
        return a != null ? a : new Resp(404, "application/json", "{\"Message\":\"Article not found\"}".getBytes(StandardCharsets.UTF_8));
    }

    // ================= feed and answers =================

    /** Feed items of an app: its stored items and the comments posted to the feed (those with no page URL), newest first. */
    private List<JsonObject> feedItems(int appId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject f : db.where("feed", "AppId", appId)) {
            JsonObject o = f.deepCopy();
            JsonObject c = db.first("comments", "id", str(f.getAsJsonObject("Content"), "CommentId"));
            if (c != null) o = feedComment(c, appId, o);
            items.add(o);
        }
        for (JsonObject c : db.where("comments", x -> Store.eq(x, "AppID", appId) && str(x, "Url").isEmpty())) {
            if (items.stream().noneMatch(i -> str(i.getAsJsonObject("Content"), "CommentId").equals(str(c, "id")))) items.add(feedComment(c, appId, null));
        }
        items.sort(Comparator.comparing((JsonObject x) -> str(x, "Dated")).thenComparing(x -> num(x, "ID")).reversed());
        return items;
    }

    private JsonObject feedComment(JsonObject c, int appId, JsonObject base) {
        List<JsonObject> replies = db.where("replies", "C_Id", str(c, "id"));
        JsonObject last = replies.isEmpty() ? null : replies.get(replies.size() - 1);
        JsonObject reply = last == null ? null : obj("MemberImage", str(last, "MemberImage"), "MemberName", str(last, "name"),
                "MemberCity", str(last, "CityName"), "Message", str(last, "comments"));
        JsonObject content = obj("CommentId", num(c, "id"), "MemberImage", str(c, "MemberImage"), "MemberName", str(c, "name"),
                "MemberCity", str(c, "CityName"), "Message", str(c, "Comments"), "File", str(c, "Attachment"), "Replies", reply);
        JsonObject o = base != null ? base : obj("ID", 100000 + num(c, "id"), "AppId", appId, "ContainerType", 1, "SectionId", 1, "Reply", "");
        o.addProperty("Dated", str(c, "Date"));
        o.addProperty("IsComment", num(c, "CommentType"));
        o.addProperty("LikeCount", array(c, "Likes").size());
        o.addProperty("RepliesCount", replies.size());
        o.add("Content", content);
        return o;
    }

    private Object feed(Req r) {
        int size = r.i("PageSize", 20) <= 0 ? 20 : r.i("PageSize", 20);
        return list("Feed", page(feedItems(r.i("AppId", 57)), r.i("PageNumber", 1) - 1, size));
    }

    /** Stores a member's answer to a survey or quiz question (once) and gives each choice's share. */
    private Object surveyAnswer(Req r, boolean quiz) {
        JsonObject q = db.first("surveys", "ID", r.p("QuestionsIDs"));
        if (q == null) return new Resp(404, "application/json", "{\"Message\":\"Question not found\"}".getBytes(StandardCharsets.UTF_8));
        String status = "";
        if (!db.where("surveyAnswers", x -> Store.eq(x, "QuestionID", r.p("QuestionsIDs")) && Store.eq(x, "MemberID", r.p("MemberID"))).isEmpty()) {
            status = "Already submitted your answer";
        } else {
            db.insert("surveyAnswers", null, obj("QuestionID", r.p("QuestionsIDs"), "MemberID", r.p("MemberID"), "Answer", r.i("AnswersAttempted", 0)));
        }
        List<JsonObject> answers = db.where("surveyAnswers", "QuestionID", r.p("QuestionsIDs"));
        int total = answers.size();
        JsonArray choices = array(q, "Answers");
        JsonArray shares = new JsonArray();
        for (int i = 0; i < choices.size(); i++) {
            int n = i + 1;
            long count = answers.stream().filter(a -> num(a, "Answer") == n).count();
            shares.add(obj("TotalAttempted", String.valueOf(total), "AnswerName", str(choices.get(i).getAsJsonObject(), "Description"),
                    "AnswerPercentage", (total == 0 ? 0 : Math.round(100.0 * count / total)) + "%"));
        }
        int correct = num(q, "CorrectAnswer");
        long right = answers.stream().filter(a -> num(a, "Answer") == correct).count();
        JsonObject quizResult = obj("CorrectAnswer", correct > 0 ? str(choices.get(correct - 1).getAsJsonObject(), "Description") : "",
                "RightPercent", (total == 0 ? 0 : Math.round(100.0 * right / total)) + "%",
                "WrongPercent", (total == 0 ? 0 : 100 - Math.round(100.0 * right / total)) + "%", "TotalAttempted", String.valueOf(total));
        return obj("Status", status, "SurveyResult", quiz ? new JsonArray() : shares, "UserDefineQuiz", quizResult);
    }

    // ================= questions, tests, scores =================

    /** Questions of a type by subject and/or chapters (empty, "null", "-1" mean any), in id order. */
    private List<JsonObject> questions(String subject, String chapters, int type) {
        List<String> chs = csv(chapters).stream().filter(c -> !c.equals("null") && !c.equals("-1") && !c.equals("0")).collect(Collectors.toList());
        return db.where("questions", q -> num(q, "Type") == type && (subject.isEmpty() || subject.equals("-1") || Store.eq(q, "SubjectID", subject))
                && (chs.isEmpty() || chs.contains(str(q, "ChapterID"))));
    }

    private static List<JsonObject> top(List<JsonObject> qs, Req r) {
        int top = r.i("Top", qs.size());
        return qs.subList(0, Math.max(0, Math.min(top, qs.size())));
    }

    /** A question as the Java test screens read it (QuestionsDS with AnswersDS). */
    private JsonObject javaQuestion(JsonObject q) {
        JsonArray answers = new JsonArray();
        JsonArray given = array(q, "Answers");
        for (int i = 0; i < given.size(); i++) {
            JsonObject a = given.get(i).getAsJsonObject();
            answers.add(obj("QuestionID", str(q, "ID"), "ID", str(a, "ID"), "Description", str(a, "Description"), "Image", str(a, "Image"),
                    "SortOrder", String.valueOf(i + 1), "Correct", a.has("Correct") && a.get("Correct").getAsBoolean()));
        }
        return obj("ID", str(q, "ID"), "Description", str(q, "Description"), "Image", str(q, "Image"), "Marks", num(q, "Marks"), "ListofAnswers", answers);
    }

    /** A question as the Kotlin preparation screens read it (onilineprep_model.Question with Answers). */
    private JsonObject prepQuestion(JsonObject q) {
        JsonArray answers = new JsonArray();
        for (JsonElement e : array(q, "Answers")) {
            JsonObject a = e.getAsJsonObject();
            answers.add(obj("ID", num(a, "ID"), "AnswerDescription", str(a, "Description"), "AnswerImage", str(a, "Image"),
                    "IsCorrect", a.has("Correct") && a.get("Correct").getAsBoolean()));
        }
        return obj("ID", num(q, "ID"), "QuestionDescription", str(q, "Description"), "QuestionImage", str(q, "Image"), "Marks", num(q, "Marks"), "Answers", answers);
    }

    private Object prepQuestions(Req r, int type, String chapterParam) {
        return list("Questions", top(questions(r.p("SubjectID"), r.p(chapterParam), type), r).stream().map(this::prepQuestion).collect(Collectors.toList()));
    }

    private List<JsonObject> testQuestions(JsonObject test) {
        return questions(str(test, "SubjectID"), num(test, "ChapterID") > 0 ? str(test, "ChapterID") : "", 1);
    }

    private Object questionsByTestUrl(Req r) {
        JsonObject test = db.first("tests", "TestUrl", r.p("CategoryUrl"));
        List<JsonObject> qs = test == null ? new ArrayList<>() : top(testQuestions(test), r);
        return list("Questions", qs.stream().map(this::prepQuestion).collect(Collectors.toList()));
    }

    private Object testDetail(Req r) {
        JsonObject test = db.first("tests", "TestUrl", r.p("Url"));
        if (test == null) return list("TestDetail", new ArrayList<>());
        List<JsonObject> qs = testQuestions(test);
        return list("TestDetail", List.of(obj("TestTitle", str(test, "TestTitle"), "TestUrl", str(test, "TestUrl"), "TotalQuestions", qs.size(),
                "TotalMarks", qs.stream().mapToInt(q -> num(q, "Marks")).sum(), "Duration", num(test, "Duration"))));
    }

    /** Marks of one answered question: its marks when the chosen answer is a correct one. */
    private static int marks(JsonObject q, JsonObject chosen) {
        return chosen != null && chosen.has("Correct") && chosen.get("Correct").getAsBoolean() ? num(q, "Marks") : 0;
    }

    private JsonObject keepResult(Req r, int obtained, int total) {
        JsonObject u = user(r.p("MemberID"));
        JsonObject row = db.insert("savedResults", "ID", obj("MemberID", r.p("MemberID"), "Name", str(u, "FullName"), "City", u == null ? "" : cityName(str(u, "CityId")),
                "Image", str(u, "ProfileImage"), "TestTitle", r.p("TestTitle"), "TestUrl", r.p("TestUrl"), "SubjectID", r.p("SubjectID"),
                "ClassID", r.p("ClassID"), "ObtainMarks", obtained, "TotalMarks", total, "Date", now()));
        row.addProperty("ResultCard", "https://media.testprep.example/resultcards/" + num(row, "ID") + ".png");
        return row;
    }

    /** SaveTest (Java screens): AnswersAttempted gives, per question of QuestionsIDs, the sort order (1-based) of the answer chosen, -1 for none. */
    private Object saveTestBySortOrder(Req r) {
        List<String> ids = csv(r.p("QuestionsIDs")), picks = csv(r.p("AnswersAttempted"));
        int obtained = 0, total = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject q = db.first("questions", "ID", ids.get(i));
            if (q == null) continue;
            total += num(q, "Marks");
            int pick = i < picks.size() ? (int) Double.parseDouble(picks.get(i)) : -1;
            JsonArray answers = array(q, "Answers");
            if (pick >= 1 && pick <= answers.size()) obtained += marks(q, answers.get(pick - 1).getAsJsonObject());
        }
        JsonObject row = keepResult(r, obtained, total);
        return obj("ResultCard", str(row, "ResultCard"), "TotalMarks", total, "ObtainMarks", obtained);
    }

    /** SaveTest_N (Kotlin screens): AnswersIds holds the id of the answer chosen for each question of QuestionsIDs. */
    private Object saveTestByAnswerIds(Req r) {
        List<String> ids = csv(r.p("QuestionsIDs")), picks = csv(r.p("AnswersIds"));
        int obtained = 0, total = 0;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject q = db.first("questions", "ID", ids.get(i));
            if (q == null) continue;
            total += num(q, "Marks");
            String pick = i < picks.size() ? picks.get(i) : "";
            for (JsonElement a : array(q, "Answers")) if (Store.eq(a.getAsJsonObject(), "ID", pick)) obtained += marks(q, a.getAsJsonObject());
        }
        JsonObject row = keepResult(r, obtained, total);
        return obj("ResultCard", str(row, "ResultCard"), "TotalMarks", total, "ObtainMarks", obtained,
                "Message", obtained * 2 >= total && total > 0 ? "Congratulations! You passed" : "Better Luck Next Time");
    }

    private Object topScores(Req r) {
        String url = r.p("Url"), subject = r.p("SubjectID");
        List<JsonObject> rows = db.where("savedResults", x -> !url.isEmpty() ? Store.eq(x, "TestUrl", url)
                : subject.isEmpty() || subject.equals("-1") || Store.eq(x, "SubjectID", subject));
        rows.sort(Comparator.comparing((JsonObject x) -> num(x, "ObtainMarks")).reversed());
        return list("TopScores", rows.stream().limit(10).map(x -> obj("Name", str(x, "Name"), "City", str(x, "City"), "Image", str(x, "Image"),
                "Date", str(x, "Date"), "TestTitle", str(x, "TestTitle"), "ObtainMarks", num(x, "ObtainMarks"), "TotalMarks", num(x, "TotalMarks")))
                .collect(Collectors.toList()));
    }
}
