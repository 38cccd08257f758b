package com.evreren.ba.dataStructures;

/**
 * One result or date sheet of a board: its board, class image, heading, note, expected date and
 * status (StatusID 2 = awaited). OnlineLink and PositionHolder read as "" when absent, since the
 * screens compare them with "".
 */
public class ResultDetailDs {
    BoardDs BoardInfo;
    String OnlineLink;
    String PositionHolder;
    String ClassImage;
    String Heading;
    String Note;
    String ExpectedDate;
    String Status;
    int StatusID;

    public BoardDs getBoardInfo() {
        return BoardInfo;
    }

    public String getOnlineLink() {
        return OnlineLink == null ? "" : OnlineLink;
    }

    public String getPositionHolder() {
        return PositionHolder == null ? "" : PositionHolder;
    }

    public String getClassImage() {
        return ClassImage;
    }

    public String getHeading() {
        return Heading;
    }

    public String getNote() {
        return Note;
    }

    public String getExpectedDate() {
        return ExpectedDate;
    }

    public String getStatus() {
        return Status;
    }

    public int getStatusID() {
        return StatusID;
    }
}
