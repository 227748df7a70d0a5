package app.home

import androidx.lifecycle.ViewModel
import app.store.StoreUseCase
import com.velrevo.domain.models.StoreData

class StoreDataViewModel(
    val storeDataUC: StoreUseCase,
) : ViewModel() {
    /**
     * Reads each field from the store repository on every call, so the result reflects the store
     * selected at that moment. The session store (StorePreferencesRepository) answers the store's
     * colours under getAddress and getStorePhone and its type under getCityName.
     */
    fun getStoreData(): StoreData {
        return StoreData(
                storeDataUC.storeRepository.getStoreId(),
                storeDataUC.storeRepository.getStoreName(),
                storeDataUC.storeRepository.getStoreImageUrl(),
                storeDataUC.storeRepository.getAddress(),
                storeDataUC.storeRepository.getStorePhone(),
                storeDataUC.storeRepository.getCityName()
            )
    }

    /** The same store data, under the name the featured tab reads it by. */
    fun storeInfo(): StoreData = getStoreData()
}
