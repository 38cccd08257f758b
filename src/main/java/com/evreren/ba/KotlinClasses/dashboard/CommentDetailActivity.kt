/*
 * Shows one comment with its replies and lets the user add a reply. onCreate reads the comment id,
 * wires the list, the error text and the reply button, then calls loadComment. loadComment asks
 * PostViewModel for the thread and puts the first returned comment and its childComments into a
 * CommentsAdapter. A reply goes through PostViewModel.postReply, and only a response whose note
 * equals COMMENT_SUCCESS clears the field and calls loadComment again, so the list is rebuilt from
 * a fresh result rather than patched locally. The error text doubles as a retry button.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.CommentsAdapter
import com.evreren.ba.R
import com.evreren.ba.api.COMMENT_SUCCESS
import com.evreren.ba.api.KEY_COMMENT_ID
import com.evreren.ba.api.ResponseBody
import com.evreren.ba.dataStructures.PostViewModel
import com.evreren.ba.dataStructures.SubjectCommentsResponse

/**
 * A comment (extra "comment_id") with its replies, loaded through CommentByCommentID; a reply
 * posted here is sent with the signed-in user and the thread is loaded again.
 */
class CommentDetailActivity : AppCompatActivity() {
    private lateinit var mViewModel: PostViewModel
    private lateinit var mCommentsRv: RecyclerView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mError: TextView
    /**
     * Comment id from the launching intent; it is 0 when the extra is missing, and that 0 is then
     * sent as is to both requests.
     */
    private var mCommentId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comment_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = "Comment"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mCommentId = intent.getIntExtra(KEY_COMMENT_ID, 0)
        mViewModel = ViewModelProviders.of(this).get(PostViewModel::class.java)
        mCommentsRv = findViewById(R.id.comments_rv)
        mCommentsRv.layoutManager = LinearLayoutManager(this)
        mProgressBar = findViewById(R.id.progress_bar)
        mError = findViewById(R.id.txt_error)
        // Tapping the error message retries the load; the message is visible only after a result
        // without a parent comment.
        mError.setOnClickListener { loadComment() }
        val replyMsg = findViewById<EditText>(R.id.reply_msg)
        findViewById<Button>(R.id.btn_reply).setOnClickListener {
            val reply = replyMsg.text.toString().trim()
            // The reply is trimmed first, so a message of only spaces counts as empty and is never
            // sent.
            if (reply.isEmpty()) {
                Toast.makeText(this, R.string.msg_comment_empty_error, Toast.LENGTH_SHORT).show()
            } else {
                // The button stays disabled until this request answers, so further taps start no
                // second postReply while one is pending.
                it.isEnabled = false
                mViewModel.postReply(reply, mCommentId).observe(this, Observer { response ->
                    it.isEnabled = true
                    if (response.body?.note == COMMENT_SUCCESS) {
                        replyMsg.setText("")
                        loadComment()
                    } else {
                        // Prefers the error's message and otherwise shows the note that came back
                        // in place of COMMENT_SUCCESS.
                        Toast.makeText(this, response.error?.message ?: response.body?.note, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
        loadComment()
    }

    private fun loadComment() {
        mProgressBar.visibility = View.VISIBLE
        mError.visibility = View.GONE
        // Each call observes a new LiveData from getCommentDetailById, and every result hides the
        // spinner.
        mViewModel.getCommentDetailById(mCommentId).observe(this, Observer<ResponseBody<SubjectCommentsResponse>> {
            mProgressBar.visibility = View.GONE
            // Only the first comment of the response is the parent; a null body, a null list or an
            // empty list all fall through to the error text.
            val parent = it.body?.comments?.firstOrNull()
            if (parent != null) {
                // A new adapter is set on each load, which replaces the old rows after a reply.
                mCommentsRv.adapter = CommentsAdapter(parent.childComments, parent)
            } else {
                // Uses the error's message when there is one, otherwise the fixed text, as when a
                // body arrives holding no comments.
                mError.text = it.error?.message ?: "Comment not found"
                mError.visibility = View.VISIBLE
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the Up arrow is handled here; other items go to the default handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
