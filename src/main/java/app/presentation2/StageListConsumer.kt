/*
 * Stores a loaded address list on the view model and only then marks the address process
 * completed, so the list is updated before completion is signalled.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.ProcessState
import com.velrevo.domain.models.addresses.Address

internal class StageListConsumer<T>(val owner: AddressSelectionViewModel) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val addresses = o as List<Address>
        owner.updateAddresses(addresses)
        owner.addressesStateLiveData.value = ProcessState.ProcessCompleted
    }
}
