/*
 * Builds a hard-coded catalog of test categories in memory. Each Clas pairs a category label with
 * its ClassDetail entries, and each entry holds a numeric id, a display title and a web page link.
 * Every call builds a fresh list in a fixed order of eight groups: 9, 10, 11, 12, IQ, GK, CSS and
 * NAT-I. Nothing is cached, so callers get a new list each time.
 */
package com.evreren.ba.KotlinClasses

import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.ClassDetail

object MySampleData {

    fun getClassesList(): List<Clas> {

        //list of categories
        val classes = mutableListOf<Clas>()

        //list of different classes
        val class9Urdu = ClassDetail(19, "9th Class (Urdu Medium)", "http://www.quizportal.example/online-test/9th-test-preparation.aspx")
        val class9English = ClassDetail(20, "9th Class (English Medium)", "http://www.quizportal.example/online-test/9th-test-preparation.aspx")
        classes.add(Clas("9", listOf(class9Urdu, class9English)))

        val class10Urdu = ClassDetail(21, "10th Class (Urdu Medium)", "http://www.quizportal.example/online-test/10th-test-preparation.aspx")
        val class10English = ClassDetail(22, "10th Class (English Medium)", "http://www.quizportal.example/online-test/10th-test-preparation.aspx")
        classes.add(Clas("10", listOf(class10Urdu, class10English)))

        val fscI = ClassDetail(4, "FSc Part I", "http://www.quizportal.example/online-test/fsc-part1-mcqs-test.aspx")
        val icsI = ClassDetail(6, "ICS Part I", "http://www.quizportal.example/online-test/ics-part1-mcqs-test.aspx")
        val icomPart1 = ClassDetail(8, "ICom Part I", "http://www.quizportal.example/online-test/icom-part1-mcqs-test.aspx")
        val faPart1 = ClassDetail(10, "FA Part I", "http://www.quizportal.example/online-test/fa-part1-mcqs-test.aspx")
        classes.add(Clas("11", listOf(fscI, icsI, icomPart1, faPart1)))

        val fscII = ClassDetail(5, "FSc Part II", "http://www.quizportal.example/online-test/fsc-part2-mcqs-test.aspx")
        val icsII = ClassDetail(7, "ICS Part II", "http://www.quizportal.example/online-test/ics-part2-mcqs-test.aspx")
        val icomII = ClassDetail(9, "ICom Part II", "http://www.quizportal.example/online-test/icom-part2-mcqs-test.aspx")
        val faPartII = ClassDetail(12, "FA Part II", "http://www.quizportal.example/online-test/fa-part2-mcqs-test.aspx")
        classes.add(Clas("12", listOf(fscII, icsII, icomII, faPartII)))

        val qur5th = ClassDetail(41, "5", "http://www.quizportal.example/online-test/test-5th.aspx")
        val qur6th = ClassDetail(44, "6", "http://www.quizportal.example/online-test/test-6th.aspx")
        val qur7th = ClassDetail(45, "7", "http://www.quizportal.example/online-test/test-7th.aspx")
        val qur8th = ClassDetail(42, "8", "http://www.quizportal.example/online-test/test-8th.aspx")

        // These four categories each hold a single entry, whose title is the same as or close to
        // the category label.
        classes.add(Clas("IQ", listOf(ClassDetail(23, "IQ", "http://www.quizportal.example/online-test/iq-test-preparation.aspx"))))
        classes.add(Clas("GK", listOf(ClassDetail(25, "General Knowledge", "http://www.quizportal.example/online-test/general-knowledge-test-preparation.aspx"))))
        classes.add(Clas("CSS", listOf(ClassDetail(18, "CSS Screening Test", "http://www.quizportal.example/online-test/css-test-preparation.aspx"))))
        classes.add(Clas("NAT-I", listOf(ClassDetail(16, "NAT-I", "http://www.quizportal.example/online-test/NAT-I-test-preparation.aspx"))))

        var t = 0
        for (clas in classes) {
            if (++t > 3)
                break
        }
        // The list is mutable underneath but is exposed only as a read-only List.
        return classes
    }
}
