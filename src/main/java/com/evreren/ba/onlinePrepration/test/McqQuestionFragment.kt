/*
 * Shows one multiple-choice question. The question arrives through the argument bundle and is read
 * back in onCreate. onCreateView then renders it into a text, an optional image and two answer
 * lists: one of radio rows and one of answer images. The two lists share one answers list and
 * mirror each other's selection, and each click marks the chosen answer and passes the question to
 * the registered listener. The mode flags and the listener are read when the view is built, so
 * their setters should be called before the fragment creates its view.
 */
package com.evreren.ba.onlinePrepration.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.customAdaptor.AnswersAdapter
import com.evreren.ba.dataStructures.onilineprep_model.Answers
import com.evreren.ba.dataStructures.onilineprep_model.Question

private const val ARG_QUESTION = "param1"


/**
 * A simple [Fragment] subclass.
 * Use the [McqQuestionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class McqQuestionFragment : Fragment() {


    private var question: Question? = null
    private var listener: OnFragmentInteractionListener? = null
    private var isViewMode = false
    private var isPrepMode = false

    private lateinit var mRadioButtonRecyclerView: RecyclerView
    private lateinit var mAnswersImagesRv: RecyclerView
    private lateinit var mQuestionBody: TextView
    private lateinit var mQuestionImage: ImageView
    /**
     * Restores the question from the arguments, which the framework keeps across fragment
     * recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            question = it.getSerializable(ARG_QUESTION) as Question
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mcq_question, container, false)
        initViews(view)
        showQuestionData()
        return view
    }

    private fun showQuestionData() {
        mQuestionBody.text = question?.questionDescription
        if (question?.questionImage.isNullOrEmpty()) {
            mQuestionImage.visibility = View.GONE
        } else {
            Glide.with(context!!).load(question?.questionImage).into(mQuestionImage)
            mQuestionImage.visibility = View.VISIBLE
        }
        // Only the first answer's image decides whether the whole image list is visible.
        if (question?.answersList?.get(0)?.answerImage.isNullOrEmpty()) {
            mAnswersImagesRv.visibility = View.GONE
        } else {
            mAnswersImagesRv.visibility = View.VISIBLE
        }
        // Both adapters wrap the same answersList object and differ only in item layout; the view
        // and prep flags are read here, at view creation.
        val mAnswersAdapter: AnswersAdapter? = question?.answersList?.let { AnswersAdapter(it, isViewMode, isPrepMode, R.layout.item_radio_button_list) }
        mRadioButtonRecyclerView.adapter = mAnswersAdapter
        mRadioButtonRecyclerView.isNestedScrollingEnabled = false
        mRadioButtonRecyclerView.setHasFixedSize(true)

        val mAnswersImagesAdapter: AnswersAdapter? = question?.answersList?.let { AnswersAdapter(it, isViewMode, isPrepMode, R.layout.item_answer_image) }
        mAnswersImagesRv.adapter = mAnswersImagesAdapter
        mAnswersImagesRv.isNestedScrollingEnabled = false
        mAnswersImagesRv.setHasFixedSize(true)

        // A click in either list updates the isSelected flags, notifies the listener with the
        // whole question, then passes the position to the other adapter so both lists show the
        // same choice.
        mAnswersAdapter?.setItemClickListener(object : OnListItemClickListener<Answers> {
            override fun onItemClick(item: Answers, pos: Int) {
                setSelection(pos)
                listener?.onRadioButtonClick(question!!)
                mAnswersImagesAdapter?.setSelectedPosition(pos)
            }
        })
        mAnswersImagesAdapter?.setItemClickListener(object : OnListItemClickListener<Answers> {
            override fun onItemClick(item: Answers, pos: Int) {
                setSelection(pos)
                listener?.onRadioButtonClick(question!!)
                mAnswersAdapter?.setSelectedPosition(pos)
            }
        })
    }

    private fun initViews(view: View) {
        mRadioButtonRecyclerView = view.findViewById(R.id.radio_btn_rv)
        mAnswersImagesRv = view.findViewById(R.id.answer_img_rv)
        mQuestionBody = view.findViewById(R.id.txt_question_body)
        mQuestionImage = view.findViewById(R.id.img_question)
    }

    /**
     * Stores the callback that receives the question after each answer click; without it, clicks
     * still update the selection but notify no one.
     */
    fun setRadioButtonCallback(listener: OnFragmentInteractionListener) {
        this.listener = listener
    }

    /**
     * Marks only the answer at selectedIndex as selected and clears all others; for example, with
     * four answers and index 2 the flags become false, false, true, false, and an index out of
     * range clears them all.
     */
    private fun setSelection(selectedIndex: Int) {
        question?.answersList?.forEachIndexed { index, answers ->
            answers.isSelected = index == selectedIndex
        }
    }

    /**
     * Notified when an answer of this fragment's question is selected.
     */
    interface OnFragmentInteractionListener {
        fun onRadioButtonClick(question: Question)
    }

    fun setPrpMode(prepMode: Boolean) {
        isPrepMode = prepMode
    }

    fun setViewMode(viewMode: Boolean) {
        isViewMode = viewMode
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param question Parameter 1.
         * @return A new instance of fragment McqQuestionFragment.
         */
        @JvmStatic
        fun newInstance(question: Question) =
            McqQuestionFragment().apply {
                // Keeping the question in the arguments lets the framework recreate the fragment
                // with it, so Question must be Serializable.
                arguments = Bundle().apply {
                    putSerializable(ARG_QUESTION, question)
                }
            }
    }
}
