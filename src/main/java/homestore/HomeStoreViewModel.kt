/*
 * Holds a Boolean loading flag as LiveData for the store home.
 */
package homestore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The store home's loading state: true while the home is being set up. HomeStoreActivity shows
 * its progress bar while it is true.
 */
class HomeStoreViewModel : ViewModel() {

    private val loading = MutableLiveData<Boolean>()
    val uiState: LiveData<Boolean> = loading

    /**
     * The tabs load their own content, so setting up the home ends the loading state at once.
     */
    fun setUpHomeStore() {
        // setValue delivers at once on the main thread, so an active observer sees true and then
        // false. Calling this off the main thread throws.
        loading.value = true
        loading.value = false
    }
}
