/*
 * Backs the login screen by sending a Facebook sign-in to the backend's social login and by
 * passing email/password login and password recovery straight to the repository. On creation it
 * registers a Facebook callback on callbackManager. A successful login runs a Graph "me" request,
 * getFacebookData turns the reply into name, email and picture URL, and socialLogin sends them to
 * the repository. Every Facebook outcome and every social-login step reports through the shared
 * state LiveData, and a successful backend reply is published on facebookLoginLiveData.
 */
package com.evreren.ba.ui.login

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.CSSRepository
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.dataStructures.SocialResponse
import com.evreren.ba.model.User
import com.evreren.ba.onlinePrepration.test.RecoverPwdResponse
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class LoginViewModel(private val prefRepository: PrefRepository, private val repository:CSSRepository,  val app: Application   ) : ViewModel()  {


    /**
     * Written only through setSate, so every update goes through postValue and can come from any
     * thread.
     */
    private val _state = MutableLiveData<RequestState>()
    private val _facebookLoginLiveData = MutableLiveData<SocialResponse>()


    val state: LiveData<RequestState> = _state
    /**
     * One manager per ViewModel; the callback registered in loginManager is bound to this
     * instance.
     */
    val callbackManager = CallbackManager.Factory.create()

    val facebookLoginLiveData : LiveData<SocialResponse> = _facebookLoginLiveData

    //Login

    init {

        loginManager()

    }

   private fun loginManager(){
       viewModelScope.launch(Dispatchers.IO) {
           LoginManager.getInstance().registerCallback(callbackManager,
               object : FacebookCallback<LoginResult> {
                   override fun onSuccess(loginResult: LoginResult) {
                       // The completion lambda ignores the response object and hands only the
                       // parsed JSON (possibly null) to getFacebookData.
                       val request = GraphRequest.newMeRequest(
                           loginResult.accessToken
                       ) { graphObject, response -> getFacebookData(graphObject) }
                       val parameters = Bundle()
                       parameters.putString(
                           "fields",
                           "id, first_name, last_name, email,gender, birthday, location"
                       )
                       request.parameters = parameters
                       request.executeAsync()
                   }

                   override fun onCancel() {
                       Toast.makeText(app, "Request Canceled", Toast.LENGTH_SHORT).show()
                       // Cancel and error both finish as DONE, not ERROR, so observers only see
                       // that loading stopped.
                       setSate(RequestState.DONE)
                   }

                   override fun onError(exception: FacebookException) {
                       Toast.makeText(app, "Something went wrong", Toast.LENGTH_SHORT).show()
                       setSate(RequestState.DONE)
                   }

               })
       }
   }

    //Login with Facebook

    internal fun getFacebookData(jsonObject: JSONObject?): Bundle? {

        // Returns null if the JSON is null or any required key is missing, because getString
        // throws JSONException and the catch below handles it; otherwise it returns the filled
        // bundle after starting socialLogin.
        try {
            if (jsonObject != null) {
                val bundle = Bundle()
                val id = jsonObject.getString("id")
                var profilePic: URL? = null
                try {
                    profilePic = URL("https://graph.facebook.com/$id/picture?type=large")
                } catch (e: MalformedURLException) {
                    e.printStackTrace()
                    return null
                }

                bundle.putString("profile_pic", profilePic?.toString())
                bundle.putString("idFacebook", id)
                var name = ""
                var lastName = ""
                var email = ""
                // Only first_name is tested; if first_name exists but last_name does not,
                // getString throws and the method returns null before any login call.
                if (jsonObject.has("first_name")) {
                    name = jsonObject.getString("first_name")
                    lastName = jsonObject.getString("last_name")
                    bundle.putString("first_name", jsonObject.getString("first_name") +" "+ jsonObject.getString("last_name"))
                }
                if (jsonObject.has("email")) {
                    bundle.putString("email", jsonObject.getString("email"))
                    email = jsonObject.getString("email")
                }

                if(email !=null && email.isNotEmpty()) {
                    socialLogin(
                        "$name", lastName, email,
                        profilePic?.toString()!!, 2, 1
                    )
                }
                else {

                    socialLogin("$name", lastName,jsonObject.getString("first_name")+jsonObject.getString("last_name")+"@facebook.com" ,
                    profilePic?.toString()!!, 2, 1)
                }
                return bundle

            } else {
                Log.d("Error", "Error parsing JSON")
            }
        } catch (e: JSONException) {
            Log.d("Error", "Error parsing JSON")
        }
        return null
    }

    fun socialLogin(firstName: String, lastName:String, email: String, url: String, sourceId: Int, memberType:Int)
    {
        // Runs on IO; state changes still reach the UI because setSate posts, and the Toast is
        // switched to Main.
        viewModelScope.launch(Dispatchers.IO) {
            try{
                setSate(RequestState.LOADING)
                val response = repository.socialLogin(
                    firstName,
                    lastName,
                    email,
                    url,
                    sourceId,
                    memberType
                )
                // A successful HTTP reply publishes its body, which may be null, and then DONE. A
                // non-2xx reply shows the error body's toString() rather than its text.
                if (response.isSuccessful) {
                    val data = response.body()
                    _facebookLoginLiveData.postValue(response.body())
                    setSate(RequestState.DONE)
                } else {
                    val error = response.errorBody()
                    // Toasts need a thread with a Looper
                    withContext(Dispatchers.Main) {
                        Toast.makeText(app, "$error", Toast.LENGTH_SHORT).show()
                    }
                    setSate(RequestState.ERROR)
                }

            }
            catch (e: Exception) {
                e.printStackTrace()
                setSate(RequestState.ERROR)

            } catch (e: Throwable) {
                e.printStackTrace()
                setSate(RequestState.ERROR)
            }
        }


    }


    /**
     * postValue delivers on the main thread, and LiveData keeps only the last value posted before
     * delivery, so a quick LOADING then DONE may reach observers as DONE alone.
     */
    fun setSate(state: RequestState) {
        _state.postValue(state)
    }


    /**
     * Leaves state untouched; the caller observes the returned RetrofitLiveData for the result.
     */
    fun loginUser(email: String, password: String): RetrofitLiveData<User> {
        return repository.login(email, password)
    }

    fun saveUser(user: User) {
        prefRepository.saveUser(user)
    }


    fun recoverPassword(email: String): RetrofitLiveData<RecoverPwdResponse> {
        return repository.recoverPassword(email)
    }

}
