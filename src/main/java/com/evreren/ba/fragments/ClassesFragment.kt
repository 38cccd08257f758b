/*
 * Shows a three-column grid of subjects for the class id stored in TinyDB and opens TestActivity
 * when a subject is tapped. onCreateView sets up the grid first, then chooses the subject list
 * from the class id, and builds the adapter only if a list was chosen. A tap passes the subject's
 * id, url and class id to gotoTestActivity, which sends a rebuilt Subject to TestActivity as an
 * intent extra.
 */
package com.evreren.ba.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.R
import com.evreren.ba.dataStructures.onilineprep_model.Subject
import com.evreren.ba.onlinePrepration.test.adapter.SubjectsAdapter
import com.evreren.ba.onlinePrepration.test.prep.TestActivity
import com.evreren.ba.utils.Constants
import com.evreren.ba.utils.GridSpacingItemDecoration
import com.evreren.ba.utils.SampleDataOne
import com.evreren.ba.utils.TinyDB
import xdroid.toaster.Toaster

class ClassesFragment : Fragment() {
    internal lateinit var sharedPreferencesBorad: SharedPreferences
    internal lateinit var editor: SharedPreferences.Editor
    private var prefMediumName: String? = null

    private lateinit var mRecyclerView : RecyclerView;
    private lateinit var subjects: List<Subject>

    private var classid: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_classes, container, false) ;
        mRecyclerView = view.findViewById(R.id.subjects_rv)
        // The id is kept as a string, so only the exact values "44" and "46" choose a subject list
        // below.
        classid = TinyDB.getInstance(activity).getString(Constants.StudyClass)

        initRecyclerView()

        if (classid == "44"){
            subjects = SampleDataOne.interPart1Subjects

        }else if (classid == "46"){
            subjects = SampleDataOne.interPart2Subjects

        }else{
            // subjects stays unassigned here, so the grid gets no adapter and shows nothing.
            Toaster.toast("Please selection from settings")
        }

        //getting prefmedium name
        sharedPreferencesBorad = activity!!.getSharedPreferences("MY_PREF_BOARD", Context.MODE_PRIVATE)
        editor = sharedPreferencesBorad.edit()
        prefMediumName = sharedPreferencesBorad.getString("MEDIUM_NAME", Constants.NULL)

        // No subjects are available until a class has been selected
        if (::subjects.isInitialized) {
            initData()
        }

        return view
    }


    /**
     * Must only run once subjects is assigned; reading an unassigned lateinit property throws.
     */
    private fun initData() {

        var adapter= SubjectsAdapter(subjects)
        adapter.setOnListItemClickListener(object : OnListItemClickListener<Subject> {
            override fun onItemClick(item: Subject, pos: Int) {

                gotoTestActivity(item, item.id, item.url, item.classId)
            }
        })

        mRecyclerView.adapter = adapter
        mRecyclerView.setHasFixedSize(true)
    }


    private fun initRecyclerView() {
        // Only spacing uses this value; the column count comes from the literal 3 below.
        val spanning = 2
        val spacing = spanning
        val includeEdge = true
        val layoutManager = GridLayoutManager(activity, 3)
        // The decoration reads spanCount from the layout manager, so its column count always
        // matches the grid's.
        mRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                layoutManager.spanCount, spacing,
                includeEdge
            )
        )
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.setHasFixedSize(true)
    }


        /**
         * With classId 3, the new Subject gets 3; with 0, it takes item.classId instead.
         */
        private fun gotoTestActivity(
            item: Subject,
            subjectId: Int,
            subjectUrl: String,
            classId: Int
        ) {
            var subject: Subject
            subject = if (classId != 0) {
                Subject(subjectId, item.title, item.image, subjectUrl, classId)
            } else {
                Subject(subjectId, item.title, item.image, subjectUrl, item.classId)
            }
            val intent = Intent(context, TestActivity::class.java)
            // The class extra is always the first entry of classesList, whichever class is
            // stored in TinyDB.
            intent.putExtra("clasObj", SampleDataOne.classesList.get(0))
            // TestActivity receives the subject under the key "subjectObj" and the class under
            // "clasObj".
            intent.putExtra("subjectObj", subject)
            startActivity(intent)
        }


    companion object {
        /**
         * Takes no arguments, because the fragment reads its class id from TinyDB when its view is
         * created.
         */
        fun newInstance(): ClassesFragment {
            return ClassesFragment()
        }
    }
}
