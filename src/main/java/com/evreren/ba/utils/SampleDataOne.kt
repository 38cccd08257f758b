/*
 * Supplies fixed catalogue data built from literals: lists of Subject records grouped by class or
 * exam, plus a list of Clas entries that pair a ClassDetail with a subject list. Every list is
 * built anew on each function call or property read, so nothing is cached or shared between reads.
 * classesList is the one place the pieces meet: it wraps the two intermediate-level subject lists
 * in Clas objects, then gives each a colour from AppConstants.CLASS_ITEM_COLORS in round-robin
 * order. Within every builder except the two intermediate-level getters, all Subject entries share
 * the same fifth argument, and some entries add a second number and link for an alternative page.
 */
package com.evreren.ba.utils

import com.evreren.ba.dataStructures.ClassDetail
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.onilineprep_model.Subject

/**
 * A Kotlin object, so one instance is created on first access. Every property here has a custom
 * getter and no backing field, so the object holds no stored state; concurrent readers each get
 * their own freshly built lists.
 */
object SampleDataOne {


    /**
     * The getter runs on every read, so two reads return different list instances holding
     * different Clas objects, and a colorIndex set below exists only on the instance from that
     * read. It also reads interPart1Subjects and interPart2Subjects, which are getters too, so
     * each read builds 48 Subject objects as well. Because all three are getters, it does not
     * matter that the subject properties are declared further down. If they were changed to stored
     * properties with initializers, those would run in declaration order, and this one would read
     * the later properties before they were set.
     */
    val classesList: List<Clas>
        get() {
            val clasList = ArrayList<Clas>()
            ClassDetail(20, "9th Class (English Medium)", "http://www.testprep.example/online-test/9th-test-preparation.aspx")
            // ClassDetail takes an integer, a display title and a page URL. The integer 4 here
            // equals the fifth argument of the fsc group (English to Biology) in
            // interPart1Subjects, and the 5 used below matches the fsc group in
            // interPart2Subjects.
            val classDetail1 = ClassDetail(4, "FSc Part I", "http://www.testprep.example/online-test/fsc-part1-mcqs-test.aspx")
            clasList.add(Clas("11", listOf(classDetail1), interPart1Subjects))
            val classDetail2 = ClassDetail(5, "FSc Part II", "http://www.testprep.example/online-test/fsc-part2-mcqs-test.aspx")
            // Built the same way as Part I: key "12", its own ClassDetail, and the whole Part II
            // subject list.
            clasList.add(Clas("12", listOf(classDetail2), interPart2Subjects))
            // index points into CLASS_ITEM_COLORS. It is kept separate from the list position so
            // that it can wrap back to 0 while the loop keeps going.
            var index = 0
            for (clas in clasList) {
                // colorIndex receives the element stored at that position, not the position
                // itself. Once four or more classes exist, CLASS_ITEM_COLORS needs at least four
                // entries, because index reaches 3 before it wraps. With the current two classes,
                // only entries 0 and 1 are read. Example: classes at positions 0 to 5 would get
                // slots 0, 1, 2, 3, 0, 1.
                clas.colorIndex =  AppConstants.CLASS_ITEM_COLORS[index]
                index++
                // colors cycle through the first four entries
                if (index > 3) {
                    // Resetting after the increment gives the same sequence as index % 4. Raising
                    // the limit 3 lengthens the cycle to that limit plus one, and
                    // CLASS_ITEM_COLORS would then need that many entries.
                    index = 0
                }
            }
            // Typed as List<Clas>, so callers see the ArrayList through the read-only interface,
            // while each Clas inside, whose colorIndex was just set, stays mutable.
            return clasList
        }

    /**
     * Builds six entries for the fifth-class pages. All use the five-argument Subject form, with
     * no alternative number or link, and all share 41 as the fifth argument.
     */
    private fun getFiveClassSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        // The argument order used across this object is: a leading number, a display name, an
        // image URL, a test-page URL, then a value shared across the group. The leading numbers do
        // not follow list order; for example, 148 is added after 142 here.
        mainData.add(Subject(138, "Science", "https://media.testprep.example/images/brainup-app/science-5th.jpg", "http://www.testprep.example/online-test/science-5th-class-online-test-mcqs.aspx", 41))
        mainData.add(Subject(139, "Mathematics", "https://media.testprep.example/images/brainup-app/math-5th-class-english-medium.png", "http://www.testprep.example/online-test/mathematics-5th-class-online-test-mcqs.aspx", 41))
        mainData.add(Subject(140, "English", "https://media.testprep.example/images/brainup-app/english-5th.jpg", "http://www.testprep.example/online-test/english-5th-class-online-test-mcqs.aspx", 41))
        mainData.add(Subject(141, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-5th.jpg", "http://www.testprep.example/online-test/islamiat-5th-class-online-test-mcqs.aspx", 41))
        mainData.add(Subject(142, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-5th.jpg", "http://www.testprep.example/online-test/urdu-5th-class-online-test-mcqs.aspx", 41))
        mainData.add(Subject(148, "Social Study", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/islamiat-5th-class-online-test-mcqs.aspx", 41))
        return mainData
    }
    /**
     * Sixth-class list with eleven entries sharing 44. Two of them, Science and Math, use the
     * seven-argument form, which adds a second number and a second link.
     */
    private fun getSixClassSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        // In the seven-argument form, the sixth and seventh arguments pair a second number (246
        // here) with a page whose URL names the English-medium variant. The fourth argument still
        // carries the base page.
        mainData.add(Subject(163, "Science", "https://media.testprep.example/images/brainup-app/english-medium-6th.jpg", "http://www.testprep.example/online-test/science-6th-class-online-test-mcqs.aspx", 44, 246, "http://www.testprep.example/online-test/science-english-medium-6th-class-online-test-mcqs.aspx"))
        mainData.add(Subject(164, "English", "https://media.testprep.example/images/brainup-app/english-6th.jpg", "http://www.testprep.example/online-test/english-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(165, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-6th.jpg", "http://www.testprep.example/online-test/urdu-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(166, "Math", "https://media.testprep.example/images/brainup-app/math-english-medium-6th.jpg", "http://www.testprep.example/online-test/math-6th-class-online-test-mcqs.aspx", 44, 247, "http://www.testprep.example/online-test/math-english-medium-6th-class-online-test-mcqs.aspx"))
        mainData.add(Subject(167, "Computer Education", "https://media.testprep.example/images/brainup-app/computer-education-6th.jpg\n", "http://www.testprep.example/online-test/computer-education-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(168, "Arabic", "https://media.testprep.example/images/brainup-app/arabic-6th.jpg", "http://www.testprep.example/online-test/arabic-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(169, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-6th.jpg", "http://www.testprep.example/online-test/islamiat-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(170, "Tareekh", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/tareekh-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(171, "Geography", "https://media.testprep.example/images/brainup-app/geography-6th.jpg", "http://www.testprep.example/online-test/geography-6th-class-online-test-mcqs.aspx", 44))
        mainData.add(Subject(244, "Agriculture", "https://media.testprep.example/images/ots-img.png", "https://media.testprep.example/images/brainup-app/agriculture-6th.jpg", 44))
        mainData.add(Subject(245, "Home Economics", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/home-economics-6th-class-online-test-mcqs.aspx", 44))

        return mainData
    }
    /**
     * Seventh-class list of eleven five-argument entries sharing 45. Their numbers run 172 to 179
     * and then 258 to 260, so numbering is not contiguous within one list.
     */
    private fun getSevenClassSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(172, "English", "https://media.testprep.example/images/brainup-app/english-7th.jpg", "http://www.testprep.example/online-test/english-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(173, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-7th.jpg", "http://www.testprep.example/online-test/urdu-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(174, "Math", "https://media.testprep.example/images/brainup-app/ensglih-medium-math-7th.jpg\n", "http://www.testprep.example/online-test/math-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(175, "Geography", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/geography-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(176, "Islamiat", "https://media.testprep.example/images/brainup-app/islamait-7th.jpg", "http://www.testprep.example/online-test/islamiat-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(177, "History", "https://media.testprep.example/images/brainup-app/history-7th.jpg", "http://www.testprep.example/online-test/history-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(178, "Computer Education", "https://media.testprep.example/images/brainup-app/computer-education-7th.jpg", "http://www.testprep.example/online-test/computer-education-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(179, "Science", "https://media.testprep.example/images/brainup-app/science-7th.jpg", "http://www.testprep.example/online-test/science-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(258, "Tareekh", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/tareekh-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(259, "Agriculture", "https://media.testprep.example/images/brainup-app/agricultural-7th.jpg", "http://www.testprep.example/online-test/agriculture-7th-class-online-test-mcqs.aspx", 45))
        mainData.add(Subject(260, "Home Economics", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/home-economics-7th-class-online-test-mcqs.aspx", 45))

        return mainData
    }
    /**
     * Eighth-class list of fourteen entries sharing 42. Numbers run from 143 to 158, but 148
     * belongs to the fifth-class list instead and 150 is not used here.
     */
    private fun getEightClassSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(143, "Science", "https://media.testprep.example/images/brainup-app/urdu-medium-sciecen-8th.jpg", "http://www.testprep.example/online-test/science-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(144, "English", "https://media.testprep.example/images/brainup-app/english-8th.jpg", "http://www.testprep.example/online-test/english-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(145, "Math", "https://media.testprep.example/images/brainup-app/mathmatics-8th.jpg", "http://www.testprep.example/online-test/mathematics-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(146, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-8th.jpg", "http://www.testprep.example/online-test/islamiat-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(147, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-8th.jpg", "http://www.testprep.example/online-test/urdu-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(149, "Computer", "https://media.testprep.example/images/brainup-app/computer-education-8th.jpg", "http://www.testprep.example/online-test/computer-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(151, "Geography", "https://media.testprep.example/images/brainup-app/geography-8th.jpg", "http://www.testprep.example/online-test/geography-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(152, "History", "https://media.testprep.example/images/brainup-app/history-8th.jpg", "http://www.testprep.example/online-test/history-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(153, "Arabic", "https://media.testprep.example/images/brainup-app/arabic-8th.jpg", "http://www.testprep.example/online-test/arabic-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(154, "Home Economics", "https://media.testprep.example/images/brainup-app/home-economics-8th.jpg", "http://www.testprep.example/online-test/home-economics-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(155, "Agriculture", "https://media.testprep.example/images/brainup-app/agriculture-8th.jpg", "http://www.testprep.example/online-test/agriculture-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(156, "Punjabi", "https://media.testprep.example/images/brainup-app/punjabi-8th.jpg", "http://www.testprep.example/online-test/punjabi-8th-class-online-test-mcqs.aspx", 42))

        // A blank line only separates groups visually; this entry is added to the same list as the
        // ones above it and keeps their shared 42.
        mainData.add(Subject(157, "Art and Designing", "https://media.testprep.example/images/brainup-app/art-and-design-8th.jpg", "http://www.testprep.example/online-test/art-and-designing-8th-class-online-test-mcqs.aspx", 42))
        mainData.add(Subject(158, "Electronics", "https://media.testprep.example/images/brainup-app/art-and-design-8th.jpg", "http://www.testprep.example/online-test/electronics-8th-class-online-test-mcqs.aspx", 42))

        return mainData
    }
    /**
     * Unlike the other builder functions in this object, this one is public, so it is the only one
     * of them callable from outside. It returns sixteen subjects sharing 19 as the fifth argument.
     */
    fun getNinthSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        // Entries are added, and therefore returned, in this order, which is not sorted by number:
        // 78, 82, 83, 84, 85, 79, and so on.
        mainData.add(Subject(78, "English", "https://media.testprep.example/images/brainup-app/english-9th.jpg", "http://www.testprep.example/online-test/english-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(82, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-9th.jpg", "http://www.testprep.example/online-test/urdu-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(83, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-9th.jpg", "http://www.testprep.example/online-test/islamiat-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(84, "Pakistan Study", "https://media.testprep.example/images/brainup-app/pak-study-9th.jpg", "http://www.testprep.example/online-test/pakistan-study-9th-class-online-test-mcqs.aspx", 19))
        // The eight-argument form: after the second number (96) and the English-medium link comes
        // one more value, 20, which differs from the shared 19 in the fifth argument. All seven
        // dual-page subjects in this list carry 20 in that position, while the single-page ones
        // stop at five arguments.
        mainData.add(Subject(85, "Maths", "https://media.testprep.example/images/brainup-app/math-english-medium-9th.jpg", "http://www.testprep.example/online-test/mathematics-9th-class-online-test-mcqs.aspx", 19, 96, "http://www.testprep.example/online-test/maths-9th-english-medium-class-online-test-mcqs.aspx",20))
        mainData.add(Subject(79, "Physics", "https://media.testprep.example/images/brainup-app/physics-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/physics-9th-class-online-test-mcqs.aspx", 19, 95, "http://www.testprep.example/online-test/physics-9th-english-medium-class-online-test-mcqs.aspx",20))
        mainData.add(Subject(80, "Chemistry", "https://media.testprep.example/images/brainup-app/chemistry-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/chemistry-9th-class-online-test-mcqs.aspx", 19, 94, "http://www.testprep.example/online-test/chemistry-9th-english-medium-class-online-test-mcqs.aspx",20))
        mainData.add(Subject(81, "Biology", "https://media.testprep.example/images/brainup-app/bio-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/biology-9th-class-online-test-mcqs.aspx", 19, 90, "http://www.testprep.example/online-test/biology-9th-english-medium-class-online-test-mcqs.aspx",20))
        mainData.add(Subject(88, "Computer Science", "https://media.testprep.example/images/brainup-app/computer-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/computer-science-9th-class-online-test-mcqs.aspx", 19, 92, "http://www.testprep.example/online-test/computer-science-9th-english-medium-class-online-test-mcqs.aspx",20))

        mainData.add(Subject(93, "General Math", "https://media.testprep.example/images/brainup-app/general-math-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/general-math-9th-class-online-test-mcqs.aspx", 19, 97, "http://www.testprep.example/online-test/general-maths-9th-english-medium-class-online-test-mcqs.aspx",20))
        mainData.add(Subject(86, "General Science", "https://media.testprep.example/images/brainup-app/general-science-urdu-medium-9th.jpg", "http://www.testprep.example/online-test/general-science-9th-class-online-test-mcqs.aspx", 19, 91, "http://www.testprep.example/online-test/general-science-9th-english-medium-class-online-test-mcqs.aspx",20))
        // Education goes back to the five-argument form, so it has no second number, link or
        // trailing value. The same holds for the four entries after the next blank line.
        mainData.add(Subject(87, "Education", "https://media.testprep.example/images/brainup-app/education-9th.jpg", "http://www.testprep.example/online-test/education-9th-class-online-test-mcqs.aspx", 19))

        mainData.add(Subject(89, "Islamiat Elective", "https://media.testprep.example/images/brainup-app/islamiat-elective-9th.jpg", "http://www.testprep.example/online-test/islamiat-elective-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(111, "Home Economics", "https://media.testprep.example/images/brainup-app/home-economics-9th.jpg", "http://www.testprep.example/online-test/home-economics-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(113, "Punjabi", "https://media.testprep.example/images/brainup-app/punjabi-9th.jpg", "http://www.testprep.example/online-test/punjabi-9th-class-online-test-mcqs.aspx", 19))
        mainData.add(Subject(114, "Civics", "https://media.testprep.example/images/brainup-app/civics-9th.jpg", "http://www.testprep.example/online-test/civics-9th-class-online-test-mcqs.aspx", 19))
        return mainData
    }
    /**
     * Tenth-class list with the same subjects and layout as the ninth-class one: sixteen entries
     * sharing 21, seven of which use the eight-argument form ending in 22. It is private, so it
     * can only be reached from inside this object.
     */
    private fun getTenthSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(101, "English", "https://media.testprep.example/images/brainup-app/english-10th.jpg", "http://www.testprep.example/online-test/english-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(100, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-10th.jpg", "http://www.testprep.example/online-test/urdu-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(98, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-10th.jpg", "http://www.testprep.example/online-test/islamiat-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(99, "Pakistan Study", "https://media.testprep.example/images/brainup-app/pak-srtudy-10th.jpg", "http://www.testprep.example/online-test/pak-studies-10th-class-online-test-mcqs.aspx", 21))
        // As in the ninth-class list, the base number and the English-medium number are not
        // ordered against each other: 112 pairs with 107 here, while 120 pairs with 124 on the
        // next line.
        mainData.add(Subject(112, "Maths", "https://media.testprep.example/images/brainup-app/urdu-medium-math-10th.jpg", "http://www.testprep.example/online-test/mathematics-10th-class-online-test-mcqs.aspx", 21, 107, "http://www.testprep.example/online-test/maths-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(120, "Physics", "https://media.testprep.example/images/brainup-app/urdu-physics-10th.jpg", "http://www.testprep.example/online-test/physics-10th-class-online-test-mcqs.aspx", 21, 124, "http://www.testprep.example/online-test/physics-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(108, "Chemistry", "https://media.testprep.example/images/brainup-app/urdu-medium-chemistr-10th.jpg", "http://www.testprep.example/online-test/chemistry-10th-class-online-test-mcqs.aspx", 21, 105, "http://www.testprep.example/online-test/chemistry-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(109, "Biology", "https://media.testprep.example/images/brainup-app/urdu-medium-bio-10th.jpg", "http://www.testprep.example/online-test/biology-10th-class-online-test-mcqs.aspx", 21, 106, "http://www.testprep.example/online-test/biology-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(118, "Computer Science", "https://media.testprep.example/images/brainup-app/computer-science-urdu-medium-10th.jpg", "http://www.testprep.example/online-test/computer-science-10th-class-online-test-mcqs.aspx", 21, 104, "http://www.testprep.example/online-test/computer-science-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(119, "General Math", "https://media.testprep.example/images/brainup-app/general-math-urdu-medium-10th.jpg", "http://www.testprep.example/online-test/general-math-10th-class-online-test-mcqs.aspx", 21, 121, "http://www.testprep.example/online-test/general-maths-10th-english-medium-class-online-test-mcqs.aspx",22))
        mainData.add(Subject(115, "General Science", "https://media.testprep.example/images/brainup-app/general-science-urdu-medium-10th.jpg", "http://www.testprep.example/online-test/general-science-10th-class-online-test-mcqs.aspx", 21, 116, "http://www.testprep.example/online-test/general-science-10th-english-medium-class-online-test-mcqs.aspx",22))
        // From here to the end of the function, every entry is single-page and uses only the five
        // arguments.
        mainData.add(Subject(110, "Education", "https://media.testprep.example/images/brainup-app/education-10th.jpg", "http://www.testprep.example/online-test/education-10th-class-online-test-mcqs.aspx", 21))

        mainData.add(Subject(102, "Islamiat Elective", "https://media.testprep.example/images/brainup-app/islamiat-elective-10th.jpg", "http://www.testprep.example/online-test/islamiat-elective-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(117, "Home Economics", "https://media.testprep.example/images/brainup-app/home-economics-10th.jpg", "http://www.testprep.example/online-test/home-economics-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(103, "Punjabi", "https://media.testprep.example/images/brainup-app/punjabi-10th.jpg", "http://www.testprep.example/online-test/punjabi-10th-class-online-test-mcqs.aspx", 21))
        mainData.add(Subject(131, "Civics", "https://media.testprep.example/images/brainup-app/civics-10th.jpg", "http://www.testprep.example/online-test/civics-10th-class-online-test-mcqs.aspx", 21))
        return mainData
    }
    /**
     * Computed like classesList, so each read allocates a new list of 24 entries. The local
     * variable declared inside has the same name as the property and shadows it, so inside this
     * getter the name refers to the local list, not to a recursive read of the property.
     */
    val interPart1Subjects: List<Subject>
        get() {
            val interPart1Subjects = ArrayList<Subject>()

            // The common suffix for every page name built in this getter, including the
            // alternative links. For example, "physics-fsc-part-1-" + file gives
            // "physics-fsc-part-1-11th-class-mcqs.aspx". Changing it renames every page in this
            // list at once.
            val file = "11th-class-mcqs.aspx"
            // Unlike the per-class builders above, the fourth argument here is a page name with no
            // scheme or host. Entries fall into groups by fifth argument, matching the URL text: 4
            // for fsc, 6 for ics, 8 for icom and 10 for fa.
            interPart1Subjects.add(Subject(197, "English", "https://media.testprep.example/images/brainup-app/english-11th.jpg", "english-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(10, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-11th.jpg", "urdu-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(9, "Islamiat", "https://media.testprep.example/images/brainup-app/islamiat-11th.jpg", "islamiat-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(8, "Mathematics", "https://media.testprep.example/images/brainup-app/math-11th.jpg", "mathematics-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(4, "Physics", "https://media.testprep.example/images/brainup-app/physics-11th.jpg", "physics-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(6, "Chemistry", "https://media.testprep.example/images/brainup-app/chemsitry-11th.jpg", "chemistry-fsc-part-1-" + file, 4))
            interPart1Subjects.add(Subject(5, "Biology", "https://media.testprep.example/images/brainup-app/biology-11th.jpg", "biology-fsc-part-1-" + file, 4))

            // The ics group starts here. All three of its entries share 6, and only Economics on
            // the next line carries an alternative page.
            interPart1Subjects.add(Subject(21, "Computer Science", "https://media.testprep.example/images/brainup-app/computer-science-11th.jpg", "computer-science-ics-part-1-" + file, 6))
            interPart1Subjects.add(Subject(182, "Economics", "https://media.testprep.example/images/brainup-app/economics-11th.jpg", "economics-urdu-medium-ics-part-1-" + file, 6, 19, "http://www.testprep.example/online-test/economics-ics-part-1-" + file))
            interPart1Subjects.add(Subject(20, "Statistics", "https://media.testprep.example/images/brainup-app/stat-11th.jpg", "statistics-ics-part-1-" + file, 6))

            interPart1Subjects.add(Subject(25, "Business Mathematics", "https://media.testprep.example/images/brainup-app/business-math-11th.jpg", "business-mathematics-icom-part-1-" + file, 8))
            // Most icom subjects come in pairs: the base page (24 here) and an english-medium page
            // (187). For Principles of Accounting, two lines down, the urdu-medium page comes
            // first (186) and the plain page (23) is the alternative.
            interPart1Subjects.add(Subject(24, "Principles of Economics", "https://media.testprep.example/images/brainup-app/princniple-of-economics-11th.jpg", "principles-of-economics-icom-part-1-" + file, 8, 187, "principles-of-economics-english-medium-icom-part-1-" + file))
            interPart1Subjects.add(Subject(26, "Principles of Commerce", "", "principles-of-commerce-icom-part-1-" + file, 8, 188, "principles-of-commerce-english-medium-icom-part-1-" + file))
            interPart1Subjects.add(Subject(186, "Principles of Accounting", "https://media.testprep.example/images/brainup-app/accounting-11th.jpg", "principles-of-accounting-urdu-medium-icom-part-1-" + file, 8, 23, "principles-of-accounting-icom-part-1-" + file))

            // The fa group, sharing 10. Only Physical Education, Education and Fine Arts in this
            // group carry an english-medium alternative; the rest use the five-argument form.
            interPart1Subjects.add(Subject(32, "Physical Education", "", "physical-education-fa-part-1-" + file, 10, 184, "physical-education-english-medium-fa-part-1-" + file))
            interPart1Subjects.add(Subject(33, "Islamiate Elective", "", "islamiate-elective-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(34, "Persian", "https://media.testprep.example/images/brainup-app/persion-11th.jpg", "persian-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(35, "Education", "https://media.testprep.example/images/brainup-app/education-urdu-medium-11th.jpg", "education-fa-part-1-" + file, 10, 183, "education-english-medium-fa-part-1-" + file))
            interPart1Subjects.add(Subject(36, "Pakistan History", "", "pakistan-history-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(37, "Psychology", "", "psychology-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(38, "Sociology", "", "sociology-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(39, "Punjabi", "https://media.testprep.example/images/brainup-app/punjabi-11th.jpg", "punjabi-fa-part-1-" + file, 10))
            interPart1Subjects.add(Subject(40, "Civics", "", "civics-fa-part-1-" + file, 10))

            interPart1Subjects.add(Subject(43, "Fine Arts", "", "fine-arts-fa-part-1-" + file, 10, 185, "fine-arts-english-medium-fa-part-1-" + file))

            // Returns the 24 entries in the order they were added. Each read of the property
            // repeats all the allocations above.
            return interPart1Subjects
        }
    /**
     * The Part II counterpart of the getter above, with the same shadowing local name and the same
     * page-name pattern. It uses the "12th-class-mcqs.aspx" suffix, the groups 5 (fsc), 7 (ics), 9
     * (icom) and 12 (fa), and 24 entries rebuilt on every read.
     */
    val interPart2Subjects: List<Subject>
        get() {
            val interPart2Subjects = ArrayList<Subject>()

            val file = "12th-class-mcqs.aspx"
            interPart2Subjects.add(Subject(14, "English", "https://media.testprep.example/images/brainup-app/english-12th.jpg", "english-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(12, "Urdu", "https://media.testprep.example/images/brainup-app/urdu-12th.jpg", "urdu-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(13, "Pakistan Studies", "https://media.testprep.example/images/brainup-app/pak-study-12th.jpg", "pakistan-studies-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(17, "Mathematics", "https://media.testprep.example/images/brainup-app/matheamtics-books.jpg", "mathematics-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(15, "Physics", "https://media.testprep.example/images/brainup-app/physics-12th.jpg", "physics-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(18, "Chemistry", "https://media.testprep.example/images/brainup-app/chemistry-12th.jpg", "chemistry-fsc-part-2-" + file, 5))
            interPart2Subjects.add(Subject(16, "Biology", "https://media.testprep.example/images/brainup-app/Biology-12th.jpg", "biology-fsc-part-2-" + file, 5))

            interPart2Subjects.add(Subject(22, "Computer Science", "https://media.testprep.example/images/brainup-app/computer-science-12th.jpg", "computer-science-ics-part-2-" + file, 7))
            // Economics puts the urdu-medium page first (196) and the plain page (42) second as
            // the alternative. Principles of Banking and Principles of Accounting in the icom
            // group below follow the same order.
            interPart2Subjects.add(Subject(196, "Economics", "https://media.testprep.example/images/brainup-app/economics-urdu-medium-12th.jpg", "economics-urdu-medium-ics-part-2-" + file, 7, 42, "economics-ics-part-2-" + file))
            interPart2Subjects.add(Subject(30, "Statistics", "https://media.testprep.example/images/brainup-app/stats-12th.jpg", "statistics-ics-part-2-" + file, 7))

            interPart2Subjects.add(Subject(31, "Business Statistics", "https://media.testprep.example/images/brainup-app/business-stat-12th.jpg", "business-statistics-icom-part-2-" + file, 9))
            interPart2Subjects.add(Subject(193, "Principles of Banking", "", "principles-of-banking-urdu-medium-icom-part-2-" + file, 9, 27, "principles-of-banking-icom-part-2-" + file))
            interPart2Subjects.add(Subject(29, "Commercial Geography", "https://media.testprep.example/images/brainup-app/commercial-geography-12th.jpg", "commercial-geography-icom-part-2-" + file, 9, 195, "commercial-geography-english-medium-icom-part-2-" + file))
            interPart2Subjects.add(Subject(194, "Principles of Accounting", "https://media.testprep.example/images/brainup-app/principle-of-accounting-12th.jpg", "principles-of-accounting-urdu-medium-icom-part-2-" + file, 9, 28, "principles-of-accounting-icom-part-2-" + file))

            // The only entry in either intermediate-level getter that passes the eighth argument.
            // Its value 12 equals its own fifth argument, whereas in the ninth- and tenth-class
            // lists the two values differ by one.
            interPart2Subjects.add(Subject(49, "Physical Education", "https://media.testprep.example/images/brainup-app/physical-education-urdu-medium-12th.jpg", "physical-education-fa-part-2-" + file, 12, 189, "physical-education-english-medium-fa-part-2-" + file, 12))
            interPart2Subjects.add(Subject(61, "Persian", "https://media.testprep.example/images/brainup-app/persion-12th.jpg", "persian-fa-part-2-" + file, 12))
            interPart2Subjects.add(Subject(53, "Education", "", "education-fa-part-2-" + file, 12, 191, "education-english-medium-fa-part-2-" + file))
            interPart2Subjects.add(Subject(54, "Islamic History", "", "islamic-history-fa-part-2-" + file, 12))

            // Another blank-line break inside the fa group. These entries still share 12 and stay
            // in the same list.
            interPart2Subjects.add(Subject(48, "Psychology", "", "psychology-fa-part-2-" + file, 12))
            interPart2Subjects.add(Subject(50, "Sociology", "", "sociology-fa-part-2-" + file, 12))
            interPart2Subjects.add(Subject(45, "Punjabi", "https://media.testprep.example/images/brainup-app/punjabi-12th.jpg", "punjabi-fa-part-2-" + file, 12))
            interPart2Subjects.add(Subject(51, "Civics", "https://media.testprep.example/images/brainup-app/civics-12th.jpg", "civics-fa-part-2-" + file, 12))

            interPart2Subjects.add(Subject(44, "Fine Arts", "", "fine-arts-fa-part-2-" + file, 12, 190, "fine-arts-english-medium-fa-part-2-" + file))
            interPart2Subjects.add(Subject(261, "Geography", "", "geography-fa-part-2-" + file, 12))
            // Returns 24 entries. Geography, the last one added, is the only Part II subject
            // numbered above 200 without an alternative page.
            return interPart2Subjects
        }

    /**
     * General-knowledge topics: nine entries sharing 25. Their links are full URLs that end in the
     * topic name and have no .aspx suffix, unlike the class pages.
     */
    private fun getGkSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(123, "World Knowledge", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/world-knowledge-gk", 25))
        mainData.add(Subject(125, "Sports", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/sports-gk", 25))
        mainData.add(Subject(126, "Terminology", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/terminology-gk", 25))
        mainData.add(Subject(127, "Religion", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/religion-gk", 25))

        // A different image path is used from here, but the link pattern is unchanged: the topic
        // slug followed by "-gk".
        mainData.add(Subject(128, "Everyday science", "https://media.testprep.example/images/brainup-app/gk-everyday-sciecne.jpg", "http://www.testprep.example/online-test/everyday-science-gk", 25))
        mainData.add(Subject(129, "Pakistan Studies", "https://media.testprep.example/images/brainup-app/gk-oak-study.jpg", "http://www.testprep.example/online-test/pakistan-studies-gk", 25))
        mainData.add(Subject(130, "Current Affairs", "https://media.testprep.example/images/brainup-app/gk-current-affairs.jpg", "http://www.testprep.example/online-test/current-affairs-gk", 25))
        mainData.add(Subject(132, "World Organizations", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/world-organizations-gk", 25))
        mainData.add(Subject(133, "Literature", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/literature-gk", 25))
        return mainData
    }
    /**
     * Returns a one-element list with the same List<Subject> shape as every other builder here,
     * sharing 23.
     */
    private fun getIqSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(122, "IQ", "https://media.testprep.example/images/brainup-app/iq-book.jpg", "http://www.testprep.example/online-test/iq-iq", 23))
        return mainData
    }
    /**
     * Four exam subjects sharing 18. Their links follow the pattern of subject slug then exam
     * slug, as in "english-css", on the same host as the general-knowledge pages.
     */
    private fun getCssSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(74, "English", "https://media.testprep.example/images/brainup-app/css-English.jpg", "http://www.testprep.example/online-test/english-css", 18))
        mainData.add(Subject(75, "General Abilities", "https://media.testprep.example/images/brainup-app/css-general-abilities.jpg", "http://www.testprep.example/online-test/general-abilities-css", 18))
        mainData.add(Subject(76, "General Knowledge", "https://media.testprep.example/images/brainup-app/css-general-knowledge.jpg", "http://www.testprep.example/online-test/general-knowledge-css", 18))
        mainData.add(Subject(77, "Islamiat", "https://media.testprep.example/images/brainup-app/css-islamiat.jpg", "http://www.testprep.example/online-test/islamiat-css", 18))
        return mainData
    }
    /**
     * Four exam subjects sharing 14, using the same subject-then-exam link pattern as the list
     * above, for example "physics-mcat".
     */
    private fun getMcatSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(55, "Physics", "https://media.testprep.example/images/brainup-app/mcat-physics.jpg", "http://www.testprep.example/online-test/physics-mcat", 14))
        mainData.add(Subject(56, "Biology", "https://media.testprep.example/images/brainup-app/mcat-biology.jpg", "http://www.testprep.example/online-test/biology-mcat", 14))
        mainData.add(Subject(57, "Chemistry", "https://media.testprep.example/images/brainup-app/mcat-chemistry.jpg", "http://www.testprep.example/online-test/chemistry-mcat", 14))
        mainData.add(Subject(58, "English", "https://media.testprep.example/images/brainup-app/mcat-english.jpg", "http://www.testprep.example/online-test/english-mcat", 14))
        return mainData
    }
    /**
     * Course-code list sharing 54. Each link ends in a hyphen, as in "cs-101-", so it reads as a
     * prefix rather than a complete page name.
     */
    private fun getVuSubjects(): List<Subject> {
        val mainData = mutableListOf<Subject>()
        mainData.add(Subject(266, "CS-101", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-101-", 54))
        mainData.add(Subject(267, "CS-301", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-301-", 54))
        mainData.add(Subject(268, "CS-401", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-504-", 54))
        mainData.add(Subject(269, "CS-504", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-504-", 54))

        mainData.add(Subject(270, "PAK-301", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/pak-301-", 54))
        mainData.add(Subject(271, "CS-501", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-501-", 54))
        mainData.add(Subject(272, "CS-403", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-403-", 54))
        mainData.add(Subject(273, "CS-601", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-601-", 54))
        mainData.add(Subject(273, "CS-601", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-601-", 54))
        mainData.add(Subject(274, "CS-610", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-610-", 54))
        mainData.add(Subject(275, "CS-304", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-304-", 54))
        mainData.add(Subject(276, "ISL-201", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/isl201-", 54))
        mainData.add(Subject(277, "MGT-101", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/mgt-101-", 54))
        mainData.add(Subject(278, "MTH101", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/mth-101-", 54))

        // Numbering continues from 279 after the blank line. The entries before the break and
        // after it go into the same list with the same 54.
        mainData.add(Subject(279, "CS-201", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-201-", 54))
        mainData.add(Subject(280, "CS-302", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-302-", 54))
        mainData.add(Subject(281, "CS-402", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-402-", 54))
        mainData.add(Subject(282, "CS-410", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-410-", 54))
        mainData.add(Subject(283, "CS-609", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-609-", 54))
        mainData.add(Subject(284, "CS-614", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/cs-614-", 54))
        mainData.add(Subject(285, "Eng-201", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/eng-201-", 54))
        mainData.add(Subject(286, "Eng-101", "https://media.testprep.example/images/ots-img.png", "http://www.testprep.example/online-test/eng-101-", 54))

        // No builder in this object sorts or filters its list, so the returned order is exactly
        // the order of the add calls above.
        return mainData
    }


}
