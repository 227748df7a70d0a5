package app.address

import io.reactivex.functions.Consumer

/**
 * Handler for back click on found.
 */
class FoundBackClickConsumer(private val fragment: AddressesFoundFragment) : Consumer<Unit> {
  override fun accept(value: Unit) {
    // Same as the system back key for this screen.
    fragment.activity?.onBackPressed()
  }
}
