package app.addresses

import app.state.CitiesState
import ns.c_2
import os.d_2

class CitiesLoadingConsumer(private val viewModel: AddressViewModel) : d_2<c_2> {

    override fun accept(t: c_2) {
        viewModel.stateCities.postValue(CitiesState.Loading)
    }
}
