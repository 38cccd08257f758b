package ilmkidunya.evreren.com.onlinetestsquizzes.ui.imagezoom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the dark/light background choice of ImageZoomActivity across configuration changes.
 */
class ImageZoomViewModel : ViewModel() {
    val darkMode = MutableLiveData<Boolean>()
}
