package app.addresses

import app.state.AddressState
import ns.c_2
import os.d_2

class AddressLoadingConsumer(private val viewModel: AddressViewModel) : d_2<c_2> {

    override fun accept(t: c_2) {
        viewModel.stateAddress.postValue(AddressState.AddressLoading)
    }
}
