package app.home

import androidx.lifecycle.ViewModel
import app.store.StoreUseCase
import com.velrevo.domain.models.StoreData

class StoreDataViewModel(
    private val storeDataUC: StoreUseCase,
) : ViewModel() {
    /**
     * Reads each field from the store repository on every call, so the result reflects the store
     * selected at that moment.
     */
    fun getStoreData(): StoreData {
        return StoreData(
                storeDataUC.storeRepository.storeId,
                storeDataUC.storeRepository.getCityId(),
                storeDataUC.storeRepository.getCityName(),
                storeDataUC.storeRepository.getStoreName(),
                storeDataUC.storeRepository.getZoneId(),
                storeDataUC.storeRepository.getStoreLogo()
            )
    }
}
