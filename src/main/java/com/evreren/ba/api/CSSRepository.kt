/*
 * Wraps BrainUpApis calls for login, password recovery, sign-up, feed and profile updates, adding
 * the fixed APP_ID and building multipart bodies so callers can pass plain values. Login,
 * recovery, sign-up and profile updates hand their Call to RetrofitLiveData, getFeed returns its
 * Call as is, and socialLogin is a suspend call that returns the Response itself.
 */
package com.evreren.ba.api

import com.evreren.ba.dataStructures.DashboardItemsResponse
import com.evreren.ba.dataStructures.PageOption
import com.evreren.ba.dataStructures.SocialResponse
import com.evreren.ba.model.SignUpModel
import com.evreren.ba.model.User
import com.evreren.ba.onlinePrepration.test.RecoverPwdResponse

import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response

class CSSRepository(private val apiService: BrainUpApis) {

    suspend fun socialLogin(
        firstName: String, lastName: String,
        email: String,
        url: String,
        sourceId: Int,
        memberType: Int,

        ): Response<SocialResponse> {
        // appId is always APP_ID here, so callers cannot choose it.
        return apiService.socialLogin(
            firstName = firstName,
            lastName = lastName,
            email = email,
            photo = url,
            sourceId = sourceId,
            memberType = memberType,
            appId = APP_ID
        )
    }

    fun login(email: String, password: String, deviceToken: String = "")
            : RetrofitLiveData<User> {
        // Callers that leave out deviceToken still send the deviceToken query, with the default
        // value.
        return RetrofitLiveData(apiService.logInUser(email, password, deviceToken))
    }

    fun recoverPassword(
        email: String

    ): RetrofitLiveData<RecoverPwdResponse> {
        return RetrofitLiveData(apiService.recoverPassword(email))
    }

    fun signUp(signUpOptions: SignUpModel, contentType: String = CONTENT_TYPE)
            : RetrofitLiveData<User> {
        return RetrofitLiveData(apiService.signUpUser(contentType, signUpOptions))
    }


    /**
     * Returns the Call without executing it, so the caller must execute or enqueue it to send the
     * request.
     */
    suspend fun getFeed(
        contentType: String, pageOptions: PageOption
    ): Call<DashboardItemsResponse> {
        return apiService.getFeed(contentType, pageOptions)
    }

    fun updateProfile(
        userId: Int, fullName: String, phone: String, cityId: Int,
        profileImage: File?
    )
            : RetrofitLiveData<User> {
        // Stays null when no image is given, and Retrofit then leaves the image part out.
        var part: MultipartBody.Part? = null

        // These locals shadow the parameters of the same names, turning each value into a
        // form-data text part.
        val userId = RequestBody.create(MultipartBody.FORM, userId.toString())
        val name = RequestBody.create(MultipartBody.FORM, fullName)
        val phone = RequestBody.create(MultipartBody.FORM, phone)
        val cityId = RequestBody.create(MultipartBody.FORM, cityId.toString())
        if (profileImage != null) {
            // The whole file becomes the request body, and createFormData adds the ProfileImage
            // part name with the file's own name as filename.
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), profileImage)
            part = MultipartBody.Part.createFormData(
                "ProfileImage", profileImage.name, requestFile
            )
        }

        // Arguments follow the interface's order, phone before name, which differs from this
        // method's parameter order.
        return RetrofitLiveData(
            apiService.updateUserProfile(userId, phone, name, cityId, part)
        )
    }
}
