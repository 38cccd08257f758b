/*
 * Runs a timed multiple-choice test: it loads questions through McqsTestViewModel, shows one
 * question at a time in a container, records the chosen answers, counts down the test time and
 * submits the result. onCreate copies the subject, class and chapter into the companion fields and
 * empties the shared question list. onCreateView builds the views and shows the loading dialog,
 * and onActivityCreated then attaches the observers that add the questions, show the first one and
 * start the countdown. Submitting from the button or at time-up turns the list into id strings in
 * the view model, saves them, puts the result in SharedData and tells the host activity through
 * QuizStateListener.
 */
package com.evreren.ba.onlinePrepration.test

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.evreren.ba.KotlinClasses.ProcessingDialogFragment
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.interfaces.FragmentsOnBackPressed
import com.evreren.ba.onlinePrepration.test.prep.TestActivity
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.Helpers
import com.evreren.ba.utils.TinyDB

class McqsTestFragment : Fragment(), FragmentsOnBackPressed {
    /**
     * The companion fields are shared by every instance, so questionsList is a single list that
     * onCreate empties and the questions observer fills.
     */
    companion object {
        val newInstance = McqsTestFragment()

        var subject: Subject? = null
        var clasObj: Clas? = null
        var chapterObj: Chapter? = null
        val questionsList = arrayListOf<Question>()
    }

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so the calls through it do
     * nothing while the fragment is detached.
     */
    private var listener: QuizStateListener? = null
    private lateinit var mViewModel: McqsTestViewModel
    private lateinit var mRemainingTime: TextView
    private lateinit var mTimerProgressBar: ProgressBar
    private lateinit var mQuestionNo: TextView
    private lateinit var mPrevious: ImageView
    private lateinit var mNext: ImageView
    private lateinit var mSubmitQuestions: Button
    private lateinit var mTitle: TextView
    private lateinit var mProgressBarLoading: ProgressBar
    private lateinit var mError: TextView
    private lateinit var mClose: ImageButton
    /**
     * The same dialog instance is shown once in onCreateView and dismissed by the state observer
     * in initState.
     */
    private val mProcessingDialog = ProcessingDialogFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = QuizSummaryFragmentArgs.fromBundle(it)
            // chapterObj is replaced only when arguments exist; otherwise it keeps whatever value
            // the companion already holds.
            chapterObj = args.chapterObj
        }
        subject = TestActivity.subject
        clasObj = TestActivity.clasObj
        // Emptied here so the observer's addAll starts from an empty list rather than from an
        // earlier test's questions.
        questionsList.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewModel()
        initState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_mcqs_test, container, false)
        initViews(view)
        mProcessingDialog.show(activity?.supportFragmentManager!!, "Loading")
        // questionsList is still empty here, so the label reads "of 0" until setQuestion shows the
        // first question.
        showQuestionNo()
        // Both arrow listeners share this index and pre-increment or pre-decrement it, so
        // setQuestion receives the new position. setQuestion hides the arrow at either end, which
        // keeps the index inside the list.
        var questionNo = 0
        mNext.setOnClickListener {
            setQuestion(++questionNo, R.anim.slide_in_right, R.anim.slide_out_left)
        }
        mPrevious.setOnClickListener {
            setQuestion(--questionNo, R.anim.slide_in_left, R.anim.slide_out_right)
        }
        mSubmitQuestions.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle("Confirm")
                .setMessage(getString(R.string.msg_test_submit_confirmation))
                .setCancelable(true)
                .setPositiveButton(
                    "OK"
                ) { di, _ ->
                    di.dismiss()
                    // it is the submit button, which submitTest uses as the anchor for its
                    // Snackbar.
                    submitTest(it)
                }
                .setNegativeButton("Cancel") { di, _ ->
                    di.dismiss()
                }
                .create().show()
        }

        mClose.setOnClickListener {
            listener?.onTestCancel()
        }

        return view
    }

    private fun initViews(view: View) {
        mTitle = view.findViewById(R.id.txt_title)
        // A chapter gives "<name> Test", a subject alone gives the full-book label, and neither
        // gives "Special Test".
        mTitle.text = when {
            chapterObj != null -> chapterObj?.name + " Test"
            subject != null -> getString(R.string.label_full_book_test_button)
            else -> "Special Test"
        }

        mClose = view.findViewById(R.id.image_cancel)
        mRemainingTime = view.findViewById(R.id.txt_time_remaining)
        // The duration is in minutes and is turned into milliseconds for display, for example 30
        // becomes 1,800,000. SharedData.testDetail must be set, or the !! throws.
        mRemainingTime.text = Helpers.showMinSecTime(SharedData.testDetail?.duration!! * 1000 * 60)
        mTimerProgressBar = view.findViewById(R.id.timer_progress_bar)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)
        mSubmitQuestions = view.findViewById(R.id.btn_submit_answer)
        mProgressBarLoading = view.findViewById(R.id.progress_bar_mcq)
        mError = view.findViewById(R.id.txt_error_mcq)
    }

    private fun initViewModel() {

        val questionsListObserver =
            Observer<ResponseBody<QuestionsListResponse>> { responseBody ->
                val body = responseBody.body
                // On success the questions are appended, the first one is shown at index 0 and
                // only then does the countdown start. On failure an info dialog shows the error
                // message.
                if (body != null) {
                    questionsList.addAll(body.questions)
                    setQuestion(0, R.anim.slide_in_right, R.anim.slide_out_left)
                    mViewModel.startCountDown()
                } else {
                    val error = responseBody.error?.message.toString()
                    Helpers.showInfoDialog("Error", error, context!!)
                }
            }

        // A remaining time of -1 means the countdown has finished
        val remainingTimeObserver = Observer<Long> { remainingTime ->
            if (remainingTime != null && remainingTime == -1L) {
                showDialog()
            } else {
                mRemainingTime.text = Helpers.showMinSecTime(remainingTime)
                // The value is in milliseconds, and showProgress works in whole seconds.
                showProgress(remainingTime / 1000)
            }
        }

        mViewModel = ViewModelProviders.of(this).get(McqsTestViewModel::class.java)
        mViewModel.questionsLiveData.observe(this, questionsListObserver)
        mViewModel.remainingTime.observe(this, remainingTimeObserver)
    }

    /**
     * position is a 0-based list index. Below 1 hides Previous, and above size - 2 hides Next.
     * With 5 questions, position 4 is greater than 3, so Next is hidden. With one question,
     * position 0 hides both arrows.
     */
    private fun setQuestion(position: Int, animEnter: Int, animExit: Int) {
        if (position < 1) {
            mPrevious.visibility = View.GONE
            mNext.visibility = View.VISIBLE
        } else {
            mPrevious.visibility = View.VISIBLE
        }
        if (position > questionsList.size - 2) {
            mNext.visibility = View.GONE
            mPrevious.visibility = View.VISIBLE
        } else {
            mNext.visibility = View.VISIBLE
        }
        showQuestionNo(position + 1)
        // The question view is swapped into mcq_question_fl through the activity's fragment
        // manager, using the given slide animations.
        val mcqQuestionFragment = McqQuestionFragment.newInstance(questionsList[position])
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(animEnter, animExit)
        transaction?.replace(R.id.mcq_question_fl, mcqQuestionFragment)
        transaction?.commit()
        mcqQuestionFragment.setRadioButtonCallback(object : McqQuestionFragment.OnFragmentInteractionListener {
            override fun onRadioButtonClick(question: Question) {
                // The answered question is written back at the same index, so its answer survives
                // moving to another question and is what submitTest reads.
                questionsList[position] = question
            }
        })
    }

    private fun getUserId(): Int {
        val userId = TinyDB.getInstance(activity).getString(Constants.idUser)
        // toInt throws NumberFormatException if the stored id is not a number.
        return userId.toInt()
    }

    /**
     * The three id strings are emptied and rebuilt from questionsList. With no attempted question
     * only a Snackbar is shown; otherwise the button is disabled until the save request answers.
     */
    internal fun submitTest(view: View) {
        mViewModel.questionsIds = ""
        mViewModel.answersAttempted = ""
        mViewModel.answersIds = ""

        mViewModel.setAttemptedQuestionsAnswersIds(questionsList)
        if (!mViewModel.isAnyAttempted()) {
            Snackbar.make(view, getString(R.string.question_not_attempted_warning), Snackbar.LENGTH_SHORT).show()
        } else {
            mSubmitQuestions.isEnabled = false
            mSubmitQuestions.text = "Please Wait..."
            val resultObserver = Observer<ResponseBody<ResultSaveResponse>> { responseBody ->
                if (responseBody.body != null) {
                    // The result and the answered list go into SharedData before onTestFinish, so
                    // the next screen can read them.
                    SharedData.testResult = responseBody.body!!
                    Log.d("ResultCard", SharedData.testResult.ResultCard)
                    SharedData.questionList = questionsList
                    listener?.onTestFinish(chapterObj)
                } else {
                    val error = responseBody.error?.message.toString()
                    Helpers.showInfoDialog("Error", error, context!!)
                }
                // Runs on both success and error, so the button is usable again after a failed
                // save.
                mSubmitQuestions.isEnabled = true
                mSubmitQuestions.text = getString(R.string.label_submit)
            }

            // Nothing is saved when testDetail is null, and then the button stays disabled.
            SharedData.testDetail?.let {
                mViewModel.saveResult(getUserId(),
                    it.testTitle,
                    mViewModel.questionsIds, mViewModel.answersAttempted,
                    mViewModel.answersIds, 10, 50, it.testUrl).observe(this, resultObserver)
            }
        }
    }

    private fun initState() {
        mError.setOnClickListener {
            // A tap on the error text repeats the question request.
            mViewModel.retry()
        }
        mViewModel.state.observe(this, Observer {
            // The loading dialog shown in onCreateView stays while no questions are loaded (showing
            // the same instance again would add it twice). A tap on the error text retries.
            if (!(mViewModel.listIsEmpty() && it == RequestState.LOADING)) {
                mProcessingDialog.dismiss()
            }

            mError.visibility =
                if (mViewModel.listIsEmpty() && it == RequestState.ERROR)
                    View.VISIBLE
                else
                    View.GONE
        })
    }

    private fun showDialog() {
        // Not cancelable, so after time-up the test can only go on to the result.
        AlertDialog.Builder(context)
            .setTitle("Time Up")
            .setMessage("Your test time is up. Click the button below to check your result")
            .setCancelable(false)
            .setPositiveButton(
                "See Result"
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The answers given are submitted as the submit button does; with none there is
                // nothing to save, and the answers are shown at once.
                mViewModel.setAttemptedQuestionsAnswersIds(questionsList)
                // Passing the submit button gives submitTest a view to anchor its Snackbar.
                if (mViewModel.isAnyAttempted()) submitTest(mSubmitQuestions) else listener?.onTestFinish(chapterObj)
            }
            .create().show()
    }

    private fun showProgress(remainingTime: Long) {
        // Both values are in seconds, so the bar fills with elapsed time. A 20-minute test gives a
        // max of 1200, and 300 seconds remaining gives a progress of 900.
        val totalTime = SharedData.testDetail?.duration!! * 60
        mTimerProgressBar.max = totalTime.toInt()
        mTimerProgressBar.progress = totalTime.toInt() - remainingTime.toInt()
    }

    @SuppressLint("SetTextI18n")
    private fun showQuestionNo(questionNo: Int = 1) {
        // The total is read from questionsList at each call, so it is correct only after the
        // questions have been added.
        mQuestionNo.text = "Question $questionNo of ${questionsList.size}"
    }

    override fun onBackPressed() {
        // The back key cancels the test the same way the close button does.
        listener?.onTestCancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizStateListener; any other context makes the attach
        // throw.
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement QuizStateListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }
}
