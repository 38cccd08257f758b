/*
 * Holds an article with public fields; no string getter returns null, because each one that finds
 * its field null first stores an empty string there.
 */
package com.evreren.ba.dataStructures;

public class ArticleDetailDS {
    /**
     * Fields are public, so direct reads bypass the null-to-empty getters and can still see null;
     * id has no getter.
     */
    public int id;
    public String date;
    public String title;
    public String details;
    public String member;
    public String category;
    public String img;
    public String memImg;
    public String url;

    public String getUrl() {
        // After this call url stays "" in the field, so an original null and an explicit empty
        // value look the same.
        if (url==null){
            url="";
        }
        return url;
    }

    public String getTitle() {
        if (title==null){
            title="";
        }
        return title;
    }

    public String getImg() {
        if (img==null){
            img="";
        }
        return img;
    }

    public String getDate() {
        if (date==null){
            date="";
        }
        return date;
    }

    public String getDetails() {
        if (details==null){
            details="";
        }
        return details;
    }

    public String getMember() {
        if (member==null){
            member="";
        }
        return member;
    }

    public String getMemImg() {
        if (memImg==null){
            memImg="";
        }
        return memImg;
    }

    public String getCategory() {
        if (category==null){
            category="";
        }
        return category;
    }
}
