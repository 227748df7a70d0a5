package app.address

import io.reactivex.functions.Consumer

/**
 * Handler for back click on not found
 */
class NotFoundBackClickConsumer(
  private val fragment: AddressNotFoundFragment
) : Consumer<Unit> {
  override fun accept(value: Unit) {
    // Uses the activity's back handling, so it pops this fragment exactly as the system back key
    // would.
    fragment.activity?.onBackPressed()
  }
}
