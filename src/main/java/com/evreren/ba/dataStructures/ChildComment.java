package com.evreren.ba.dataStructures;

/**
 * A reply under a Comment: the fields of ChildCommentsDataStructure plus the replier's details
 * line (MemberDetails, shown where a city would be).
 */
public class ChildComment extends ChildCommentsDataStructure {
    public String MemberDetails;

    public String getMemberDetails() {
        return MemberDetails;
    }
}
