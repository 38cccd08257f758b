/*
 * Binds a new-member feed row: avatar, name, and a line combining city and join date. Views are
 * looked up once per holder and reused on every bind.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evreren.ba.R
import com.evreren.ba.dataStructures.Feed
import com.evreren.ba.utils.Helpers
import de.hdodenhof.circleimageview.CircleImageView

class NewMemberVH(private val view: View) : RecyclerView.ViewHolder(view), ViewBinder<Feed>{
    private val mUserImage = view.findViewById<CircleImageView>(R.id.new_user_image)
    private val mUserName = view.findViewById<TextView>(R.id.new_user_name)
    private val mUserDetails= view.findViewById<TextView>(R.id.new_member_details)

    override fun bind(item: Feed) {
        setUserImage(mUserImage,item.content.memberImage)
        setUserDetails(mUserDetails,item.content.memberCity,item.dated)
        mUserName.text = item.content.memberName
    }

    /**
     * Glide loads into the recycled view, so it must be cleared or replaced on every bind.
     */
    private fun setUserImage(imageView: CircleImageView, uri: String?) {
        // A null or empty URI shows the default image (a recycled row may hold the previous member's).
        if (!uri.isNullOrEmpty()) {
            Glide.with(view.context).load(uri).placeholder(R.drawable.member_default).into(imageView)
        } else {
            Glide.with(view.context).clear(imageView)
            imageView.setImageResource(R.drawable.member_default)
        }
    }

    /**
     * Builds, for city Quetta, "Quetta:  joined " followed by whatever Helpers.getDateString
     * returns for the date. Note the two spaces after the colon.
     */
    private fun setUserDetails(mTextView: TextView, city: String, date: String?) {
        val sb = StringBuilder()
        sb.append(city)
        sb.append(":  joined ")
        sb.append(Helpers.getDateString(date))
        mTextView.text = sb.toString()
    }
}
