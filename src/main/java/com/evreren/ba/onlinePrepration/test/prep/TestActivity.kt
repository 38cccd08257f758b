/*
 * Hosts the quiz flow's navigation graph and turns each QuizStateListener callback into a navigate
 * call, with arguments packed by the matching Args builder. onCreate first copies the subject and
 * class extras into public companion fields. It then switches the graph's start destination to the
 * test screen when the intent has no extras and no state is being restored. Some steps pop earlier
 * screens so Back skips them. onBackPressed hands Back to the current fragment when that fragment
 * implements FragmentsOnBackPressed.
 */
package com.evreren.ba.onlinePrepration.test.prep

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.evreren.ba.R
import com.evreren.ba.activities.ResultCardActivity
import com.evreren.ba.api.MCQ_TYPE
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.interfaces.FragmentsOnBackPressed
import com.evreren.ba.onlinePrepration.test.ChapterDetailFragmentArgs
import com.evreren.ba.onlinePrepration.test.QuizStateListener
import com.evreren.ba.onlinePrepration.test.QuizSummaryFragmentArgs
import com.evreren.ba.onlinePrepration.test.ResultSaveResponse
import com.evreren.ba.onlinePrepration.test.SharedData

/**
 * Hosts the quiz screens of the test graph. Started with the extras clasObj and subjectObj it opens
 * the subject's landing screen; started with none (after TimerFragment loaded the questions into
 * StaticData) it opens the MCQ test of fragments.TestFragment.
 */
class TestActivity : AppCompatActivity(), QuizStateListener {

    companion object {
        var subject: Subject? = null
        var clasObj: Clas? = null
    }

    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both fields are overwritten on every creation, and a missing extra sets null, so the
        // companion always reflects the latest TestActivity.
        subject = intent.getSerializableExtra("subjectObj") as Subject?
        clasObj = intent.getSerializableExtra("clasObj") as Clas?
        setContentView(R.layout.activity_test)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The savedInstanceState check stops a restored graph from being reset. Assigning graph
        // again is what applies the new start destination.
        if (intent.extras == null && savedInstanceState == null) {
            val graph = navController.graph
            graph.startDestination = R.id.testFragment
            navController.graph = graph
        }
    }

    private fun go(destination: Int, args: Bundle? = null, popUpTo: Int = 0) {
        // popUpTo with inclusive true removes that destination and everything above it before
        // navigating. A value of 0 means a plain navigate.
        val options = if (popUpTo != 0) NavOptions.Builder().setPopUpTo(popUpTo, true).build() else null
        navController.navigate(destination, args, options)
    }

    override fun onChapterSelected(chapter: Chapter) =
        go(R.id.chapterDetailFragment, ChapterDetailFragmentArgs.Builder(chapter).build().toBundle())

    override fun onTestCreate() = go(R.id.quizSummaryFragment, QuizSummaryFragmentArgs.Builder().build().toBundle())

    override fun onChapterTestCreate(chapter: Chapter) =
        go(R.id.quizSummaryFragment, QuizSummaryFragmentArgs.Builder().setChapterObj(chapter).build().toBundle())

    override fun onPrepModeCreate(chapter: Chapter) =
        go(R.id.prepModeFragment, PrepModeFragmentArgs.Builder().setChapterObj(chapter).setQuestionType(MCQ_TYPE).build().toBundle())

    override fun onTestStart(chapter: Chapter?) {
        // The previous result is replaced before the test starts, so onTestFinish does not pick up
        // a result from an earlier test.
        SharedData.testResult = ResultSaveResponse()
        // Popping quizSummaryFragment inclusively means Back from the test does not return to the
        // summary.
        go(R.id.mcqsTestFragment, QuizSummaryFragmentArgs.Builder().setChapterObj(chapter).build().toBundle(), R.id.quizSummaryFragment)
    }

    /** Shows the answers in view mode, with the saved result card on top when there is one. */
    override fun onTestFinish(chapter: Chapter?) {
        go(R.id.viewModeFragment, null, R.id.mcqsTestFragment)
        val card = SharedData.testResult.ResultCard
        // The result card activity opens above view mode only when the saved result carries a
        // non-empty card, which is passed as the Image extra.
        if (card.isNotEmpty()) {
            startActivity(Intent(this, ResultCardActivity::class.java).putExtra("Image", card))
        }
    }

    override fun onTestCancel() {
        // When the graph has nothing left to pop, the activity closes.
        if (!navController.popBackStack()) finish()
    }

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
        if (current is FragmentsOnBackPressed) current.onBackPressed() else super.onBackPressed()
    }
}
