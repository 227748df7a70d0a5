/*
 * Treats any validation error as an unavailable store. It marks the given store's businessStatus
 * UNAVAILABLE, which changes the caller's object, and publishes UnavailableStore with that store
 * and coverage set to false.
 */
package store.availability.state

import store.availability.StoreState
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.StoreIdentificationData
import io.reactivex.functions.Consumer as d_2

internal class IdentificationErrorConsumer(private val viewModel: AddressViewModel,
                                           private val storeIdentificationData : StoreIdentificationData
) : d_2<Throwable> {
    override fun accept(it: Throwable) {
        storeIdentificationData.businessStatus = StoreStatus.UNAVAILABLE
        viewModel.availableStoreStateMutableLiveData.value = StoreState.UnavailableStore(storeIdentificationData, false)
    }

}
