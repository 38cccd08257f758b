/*
 * A mutable holder for one stream entry whose fields are named for comments, tests, surveys, jobs,
 * notifications, classes and members together. Each private field has a setter that assigns the
 * argument unchanged and a getter that returns it, with no validation, conversion or cross-field
 * logic. Nothing is computed from other fields, so setters can run in any order and any subset may
 * be filled. Unset fields keep Java defaults: null for references, 0 for int and false for
 * boolean. toString walks the fields in declaration order to build a debug string.
 */
package com.evreren.ba.dataStructures;

import java.util.List;

public class StreamItem {

	/**
	 * Like the other int fields here, this reads 0 until its setter runs, so a stored 0 and a
	 * value never supplied look the same to callers.
	 */
	private int pageTypeId;

	/**
	 * Counts and marks such as this one, obtainMarks, totalMarks and totalCustomMCQS are held as
	 * String, so arithmetic needs parsing first; Integer.parseInt on a null or non-numeric value
	 * throws NumberFormatException.
	 */
	private String numberOfReply;

	/**
	 * Ids such as classId, subjectId, levelID and boardID are strings while contentID, sectionID
	 * and jobId are ints, so comparing ids across these groups needs a conversion first.
	 */
	private String classId;

	private String attachment;

	private String otherTestName;

	private String thumbImage;

	/**
	 * Kept as text beside totalMarks: a score of "45" out of "50" must be parsed to 45 and 50
	 * before a ratio such as 0.9 can be computed.
	 */
	private String obtainMarks;

	private String surveyQuestionImage;

	private int contentID;

	/**
	 * Read and written only through getID and setID, whose names differ in case from the field.
	 */
	private int iD;

	private String memberCourseName;

	private String subjectId;

	private String jobThumbImage;

	private String levelID;

	private String testName;

	private String userDefineQuestionImage;

	/**
	 * Typed as Object, so it accepts any value; callers must cast what getAnswerAttempts returns,
	 * and a wrong cast fails with ClassCastException at the call site, not here.
	 */
	private Object answerAttempts;

	private int notificationJobID;

	private String surveyQuestionId;

	private String classImage;

	private String testImage;

	private String pCityName;

	private String boardID;

	/**
	 * Dates here, such as lastDateStr, datedStr, pDate and resultExpectedDate, are plain strings;
	 * no parsing or format check happens, so whatever text is set is returned verbatim.
	 */
	private String lastDateStr;

	private String largeImage;

	private String pMemberImage;

	private String totalCustomMCQS;

	private String pMemberName;

	private String memberName;

	private int totalCommentLikes;

	private String mainImage;

	private String totalMarks;

	private String heading;

	private String description;

	private String subjectName;

	private int rating;

	private String datedStr;

	private String userDefineQuestionDescription;

	private String url;

	private int notificationMemberID;

	/**
	 * Stores the List reference itself, not a copy, so later changes made through the caller's
	 * list or through the list returned by getChapterList are seen by both; the same holds for
	 * answerList.
	 */
	private List<ChapterDB> chapterList;

	private String commentType;

	private String notificationMessage;

	/**
	 * customTestID and the customTestId field further down are two independent fields with their
	 * own accessors; setting one never updates the other, so code must read the one it wrote.
	 */
	private String customTestID;

	private String memberCityName;

	private String className;

	private String statusID;

	private String sectionName;

	private int sectionID;

	private int notificationSectionID;

	private int jobId;

	/**
	 * Defaults to false; its getter is named isIsChildComment, so callers look it up under that
	 * name.
	 */
	private boolean isChildComment;

	private List<AnswersDS> answerList;

	private String surveyQuestionDescription;

	/**
	 * The field and its accessors share the spelling notifcationContentID, separate from
	 * notificationNewsID and the other notification ids.
	 */
	private int notifcationContentID;

	private int notificationNewsID;

	private String classUrl;

	/**
	 * Only stored here; nothing in this class sorts by it or compares items.
	 */
	private int sortOrder;

	private String title;

	private String dateFormats;

	private String memberImage;

	private String userDefineQuestionId;

	private String videoUrl;

	/**
	 * Typed as Object like answerAttempts, so the member id may arrive as any type; toString
	 * prints it through its own toString.
	 */
	private Object memberID;

	private String type;

	private int totalComments;

	private String chIDs;

	private String pDate;

	private String customTestId;

	/**
	 * pDateFormat and dateFormats are held as text only; nothing in this class reads them to
	 * format pDate or any other date.
	 */
	private String pDateFormat;

	private String memberEmail;

	private String resultExpectedDate;

	private int launchTestID;

	private String videoThumb;

	private int noOfVac;

	private String replyDescription;

	private String collegeName;

	private String customClassUrl;

	/**
	 * None of the setters below check their argument: null strings and lists, negative ints and
	 * empty values are all stored as given.
	 */
	public void setPageTypeId(int pageTypeId) {
		this.pageTypeId = pageTypeId;
	}

	public int getPageTypeId() {
		return pageTypeId;
	}

	public void setNumberOfReply(String numberOfReply) {
		this.numberOfReply = numberOfReply;
	}

	public String getNumberOfReply() {
		return numberOfReply;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassId() {
		return classId;
	}

	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}

	public String getAttachment() {
		return attachment;
	}

	public void setOtherTestName(String otherTestName) {
		this.otherTestName = otherTestName;
	}

	public String getOtherTestName() {
		return otherTestName;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setObtainMarks(String obtainMarks) {
		this.obtainMarks = obtainMarks;
	}

	public String getObtainMarks() {
		return obtainMarks;
	}

	public void setSurveyQuestionImage(String surveyQuestionImage) {
		this.surveyQuestionImage = surveyQuestionImage;
	}

	public String getSurveyQuestionImage() {
		return surveyQuestionImage;
	}

	public void setContentID(int contentID) {
		this.contentID = contentID;
	}

	public int getContentID() {
		return contentID;
	}

	/**
	 * Writes the iD field; together with getID this is the only path to it.
	 */
	public void setID(int iD) {
		this.iD = iD;
	}

	public int getID() {
		return iD;
	}

	public void setMemberCourseName(String memberCourseName) {
		this.memberCourseName = memberCourseName;
	}

	public String getMemberCourseName() {
		return memberCourseName;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setJobThumbImage(String jobThumbImage) {
		this.jobThumbImage = jobThumbImage;
	}

	public String getJobThumbImage() {
		return jobThumbImage;
	}

	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	public String getLevelID() {
		return levelID;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getTestName() {
		return testName;
	}

	public void setUserDefineQuestionImage(String userDefineQuestionImage) {
		this.userDefineQuestionImage = userDefineQuestionImage;
	}

	public String getUserDefineQuestionImage() {
		return userDefineQuestionImage;
	}

	/**
	 * Accepts any object, including null, and replaces the previous value.
	 */
	public void setAnswerAttempts(Object answerAttempts) {
		this.answerAttempts = answerAttempts;
	}

	/**
	 * Returns the stored object uncast; callers decide its type.
	 */
	public Object getAnswerAttempts() {
		return answerAttempts;
	}

	public void setNotificationJobID(int notificationJobID) {
		this.notificationJobID = notificationJobID;
	}

	public int getNotificationJobID() {
		return notificationJobID;
	}

	public void setSurveyQuestionId(String surveyQuestionId) {
		this.surveyQuestionId = surveyQuestionId;
	}

	public String getSurveyQuestionId() {
		return surveyQuestionId;
	}

	public void setClassImage(String classImage) {
		this.classImage = classImage;
	}

	public String getClassImage() {
		return classImage;
	}

	public void setTestImage(String testImage) {
		this.testImage = testImage;
	}

	public String getTestImage() {
		return testImage;
	}

	public void setPCityName(String pCityName) {
		this.pCityName = pCityName;
	}

	public String getPCityName() {
		return pCityName;
	}

	public void setBoardID(String boardID) {
		this.boardID = boardID;
	}

	public String getBoardID() {
		return boardID;
	}

	public void setLastDateStr(String lastDateStr) {
		this.lastDateStr = lastDateStr;
	}

	public String getLastDateStr() {
		return lastDateStr;
	}

	public void setLargeImage(String largeImage) {
		this.largeImage = largeImage;
	}

	public String getLargeImage() {
		return largeImage;
	}

	public void setPMemberImage(String pMemberImage) {
		this.pMemberImage = pMemberImage;
	}

	public String getPMemberImage() {
		return pMemberImage;
	}

	public void setTotalCustomMCQS(String totalCustomMCQS) {
		this.totalCustomMCQS = totalCustomMCQS;
	}

	public String getTotalCustomMCQS() {
		return totalCustomMCQS;
	}

	public void setPMemberName(String pMemberName) {
		this.pMemberName = pMemberName;
	}

	public String getPMemberName() {
		return pMemberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setTotalCommentLikes(int totalCommentLikes) {
		this.totalCommentLikes = totalCommentLikes;
	}

	public int getTotalCommentLikes() {
		return totalCommentLikes;
	}

	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}

	public String getMainImage() {
		return mainImage;
	}

	public void setTotalMarks(String totalMarks) {
		this.totalMarks = totalMarks;
	}

	public String getTotalMarks() {
		return totalMarks;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getHeading() {
		return heading;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public int getRating() {
		return rating;
	}

	public void setDatedStr(String datedStr) {
		this.datedStr = datedStr;
	}

	public String getDatedStr() {
		return datedStr;
	}

	public void setUserDefineQuestionDescription(String userDefineQuestionDescription) {
		this.userDefineQuestionDescription = userDefineQuestionDescription;
	}

	public String getUserDefineQuestionDescription() {
		return userDefineQuestionDescription;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setNotificationMemberID(int notificationMemberID) {
		this.notificationMemberID = notificationMemberID;
	}

	public int getNotificationMemberID() {
		return notificationMemberID;
	}

	/**
	 * Keeps the caller's list instance; passing null clears it, and getChapterList then returns
	 * null rather than an empty list.
	 */
	public void setChapterList(List<ChapterDB> chapterList) {
		this.chapterList = chapterList;
	}

	/**
	 * Returns the live list, so adding to the result changes this item's chapters.
	 */
	public List<ChapterDB> getChapterList() {
		return chapterList;
	}

	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}

	public String getCommentType() {
		return commentType;
	}

	public void setNotificationMessage(String notificationMessage) {
		this.notificationMessage = notificationMessage;
	}

	public String getNotificationMessage() {
		return notificationMessage;
	}

	/**
	 * Writes only customTestID; getCustomTestId reads the other field and will not see this value.
	 */
	public void setCustomTestID(String customTestID) {
		this.customTestID = customTestID;
	}

	public String getCustomTestID() {
		return customTestID;
	}

	public void setMemberCityName(String memberCityName) {
		this.memberCityName = memberCityName;
	}

	public String getMemberCityName() {
		return memberCityName;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getClassName() {
		return className;
	}

	public void setStatusID(String statusID) {
		this.statusID = statusID;
	}

	public String getStatusID() {
		return statusID;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionID(int sectionID) {
		this.sectionID = sectionID;
	}

	public int getSectionID() {
		return sectionID;
	}

	public void setNotificationSectionID(int notificationSectionID) {
		this.notificationSectionID = notificationSectionID;
	}

	public int getNotificationSectionID() {
		return notificationSectionID;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public int getJobId() {
		return jobId;
	}

	/**
	 * Stores the flag read back by isIsChildComment.
	 */
	public void setIsChildComment(boolean isChildComment) {
		this.isChildComment = isChildComment;
	}

	/**
	 * The getter name keeps the doubled prefix; renaming it changes the name every caller uses.
	 */
	public boolean isIsChildComment() {
		return isChildComment;
	}

	/**
	 * Stores the answer list by reference, like setChapterList; null is kept as null.
	 */
	public void setAnswerList(List<AnswersDS> answerList) {
		this.answerList = answerList;
	}

	public List<AnswersDS> getAnswerList() {
		return answerList;
	}

	public void setSurveyQuestionDescription(String surveyQuestionDescription) {
		this.surveyQuestionDescription = surveyQuestionDescription;
	}

	public String getSurveyQuestionDescription() {
		return surveyQuestionDescription;
	}

	public void setNotifcationContentID(int notifcationContentID) {
		this.notifcationContentID = notifcationContentID;
	}

	public int getNotifcationContentID() {
		return notifcationContentID;
	}

	public void setNotificationNewsID(int notificationNewsID) {
		this.notificationNewsID = notificationNewsID;
	}

	public int getNotificationNewsID() {
		return notificationNewsID;
	}

	public void setClassUrl(String classUrl) {
		this.classUrl = classUrl;
	}

	public String getClassUrl() {
		return classUrl;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDateFormats(String dateFormats) {
		this.dateFormats = dateFormats;
	}

	public String getDateFormats() {
		return dateFormats;
	}

	public void setMemberImage(String memberImage) {
		this.memberImage = memberImage;
	}

	public String getMemberImage() {
		return memberImage;
	}

	public void setUserDefineQuestionId(String userDefineQuestionId) {
		this.userDefineQuestionId = userDefineQuestionId;
	}

	public String getUserDefineQuestionId() {
		return userDefineQuestionId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * Any type is accepted, so two items may hold member ids of different classes; Integer 5 and
	 * String "5" are not equal under equals.
	 */
	public void setMemberID(Object memberID) {
		this.memberID = memberID;
	}

	public Object getMemberID() {
		return memberID;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	public void setTotalComments(int totalComments) {
		this.totalComments = totalComments;
	}

	public int getTotalComments() {
		return totalComments;
	}

	public void setChIDs(String chIDs) {
		this.chIDs = chIDs;
	}

	public String getChIDs() {
		return chIDs;
	}

	public void setPDate(String pDate) {
		this.pDate = pDate;
	}

	public String getPDate() {
		return pDate;
	}

	/**
	 * Writes only customTestId, independent of setCustomTestID above.
	 */
	public void setCustomTestId(String customTestId) {
		this.customTestId = customTestId;
	}

	public String getCustomTestId() {
		return customTestId;
	}

	public void setPDateFormat(String pDateFormat) {
		this.pDateFormat = pDateFormat;
	}

	public String getPDateFormat() {
		return pDateFormat;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public String getMemberEmail() {
		return memberEmail;
	}

	public void setResultExpectedDate(String resultExpectedDate) {
		this.resultExpectedDate = resultExpectedDate;
	}

	public String getResultExpectedDate() {
		return resultExpectedDate;
	}

	public void setLaunchTestID(int launchTestID) {
		this.launchTestID = launchTestID;
	}

	public int getLaunchTestID() {
		return launchTestID;
	}

	public void setVideoThumb(String videoThumb) {
		this.videoThumb = videoThumb;
	}

	public String getVideoThumb() {
		return videoThumb;
	}

	public void setNoOfVac(int noOfVac) {
		this.noOfVac = noOfVac;
	}

	public int getNoOfVac() {
		return noOfVac;
	}

	public void setReplyDescription(String replyDescription) {
		this.replyDescription = replyDescription;
	}

	public String getReplyDescription() {
		return replyDescription;
	}

	public void setCollegeName(String collegeName) {
		this.collegeName = collegeName;
	}

	public String getCollegeName() {
		return collegeName;
	}

	public void setCustomClassUrl(String customClassUrl) {
		this.customClassUrl = customClassUrl;
	}

	public String getCustomClassUrl() {
		return customClassUrl;
	}

	/**
	 * Builds a debug string by concatenating every field name and value in declaration order; a
	 * newly added field is left out until a line is added here.
	 */
	@Override
	public String toString() {
		// Each value is wrapped in single quotes whatever its type, and null prints as the text
		// null: with pageTypeId 3 and nothing else set, output starts StreamItem{pageTypeId =
		// '3',numberOfReply = 'null', and so on. Lists and Object fields print via their own
		// toString, so chapterList and answerList expand each element.
		return
				"StreamItem{" +
						"pageTypeId = '" + pageTypeId + '\'' +
						",numberOfReply = '" + numberOfReply + '\'' +
						",classId = '" + classId + '\'' +
						",attachment = '" + attachment + '\'' +
						",otherTestName = '" + otherTestName + '\'' +
						",thumbImage = '" + thumbImage + '\'' +
						",obtainMarks = '" + obtainMarks + '\'' +
						",surveyQuestionImage = '" + surveyQuestionImage + '\'' +
						",contentID = '" + contentID + '\'' +
						",iD = '" + iD + '\'' +
						",memberCourseName = '" + memberCourseName + '\'' +
						",subjectId = '" + subjectId + '\'' +
						",jobThumbImage = '" + jobThumbImage + '\'' +
						",levelID = '" + levelID + '\'' +
						",testName = '" + testName + '\'' +
						",userDefineQuestionImage = '" + userDefineQuestionImage + '\'' +
						",answerAttempts = '" + answerAttempts + '\'' +
						",notificationJobID = '" + notificationJobID + '\'' +
						",surveyQuestionId = '" + surveyQuestionId + '\'' +
						",classImage = '" + classImage + '\'' +
						",testImage = '" + testImage + '\'' +
						",pCityName = '" + pCityName + '\'' +
						",boardID = '" + boardID + '\'' +
						",lastDateStr = '" + lastDateStr + '\'' +
						",largeImage = '" + largeImage + '\'' +
						",pMemberImage = '" + pMemberImage + '\'' +
						",totalCustomMCQS = '" + totalCustomMCQS + '\'' +
						",pMemberName = '" + pMemberName + '\'' +
						",memberName = '" + memberName + '\'' +
						",totalCommentLikes = '" + totalCommentLikes + '\'' +
						",mainImage = '" + mainImage + '\'' +
						",totalMarks = '" + totalMarks + '\'' +
						",heading = '" + heading + '\'' +
						",description = '" + description + '\'' +
						",subjectName = '" + subjectName + '\'' +
						",rating = '" + rating + '\'' +
						",datedStr = '" + datedStr + '\'' +
						",userDefineQuestionDescription = '" + userDefineQuestionDescription + '\'' +
						",url = '" + url + '\'' +
						",notificationMemberID = '" + notificationMemberID + '\'' +
						",chapterList = '" + chapterList + '\'' +
						",commentType = '" + commentType + '\'' +
						",notificationMessage = '" + notificationMessage + '\'' +
						",customTestID = '" + customTestID + '\'' +
						",memberCityName = '" + memberCityName + '\'' +
						",className = '" + className + '\'' +
						",statusID = '" + statusID + '\'' +
						",sectionName = '" + sectionName + '\'' +
						",sectionID = '" + sectionID + '\'' +
						",notificationSectionID = '" + notificationSectionID + '\'' +
						",jobId = '" + jobId + '\'' +
						",isChildComment = '" + isChildComment + '\'' +
						",answerList = '" + answerList + '\'' +
						",surveyQuestionDescription = '" + surveyQuestionDescription + '\'' +
						",notifcationContentID = '" + notifcationContentID + '\'' +
						",notificationNewsID = '" + notificationNewsID + '\'' +
						",classUrl = '" + classUrl + '\'' +
						",sortOrder = '" + sortOrder + '\'' +
						",title = '" + title + '\'' +
						",dateFormats = '" + dateFormats + '\'' +
						",memberImage = '" + memberImage + '\'' +
						",userDefineQuestionId = '" + userDefineQuestionId + '\'' +
						",videoUrl = '" + videoUrl + '\'' +
						",memberID = '" + memberID + '\'' +
						",type = '" + type + '\'' +
						",totalComments = '" + totalComments + '\'' +
						",chIDs = '" + chIDs + '\'' +
						",pDate = '" + pDate + '\'' +
						",customTestId = '" + customTestId + '\'' +
						",pDateFormat = '" + pDateFormat + '\'' +
						",memberEmail = '" + memberEmail + '\'' +
						",resultExpectedDate = '" + resultExpectedDate + '\'' +
						",launchTestID = '" + launchTestID + '\'' +
						",videoThumb = '" + videoThumb + '\'' +
						",noOfVac = '" + noOfVac + '\'' +
						",replyDescription = '" + replyDescription + '\'' +
						",collegeName = '" + collegeName + '\'' +
						",customClassUrl = '" + customClassUrl + '\'' +
						"}";
	}
}
