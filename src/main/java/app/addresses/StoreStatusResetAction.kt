/*
 * Publishes LoadingState once the address save that follows a StoreNotFound result completes.
 */
package app.addresses

import io.reactivex.functions.Action as a_2
import misavo.StoreState

internal class StoreStatusResetAction(private val viewModel: ProfileViewModel) : a_2 {
    override fun run() {
        viewModel.storeStatusInAddressStateMutableLiveData.value = StoreState.LoadingState
    }
}
