/*
 * Holds one flat record that Gson builds from a JSON object, with one private field for each key
 * named in a @SerializedName annotation. The keys cover questions and answers, sections and
 * content, members, notifications, tests, classes, surveys and jobs. Gson fills the fields
 * directly by reflection, matching keys case-sensitively, and leaves any field whose key is
 * missing at null. The getters and setters only read and write those same fields, so no call order
 * is needed and no method depends on another. Numeric values arrive as boxed Integer, String or
 * Object, so callers must check for null before using them.
 */
package com.evreren.ba.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.evreren.ba.dataStructures.AnswersDS;

import java.util.List;

/**
 * Has no constructor of its own, so the implicit no-argument constructor lets Gson create
 * instances and run the field initializers before it assigns the parsed values. Renaming a getter,
 * setter or Java field leaves the JSON mapping unchanged. Changing an annotation's string changes
 * which JSON key fills that field.
 */
public class Stream {


    @SerializedName("QuestionId")
    @Expose
    private String questionId;

    @SerializedName("AnswerId")
    @Expose
    private String answerId;

    @SerializedName("AnswerDescription")
    @Expose
    private String answerDescription;

    /**
     * The Java field name iD differs from the JSON key ID, so only the annotation links them. A
     * response carrying "id" in lower case would leave this null.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    /**
     * Boxed Integer rather than int, so a missing or JSON null Rating stays null instead of
     * becoming 0. A JSON string such as "abc" here makes Gson throw during parsing rather than
     * store a value.
     */
    @SerializedName("Rating")
    @Expose
    private Integer rating;
    @SerializedName("SectionID")
    @Expose
    private Integer sectionID;
    @SerializedName("ContentID")
    @Expose
    private Integer contentID;
    @SerializedName("SectionName")
    @Expose
    private String sectionName;
    @SerializedName("SortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Url")
    @Expose
    private String url;
    @SerializedName("DatedStr")
    @Expose
    private String datedStr;
    @SerializedName("DateFormats")
    @Expose
    private String dateFormats;
    @SerializedName("LastDateStr")
    @Expose
    private String lastDateStr;
    @SerializedName("MainImage")
    @Expose
    private String mainImage;
    @SerializedName("JobThumbImage")
    @Expose
    private String jobThumbImage;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    @SerializedName("MemberImage")
    @Expose
    private String memberImage;
    @SerializedName("pMemberName")
    @Expose
    private String pMemberName;
    @SerializedName("pMemberImage")
    @Expose
    private String pMemberImage;
    @SerializedName("pCityName")
    @Expose
    private String pCityName;
    @SerializedName("pDate")
    @Expose
    private String pDate;
    @SerializedName("pDateFormat")
    @Expose
    private String pDateFormat;
    /**
     * Kept as a String even though Integer fields exist elsewhere in this class, so a caller that
     * needs a count has to parse the text. For example, Integer.parseInt("3") gives 3, while null
     * or "" throws.
     */
    @SerializedName("NumberOfReply")
    @Expose
    private String numberOfReply;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("CollegeName")
    @Expose
    private String collegeName;
    @SerializedName("MemberCourseName")
    @Expose
    private String memberCourseName;
    @SerializedName("MemberCityName")
    @Expose
    private String memberCityName;
    @SerializedName("MemberEmail")
    @Expose
    private String memberEmail;
    @SerializedName("NotificationMessage")
    @Expose
    private String notificationMessage;
    @SerializedName("NotificationSectionID")
    @Expose
    private Integer notificationSectionID;
    /**
     * Matched letter for letter against the key as written here, so only a JSON key spelled
     * exactly NotifcationContentID fills this field.
     */
    @SerializedName("NotifcationContentID")
    @Expose
    private Integer notifcationContentID;
    @SerializedName("NotificationJobID")
    @Expose
    private Integer notificationJobID;
    @SerializedName("NotificationMemberID")
    @Expose
    private Integer notificationMemberID;
    @SerializedName("NotificationNewsID")
    @Expose
    private Integer notificationNewsID;

    @SerializedName("ClassId")
    @Expose
    private String classId;

    @SerializedName("ClassUrl")
    @Expose
    private String classUrl;

    @SerializedName("CustomClassUrl")
    @Expose
    private String customClassUrl;

    /**
     * The initializer only sets the starting value. When the key is present, Gson replaces the
     * list with one whose elements are untyped: JSON objects become maps, strings become String,
     * and numbers become Double by default.
     */
    @SerializedName("ChapterList")
    @Expose
    private List<Object> chapterList = null;

    @SerializedName("ChIDs")
    @Expose
    private String chIDs;

    @SerializedName("ReplyDescription")
    @Expose
    private String replyDescription;
    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("TestName")
    @Expose
    private String testName;
    /**
     * The marks fields here and below are Strings, so comparing or adding them needs parsing
     * first. String comparison orders "9" after "10".
     */
    @SerializedName("TotalMarks")
    @Expose
    private String totalMarks;
    @SerializedName("SubjectName")
    @Expose
    private String subjectName;
    @SerializedName("ObtainMarks")
    @Expose
    private String obtainMarks;
    @SerializedName("TotalCustomMCQS")
    @Expose
    private String totalCustomMCQS;
    @SerializedName("SubjectId")
    @Expose
    private String subjectId;
    /**
     * This field and customTestId below read two different keys, CustomTestID and CustomTestId,
     * because Gson matches keys case-sensitively. A response may fill either one, both or neither,
     * so callers may need to check both.
     */
    @SerializedName("CustomTestID")
    @Expose
    private String customTestID;


    @SerializedName("CustomTestId")
    @Expose
    private String customTestId;

    @SerializedName("BoardID")
    @Expose
    private String boardID;


    @SerializedName("LevelID")
    @Expose
    private String levelID;


    @SerializedName("ClassName")
    @Expose
    private String className;

    @SerializedName("Heading")
    @Expose
    private String heading;

    @SerializedName("ClassImage")
    @Expose
    private String classImage;   @SerializedName("StatusID")

    @Expose
    private String statusID;

    @SerializedName("ResultExpectedDate")
    @Expose
    private String resultExpectedDate;
    @SerializedName("CommentType")
    @Expose
    private String commentType;

    @SerializedName("Attachment")
    @Expose
    private String attachment;

    @SerializedName("LargeImage")
    @Expose
    private String largeImage;

    @SerializedName("ThumbImage")
    @Expose
    private String thumbImage;

    @SerializedName("VideoThumb")
    @Expose
    private String videoThumb;

    @SerializedName("SurveyQuestionId")
    @Expose
    private String surveyQuestionId;

    @SerializedName("SurveyQuestionDescription")
    @Expose
    private String surveyQuestionDescription;

    @SerializedName("SurveyQuestionImage")
    @Expose
    private String surveyQuestionImage;

    @SerializedName("UserDefineQuestionId")
    @Expose
    private String userDefineQuestionId;

    @SerializedName("UserDefineQuestionDescription")
    @Expose
    private String userDefineQuestionDescription;

    @SerializedName("UserDefineQuestionImage")
    @Expose
    private String userDefineQuestionImage;

    /**
     * Gson reads the generic type List<AnswersDS> from this declaration and builds one AnswersDS
     * for each array element. A missing key leaves the list null, not empty.
     */
    @SerializedName("AnswerList")
    @Expose
    private List<AnswersDS> answerList = null;

    @SerializedName("Type")
    @Expose
    private String type;

    /**
     * Declared as Object, so the runtime type depends on the JSON value. With Gson's default
     * number handling, 42 becomes the Double 42.0, "42" stays a String and an object becomes a
     * map. Callers must check the type before casting.
     */
    @SerializedName("MemberID")
    @Expose
    private Object memberID;

    @SerializedName("LaunchTestID")
    @Expose
    private Integer launchTestID;

    @SerializedName("TestImage")
    @Expose
    private String testImage;

    @SerializedName("PageTypeId")
    @Expose
    private Integer pageTypeId;

    @SerializedName("JobId")
    @Expose
    private Integer jobId;


    /**
     * Null when the key is absent. Unboxing it into an int, as in int n = getTotalComments(),
     * throws a NullPointerException in that case.
     */
    @SerializedName("TotalComments")
    @Expose
    private Integer  totalComments;

    @SerializedName("NoOfVac")
    @Expose
    private  Integer noOfVac;


    @SerializedName("OtherTestName")
    @Expose
    private String otherTestName;

    /**
     * Each getter returns the field exactly as Gson or the matching setter last stored it, with no
     * defaulting or conversion.
     */
    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerDescription() {
        return answerDescription;
    }

    public void setAnswerDescription(String answerDescription) {
        this.answerDescription = answerDescription;
    }
    /**
     * Returns the value read from the JSON key ID. The capitalised accessor name follows the field
     * iD and plays no part in the JSON mapping.
     */
    public Integer getID() {
        return iD;
    }

    public void setID(Integer iD) {
        this.iD = iD;
    }

    /**
     * Returns null, not 0, when Rating was absent, so callers comparing with an int must
     * null-check first.
     */
    public Integer getRating() {
        return rating;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public Integer getSectionID() {
        return sectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.sectionID = sectionID;
    }

    public Integer getContentID() {
        return contentID;
    }

    public void setContentID(Integer contentID) {
        this.contentID = contentID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDatedStr() {
        return datedStr;
    }

    public void setDatedStr(String datedStr) {
        this.datedStr = datedStr;
    }

    public String getDateFormats() {
        return dateFormats;
    }

    public void setDateFormats(String dateFormats) {
        this.dateFormats = dateFormats;
    }

    public String getLastDateStr() {
        return lastDateStr;
    }

    public void setLastDateStr(String lastDateStr) {
        this.lastDateStr = lastDateStr;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getJobThumbImage() {
        return jobThumbImage;
    }

    public void setJobThumbImage(String jobThumbImage) {
        this.jobThumbImage = jobThumbImage;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    /**
     * The accessor names for the p-prefixed fields capitalise the P, as in getPMemberName, while
     * the fields and JSON keys keep the lower-case p.
     */
    public String getPMemberName() {
        return pMemberName;
    }

    public void setPMemberName(String pMemberName) {
        this.pMemberName = pMemberName;
    }

    public String getPMemberImage() {
        return pMemberImage;
    }

    public void setPMemberImage(String pMemberImage) {
        this.pMemberImage = pMemberImage;
    }

    public String getPCityName() {
        return pCityName;
    }

    public void setPCityName(String pCityName) {
        this.pCityName = pCityName;
    }

    public String getPDate() {
        return pDate;
    }

    public void setPDate(String pDate) {
        this.pDate = pDate;
    }

    public String getPDateFormat() {
        return pDateFormat;
    }

    public void setPDateFormat(String pDateFormat) {
        this.pDateFormat = pDateFormat;
    }

    /**
     * Returns the raw text from NumberOfReply. No parsing is done here, so a non-numeric or empty
     * value comes back unchanged.
     */
    public String getNumberOfReply() {
        return numberOfReply;
    }

    public void setNumberOfReply(String numberOfReply) {
        this.numberOfReply = numberOfReply;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public String getMemberCourseName() {
        return memberCourseName;
    }

    public void setMemberCourseName(String memberCourseName) {
        this.memberCourseName = memberCourseName;
    }

    public String getMemberCityName() {
        return memberCityName;
    }

    public void setMemberCityName(String memberCityName) {
        this.memberCityName = memberCityName;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }
    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public Integer getNotificationSectionID() {
        return notificationSectionID;
    }

    public void setNotificationSectionID(Integer notificationSectionID) {
        this.notificationSectionID = notificationSectionID;
    }

    /**
     * Reads the field filled from the key NotifcationContentID. It is unrelated to getContentID,
     * which reads the separate ContentID key.
     */
    public Integer getNotifcationContentID() {
        return notifcationContentID;
    }

    public void setNotifcationContentID(Integer notifcationContentID) {
        this.notifcationContentID = notifcationContentID;
    }

    public Integer getNotificationJobID() {
        return notificationJobID;
    }

    public void setNotificationJobID(Integer notificationJobID) {
        this.notificationJobID = notificationJobID;
    }

    public Integer getNotificationMemberID() {
        return notificationMemberID;
    }

    public void setNotificationMemberID(Integer notificationMemberID) {
        this.notificationMemberID = notificationMemberID;
    }

    public Integer getNotificationNewsID() {
        return notificationNewsID;
    }

    public void setNotificationNewsID(Integer notificationNewsID) {
        this.notificationNewsID = notificationNewsID;
    }

    /**
     * The single-line accessors for replyDescription and videoUrl behave the same as the
     * multi-line ones. They store or return the field directly.
     */
    public String getReplyDescription() { return replyDescription; }

    public void setReplyDescription(String replyDescription) {
        this.replyDescription = replyDescription; }

    public String getVideoUrl() { return videoUrl; }

    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    /**
     * Returns the TotalMarks text as received. Any score ratio, such as obtainMarks over
     * totalMarks, must be computed by the caller after parsing both values.
     */
    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getObtainMarks() {
        return obtainMarks;
    }

    public void setObtainMarks(String obtainMarks) {
        this.obtainMarks = obtainMarks;
    }

    public String getTotalCustomMCQS() {
        return totalCustomMCQS;
    }

    public void setTotalCustomMCQS(String totalCustomMCQS) {
        this.totalCustomMCQS = totalCustomMCQS;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Returns only the value from the key CustomTestID. The value from CustomTestId is returned by
     * getCustomTestId, further down.
     */
    public String getCustomTestID() {
        return customTestID;
    }

    public void setCustomTestID(String customTestID) {
        this.customTestID = customTestID;
    }
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
    public String getClassUrl() {
        return classUrl;
    }

    public void setClassUrl(String classUrl) {
        this.classUrl = classUrl;
    }

    public String getCustomClassUrl() {
        return customClassUrl;
    }

    public void setCustomClassUrl(String customClassUrl) {
        this.customClassUrl = customClassUrl;
    }
    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's chapterList. The result may be null when ChapterList was absent.
     */
    public List<Object> getChapterList() {
        return chapterList;
    }

    /**
     * Stores the given reference without copying, so later changes the caller makes to that list
     * show through getChapterList.
     */
    public void setChapterList(List<Object> chapterList) {
        this.chapterList = chapterList;
    }

    public String getChIDs() {
        return chIDs;
    }

    public void setChIDs(String chIDs) {
        this.chIDs = chIDs;
    }

    /**
     * Reads the CustomTestId key, which differs only in letter case from the one behind
     * getCustomTestID, so the two getters can return different values for the same record.
     */
    public String getCustomTestId() {
        return customTestId;
    }

    public void setCustomTestId(String customTestId) {
        this.customTestId = customTestId;
    }

    public String getBoardID() {
        return boardID;
    }

    public void setBoardID(String boardID) {
        this.boardID = boardID;
    }

    public String getLevelID() {
        return levelID;
    }

    public void setLevelID(String levelID) {
        this.levelID = levelID;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getClassImage() {
        return classImage;
    }

    public void setClassImage(String classImage) {
        this.classImage = classImage;
    }

    /**
     * Returns the value from the StatusID key, which the annotation on the classImage declaration
     * line maps to this field.
     */
    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public String getResultExpectedDate() {
        return resultExpectedDate;
    }

    public void setResultExpectedDate(String resultExpectedDate) {
        this.resultExpectedDate = resultExpectedDate;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getLargeImage() {
        return largeImage;
    }

    public void setLargeImage(String largeImage) {
        this.largeImage = largeImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }


    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public String getSurveyQuestionId() {
        return surveyQuestionId;
    }

    public void setSurveyQuestionId(String surveyQuestionId) {
        this.surveyQuestionId = surveyQuestionId;
    }

    public String getSurveyQuestionDescription() {
        return surveyQuestionDescription;
    }

    public void setSurveyQuestionDescription(String surveyQuestionDescription) {
        this.surveyQuestionDescription = surveyQuestionDescription;
    }

    public String getSurveyQuestionImage() {
        return surveyQuestionImage;
    }

    public void setSurveyQuestionImage(String surveyQuestionImage) {
        this.surveyQuestionImage = surveyQuestionImage;
    }

    public String getUserDefineQuestionId() {
        return userDefineQuestionId;
    }

    public void setUserDefineQuestionId(String userDefineQuestionId) {
        this.userDefineQuestionId = userDefineQuestionId;
    }

    public String getUserDefineQuestionDescription() {
        return userDefineQuestionDescription;
    }

    public void setUserDefineQuestionDescription(String userDefineQuestionDescription) {
        this.userDefineQuestionDescription = userDefineQuestionDescription;
    }

    public String getUserDefineQuestionImage() {
        return userDefineQuestionImage;
    }

    public void setUserDefineQuestionImage(String userDefineQuestionImage) {
        this.userDefineQuestionImage = userDefineQuestionImage;
    }


    /**
     * Returns the live list of AnswersDS objects or null. Callers that loop over it without a null
     * check fail when the response has no AnswerList key.
     */
    public List<AnswersDS> getAnswerList() {
        return answerList;
    }

    /**
     * Keeps the caller's list reference as is, so the caller and this object share the same list
     * afterwards.
     */
    public void setAnswerList(List<AnswersDS> answerList) {
        this.answerList = answerList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Returns whatever type Gson produced for MemberID, or a value set through setMemberID. A
     * Double from a JSON number needs intValue() before integer use.
     */
    public Object getMemberID() {
        return memberID;
    }

    /**
     * Accepts any object, so nothing stops a caller from storing a type that other readers of
     * getMemberID do not expect.
     */
    public void setMemberID(Object memberID) {
        this.memberID = memberID;
    }

    public Integer getLaunchTestID() {
        return launchTestID;
    }

    public void setLaunchTestID(Integer launchTestID) {
        this.launchTestID = launchTestID;
    }

    public String getTestImage() {
        return testImage;
    }

    public void setTestImage(String testImage) {
        this.testImage = testImage;
    }


    /**
     * Returns null when PageTypeId is absent, so any switch on the unboxed value needs a null
     * check first, or it throws.
     */
    public Integer getPageTypeId() {
        return pageTypeId;
    }

    public void setPageTypeId(Integer pageTypeId) {
        this.pageTypeId = pageTypeId;
    }


    public Integer getJobId() {
        return jobId;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }


    /**
     * Returns the boxed count from TotalComments. Null means the key was missing, which differs
     * from a count of 0.
     */
    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * Returns the boxed NoOfVac value, or null when the key was missing. Unboxing it without a
     * check fails in the same way as for the other Integer getters.
     */
    public Integer getNoOfVac() {
        return noOfVac;
    }

    public void setNoOfVac(Integer noOfVac) {
        this.noOfVac = noOfVac;
    }

    public String getOtherTestName() {
        return otherTestName;
    }

    /**
     * Assigns the field directly with no validation. When this object is serialised with Gson, the
     * stored value is written back under the OtherTestName key.
     */
    public void setOtherTestName(String otherTestName) {
        this.otherTestName = otherTestName;
    }



}
