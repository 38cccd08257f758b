/*
 * Exposes a fixed sample list of classes as LiveData and posts it once when the view model is
 * created.
 */
package com.evreren.ba.onlinePrepration.test

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evreren.ba.dataStructures.onilineprep_model.Clas
import com.evreren.ba.utils.SampleDataOne

class ClassesViewModel : ViewModel() {

    val mClassesList: MutableLiveData<List<Clas>> = MutableLiveData()

    init {
        mClassesList.postValue(SampleDataOne.classesList)
    }
}
