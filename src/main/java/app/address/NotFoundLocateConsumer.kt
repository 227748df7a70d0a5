/*
 * Opens the map from the not-found screen, passing the host listener the fragment's "city" and
 * "address" arguments, or new default objects when either is missing, with both flags false.
 */
package app.address

import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import io.reactivex.functions.Consumer

/**
 * Handler for locate click on not found
 */
class NotFoundLocateConsumer(
  private val fragment: AddressNotFoundFragment
) : Consumer<Unit> {
  override fun accept(value: Unit) {
    fragment.listener.showFoundAddress(
      fragment.arguments?.getParcelable("city") ?: City(city = String()),
      fragment.arguments?.getParcelable("address") ?: AddressSelected(),
      fromSearch = false,
      addingAddress = false
    )
  }
}
