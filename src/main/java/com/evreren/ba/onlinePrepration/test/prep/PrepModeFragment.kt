/*
 * Runs one prep-mode session by paging through a loaded list of questions, one child fragment per
 * question. onCreate copies the chapter and question type from the navigation arguments, and the
 * subject from TestActivity, into companion-object fields. PrepModeViewModel reads those fields
 * when it is first built, so onCreate has to run before initViewModel. onCreateView wires the next
 * and previous arrows to a shared index that drives setQuestion. The two observers then fill
 * questionsList, show the first question, and handle the loading dialog and the retry text.
 */
package com.evreren.ba.onlinePrepration.test.prep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evreren.ba.KotlinClasses.ProcessingDialogFragment
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.api.MCQ_TYPE
import com.evreren.ba.api.SHORT_TYPE
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.onlinePrepration.test.McqQuestionFragment
import com.evreren.ba.utils.Helpers

class PrepModeFragment : Fragment() {
    private val questionsList: ArrayList<Question> = ArrayList()

    private lateinit var mViewModel: PrepModeViewModel
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mQuestionNo: TextView
    private val mProcessingDialog = ProcessingDialogFragment()
    private lateinit var mPrevious: ImageView
    private lateinit var mNext: ImageView
    private lateinit var mNoDataFound: TextView
    private lateinit var mError: TextView
    private var prefMediumName: String? = null

    /**
     * These are static fields shared by every instance and read by PrepModeViewModel's init block,
     * so they keep their last values after this fragment is gone.
     */
    companion object {
        var subject: Subject? = null
        var chapter: Chapter? = null
        var questionType:Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val args = PrepModeFragmentArgs.fromBundle(it)
            chapter = args.chapterObj
            questionType = args.questionType
        }
        // The !! throws if TestActivity has not set its subject before this fragment is created.
        subject = TestActivity.subject!!

    }


    /**
     * This runs after onCreateView, so the views used by the observers are already bound and
     * viewLifecycleOwner is available.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //  ViewModel - Data Source
        initViewModel()

        // Retry on error text, loading dialog and error visibility
        initState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_prep_mode, container, false)
        initViews(view)
        mProcessingDialog.show(activity?.supportFragmentManager!!, "Loading")

        // Before any data arrives, the list is empty, so the label reads "Question 1 of 0".
        showQuestionNo()

        // Both click listeners capture this one counter, a 0-based index into questionsList;
        // pressing next at index 0 makes it 1 and shows the second question.
        var questionNo = 0
        mNext.setOnClickListener {
            questionNo++
            setQuestion(questionNo, R.anim.slide_in_right, R.anim.slide_out_left)
        }
        //Previous button
        mPrevious.setOnClickListener {
            questionNo--
            setQuestion(questionNo, R.anim.slide_in_left, R.anim.slide_out_right)
        }
        mClose.setOnClickListener { activity?.onBackPressed() }

        return view
    }

    private fun initViews(view: View) {
        mTitle = view.findViewById(R.id.txt_title)
        mTitle.text = getString(R.string.label_online_prep)
        mClose = view.findViewById(R.id.image_cancel)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)
        mError = view.findViewById(R.id.txt_error_mcq)
        mNoDataFound = view.findViewById(R.id.no_data_found)
    }

    /**
     * The argument is 1-based, while setQuestion works with 0-based positions.
     */
    private fun showQuestionNo(questionNo: Int = 1) {
        mQuestionNo.text = "Question ${questionNo} of ${questionsList.size}"
    }

    private fun setQuestion(
        position: Int,
        animEnter: Int,
        animExit: Int
    ) {
        // At the first question (position 0), the previous arrow is hidden.
        if (position < 1) {
            mPrevious.visibility = View.GONE
            mNext.visibility = View.VISIBLE
        } else
            mPrevious.visibility = View.VISIBLE

        // The next arrow is hidden on the last index; with 30 questions, position 28 keeps it
        // visible and position 29 hides it. With a single question, position 0 hides both arrows.
        if (position > questionsList.size - 2) {
            mNext.visibility = View.GONE
            mPrevious.visibility = if (position < 1) View.GONE else View.VISIBLE
        } else
            mNext.visibility = View.VISIBLE

        showQuestionNo(position + 1)

        // The transaction goes through the activity's fragment manager, so the container id is
        // looked up in the activity's view hierarchy.
        val fragmentManager = activity?.supportFragmentManager
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(animEnter, animExit)

        // Only MCQ_TYPE gets the MCQ fragment, switched to prep mode; short questions and every
        // other type share SubjectiveQuestionFragment.
        val fragment = when (questionType) {
            MCQ_TYPE -> McqQuestionFragment.newInstance(questionsList[position]).apply {
                setPrpMode(true)
            }
            SHORT_TYPE -> SubjectiveQuestionFragment.newInstance(questionsList[position])
            else -> SubjectiveQuestionFragment.newInstance(questionsList[position])
        }
        // Replace removes the previous question's fragment, and nothing is added to the back
        // stack, so back does not step between questions.
        transaction?.replace(R.id.prep_question_fl, fragment)
        transaction?.commit()
    }


    private fun initViewModel() {
        // The ViewModel is scoped to this fragment and kept across configuration changes, so a
        // rotation reuses the same request instead of starting a new one.
        mViewModel = ViewModelProviders.of(this).get(PrepModeViewModel::class.java)
        // Observed for the view's life: a recreated view adds one new observer, which gets the
        // last value again.
        mViewModel.questionsLiveData.observe(
            viewLifecycleOwner,
            Observer { responseLiveData ->

                if (responseLiveData.body != null) {
                    // The list is refilled with the questions, then the first one is shown at
                    // index 0 with a forward slide.
                    questionsList.clear()
                    questionsList.addAll(responseLiveData.body!!.questions)
                    if (questionsList.isNotEmpty()) {
                        mNoDataFound.visibility = View.GONE
                        setQuestion(0, R.anim.slide_in_right, R.anim.slide_out_left)
                    } else {
                        mNoDataFound.visibility = View.VISIBLE
                    }
                } else {
                    responseLiveData.error?.message.toString().let {
                        // The dialog needs an attached context; context!! throws if the fragment
                        // is detached when the error arrives.
                        Helpers.showInfoDialog(
                            "Error",
                            it,
                            context!!
                        )
                    }
                }
            })

    }

    private fun initState() {
        // Tapping the error text re-runs the same request through the ViewModel.
        mError.setOnClickListener { mViewModel.retry() }

        // This observer is tied to the fragment's own lifecycle rather than the view's.
        mViewModel.getState().observe(
            this,
            Observer { state ->
                // The dialog shown in onCreateView stays only while no questions have loaded
                // (showing the same instance again would add it twice).
                if (!(mViewModel.listIsEmpty() && state == RequestState.LOADING)) mProcessingDialog.dismiss()
                // The error text shows only when no questions have loaded yet; an error after a
                // successful load leaves it hidden.
                mError.visibility = if (mViewModel.listIsEmpty() && state == RequestState.ERROR) View.VISIBLE else View.GONE
            }
        )

    }


}
