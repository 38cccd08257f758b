/*
 * Sets up the app process: multidex is installed before anything else loads, Koin starts on create
 * with the view-model and repository modules, and one analytics tracker is built lazily the first
 * time it is asked for and then shared.
 */
package com.evreren.ba

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.evreren.ba.di.repositoryModule
import com.evreren.ba.di.viewModelModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AnalyticsApp: Application() {
    private var mTracker: Tracker? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // start Koin!
        startKoin {
            androidContext(this@AnalyticsApp)
            modules(listOf(viewModelModule, repositoryModule))
        }
    }


    /**
     * Synchronized so that callers on different threads create at most one tracker; the first call
     * builds it from the global_tracker XML config and every later call returns that same
     * instance.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (mTracker == null) {
            val analytics = GoogleAnalytics.getInstance(this)
            mTracker = analytics.newTracker(R.xml.global_tracker)
        }
        return mTracker
    }

    companion object{
        @JvmField
        var count = 1
    }
}
