package app.addresses

import os.a_2
import misavo.StoreState

/**
 * Runs when the StoreNotFound address save completes and sets LoadingState.
 */
internal class StoreStatusResetAction(private val viewModel: ProfileViewModel) : a_2 {
    override fun run() {
        viewModel.storeStatusInAddressStateMutableLiveData.value = StoreState.LoadingState
    }
}
