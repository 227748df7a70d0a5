/*
 * Resets the address state to InitialState whenever saving the address for an available store
 * fails, whatever the error.
 */
package app.addresses

import io.reactivex.functions.Consumer as d_2
import misavo.StoreState

internal class SaveStoreErrorConsumer(private val viewModel: ProfileViewModel) : d_2<Throwable> {
    override fun accept(t: Throwable?) {
        viewModel.storeStatusInAddressStateMutableLiveData.value = StoreState.InitialState
    }
}
