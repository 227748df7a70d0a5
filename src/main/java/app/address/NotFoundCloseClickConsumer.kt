package app.address

import app.events.SessionEvents
import io.reactivex.functions.Consumer

/**
 * Handler for Close click on not found.
 */
class NotFoundCloseClickConsumer(private val fragment: AddressNotFoundFragment) : Consumer<Unit> {
  override fun accept(value: Unit) {
    // Finishes the activity before posting the session end.
    fragment.activity?.finish()

    SessionEvents.postSessionEnded()
  }
}
