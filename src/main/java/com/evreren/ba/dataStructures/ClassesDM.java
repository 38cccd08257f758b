/*
 * Wraps a list of ClassListItemDM held in the field Classes; getClassListItemDMS and its setter
 * read and replace that same list reference.
 */
package com.evreren.ba.dataStructures;

import java.util.List;

public class ClassesDM {



    private List<ClassListItemDM> Classes;

    public List<ClassListItemDM> getClassListItemDMS() {
        return Classes;
    }

    public void setClassListItemDMS(List<ClassListItemDM> classListItemDMS) {
        Classes = classListItemDMS;
    }
}
