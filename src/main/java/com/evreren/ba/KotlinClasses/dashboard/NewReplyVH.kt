/*
 * A feed row holder whose bind does nothing with the Feed item.
 */
package com.evreren.ba.KotlinClasses.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evreren.ba.dataStructures.Feed

class NewReplyVH(view: View):RecyclerView.ViewHolder(view), ViewBinder<Feed>  {

    override fun bind(item: Feed) {
    }

}
