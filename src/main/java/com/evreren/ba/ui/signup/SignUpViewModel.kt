/*
 * Holds the sign-up screen's state. The city list is built once, when the view model is created,
 * from PrefRepository with a placeholder in front. Request state is exposed as read-only LiveData
 * and written through setSate. Registration is delegated to CSSRepository, and saving the user to
 * PrefRepository.
 */
package com.evreren.ba.ui.signup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evreren.ba.KotlinClasses.RequestState
import com.evreren.ba.api.CSSRepository
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.data.City
import com.evreren.ba.model.SignUpModel
import com.evreren.ba.model.User
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData

class SignUpViewModel(
    private val prefRepository: PrefRepository,
    private val repository: CSSRepository
) : ViewModel() {

    private val _cities = MutableLiveData<List<City>>()
    val cities: LiveData<List<City>> = _cities

    private val _state = MutableLiveData<RequestState>()
    val state: LiveData<RequestState> = _state

    /**
     * Read from PrefRepository on every access; nothing is cached here.
     */
    val deviceToken: String?
        get() = prefRepository.getDeviceToken()

    /**
     * Index 0 of cities is always the placeholder with id 0 and the label "Select A City",
     * followed by the stored cities in repository order.
     */
    init {
        val res = arrayListOf<City>()
        res.add(City(0, "", "Select A City"))
        res.addAll(prefRepository.getCities())
        _cities.value = res
    }

    /**
     * Returns the repository's RetrofitLiveData as is; the fragment reads a body or an error from
     * each emission.
     */
    fun registerNewUser(signUpOptions: SignUpModel): RetrofitLiveData<User> =
        repository.signUp(signUpOptions)

    fun saveUser(user: User) = prefRepository.saveUser(user)

    /**
     * postValue can be called from any thread; observers get the value later on the main thread,
     * and rapid successive posts may deliver only the last one.
     */
    fun setSate(state: RequestState) = _state.postValue(state)
}
