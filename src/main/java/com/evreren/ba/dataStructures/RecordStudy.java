package com.evreren.ba.dataStructures;

/**
 * A lecture of a topic: the same id, name, image and URL record as ClassStudyDs.
 */
public class RecordStudy extends ClassStudyDs {
}
