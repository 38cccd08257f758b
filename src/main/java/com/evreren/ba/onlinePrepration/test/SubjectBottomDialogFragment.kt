/*
 * Shows a bottom sheet that lists the subjects of one class and opens a test for the chosen one.
 * The subjects and the class are read back from the fragment arguments whenever they are needed.
 * onCreateView finds the views and calls initData, which colours the header with the class colour
 * and wires the list adapter. A tapped subject either starts TestActivity at once or slides in a
 * medium picker whose buttons start it. gotoTestActivity rebuilds the Subject and hands it to
 * TestActivity with the class.
 */
package com.evreren.ba.onlinePrepration.test

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.onlinePrepration.test.adapter.SubjectsAdapter
import com.evreren.ba.onlinePrepration.test.prep.TestActivity

class SubjectBottomDialogFragment() : BottomSheetDialogFragment() {

    /**
     * The subjects and the class travel in the arguments, so the framework can recreate the sheet
     * (rotation, restored process) with the no-argument constructor.
     */
    constructor(subjects: List<Subject>, mClas: Clas) : this() {
        arguments = Bundle().apply {
            // The list is wrapped in an ArrayList because putSerializable needs a Serializable
            // value, which a plain List type does not promise.
            putSerializable("subjects", ArrayList(subjects))
            putSerializable("clasObj", mClas)
        }
    }

    /**
     * Both values are decoded from the arguments on every access and are not cached;
     * requireArguments throws IllegalStateException if the fragment has no arguments.
     */
    @Suppress("UNCHECKED_CAST")
    private val subjects: List<Subject> get() = requireArguments().getSerializable("subjects") as List<Subject>
    private val mClas: Clas get() = requireArguments().getSerializable("clasObj") as Clas

    private lateinit var mBlankArea: View
    private lateinit var mClassContainer: LinearLayout
    private lateinit var mDialogTitle: TextView
    private lateinit var mLineView: View
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSubjectContainer: LinearLayout
    private lateinit var mDialogTitleSec: LinearLayout
    private lateinit var mMediumContainer: LinearLayout
    private lateinit var mEnglishMedium: Button
    private lateinit var mUrduMedium: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_subject, container, false)
        mDialogTitle = view.findViewById(R.id.class_name)
        mRecyclerView = view.findViewById(R.id.subjects_rv)
        mLineView = view.findViewById(R.id.view)
        mClassContainer = view.findViewById(R.id.class_container)
        mMediumContainer = view.findViewById(R.id.medium_container_ll)
        mEnglishMedium = view.findViewById(R.id.btn_english_medium)
        mUrduMedium = view.findViewById(R.id.btn_urdu_medium)
        mBlankArea = view.findViewById(R.id.blank_area_subject_container)
        mDialogTitleSec = view.findViewById(R.id.dialog_tag)
        mSubjectContainer = view.findViewById(R.id.subjects_container)
        initData()
        mBlankArea.setOnClickListener {
            dismiss()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the background of the view's parent, the container the sheet dialog places the
        // layout in, so that only the layout's own backgrounds are visible.
        val view = view!!
        val parent = view.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun initData() {

        mDialogTitle.text = mClas.title
        // colorIndex is passed to ContextCompat.getColor, so it is a colour resource id, not a
        // position.
        mClassContainer.setBackgroundColor(
                ContextCompat.getColor(context!!,
                        mClas.colorIndex))
        mLineView.setBackgroundColor(
                ContextCompat.getColor(context!!,
                        mClas.colorIndex))
        val adapter = SubjectsAdapter(subjects)
        adapter.setOnListItemClickListener(object : OnListItemClickListener<Subject> {
            override fun onItemClick(item: Subject, pos: Int) {

                // A nonzero englishMediumId shows the medium picker instead of opening the test.
                // With 0 the picker is hidden and the test opens with the subject's own id, url
                // and classId.
                if (item.englishMediumId != 0) {
                    // Subject exists in both media: let the user pick one
                    if (mMediumContainer.visibility == View.GONE) {

                        val slideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
                        mMediumContainer.visibility = View.VISIBLE
                        mMediumContainer.startAnimation(slideAnimation)
                    }
                } else {
                    mMediumContainer.visibility = View.GONE
                    gotoTestActivity(item, item.id, item.url, item.classId)
                }

                // Both button listeners are replaced on every tap, so they always act on the
                // subject tapped last.
                mEnglishMedium.setOnClickListener {
                    gotoTestActivity(item, item.englishMediumId, item.englishMediumUrl, item.engMediumClassId)
                }

                mUrduMedium.setOnClickListener {
                    gotoTestActivity(item, item.id, item.url, item.classId)
                }


            }

        })

        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)
    }


    internal fun gotoTestActivity(item: Subject, id: Int, url: String, classId: Int) {
        // A classId of 0 falls back to the tapped subject's own classId. For example, the English
        // button with engMediumClassId 0 sends englishMediumId and englishMediumUrl together with
        // item.classId.
        val subObj: Subject = if (classId != 0) {
            Subject(id, item.title, item.image, url, classId)
        } else {
            Subject(id, item.title, item.image, url, item.classId)
        }
        val intent = Intent(context, TestActivity::class.java)
        intent.putExtra("clasObj", mClas)
        intent.putExtra("subjectObj", subObj)
        startActivity(intent)
    }


}
