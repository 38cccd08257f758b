/*
 * Holds one city that Gson fills from the Id, ImageName and Title keys; toString yields only the
 * title.
 */
package com.evreren.ba.data

import com.google.gson.annotations.SerializedName

data class City(
		@SerializedName("Id")
		override val id: Int = 0,
		@SerializedName("ImageName")
		override val imageName: String = "",
		@SerializedName("Title")
		override val title: String = ""
		) : DashboardItem() {

	override fun toString(): String {
		return title
	}

}
