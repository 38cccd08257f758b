/*
 * Although named a fragment, this is an activity that loads and lists the past-paper groups for
 * one subject. onCreate reads the subject from the "obj" bundle extra and builds the institute and
 * class ids from TinyDB. It then starts getAllPastPapers, whose Retrofit callback flattens the
 * response through setPastPaperList into a new PastPapersListAdapter. The activity itself is the
 * adapter's click listener, so taps come back to onItemClick, which opens PaperDetailsActivity
 * with the group's image URLs.
 */
package com.evreren.ba.fragments.past_papers_new_format

import android.app.ProgressDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evreren.ba.KotlinClasses.interfaces.OnListItemClickListener
import com.evreren.ba.activities.PaperDetailsActivity
import com.evreren.ba.dataStructures.GroupsDM
import com.evreren.ba.dataStructures.PastPaperGroupsDM
import com.evreren.ba.dataStructures.SubjectListDM
import com.evreren.ba.dataStructures.YearsDM
import com.evreren.ba.databinding.FragmentPastPapersListNewBinding
import com.evreren.ba.retrofit.ApiClient
import com.evreren.ba.retrofit.ApiInterface
import com.evreren.ba.utils.TinyDB
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PastPapersListFragment : AppCompatActivity(),
    OnListItemClickListener<GroupsDM> {


    private var subjectsDM: SubjectListDM? = null
    private lateinit  var binding :FragmentPastPapersListNewBinding
    private lateinit var progressDialog: ProgressDialog
    var sharedPreferences: SharedPreferences? = null
    var apiInterface: ApiInterface? = null

    private var intituteId = ""
    private var languageId = ""
    private var subjectId = ""
    private var classid = ""
    var pastPaperGroupsDMCall: Call<PastPaperGroupsDM?>? = null
    private var yearsDMArrayList: List<YearsDM> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FragmentPastPapersListNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        apiInterface = ApiClient.getApiClient().create(ApiInterface::class.java)
        // The !! throws NullPointerException if the launching intent has no "obj" bundle, so
        // callers must always supply it with a SubjectListDM under "SUBJECT_DATA_OBJECT".
        val args = intent.getBundleExtra("obj")!!
        subjectsDM = args.getSerializable("SUBJECT_DATA_OBJECT") as SubjectListDM?
        subjectId = subjectsDM!!.id
        val title = subjectsDM!!.name

        binding.tvToolbar.text = title
        sharedPreferences = getSharedPreferences("MY_PREF_BOARD", MODE_PRIVATE)
        intituteId =
            TinyDB.getInstance(this@PastPapersListFragment).getInt("University_key").toString()
        languageId = "2"
        classid = TinyDB.getInstance(this@PastPapersListFragment).getInt("Classkey").toString()
        // Map the stored class key to the class id expected by the past papers API
        if (classid == "25") {
            classid = "172"
        } else if (classid == "30") {
            classid = "173"
        } else {
            // Any key other than 25 or 30, including an unset key, falls back to "172". For
            // example, a stored key of 30 sends "173", and a stored key of 25 or 7 sends "172".
            classid = "172"
        }
        getAllPastPapers(intituteId, classid, subjectId, languageId)
        binding.back.setOnClickListener { onBackPressed()
        }
    }
    private fun getAllPastPapers(
        intituteId: String?,
        classid: String?,
        subjectId: String?,
        languageId: String?
    ) {
        // The dialog is created anew on each request, and it cannot be dismissed by touch. The
        // screen stays blocked until one of the callback branches below calls dismiss.
        progressDialog = ProgressDialog(this)
        progressDialog.isIndeterminate = true
        progressDialog.setMessage("Fetching PastPaper")
        progressDialog.show()
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        // The call is kept in a field, which holds the most recent request.
        pastPaperGroupsDMCall = apiInterface!!.getPastPaperGroups(
            intituteId,
            classid,
            subjectId,
            languageId
        )
        pastPaperGroupsDMCall!!.enqueue(object : Callback<PastPaperGroupsDM?> {
            override fun onResponse(
                call: Call<PastPaperGroupsDM?>,
                response: Response<PastPaperGroupsDM?>
            ) {
                // Only a successful HTTP status reaches the list. Its body is then read with !!,
                // so a missing body throws before the dialog is dismissed.
                if (response.isSuccessful) {
                    val model = response.body()
                    yearsDMArrayList = model!!.years
                    setPastPaperList()
                    progressDialog.dismiss()
                } else {
                    // On an unsuccessful status, no adapter is set and the list stays empty apart
                    // from the toast.
                    Toast.makeText(
                        this@PastPapersListFragment,
                        "No Content Available",
                        Toast.LENGTH_LONG
                    ).show()
                    progressDialog.dismiss()
                }
            }

            // onFailure covers transport errors, such as no connection or a timeout, rather than
            // error status codes.
            override fun onFailure(call: Call<PastPaperGroupsDM?>, t: Throwable) {
                Toast.makeText(this@PastPapersListFragment, "Network Problem", Toast.LENGTH_LONG)
                    .show()
                progressDialog.dismiss()
            }
        })
    }

    /**
     * The year/group nesting is flattened into two parallel lists, with each group's year copied
     * onto its row. For example, 2019 with two groups and 2020 with one give three groups and the
     * years ["2019", "2019", "2020"].
     */
    private fun setPastPaperList() {
        val allList: MutableList<GroupsDM> = ArrayList()
        val yearList : MutableList<String> = ArrayList()
        for (yearsDM in yearsDMArrayList) {
            for (i in yearsDM.groups){
                allList.add(i)
                yearList.add(yearsDM.year)
            }
        }
        // A new adapter is built on each load, so its highlighted row always starts cleared.
        val adapter = PastPapersListAdapter(this,allList,this,yearList)
        val layoutManager = LinearLayoutManager(this)
        binding.rvPastPapersList.layoutManager = layoutManager
        binding.rvPastPapersList.adapter = adapter
    }
    override fun onItemClick(item: GroupsDM, pos: Int) {
        try {
            val url: String = item.getImageName()
            val intent = Intent(this, PaperDetailsActivity::class.java)
            intent.putExtra("URL", url)
            // putStringArrayListExtra needs an ArrayList. If the returned list is another type,
            // this cast throws, the catch below only prints the stack trace, and no screen opens.
            val stringArrayListExtra = item.getPastPaperImagesUrl() as ArrayList<String?>
            intent.putStringArrayListExtra("MULIMG", stringArrayListExtra)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
