/*
 * Binds a header row that shows top scores. It takes the landing view model scoped to the hosting
 * activity and observes its top-scores LiveData. On each emission it either fills the adapter or
 * shows the error message as a toast, and in both cases it then hides the loading view. Because
 * the view model is scoped to the activity, this holder sees the same data as any other observer
 * in that activity.
 */
package com.evreren.ba.onlinePrepration.test

import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.R
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.onlinePrepration.test.landing.QuizLandingViewModel
import com.evreren.ba.onlinePrepration.test.landing.TopScoresAdapter

class CommentsHeaderVH(view: View) : RecyclerView.ViewHolder(view) {

    private val mTopScoresRecyclerView: RecyclerView = view.findViewById(R.id.subject_top_scores_rv)
    private val mLoadingView: RelativeLayout = view.findViewById(R.id.top_scores_loading_view)
    /**
     * The view's context must be a FragmentActivity, because it is both the scope of the view
     * model and the lifecycle owner for the observer.
     */
    private val lifeCycleOwner: FragmentActivity = view.context as FragmentActivity
    private val viewModel: QuizLandingViewModel =
        ViewModelProviders.of(lifeCycleOwner).get(QuizLandingViewModel::class.java)
    private val topScoresAdapter: TopScoresAdapter = TopScoresAdapter()

    init {
        val observer = object : Observer<ResponseBody<TopScoresResponse>> {
            override fun onChanged(it: ResponseBody<TopScoresResponse>) {
                it.body?.let {
                    topScoresAdapter.submitList(it.topScores)
                    // The adapter is attached only once a body arrives, so the list stays empty
                    // until the first successful response.
                    initRecyclerView()
                } ?: Toast.makeText(view.context, it.error?.message, Toast.LENGTH_SHORT)
                    .show()
                mLoadingView.visibility = View.GONE
            }

        }
        viewModel.getTopScoresLiveData().observe(lifeCycleOwner, observer)
    }

    private fun initRecyclerView() {
        mTopScoresRecyclerView.adapter = topScoresAdapter
        mTopScoresRecyclerView.setHasFixedSize(true)
    }
}
