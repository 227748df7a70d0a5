/*
 * Publishes loaded address coincidences as the success address state; it sets the value directly,
 * so it must run on the main thread.
 */
package app.addresses

import app.state.AddressState
import com.velrevo.presentation.models.AddressCoincidence
import io.reactivex.functions.Consumer as d_2

class AddressesLoadedConsumer(private val viewModel: AddressViewModel) : d_2<List<AddressCoincidence>> {

    override fun accept(t: List<AddressCoincidence>) {
        viewModel.stateAddress.value = AddressState.AddressSuccess(t)
    }
}
