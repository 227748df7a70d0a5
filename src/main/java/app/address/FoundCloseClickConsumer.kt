/*
 * Ends the flow from the matches screen: finishes the host activity if attached, then posts a
 * session-ended event regardless.
 */
package app.address

import app.events.SessionEvents
import io.reactivex.functions.Consumer

/**
 * Handler for close click on found.
 */
class FoundCloseClickConsumer(private val fragment: AddressesFoundFragment) : Consumer<Unit> {
  override fun accept(value: Unit) {
    fragment.activity?.finish()

    SessionEvents.postSessionEnded()
  }

}
