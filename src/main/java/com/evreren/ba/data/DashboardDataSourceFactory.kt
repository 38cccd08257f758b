/*
 * Creates a new DashboardDataSource each time Paging asks for one and posts it to
 * dashboardDataSourceLiveData, so observers can reach the current source's state and its retry().
 */
package com.evreren.ba.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.dataStructures.Feed

class DashboardDataSourceFactory(private val apiService: BrainUpApis): DataSource.Factory<Int, Feed>() {

    val dashboardDataSourceLiveData =  MutableLiveData<DashboardDataSource>()

    override fun create(): DataSource<Int, Feed> {
        val dashboardDataSource = DashboardDataSource(apiService)
        dashboardDataSourceLiveData.postValue(dashboardDataSource)
        return dashboardDataSource
    }
}
