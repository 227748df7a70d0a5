/*
 * Translates each availability result into the presentation StoreState for AddressViewModel. An
 * available store is mapped through storeMapper. An unavailable one goes through
 * storeIdentificationDataMapper together with its coverage flag. An unknown status becomes
 * Pending, and a missing store becomes StoreNotFound, keeping only the coverage flag. It sets
 * value directly, and LiveData allows that only on the main thread.
 */
package store.availability.state

import store.availability.StoreState
import app.state2.StoreAvailability as AvailableStoreState

internal class AvailableStoreStateDispatcher(private val viewModel: AddressViewModel) : (AvailableStoreState) -> Unit {

    override fun invoke(state: AvailableStoreState) {
        when (state) {
            is AvailableStoreState.AvailableStore -> viewModel.availableStoreStateMutableLiveData.value =
                StoreState.AvailableStore(viewModel.storeMapper.toPresentation(state.currentStore))
            is AvailableStoreState.UnavailableStore -> viewModel.availableStoreStateMutableLiveData.value =
                StoreState.UnavailableStore(
                    viewModel.storeIdentificationDataMapper.toPresentation(state.currentStore),
                    state.haveCoverageInAddress
                )
            is AvailableStoreState.StoreUnknown -> viewModel.availableStoreStateMutableLiveData.value =
                StoreState.Pending
            is AvailableStoreState.StoreNotFound -> viewModel.availableStoreStateMutableLiveData.value =
                StoreState.StoreNotFound(state.haveCoverageInAddress)
        }
    }
}
