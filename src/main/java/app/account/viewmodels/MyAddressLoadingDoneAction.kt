/*
 * Completion action for address deletion; it sets the address state back to Idle without loading
 * the list again.
 */
package app.account.viewmodels

import app.state.MyAddressState
import io.reactivex.functions.Action as a_2

class MyAddressLoadingDoneAction(private val viewModel: TrackingViewModel) : a_2 {
    override fun run() {
        viewModel.myAddressLiveData.value = MyAddressState.Idle
    }
}
