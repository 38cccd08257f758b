/*
 * Shows the summary screen before a chapter test or a full-book test, loads that test's details
 * and hands control to the host activity when the test starts. onCreate copies the chapter from
 * the navigation arguments and the subject from TestActivity into companion fields.
 * QuizSummaryViewModel reads those fields in its init, so they must be set before the view model
 * is created in onActivityCreated. When details arrive, the first TestDetail is shown, stored in
 * SharedData and a countdown begins. The countdown's end or Start Now calls gotoMcqsFragment,
 * which notifies the listener only once SharedData.testDetail is set.
 */
package com.evreren.ba.onlinePrepration.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.evreren.ba.R
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.dataStructures.onilineprep_model.TestDetail
import com.evreren.ba.onlinePrepration.test.prep.TestActivity

class QuizSummaryFragment : Fragment() {

    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mQuizTitle: TextView
    private lateinit var mCountDown: TextView
    private lateinit var mStartNow: Button
    private lateinit var mQuizMarks: TextView
    private lateinit var mQuizDuration: TextView
    private lateinit var mQuizQuestions: TextView
    private lateinit var mViewModel: QuizSummaryViewModel
    /**
     * Set from the host context in onAttach and cleared in onDetach, so calls made while detached
     * do nothing.
     */
    private var listener: QuizStateListener? = null

    companion object {
        val newInstance = QuizSummaryFragment()
        /**
         * Kept static so QuizSummaryViewModel can read them in its init; a null chapterObj means a
         * full-book test that uses the subject's URL.
         */
        var chapterObj: Chapter? = null
        var subject: Subject? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The chapter is taken from the navigation arguments only when arguments exist.
            val safeArgs = QuizSummaryFragmentArgs.fromBundle(it)
            chapterObj = safeArgs.chapterObj
        }
        subject = TestActivity.subject
        // An earlier quiz's details must not start this one before its own have loaded.
        SharedData.testDetail = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_quiz_summary, container, false)
        initViews(view)

        mClose.setOnClickListener {
            activity?.onBackPressed()
        }
        // Start Now passes the same guard as the countdown's end, so it does nothing until the
        // details have loaded.
        mStartNow.setOnClickListener {
            gotoMcqsFragment()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is created here, after onCreate has filled the companion fields that its
        // init reads.
        initViewModel()
    }

    private fun initViewModel() {
        mViewModel = ViewModelProviders.of(this).get(QuizSummaryViewModel::class.java)
        val observerQuizDetails = Observer<ResponseBody<QuizDetailsResponse>> {
            // A response with a body shows and stores only its first testDetail entry and starts
            // the countdown; a response without a body shows its error message in a toast.
            it.body?.let { quizDetails ->
                showQuizDetails(quizDetails.testDetail[0])
                // Storing the detail lets gotoMcqsFragment's guard pass.
                SharedData.testDetail = quizDetails.testDetail[0]
                mViewModel.startCountDown()
            } ?: Toast.makeText(context, it.error?.message, Toast.LENGTH_SHORT).show()

        }
        mViewModel.quizDetailsLiveData.observe(this, observerQuizDetails)

        // -1 signals the countdown has finished
        val observerTimer = Observer<Long> {
            // Each tick arrives as whole seconds, so 5 is shown as "5" above "Seconds"; -1 starts
            // the test instead.
            if (it != null && it == -1L)
                gotoMcqsFragment()
            else
                mCountDown.text = "$it\nSeconds"
        }
        mViewModel.remainingTime.observe(this, observerTimer)
    }

    private fun showQuizDetails(testDetail: TestDetail) {
        mQuizQuestions.text = testDetail.totalQuestions.toString()
        mQuizMarks.text = testDetail.totalMarks.toString()
        mQuizDuration.text = testDetail.duration.toString()
    }

    private fun initViews(view: View) {
        mTitle = view.findViewById(R.id.txt_title)
        // With no chapter the title is the full-book label; a chapter named "Algebra" gives
        // "Algebra Test".
        if (chapterObj == null)
            mTitle.text = getString(R.string.label_full_book_test_button)
        else
            mTitle.text = "${chapterObj?.name} Test"
        mClose = view.findViewById(R.id.image_cancel)
        mQuizTitle = view.findViewById(R.id.test_title)
        mQuizTitle.text = subject?.title
        mCountDown = view.findViewById(R.id.txt_count_down)
        mStartNow = view.findViewById(R.id.btn_start_now)
        mQuizMarks = view.findViewById(R.id.txt_quiz_marks)
        mQuizDuration = view.findViewById(R.id.txt_duration)
        mQuizQuestions = view.findViewById(R.id.txt_questions_count)
    }

    private fun gotoMcqsFragment() {
        // The listener is notified only when details have loaded and a host is attached, and it
        // receives chapterObj, which is null for a full-book test.
        SharedData.testDetail?.let { listener?.onTestStart(chapterObj) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement QuizStateListener makes attaching throw.
        if (context is QuizStateListener)
            listener = context
        else
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
