/*
 * A read-only question browser. It takes a copy of the shared question list when created, then
 * shows one question at a time by putting a new McqQuestionFragment, set to prep and view mode,
 * into view_question_fl through the activity's fragment manager. The next and previous arrows
 * change a position counter held in onCreateView and slide the new question in from the matching
 * side. setQuestion hides the arrow that would leave the list and updates the "Question n of
 * total" label. The host activity must implement QuizStateListener.
 */
package com.evreren.ba.onlinePrepration.test.prep

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Question
import com.evreren.ba.onlinePrepration.test.McqQuestionFragment
import com.evreren.ba.onlinePrepration.test.McqsTestFragment
import com.evreren.ba.onlinePrepration.test.QuizStateListener

import kotlin.jvm.JvmStatic

class ViewModeFragment : Fragment(){
    private var listener: QuizStateListener? = null
    private lateinit var mTitle: TextView
    private lateinit var mClose: ImageButton
    private lateinit var mQuestionNo: TextView
    private lateinit var mPrevious: ImageView
    private lateinit var mNext: ImageView

    private val questions = ArrayList<Question>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
        // Copies the items once, so later changes to McqsTestFragment.questionsList do not reach
        // this screen.
        questions.addAll(McqsTestFragment.questionsList)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_view_mode, container, false)
        initViews(view)
setQuestion(0,R.anim.slide_in_right,R.anim.slide_out_left)
// Both click lambdas share this counter. It starts at 0 to match the first setQuestion call, and
// it restarts at 0 whenever the view is rebuilt.
var currentPos=0;
        mNext.setOnClickListener{currentPos++
        setQuestion(currentPos,R.anim.slide_in_right,R.anim.slide_out_left)
        }
        mPrevious.setOnClickListener{currentPos--
        setQuestion(currentPos,R.anim.slide_in_left,R.anim.slide_out_right)
        }
        mClose.setOnClickListener{
            activity?.onBackPressed()
        }

        return view
    }

    private fun initViews(view: View) {
        mTitle = view.findViewById(R.id.txt_title)
        mTitle.text = getString(R.string.label_online_prep)
        mClose = view.findViewById(R.id.image_cancel)
        mQuestionNo = view.findViewById(R.id.txt_questions_no)
        mPrevious = view.findViewById(R.id.img_previous_question)
        mNext = view.findViewById(R.id.img_next_question)

    }

    private fun setQuestion(position: Int, animEnter: Int, animExit:Int) {
        // For example, with 5 questions, position 0 hides the previous arrow and position 4 (above
        // 5 - 2 = 3) hides the next arrow. Positions 1 to 3 show both arrows.
        if (position<1) {
            mPrevious.visibility = View.GONE
            mNext.visibility=View.VISIBLE

        } else
            mPrevious.visibility = View.VISIBLE
        if(position>questions.size-2){
            mNext.visibility=View.GONE
            mPrevious.visibility=View.VISIBLE

        }
        else mNext.visibility=View.VISIBLE

        // The label counts from 1, so index 0 shows "Question 1 of 5".
        showQuestionNo(position + 1)
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(animEnter, animExit)
        // position must be a valid index into questions. Each step builds a new fragment, and
        // replace drops the one shown before.
        val fragment = McqQuestionFragment.newInstance(questions[position])
        fragment.setPrpMode(true)
        fragment.setViewMode(true)
        transaction?.replace(R.id.view_question_fl, fragment)
        transaction?.commit()

    }

    private fun showQuestionNo(questionNo: Int=1) {
        mQuestionNo.text ="Question $questionNo of ${questions.size}"
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ViewModeFragment().apply {
                    arguments = Bundle().apply {

                    }
                }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)


        // Attaching fails with an exception unless the context implements QuizStateListener.
        if (context is QuizStateListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the activity reference so the detached fragment no longer holds it.
        listener = null
    }

}
