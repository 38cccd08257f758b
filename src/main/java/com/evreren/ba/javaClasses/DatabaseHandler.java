/*
 * SQLite helper that keeps a per-application singleton and two tables, one of subjects and one of
 * past-paper rows, both filtered by class, board and medium. Subject rows are inserted whole and
 * later updated only in their downloaded flag and image path, matched on subject, class, board and
 * medium. Both past-paper queries go through readPastPapers, which maps every column onto a
 * DBPastPaperDM in insertion order. Any version change drops both tables and recreates them empty.
 */
package com.evreren.ba.javaClasses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evreren.ba.dataStructures.DBPastPaperDM;
import com.evreren.ba.dataStructures.SubjectListDM;

import java.util.ArrayList;
import java.util.List;

/**
 * Offline store of the past-paper screens: the subjects of a class, board and medium, and one
 * past_paper_info row per downloaded paper group. Every value goes into the SQL as a parameter.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "ba_past_papers.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SUBJECT = "subject";
    private static final String TABLE_PAST_PAPER = "past_paper_info";

    /**
     * Static, so every caller in the process shares one helper and the database it opens.
     */
    private static DatabaseHandler instance;
    /**
     * The application context, kept so getInstance can tell whether the cached helper was built
     * for the same application.
     */
    private final Context appContext;

    public interface DownloadPastPaperStatus {
        void paperStatus(int max, String typeName, int j);
    }

    private DatabaseHandler(Context context) {
        // A null CursorFactory gives the default cursors; the database file is opened only on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context;
    }

    /**
     * One handler per application. The status listener is not called: the download dialog
     * writes the past papers itself.
     */
    public static synchronized DatabaseHandler getInstance(Context context, DownloadPastPaperStatus status) {
        // Keeping the application context rather than the caller's stops a passed Activity from
        // being held by the static instance.
        Context app = context.getApplicationContext();
        // In one process the application context is the same object on each call, so after the
        // first call the cached helper is returned.
        if (instance == null || instance.appContext != app) {
            instance = new DatabaseHandler(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // subject_id, class_id, board_id and medium are TEXT, so every lookup compares strings;
        // downloaded holds 1 or 0 and starts at 0; the AUTOINCREMENT id gives the insertion order
        // the reads sort by.
        db.execSQL("CREATE TABLE " + TABLE_SUBJECT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, subject_id TEXT,"
                + " name TEXT, image TEXT, url TEXT, institute TEXT, image_path TEXT, downloaded INTEGER DEFAULT 0,"
                + " class_id TEXT, board_id TEXT, medium TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_PAST_PAPER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, year TEXT,"
                + " past_paper_type TEXT, type_name TEXT, question_type TEXT, paper_id TEXT, image_url TEXT,"
                + " image_path TEXT, subject_id TEXT, medium TEXT, class_id TEXT, board_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every saved subject and past-paper row is lost when the version changes.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBJECT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PAST_PAPER);
        onCreate(db);
    }

    public List<SubjectListDM> readDataFromSubjectTableOnBoardIdClassId(String classId, String boardId, String mediumId) {
        List<SubjectListDM> list = new ArrayList<>();
        // Null columns select every column; ordering by id returns subjects in the order they were
        // inserted, and no match gives an empty list.
        Cursor c = getReadableDatabase().query(TABLE_SUBJECT, null, "class_id = ? AND board_id = ? AND medium = ?",
                new String[]{classId, boardId, mediumId}, null, null, "id");
        while (c.moveToNext()) {
            SubjectListDM dm = new SubjectListDM();
            dm.setID(c.getString(c.getColumnIndexOrThrow("subject_id")));
            dm.setName(c.getString(c.getColumnIndexOrThrow("name")));
            dm.setImage(c.getString(c.getColumnIndexOrThrow("image")));
            dm.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            dm.setInstitute(c.getString(c.getColumnIndexOrThrow("institute")));
            dm.setImagePath(c.getString(c.getColumnIndexOrThrow("image_path")));
            // Any stored value other than 1 reads as not downloaded.
            dm.setBoolDownloadImage(c.getInt(c.getColumnIndexOrThrow("downloaded")) == 1);
            // These three come from the arguments, which equal the stored values because the WHERE
            // clause matched on them.
            dm.setClassId(classId);
            dm.setBoardID(boardId);
            dm.setMedium(mediumId);
            list.add(dm);
        }
        c.close();
        return list;
    }

    /**
     * Inserts without checking for an existing row, so adding the same subject twice stores two
     * rows and the read returns both.
     */
    public void addDataToSubjectTable(SubjectListDM dm, String classId, String boardId, String mediumId) {
        ContentValues values = new ContentValues();
        values.put("subject_id", dm.getID());
        values.put("name", dm.getName());
        values.put("image", dm.getImage());
        values.put("url", dm.getUrl());
        values.put("institute", dm.getInstitute());
        values.put("image_path", dm.getImagePath());
        values.put("downloaded", dm.isBoolDownloadImage() ? 1 : 0);
        values.put("class_id", classId);
        values.put("board_id", boardId);
        values.put("medium", mediumId);
        getWritableDatabase().insert(TABLE_SUBJECT, null, values);
    }

    /** Stores the subject's downloaded flag and image path. */
    public void updateSubjectTable(SubjectListDM dm, String classId, String boardId, String mediumId) {
        ContentValues values = new ContentValues();
        values.put("downloaded", dm.isBoolDownloadImage() ? 1 : 0);
        values.put("image_path", dm.getImagePath());
        // Every row matching all four keys is updated, duplicates included; with no match nothing
        // changes and no row is added.
        getWritableDatabase().update(TABLE_SUBJECT, values, "subject_id = ? AND class_id = ? AND board_id = ? AND medium = ?",
                new String[]{dm.getID(), classId, boardId, mediumId});
    }

    public List<DBPastPaperDM> getDataListFromPastPaperOnSubjectId(SubjectListDM dm, String languageId, String classId, String instituteId) {
        // All papers of one subject: languageId is matched against the medium column and
        // instituteId against board_id.
        return readPastPapers("subject_id = ? AND medium = ? AND class_id = ? AND board_id = ?",
                new String[]{dm.getID(), languageId, classId, instituteId});
    }

    public List<DBPastPaperDM> getDataListFromPastPaperOnYear(SubjectListDM dm, String year, String languageId, String classId, String instituteId) {
        // Adds the year to the same filter; year is compared as text, so a value matches only rows
        // stored with exactly that string.
        return readPastPapers("subject_id = ? AND year = ? AND medium = ? AND class_id = ? AND board_id = ?",
                new String[]{dm.getID(), year, languageId, classId, instituteId});
    }

    private List<DBPastPaperDM> readPastPapers(String where, String[] args) {
        List<DBPastPaperDM> list = new ArrayList<>();
        // Rows come back in insertion order by id; an empty list when nothing matches.
        Cursor c = getReadableDatabase().query(TABLE_PAST_PAPER, null, where, args, null, null, "id");
        while (c.moveToNext()) {
            DBPastPaperDM p = new DBPastPaperDM();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column does not exist,
            // instead of returning -1.
            p.setYear(c.getString(c.getColumnIndexOrThrow("year")));
            p.setPast_paper_type(c.getString(c.getColumnIndexOrThrow("past_paper_type")));
            p.setType_name(c.getString(c.getColumnIndexOrThrow("type_name")));
            p.setQuestion_type(c.getString(c.getColumnIndexOrThrow("question_type")));
            p.setPaper_id(c.getString(c.getColumnIndexOrThrow("paper_id")));
            p.setImage_url(c.getString(c.getColumnIndexOrThrow("image_url")));
            p.setImage_path(c.getString(c.getColumnIndexOrThrow("image_path")));
            p.setSubject_id(c.getString(c.getColumnIndexOrThrow("subject_id")));
            p.setMedium(c.getString(c.getColumnIndexOrThrow("medium")));
            p.setClassId(c.getString(c.getColumnIndexOrThrow("class_id")));
            p.setBoardId(c.getString(c.getColumnIndexOrThrow("board_id")));
            list.add(p);
        }
        c.close();
        return list;
    }
}
