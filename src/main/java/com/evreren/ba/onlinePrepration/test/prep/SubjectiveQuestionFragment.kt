package com.evreren.ba.onlinePrepration.test.prep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Question
import kotlin.jvm.JvmStatic

/**
 * Bundle key under which newInstance stores the Question.
 */
private const val ARG_QUESTION = "SubjectiveQuestion"

/**
 * A simple [Fragment] subclass.
 * Use the [SubjectiveQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SubjectiveQuestionFragment : Fragment() {
    private var question: Question? = null
    private lateinit var mQuestionBody: TextView
    private lateinit var mAnswerBody: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Casts to a non-null Question, so this throws if arguments are missing or lack this key.
        question = arguments?.getSerializable(ARG_QUESTION) as Question
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_subjective_question, container, false)
        initViews(view)
        showData()
        return view
    }

    private fun initViews(view: View) {
        mQuestionBody = view.findViewById(R.id.txt_question_body)
        mAnswerBody = view.findViewById(R.id.txt_answer_body)

    }

    private fun showData() {
        mQuestionBody.text = "Q: ${question?.getQuestionDescription()}"
        // Only the first answer is shown. With no answers the text reads "A: null".
        mAnswerBody.text = "A: ${question?.getAnswersList()?.getOrNull(0)?.answerDescription}"
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param question The question to show.
         * @return A new instance of fragment SubjectiveQuestionFragment.
         */
        @JvmStatic
        fun newInstance(question : Question) =
            SubjectiveQuestionFragment().apply {
                // Keeping the question in arguments lets the framework recreate the fragment with
                // the same question.
                arguments = Bundle().apply {
                    putSerializable(ARG_QUESTION, question)
                }
            }
    }
}
