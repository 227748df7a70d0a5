/*
 * Sends the user from the matches screen to the map by passing the fragment's city and "address"
 * arguments to the host listener, with defaults when absent and both flags false.
 */
package app.address

import com.velrevo.domain.models.addresses.AddressSelected
import io.reactivex.functions.Consumer

/**
 * Handler for locate click on found.
 */
class FoundLocateConsumer(private val fragment: AddressesFoundFragment) : Consumer<Unit> {
  override fun accept(value: Unit) {
    fragment.listener.showFoundAddress(
      AddressesFoundFragment.getCityArgument(fragment),
      fragment.arguments?.getParcelable("address") ?: AddressSelected(),
      fromSearch = false,
      addingAddress = false
    )
  }

}
