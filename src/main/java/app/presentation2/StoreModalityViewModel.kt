/*
 * Reports whether the current store data is express, reading the store repository again on each
 * call.
 */
package app.presentation2

import androidx.lifecycle.ViewModel
import app.usecases.StoreCartInteractor

class StoreModalityViewModel(private val storeModalityUC: StoreCartInteractor) : ViewModel() {
    fun isStoreModalityEnabled(): Boolean {
        return storeModalityUC.storeRepository.getStoreData().isExpress
    }
}
