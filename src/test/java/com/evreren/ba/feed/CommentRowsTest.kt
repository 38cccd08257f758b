package com.evreren.ba.feed

import android.app.Application
import android.content.Intent
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.KotlinClasses.dashboard.CommentDetailActivity
import com.evreren.ba.KotlinClasses.dashboard.CommentVH
import com.evreren.ba.R
import com.evreren.ba.TestSupport
import com.evreren.ba.TestSupport.waitFor
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.dataStructures.Content
import com.evreren.ba.dataStructures.Feed
import com.evreren.ba.model.User
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** H1: a comment opened with its replies, a reply posted there, and the like on a comment row. */
@RunWith(RobolectricTestRunner::class)
class CommentRowsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.resetStore()
        PrefRepository(app).saveUser(Gson().fromJson(
            """{"Message":"login successful","Profile":{"MemberID":2,"FullName":"Sara Khan","Email":"sara@mail.example"}}""",
            User::class.java))
    }

    private fun openComment(id: Int): CommentDetailActivity = Robolectric.buildActivity(CommentDetailActivity::class.java,
        Intent(app, CommentDetailActivity::class.java).putExtra("comment_id", id)).setup().get()

    private fun rowText(rv: RecyclerView, position: Int): String? =
        rv.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.comment_body)?.text?.toString()

    @Test
    fun commentOpensWithItsRepliesAndTakesAReply() {
        val screen = openComment(1)
        val rv = screen.findViewById<RecyclerView>(R.id.comments_rv)
        waitFor { rv.adapter?.itemCount == 2 && rowText(rv, 1) == "Chapter 3 in my experience." }
        assertEquals("Which chapter has the most MCQs?", rowText(rv, 0))

        screen.findViewById<EditText>(R.id.reply_msg).setText("Thank you, Ali")
        screen.findViewById<Button>(R.id.btn_reply).performClick()
        waitFor { rv.adapter?.itemCount == 3 && rowText(rv, 2) == "Thank you, Ali" }
        val stored = TestSupport.store().where("replies", "C_Id", "1").last()
        assertEquals("2", stored.get("MemberId").asString)
        assertEquals("Sara Khan", stored.get("name").asString)
    }

    @Test
    fun likeCountsOncePerUserAndASecondTapTakesItBack() {
        val screen = openComment(1)
        val row = CommentVH(LayoutInflater.from(screen).inflate(R.layout.item_comment, null))
        row.bind(Feed(content = Content(commentId = 1, memberName = "Sara Khan", message = "Which chapter has the most MCQs?"), likeCount = 1))
        assertEquals("Like (1)", row.mLike.text.toString())

        row.mLike.performClick()
        waitFor { row.mLike.text.toString() == "Like (2)" }
        row.mLike.performClick()
        waitFor { row.mLike.text.toString() == "Like (1)" }
    }
}
