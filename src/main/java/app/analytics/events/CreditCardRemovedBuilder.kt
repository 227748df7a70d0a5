/*
 * Registers credit_card_removed on the parent's events. It puts approved as an Int, then adds the
 * parent's default parameters.
 */
package app.analytics.events

import analytics.EventRegistry

class CreditCardRemovedBuilder(
  val parent: CreditCardTracker,
  val approved: Int
) : (EventRegistry) -> Unit {

  override fun invoke(registry: EventRegistry) {
    registry.addPlatformEvents(parent.events, "credit_card_removed") { _ -> val parameters = this
      parameters.putParameter("approved", approved)
      parent.addDefaultParameters(parameters)
    }
  }
}
