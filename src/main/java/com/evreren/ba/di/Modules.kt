/*
 * Wires the app's dependencies for Koin. One module builds the login, signup, dashboard and
 * profile-update view models, and a second module holds singletons for the app database,
 * preferences, the database repository, the HTTP client, the JSON converter and the API
 * repository. The API repository wraps a Retrofit interface built from the shared client and
 * converter singletons. The view models resolve their repositories by type, so both modules must
 * be loaded together.
 */
package com.evreren.ba.di

import android.app.Application
import com.evreren.ba.KotlinClasses.dashboard.DashboardViewModel
import com.evreren.ba.api.BrainUpApis
import com.evreren.ba.api.CSSRepository
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.fragments.UpdateProfileViewModel
import com.evreren.ba.roomDb.AppDatabase
import com.evreren.ba.roomDb.DbRepository
import com.evreren.ba.ui.login.LoginViewModel
import com.evreren.ba.ui.signup.SignUpViewModel
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Each viewModel entry builds a fresh instance for its owning screen rather than sharing one
 * across the app.
 */
val viewModelModule = module {
    viewModel {
        LoginViewModel(
            get<PrefRepository>(),
            get<CSSRepository>(),
            get<Application>()
        )
    }

    viewModel {
        SignUpViewModel(
            get<PrefRepository>(),
            get<CSSRepository>()
        )
    }

    viewModel {
        DashboardViewModel(
            get<PrefRepository>(),
            get<Application>()
        )
    }

    viewModel {
        UpdateProfileViewModel(
            get<PrefRepository>(),
            get<CSSRepository>()
        )
    }


}

val repositoryModule = module {

    single {
        AppDatabase.getDatabase(androidApplication())
    }

    // PrefRepository and the database are single instances, so every view model sees the same
    // stored preferences.
    single {
        PrefRepository(
            androidApplication()
        )
    }

    single {
        DbRepository(
            get<AppDatabase>()
        )
    }

    single {
        provideOkHttpClient()
    }

    single {
        provideGsonConverterFactory()
    }

    // Retrofit is built once inside this block, so one API instance serves all callers and reuses
    // the same OkHttpClient and converter.
    single {
        CSSRepository(
            provideRetrofit(
                get<GsonConverterFactory>(),
                get<OkHttpClient>()
            )
        )
    }


}


private fun provideOkHttpClient(): OkHttpClient {


    // The connect timeout of one minute equals the 60-second read timeout, while writes get only
    // 30 seconds.
    return OkHttpClient
        .Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        
        .build()
}

private fun provideGsonConverterFactory(): GsonConverterFactory {
    return GsonConverterFactory.create()

}

/**
 * Retrofit resolves relative endpoint paths against this base URL, which must end with a slash.
 */
private fun provideRetrofit(
    factory: GsonConverterFactory,
    client: OkHttpClient
): BrainUpApis =
    Retrofit.Builder()
        .baseUrl("https://apps.example/")
        .addConverterFactory(factory)
        .client(client)
        .build()
        .create(BrainUpApis::class.java)

// Alternate host; not registered in any module.
private fun provideMirrorRetrofit(
    factory: GsonConverterFactory,
    client: OkHttpClient
): BrainUpApis =
    Retrofit.Builder()
        .baseUrl("https://mobile.example/")
        .addConverterFactory(factory)
        .client(client)
        .build()
        .create(BrainUpApis::class.java)
