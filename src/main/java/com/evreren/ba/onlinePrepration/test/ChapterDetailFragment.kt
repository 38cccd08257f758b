/*
 * Shows one chapter's quiz landing screen: a title built from the current subject and chapter, the
 * subject's comments, top scores, buttons that hand the chapter to the host activity to start a
 * chapter test or prep mode, and a field for posting a comment. The chapter comes from navigation
 * arguments in onCreate, while class and subject are read from TestActivity's static fields. Views
 * are bound in onCreateView, and onActivityCreated then creates the view models and observers, so
 * views and chapter are already set when observers fire. After a comment posts, the landing view
 * model is refreshed.
 */
package com.evreren.ba.onlinePrepration.test

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.ProcessingDialogFragment
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.PostViewModel
import com.evreren.ba.dataStructures.onilineprep_model.Chapter
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.interfaces.FragmentsOnBackPressed
import com.evreren.ba.onlinePrepration.test.landing.QuizLandingViewModel
import com.evreren.ba.onlinePrepration.test.landing.TopScoresAdapter
import com.evreren.ba.onlinePrepration.test.prep.TestActivity
import com.evreren.ba.utils.Helpers

class ChapterDetailFragment : Fragment(), FragmentsOnBackPressed {

    /**
     * Set in onAttach from the host context and cleared in onDetach; the safe calls in the button
     * handlers do nothing while it is null.
     */
    private var listener: QuizStateListener? = null
    private lateinit var mCommentBody: EditText
    private lateinit var mCommentSubmit: ImageView
    private lateinit var mPostViewModel: PostViewModel


    /**
     * Companion members are shared by every instance of this class; initViewModel overwrites
     * lifeCycleOwner and mViewModel each time it runs, and onBackPressed clears chapter.
     */
    companion object {
        var chapter: Chapter? = null
        var clas: Clas? = null
        lateinit var lifeCycleOwner: LifecycleOwner
        lateinit var mViewModel: QuizLandingViewModel
        var subject:Subject? = null
        val newInstance: ChapterDetailFragment = ChapterDetailFragment()
        /**
         * Receives the top-scores list in initViewModel; as a companion value, one adapter is
         * shared across all instances.
         */
        val mTopScoresAdapter: TopScoresAdapter = TopScoresAdapter()
    }

    /**
     * Clears the shared chapter before popping the navigation back stack, so chapter is null once
     * this screen is left; the back arrow calls this too.
     */
    override fun onBackPressed() {
        chapter = null
        activity?.findNavController(R.id.nav_host_fragment)?.popBackStack()
    }

    private lateinit var mProgressBar: ProgressBar
    private val mSubCommentsAdapter: SubjectCommentsAdapter =
            SubjectCommentsAdapter()
    private lateinit var mError: TextView
    private lateinit var mChapterTest: Button
    private lateinit var mPrepMode: Button
    private var mChapterTitle:TextView? = null
    private var mSubThumbnail:ImageView? = null
    private var mSubjectTitle:TextView? = null
    private var mQuizTitle:TextView? = null
    private lateinit var mBackArrow: ImageView
    private lateinit var txt_title: TextView
    private lateinit var mCommentsRecyclerView: RecyclerView
    private val mProcessingDialog: ProcessingDialogFragment = ProcessingDialogFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them chapter keeps whatever value the companion already
        // holds.
        arguments?.let {
            val args = ChapterDetailFragmentArgs.fromBundle(it)
            chapter = args.chapterObj
        }
        clas = TestActivity.clasObj
        subject = TestActivity.subject
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the views touched by the state observer are already bound.
        initViewModel()
        initState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chapter_detail, container, false)
        initViews(view)
        initSubCommentsRecyclerView()
        initHeader(view)
        mBackArrow.setOnClickListener {
            onBackPressed()
        }
        mChapterTest.setOnClickListener {
            listener?.onChapterTestCreate(chapter!!)
        }
        mPrepMode.setOnClickListener {
            listener?.onPrepModeCreate(chapter!!)
        }

        mCommentSubmit.setOnClickListener { sendComment() }

        return view
    }

    private fun sendComment() {
        // Empty text shows an inline error and sends nothing; whitespace-only text is not empty
        // and is sent.
        if(mCommentBody.text.toString().isEmpty()){
            mCommentBody.error = getString(R.string.msg_comment_empty_error)
            return
        }

        // The dialog stays up until the observer below gets a response, success or failure, and
        // dismisses it.
        activity?.supportFragmentManager?.let {
            mProcessingDialog.show(it, "")
        }
        // Name and email come from the stored user; if the user or profile is missing, toString on
        // the null result yields the text "null". The page address is built from the chapter's
        // test url.
        mPostViewModel.postComment(
                null,
                "",
                mCommentBody.text.toString(),
                0,
                mPostViewModel.getUser()?.profile?.fullName.toString(),
                mPostViewModel.getUser()?.profile?.email.toString(),
                "https://www.example-tests.example/online-test/${chapter?.testUrl}"
        ).observe(this, Observer {
            if (it.body != null) {
                // Success is recognised only when the note equals this fixed message; any other
                // note shows the error dialog.
                if (it.body!!.note != "Comment Successfull") {
                    Helpers.showInfoDialog("Error","Couldn't post Comment! please try again",activity!!)
                } else {
                    Toast.makeText(activity, "Post Successful", Toast.LENGTH_SHORT).show()
                    mCommentBody.clearFocus()
                    mCommentBody.setText("")
                    // Asks the landing view model to refresh; its subjectComments list is
                    // forwarded to the adapter by the observer set up in initViewModel.
                    mViewModel.refresh()
                }
            } else {
                Toast.makeText(activity, it.error?.message, Toast.LENGTH_SHORT).show()
            }
            if (mProcessingDialog.isVisible) mProcessingDialog.dismiss()
        })
    }

    private fun initViewModel() {
        // Stored in the companion and used as the owner for both observers below.
        lifeCycleOwner = this
        mViewModel = ViewModelProviders.of(this).get(QuizLandingViewModel::class.java)
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
        mViewModel.subjectComments
            .observe(
                lifeCycleOwner,
                Observer { mSubCommentsAdapter.submitList(it) })

        // Needs chapter to be non-null at this point; scores are requested by the chapter's test
        // url, and a response without a body shows its error message as a toast.
        mViewModel.getTopScores(chapter!!.testUrl)
            .observe(lifeCycleOwner, Observer<ResponseBody<TopScoresResponse>> { body ->
                if (body.body != null) {
                    mTopScoresAdapter.submitList(body.body!!.topScores)
                } else Toast.makeText(context, body.error?.message, Toast.LENGTH_SHORT).show()
            })
    }

    private fun initViews(view: View) {
        mError = view.findViewById(R.id.txt_error)
        mBackArrow = view.findViewById(R.id.image_back)
        mProgressBar = view.findViewById(R.id.progress_bar)
        txt_title = view.findViewById(R.id.txt_title)
        mChapterTest = view.findViewById(R.id.btn_chapter_test)
        mPrepMode = view.findViewById(R.id.btn_prep_mode)
        mCommentsRecyclerView = view.findViewById(R.id.subject_comment_rv)
        mCommentBody = view.findViewById(R.id.comment_msg)
        mCommentSubmit = view.findViewById(R.id.img_comment_submit)

    }

    private fun initHeader(view: View) {
        // A null subject or chapter prints as "null" through the template, e.g. a missing subject
        // with chapter "Algebra" gives "null Algebra - MCQs".
        txt_title.text = "${subject?.title} ${chapter?.name} - MCQs"
    }

    private fun initSubCommentsRecyclerView() {
        mCommentsRecyclerView.adapter = mSubCommentsAdapter
        mCommentsRecyclerView.itemAnimator = null
    }


    private fun initState() {
        // Tapping the error text asks the view model to retry the load.
        mError.setOnClickListener { mViewModel.retry() }
        // The progress bar and error text show only while the comment list is empty, for LOADING
        // and ERROR respectively; once items exist the state goes to the adapter instead, with
        // null treated as DONE. For example ERROR with three comments hides mError and passes
        // ERROR to the adapter.
        mViewModel.state.observe(this, Observer { state ->
            mProgressBar.visibility = if (mViewModel.listIsEmpty() && state == RequestState.LOADING) View.VISIBLE else View.GONE
            mError.visibility = if (mViewModel.listIsEmpty() && state == RequestState.ERROR) View.VISIBLE else View.GONE
            if (!mViewModel.listIsEmpty()) {
                mSubCommentsAdapter.setState(state ?: RequestState.DONE)
            } })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement QuizStateListener; otherwise attaching throws a
        // RuntimeException.
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }


}
