/*
 * Maps each simple address, in order, to a presentation coincidence through the mapping function
 * the address view model holds, for use in an Rx chain.
 */
package app.addresses

import com.velrevo.domain.models.addresses.SimpleAddress
import com.velrevo.presentation.models.AddressCoincidence
import io.reactivex.functions.Function as e_2

class AddressCoincidenceMapper(private val viewModel: AddressViewModel) : e_2<List<SimpleAddress>, List<AddressCoincidence>> {

    override fun apply(addresses: List<SimpleAddress>): List<AddressCoincidence> {

        return addresses.map(viewModel.mapToAddressPresentation)
    }
}
