/*
 * String constants used as storage keys and fixed ids. In the shown code, MY_PREF_BOARD names the
 * SharedPreferences file, and Classkey and University_key are the TinyDB integer keys read by the
 * download dialog. Many fields are public and not final, so any code can reassign them.
 * itemViewList is a single static list shared by all callers.
 */
package com.evreren.ba.utils;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static final String MY_PREF_BOARD = "MY_PREF_BOARD";
    public static final String PREF_SELECTED_BOARD_ID = "PREF_SELECTED_BOARD";
    public static final String PREF_SELECTED_CLASS_ID = "PREF_SELECTED_CLASS";
    public static final String PREF_TUTOR_CLASS_ID = "PREF_TUTOR_CLASS";
    public static final String PREF_MEDIUM_ID = "PREF_MEDIUM";
    public static final String PREF_SELECTED_PART = "PREF_SELECTED_PART";
    public static final String SUBJECT_DATA_OBJECT = "SUBJECT_DATA_OBJECT";
    /**
     * Like BOARD_ID below, this is a fixed id held as a String, so compare it with equals rather
     * than as a number.
     */
    public static final String CLASS_ID = "1";
    public static final String BOARD_ID = "1";
    /**
     * Holds a null reference, so any put or comparison that uses it passes null.
     */
    public static final String NULL= null;
    public static String flag = "flag";
    public static String loging = "Login";
    public static String admissionLevel = "admissionLevel";
    public static String colgLevel = "colgLevel";
    public static String admissionKeyword = "admissionKeyword";
    public static String colgKeyword = "colgKeyword";
    public static String colgCati = "colgCati";
    public static String StudyTypeID = "StudyTypeID";
    public static String StudyClass =  "StudyClass";
    public static String codeList = "codeList";
    public static String cityList = "cityList";
    public static String mediam = "mediam";
    public static String cityID = "cityID";
    public static String AppId = "AppId";
    public static final String Classkey = "Classkey";
    public static final String University_key = "University_key";
    public static String accessToken = "accessToken";
    public static String idUser = "idUser";

    public static String userImage = "userImage";
    public static String userEmail = "userEmail";
    public static String nameOfUser = "nameOfUser";
    public static String pastpaperId = "pastpaperId";

    public static String boardURl  = "boardURl";

    /**
     * Static and mutable, so views added here stay referenced as long as the class is loaded,
     * unless callers remove them.
     */
    public static List<LinearLayout> itemViewList = new ArrayList<LinearLayout>();
    public static String classurl = "classurl";
    /**
     * boardNmae and boardName are two distinct key texts, so a value written under one is not
     * found under the other.
     */
    public static String boardNmae = "boardNmae";
    public static String boardName = "boardName";
    public static String boardId = "boardId";
    /**
     * The key text is "prfile", so code must use this field rather than a typed literal for the
     * keys to match.
     */
    public static String profile = "prfile";
    /**
     * Like NULL above, this holds null.
     */
    public static final String NEWUPDATE = null;

    public static String prefMediumName = "prefMediumName";
}
