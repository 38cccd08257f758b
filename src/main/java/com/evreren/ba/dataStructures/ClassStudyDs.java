/*
 * Mutable holder for a study-class entry. It keeps image, name, title, colour, URL, chapter URL,
 * app image and lecture-videos strings, plus int id, video count and chapter-test values, each
 * behind a plain getter and setter.
 */
package com.evreren.ba.dataStructures;

public class ClassStudyDs {

    /**
     * All fields are private and start as null or 0; only the setters change them.
     */
    private int id;
    private String Img;
    private String Name;
    private String Title;
    private String Colour;
    private String Url;
    /**
     * VideoCount and ChapterTest are ints, so an unset value reads as 0, not null, and cannot be
     * told apart from a real zero.
     */
    private int VideoCount;
    /**
     * LectureVideos is a String kept separately from the int VideoCount; nothing here keeps the
     * two consistent.
     */
    private String LectureVideos;
    private String ChatperUrl;
    private int ChapterTest;
    private String AppImage;

    public String getAppImage() {
        return AppImage;
    }

    public void setAppImage(String appImage) {
        AppImage = appImage;
    }

    public int getChapterTest() {
        return ChapterTest;
    }

    public void setChapterTest(int chapterTest) {
        ChapterTest = chapterTest;
    }

    public String getChatperUrl() {
        return ChatperUrl;
    }

    public void setChatperUrl(String chatperUrl) {
        ChatperUrl = chatperUrl;
    }

    public String getLectureVideos() {
        return LectureVideos;
    }

    public void setLectureVideos(String lectureVideos) {
        LectureVideos = lectureVideos;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getColour() {
        return Colour;
    }

    public void setColour(String colour) {
        Colour = colour;
    }
}
