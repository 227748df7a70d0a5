/*
 * Closes the address flow: finishes the host activity if attached, then always posts a
 * session-ended event.
 */
package app.address

import app.events.SessionEvents
import io.reactivex.functions.Consumer

/**
 * Handler for close click on Address.
 */
class AddressCloseClickConsumer(private val fragment: AddressInputFragment) : Consumer<Unit> {
  override fun accept(data: Unit) {
    fragment.activity?.finish()

    SessionEvents.postSessionEnded()
  }

}
