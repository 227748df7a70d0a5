/*
 * Models what a store lookup found. The initial, loading and no-store states carry nothing, and an
 * available store carries the full store. An unavailable store carries its identification plus
 * either the full address, when other stores exist, or email data and the selected address, when
 * none do.
 */
package misavo

import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.presentation.models.EmailData
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.StoreIdentificationData

sealed class StoreState {
    object InitialState: StoreState()
    data class AvailableStore(val currentStore: Store) : StoreState()

    data class UnavailableStoreWithOthersStoreAvailable(
        val currentStore: StoreIdentificationData,
        val fullAddressData: FullAddressData,
    ) : StoreState()

    data class UnavailableStoreWithoutOthersStoreAvailable(
        val currentStore: StoreIdentificationData,
        val emailData: EmailData,
        val addressSelected: AddressSelected,
    ) : StoreState()

    /**
     * A closed store carries only the full address.
     */
    data class ClosedStore(val fullAddressData: FullAddressData): StoreState()
    object LoadingState: StoreState()
    object NoStoreState: StoreState()
}
