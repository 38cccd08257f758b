/*
 * Shows a quiz landing screen: a title, a chapter list and a subject comment thread with a compose
 * box, built from class, subject and quiz objects read out of the host activity's intent extras
 * into companion fields. Call order matters: onCreate fills the companion fields, onCreateView
 * binds views and reads those fields (initViews, initHeader), then onActivityCreated creates the
 * view models and subscribes observers that write into the bound views. Chapter responses become a
 * ChaptersAdapter that reports to the attached QuizStateListener. A posted comment goes through
 * PostViewModel, and on success mViewModel.refresh() is called.
 */
package com.evreren.ba.onlinePrepration.test.landing

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evreren.ba.KotlinClasses.ProcessingDialogFragment
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.R
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.PostViewModel
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.Quiz
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.onlinePrepration.test.ChapterDetailFragment
import com.evreren.ba.onlinePrepration.test.ChaptersResponse
import com.evreren.ba.onlinePrepration.test.QuizStateListener
import com.evreren.ba.onlinePrepration.test.SubjectCommentsAdapter
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.CustomAnimations
import com.evreren.ba.utils.Helpers
import com.evreren.ba.utils.TinyDB

import java.io.File

class QuizLandingFragment : Fragment() {
    /**
     * One dialog instance serves every post; it is shown before the request and dismissed in the
     * response observer.
     */
    private val mProcessingDialog = ProcessingDialogFragment()
    /**
     * Stays null until the first chapters response that carries a body.
     */
    private var mAdapter: ChaptersAdapter? = null
    /**
     * Set in onAttach and cleared in onDetach; handed to each ChaptersAdapter so chapter actions
     * reach the host.
     */
    private var listener: QuizStateListener? = null
    private val mSubCommentsAdapter = SubjectCommentsAdapter()
    private lateinit var mChaptersRecyclerView: RecyclerView
    private lateinit var mSubCommentRecyclerView: RecyclerView
    private lateinit var mCommentBody: EditText
    private lateinit var mCommentSubmit: ImageView
    private lateinit var mCommentSubmitContainer: RelativeLayout
    private lateinit var mPostViewModel: PostViewModel
    private lateinit var mError: TextView
    private lateinit var mProgressBar: ProgressBar
    /**
     * Read from TinyDB in onCreateView, before initHeader compares it.
     */
    private var classid:String?=null

    private lateinit var mQuizTitle: TextView
    private lateinit var mBackArrow: ImageView
    private lateinit var mFullBookTest: Button
    private lateinit var mPrepMode: Button
    private lateinit var txt_title:TextView


    /**
     * Static state shared across instances: each onCreate overwrites clas, subject and quiz, and
     * mViewModel and lifeCycleOwner throw if read before initViewModel has run.
     */
    companion object {
        val newInstance = QuizLandingFragment()

        var clas: Clas? = null
        var subject: Subject? = null
        var quiz: Quiz? = null
        lateinit var mViewModel: QuizLandingViewModel
        lateinit var lifeCycleOwner: LifecycleOwner
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments come from the activity's intent, not the fragment's own arguments; with no
        // extras all three companion fields become null.
        val extras = activity?.intent?.extras
        val args = if (extras != null)
            QuizLandingFragmentArgs.fromBundle(extras)
        else null

        clas = args?.clasObj
        subject = args?.subjectObj
        quiz = args?.quizObj
        // Clears the chapter held in ChapterDetailFragment's static field each time this screen is
        // created.
        ChapterDetailFragment.chapter = null
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initViewModel must run first because initState reads mViewModel.
        initViewModel()
        initState()


    }

    private fun initViewModel() {

        val viewmodelObserver =
            androidx.lifecycle.Observer<ResponseBody<ChaptersResponse>> {
                // Each response has either a body or an error; a body replaces the whole adapter
                // on every emission.
                if (it.body != null) {
                    mAdapter = ChaptersAdapter(it.body!!.chapters, listener)
                    mChaptersRecyclerView.adapter = mAdapter
                } else {
                    Toast.makeText(context, it.error?.message, Toast.LENGTH_SHORT).show()
                }
            }
        lifeCycleOwner = this
        // Both view models are scoped to this fragment, so repeated calls return the same
        // instances while it lives.
        mViewModel = ViewModelProviders.of(this).get(QuizLandingViewModel::class.java)
        mPostViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)

        // The safe call means nothing is observed, and no chapter list appears, if
        // chaptersLiveData is null.
        mViewModel.chaptersLiveData?.observe(lifeCycleOwner, viewmodelObserver)
        mViewModel.subjectComments.observe(lifeCycleOwner, mSubCommentsAdapter::submitList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(R.layout.fragment_quiz_laning, container, false)
        initViews(view)
        // Must be read before initHeader, which checks it.
        classid=TinyDB.getInstance(activity).getString(Constants.StudyClass)
        initSubCommentsRecyclerView()
        initHeader(view)


        // Back finishes the whole host activity, not just this fragment.
        mBackArrow.setOnClickListener {
            activity?.finish()
        }
        mFullBookTest.setOnClickListener {
            listener?.onTestCreate()
        }
        mPrepMode.setOnClickListener {
        }

        mCommentSubmit.setOnClickListener { sendComment() }

        return view
    }

    private fun sendComment() {
        // Only a zero-length body is rejected; whitespace-only text is posted.
        if (mCommentBody.text.toString().isEmpty()) {
            mCommentBody.error = getString(R.string.msg_comment_empty_error)
            return
        }

        activity?.supportFragmentManager?.let { mProcessingDialog.show(it, "") }
        val commentPhoto: File? = null
        val msgBody = mCommentBody.text.toString()
        // Kotlin's toString on a null chain gives the text "null", so a missing profile sends that
        // string.
        val username = mPostViewModel.getUser()?.profile?.fullName.toString()
        val useremail = mPostViewModel.getUser()?.profile?.email.toString()

        // postComment returns LiveData; each send attaches a new observer bound to this fragment's
        // lifecycle.
        mPostViewModel.postComment(
            commentPhoto, "", msgBody, 0, username,
            useremail, mPostViewModel.getCommentUrl()
        )

            .observe(this,
                Observer { response ->
                    if (response.body != null) {
                        // Success is recognised only by this exact note text; any other note opens
                        // the error dialog.
                        if (response.body!!.note == "Comment Successfull") {
                            Toast.makeText(activity, "Post Successful", Toast.LENGTH_SHORT).show()
                            mCommentBody.clearFocus()
                            mCommentBody.setText("")
                            // Reloads the data through the shared view model so the new comment
                            // can show up.
                            QuizLandingFragment.mViewModel.refresh()
                        } else {

                            Helpers.showInfoDialog(
                                "Error",
                                "Couldn't post Comment! please try again",
                                activity!!
                            )
                        }
                    } else {

                        Toast.makeText(activity, response.error?.message, Toast.LENGTH_SHORT).show()
                    }
                    // Runs on success and failure alike, and only when the dialog is still
                    // showing.
                    if (mProcessingDialog.isVisible) {
                        mProcessingDialog.dismiss()
                    }

                })
    }

    private fun initViews(view: View) {
        mError = view.findViewById(R.id.txt_error)
        mProgressBar = view.findViewById(R.id.progress_bar)
        txt_title=view.findViewById(R.id.txt_title)
        mBackArrow = view.findViewById(R.id.image_back)
        mFullBookTest = view.findViewById(R.id.btn_full_book_test)
        mPrepMode = view.findViewById(R.id.btn_prep_mode)
        val label_chapter_level = view.findViewById<TextView>(R.id.label_chapter_level)
        mChaptersRecyclerView = view.findViewById(R.id.chapters_rv)
        // With a subject the chapter list shows and prep mode is hidden; without one the chapters
        // and their label are hidden, prep mode shows and the test button reads "Start Test".
        if (subject != null) {
            mChaptersRecyclerView.setHasFixedSize(true)
            mPrepMode.visibility = View.GONE
        } else {
            mChaptersRecyclerView.visibility = View.GONE
            label_chapter_level.visibility = View.GONE
            mPrepMode.visibility = View.VISIBLE
            mFullBookTest.text = "Start Test"
        }
        mSubCommentRecyclerView = view.findViewById(R.id.subject_comment_rv)
        mCommentBody = view.findViewById(R.id.comment_msg)
        mCommentSubmit = view.findViewById(R.id.img_comment_submit)
        mCommentSubmitContainer = view.findViewById(R.id.comment_submit_container_rl)
    }

    private fun initSubCommentsRecyclerView() {
        mSubCommentRecyclerView.adapter = mSubCommentsAdapter
        mSubCommentRecyclerView.itemAnimator = null

        // Assumes the layout gives this list a LinearLayoutManager; any other type throws
        // ClassCastException here.
        val layoutManager = mSubCommentRecyclerView.layoutManager as LinearLayoutManager
        mSubCommentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A first fully visible position above 0 means the list has scrolled past its top,
                // so the compose box slides up; at 0, or -1 when no item is fully visible, it
                // slides down.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                    if (mCommentSubmitContainer.visibility == View.GONE) {
                        CustomAnimations.slideUp(mCommentSubmitContainer)
                        mCommentBody.visibility = View.VISIBLE
                    }
                } else {
                    if (mCommentSubmitContainer.visibility == View.VISIBLE) {
                        CustomAnimations.slideDown(mCommentSubmitContainer, mCommentBody)
                    }
                }
            }
        })
    }

    private fun initHeader(view: View) {
        // With a class the title joins subject and class, e.g. "Algebra" and "Grade 9" give
        // "Algebra Grade 9 - MCQs"; otherwise the quiz's testName is used.
        if (clas != null) {
            txt_title.text = "${subject?.title} ${clas?.title} - MCQs"
        } else {
            txt_title.text = "${quiz?.testName}" + "  MCQs"
        }
        // These two stored ids replace the title set above; a null classid matches neither, since
        // Kotlin's equals on a null receiver returns false.
        if (classid.equals("44")){
            txt_title.text = "11th Class "
        }
        else if(classid.equals("46")){
            txt_title.text = "12th Class "
        }

    }

    private fun initState() {
        // Tapping the error text asks the view model to retry.
        mError.setOnClickListener { mViewModel.retry() }
        mViewModel.state.observe(this, Observer { state ->
            mProgressBar.visibility =
                if (mViewModel.listIsEmpty() && state == RequestState.LOADING) View.VISIBLE else View.GONE
            mError.visibility =
                if (mViewModel.listIsEmpty() && state == RequestState.ERROR) View.VISIBLE else View.GONE
            if (!mViewModel.listIsEmpty()) {
                mSubCommentsAdapter.setState(state ?: RequestState.DONE)
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement QuizStateListener, or attaching throws.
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
