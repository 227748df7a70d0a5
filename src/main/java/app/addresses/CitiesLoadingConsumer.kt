/*
 * Posts the cities loading state on subscription, using postValue so any thread may call it.
 */
package app.addresses

import app.state.CitiesState
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2

class CitiesLoadingConsumer(private val viewModel: AddressViewModel) : d_2<c_2> {

    override fun accept(t: c_2) {
        viewModel.stateCities.postValue(CitiesState.Loading)
    }
}
