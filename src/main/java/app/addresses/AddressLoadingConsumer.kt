/*
 * On subscription, posts the loading address state; postValue lets this run from any thread.
 */
package app.addresses

import app.state.AddressState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class AddressLoadingConsumer(private val viewModel: AddressViewModel) : d_2<c_2> {

    override fun accept(t: c_2) {
        viewModel.stateAddress.postValue(AddressState.AddressLoading)
    }
}
