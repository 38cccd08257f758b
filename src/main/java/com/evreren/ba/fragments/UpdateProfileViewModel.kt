/*
 * Holds the stored user, the city list with a placeholder at index 0, the spinner position of the
 * user's city and a request state, all exposed as read-only LiveData. init fills these in order:
 * the user first, then the cities, then the position lookup, which needs both. updateProfile
 * forwards the form values with the stored member ID to CSSRepository, and saveUser writes a user
 * back to PrefRepository.
 */
package com.evreren.ba.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evreren.ba.api.CSSRepository
import com.evreren.ba.api.PrefRepository
import com.evreren.ba.data.City
import com.evreren.ba.model.User
import com.evreren.ba.KotlinClasses.RequestState
import ilmkidunya.evreren.com.onlinetestsquizzes.api.RetrofitLiveData
import java.io.File

class UpdateProfileViewModel(val prefRepository: PrefRepository,private val repository: CSSRepository) : ViewModel() {

    private val _user = MutableLiveData<User>()
    private val _cities = MutableLiveData<List<City>>()
    private val _cityPos = MutableLiveData<Int>()
    private val _state = MutableLiveData<RequestState>()

    val user = _user as LiveData<User>
    val cities = _cities as LiveData<List<City>>
    val cityPos = _cityPos as LiveData<Int>
    val state = _state as LiveData<RequestState>

    init {
        _user.value = getTheUser()

        val cities = mutableListOf<City>()
        // The placeholder has id 0, so a user with no profile, or with cityId 0, maps to position
        // 0.
        cities.add(City(0,"","Select A City"))
        cities += prefRepository.getCities()
        _cities.value = cities

        // This call must come after _cities is set, because getUserCityPos reads cities.value with
        // !!.
        getUserCityPos(user.value?.profile?.cityId ?: 0)
    }

    fun getTheUser(): User?{
        return prefRepository.getUser()
    }

    fun saveUser(user: User){
        prefRepository.saveUser(user)
    }

    fun updateProfile(fullName: String,phone: String,cityId: Int,profileImage: File?): RetrofitLiveData<User>{
        // If no user is stored, member ID 0 is sent.
        val memberID = user.value?.profile?.memberID ?:0
        return repository.updateProfile(memberID,fullName,phone,cityId,profileImage)
    }

    /**
     * The first matching id wins. For cities [placeholder 0, 5, 9] and cityId 9 the result is 2,
     * and an unknown id gives 0.
     */
    private fun getUserCityPos(cityId: Int): Int{
        for ((i,item) in cities.value!!.withIndex()){
            if (item.id == cityId){
                _cityPos.value = i
                return i
            }
        }
        _cityPos.value = 0
        return 0
    }

    fun setSate(state: RequestState){
        // postValue allows calls from any thread. The value is applied later on the main thread,
        // so only the last of several quick posts may be delivered.
        _state.postValue(state)
    }

}
