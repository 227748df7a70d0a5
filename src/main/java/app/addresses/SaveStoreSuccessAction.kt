/*
 * Runs when the address save completes and publishes AvailableStore, mapping the store captured at
 * construction through the view model's storeMapper.
 */
package app.addresses

import com.velrevo.domain.models.Store
import io.reactivex.functions.Action as a_2
import misavo.StoreState

internal class SaveStoreSuccessAction(
    private val viewModel: ProfileViewModel,
    private val store: Store
) : a_2 {
    override fun run() {
        viewModel.storeStatusInAddressStateMutableLiveData.value = StoreState.AvailableStore(
            currentStore = viewModel.storeMapper.toPresentation(store)
        )
    }
}
