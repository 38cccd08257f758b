/*
 * Wraps a list of SubjectListDM entries, storing and returning the list reference as given, null
 * until set.
 */
package com.evreren.ba.dataStructures;

import java.util.List;

public class SubjectsDM {

	private List<SubjectListDM> subjects;

	public List<SubjectListDM> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<SubjectListDM> subjects) {
		this.subjects = subjects;
	}

}
